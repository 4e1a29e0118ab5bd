/*
 * Mutable holder that pairs an int code and a codeText string with one nested DataEntity record,
 * all reached through plain getters and setters with no checks. Nothing is computed: each getter
 * returns exactly what the matching setter last stored, so unset int fields read 0 and unset
 * String, List and DataEntity fields read null. Both the outer class and DataEntity implement
 * Serializable and declare no constructor, so instances come from the implicit no-arg constructor
 * and are filled one field at a time.
 */
package com.peltania.peltania.bean;

import java.io.Serializable;
import java.util.List;

public class DesignerDetailBean implements Serializable {

    private int code;
    private String codeText;
    /**
     * getData() on a fresh instance returns null, so a chained call such as getData().getId()
     * throws NullPointerException until setData has run.
     */
    private DataEntity data;
    public int getCode() {
        return code;
    }

    public String getCodeText() {
        return codeText;
    }

    public DataEntity getData() {
        return data;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setCodeText(String codeText) {
        this.codeText = codeText;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    /**
     * Flat record for one entry; every field is independent storage, and no setter updates any
     * other field.
     */
    public static class DataEntity implements Serializable {

        /**
         * begin, rows and page sit beside the record's own fields, but no code here relates them;
         * setting page does not change begin.
         */
        private int begin;
        private int rows;
        private int page;
        private int id;
        private String seoNote;
        private String description;
        private String keywords;
        /**
         * createTime and modifyTime are kept as raw strings; no parsing or ordering check happens
         * here.
         */
        private String createTime;
        private String modifyTime;
        private int sort;
        private String designerName;
        /**
         * designerId is a String here while id is an int; the two are stored independently, with
         * nothing keeping them consistent.
         */
        private String designerId;
        private String headUrl;
        /**
         * styleList, styleListStr and styleIdList are three separate fields with no conversion
         * between them, so updating one leaves the others as they were; the same holds for
         * typeList, typeListStr and typeIdList.
         */
        private String styleList;
        private String styleListStr;
        private String typeList;
        private String typeListStr;
        /**
         * The plain int counts and codes default to 0, and an unset value cannot be told apart
         * from an explicit zero.
         */
        private int worksNumber;
        private int designerGrade;
        private String designerGradeName;
        private int indexRecommend;
        private int showStatus;
        private int designerRecommend;
        private List<Integer> styleIdList;
        private List<Integer> typeIdList;

        public int getBegin() {
            return begin;
        }

        public int getRows() {
            return rows;
        }

        public int getPage() {
            return page;
        }

        public int getId() {
            return id;
        }

        public String getSeoNote() {
            return seoNote;
        }

        public String getDescription() {
            return description;
        }

        public String getKeywords() {
            return keywords;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getModifyTime() {
            return modifyTime;
        }

        public int getSort() {
            return sort;
        }

        public String getDesignerName() {
            return designerName;
        }

        public String getDesignerId() {
            return designerId;
        }

        public String getHeadUrl() {
            return headUrl;
        }

        public String getStyleList() {
            return styleList;
        }

        public String getStyleListStr() {
            return styleListStr;
        }

        public String getTypeList() {
            return typeList;
        }

        public String getTypeListStr() {
            return typeListStr;
        }

        public int getWorksNumber() {
            return worksNumber;
        }

        public int getDesignerGrade() {
            return designerGrade;
        }

        public String getDesignerGradeName() {
            return designerGradeName;
        }

        public int getIndexRecommend() {
            return indexRecommend;
        }

        public int getShowStatus() {
            return showStatus;
        }

        public int getDesignerRecommend() {
            return designerRecommend;
        }

        /**
         * Returns the stored list itself, not a copy, so changes a caller makes to it show up in
         * this record.
         */
        public List<Integer> getStyleIdList() {
            return styleIdList;
        }

        public List<Integer> getTypeIdList() {
            return typeIdList;
        }

        public void setBegin(int begin) {
            this.begin = begin;
        }

        public void setRows(int rows) {
            this.rows = rows;
        }

        public void setPage(int page) {
            this.page = page;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setSeoNote(String seoNote) {
            this.seoNote = seoNote;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setKeywords(String keywords) {
            this.keywords = keywords;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setModifyTime(String modifyTime) {
            this.modifyTime = modifyTime;
        }

        public void setSort(int sort) {
            this.sort = sort;
        }

        public void setDesignerName(String designerName) {
            this.designerName = designerName;
        }

        public void setDesignerId(String designerId) {
            this.designerId = designerId;
        }

        public void setHeadUrl(String headUrl) {
            this.headUrl = headUrl;
        }

        public void setStyleList(String styleList) {
            this.styleList = styleList;
        }

        public void setStyleListStr(String styleListStr) {
            this.styleListStr = styleListStr;
        }

        public void setTypeList(String typeList) {
            this.typeList = typeList;
        }

        public void setTypeListStr(String typeListStr) {
            this.typeListStr = typeListStr;
        }

        public void setWorksNumber(int worksNumber) {
            this.worksNumber = worksNumber;
        }

        public void setDesignerGrade(int designerGrade) {
            this.designerGrade = designerGrade;
        }

        public void setDesignerGradeName(String designerGradeName) {
            this.designerGradeName = designerGradeName;
        }

        public void setIndexRecommend(int indexRecommend) {
            this.indexRecommend = indexRecommend;
        }

        public void setShowStatus(int showStatus) {
            this.showStatus = showStatus;
        }

        public void setDesignerRecommend(int designerRecommend) {
            this.designerRecommend = designerRecommend;
        }

        /**
         * Keeps the caller's list reference as given; null is accepted and later returned by
         * getStyleIdList.
         */
        public void setStyleIdList(List<Integer> styleIdList) {
            this.styleIdList = styleIdList;
        }

        public void setTypeIdList(List<Integer> typeIdList) {
            this.typeIdList = typeIdList;
        }
    }
}

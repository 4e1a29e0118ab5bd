/*
 * Mutable holder pairing an int code and codeText with a list of DataEntity entries, each a flat
 * record of ints, strings and one string list. Getters hand back exactly what setters stored: ints
 * default to 0, references default to null, and no method computes or checks a value. DataEntity
 * has the same fields as DesignerListBean.DataEntity.DesignerStyleListEntity, but the two are
 * separate types, so moving data between them means copying each field.
 */
package com.peltania.peltania.bean;

import java.io.Serializable;
import java.util.List;

public class DesignerStyleBean implements Serializable{

    private int code;
    private String codeText;
    /**
     * Null until setData runs; after that, getData() returns the very list that was passed in.
     */
    private List<DataEntity> data;

    public int getCode() {
        return code;
    }

    public String getCodeText() {
        return codeText;
    }

    public List<DataEntity> getData() {
        return data;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setCodeText(String codeText) {
        this.codeText = codeText;
    }

    public void setData(List<DataEntity> data) {
        this.data = data;
    }

    /**
     * Declared without a constructor, so entries are made with the implicit no-arg constructor and
     * filled through setters.
     */
    public static class DataEntity {

        /**
         * begin, rows and page are stored per entry and are not linked to any other field here.
         */
        private int begin;
        private int rows;
        private int page;
        private int id;
        private String seoNote;
        private String description;
        private String keywords;
        private String createTime;
        private String modifyTime;
        private int sort;
        /**
         * styleId with style, and typeId with type, are kept as separate number and text fields;
         * setting one leaves its partner untouched.
         */
        private int styleId;
        private String workName;
        private String style;
        private int typeId;
        private String type;
        /**
         * designerId is an int, the same type as DesignerStylePBean's designerId, though no code
         * here compares or fills one from the other.
         */
        private int designerId;
        /**
         * imgUrl and imgUrlList are independent, and nothing here fills one from the other.
         */
        private String imgUrl;
        private int collection;
        private int area;
        /**
         * consultPrice, area, pageView and collection accept any int, including negatives, with no
         * range check.
         */
        private int consultPrice;
        private int pageView;
        private int showStatus;
        private List<String> imgUrlList;
        /**
         * count is stored, not derived, and is not tied to the size of imgUrlList; its accessors
         * are placed last in the class.
         */
        private int count;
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

        public int getStyleId() {
            return styleId;
        }

        public String getWorkName() {
            return workName;
        }

        public String getStyle() {
            return style;
        }

        public int getTypeId() {
            return typeId;
        }

        public String getType() {
            return type;
        }

        public int getDesignerId() {
            return designerId;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public int getCollection() {
            return collection;
        }

        public int getArea() {
            return area;
        }

        public int getConsultPrice() {
            return consultPrice;
        }

        public int getPageView() {
            return pageView;
        }

        public int getShowStatus() {
            return showStatus;
        }

        /**
         * Returns the stored list itself, so a caller's edits to it change this entry.
         */
        public List<String> getImgUrlList() {
            return imgUrlList;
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

        public void setStyleId(int styleId) {
            this.styleId = styleId;
        }

        public void setWorkName(String workName) {
            this.workName = workName;
        }

        public void setStyle(String style) {
            this.style = style;
        }

        public void setTypeId(int typeId) {
            this.typeId = typeId;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setDesignerId(int designerId) {
            this.designerId = designerId;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public void setCollection(int collection) {
            this.collection = collection;
        }

        public void setArea(int area) {
            this.area = area;
        }

        public void setConsultPrice(int consultPrice) {
            this.consultPrice = consultPrice;
        }

        public void setPageView(int pageView) {
            this.pageView = pageView;
        }

        public void setShowStatus(int showStatus) {
            this.showStatus = showStatus;
        }

        /**
         * Stores the given reference; passing null makes getImgUrlList return null.
         */
        public void setImgUrlList(List<String> imgUrlList) {
            this.imgUrlList = imgUrlList;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }
    }
}

/*
 * Holds a code and codeText with a list of DataEntity records. Each record carries text content,
 * times kept as strings, counters, display values and image links. Every field has a matching
 * getter and setter that store and return the value untouched, with no conversion between the
 * string times and any date type.
 */
package com.peltania.peltania.bean;

import java.io.Serializable;
import java.util.List;

public class CaseListBean implements Serializable {

    private int code;
    private String codeText;
    /**
     * Stays null until setData runs; getData returns this list itself rather than a copy.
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

    public static class DataEntity {

        /**
         * begin, page and rows are plain ints stored next to the item's own data; the class
         * computes none of them from the others, so each holds whatever its setter last received.
         */
        private int begin;
        private int collection;
        /**
         * May hold long text; no length limit or trimming is applied.
         */
        private String content;
        private int count;
        /**
         * createTime, modifyTime and releaseTime are kept as raw strings, so ordering by time
         * needs them parsed first; string order matches time order only when every value shares
         * one fixed-width format.
         */
        private String createTime;
        private String description;
        private int id;
        /**
         * A single image link kept apart from imgUrlList; setting one does not change the other.
         */
        private String imgUrl;
        /**
         * indexRecommend, showStatus and sort are ints with no range check, so any value,
         * negatives included, is stored.
         */
        private int indexRecommend;
        private String keywords;
        private String modifyTime;
        private int page;
        private String releaseTime;
        private int rows;
        private String seoNote;
        private int showStatus;
        private int sort;
        private String title;
        /**
         * uploadType, a string, and uploadTypeId, an int, are set independently, so nothing keeps
         * them in step.
         */
        private String uploadType;
        private int uploadTypeId;
        /**
         * Null until setImgUrlList runs; its accessors sit after the others but behave like them,
         * passing the list by reference.
         */
        private List<String> imgUrlList;

        public int getBegin() {
            return begin;
        }

        public int getCollection() {
            return collection;
        }

        public String getContent() {
            return content;
        }

        public int getCount() {
            return count;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getDescription() {
            return description;
        }

        public int getId() {
            return id;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public int getIndexRecommend() {
            return indexRecommend;
        }

        public String getKeywords() {
            return keywords;
        }

        public String getModifyTime() {
            return modifyTime;
        }

        public int getPage() {
            return page;
        }

        public String getReleaseTime() {
            return releaseTime;
        }

        public int getRows() {
            return rows;
        }

        public String getSeoNote() {
            return seoNote;
        }

        public int getShowStatus() {
            return showStatus;
        }

        public int getSort() {
            return sort;
        }

        public String getTitle() {
            return title;
        }

        public String getUploadType() {
            return uploadType;
        }

        public int getUploadTypeId() {
            return uploadTypeId;
        }

        public void setBegin(int begin) {
            this.begin = begin;
        }

        public void setCollection(int collection) {
            this.collection = collection;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public void setIndexRecommend(int indexRecommend) {
            this.indexRecommend = indexRecommend;
        }

        public void setKeywords(String keywords) {
            this.keywords = keywords;
        }

        public void setModifyTime(String modifyTime) {
            this.modifyTime = modifyTime;
        }

        public void setPage(int page) {
            this.page = page;
        }

        public void setReleaseTime(String releaseTime) {
            this.releaseTime = releaseTime;
        }

        public void setRows(int rows) {
            this.rows = rows;
        }

        public void setSeoNote(String seoNote) {
            this.seoNote = seoNote;
        }

        public void setShowStatus(int showStatus) {
            this.showStatus = showStatus;
        }

        public void setSort(int sort) {
            this.sort = sort;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setUploadType(String uploadType) {
            this.uploadType = uploadType;
        }

        public void setUploadTypeId(int uploadTypeId) {
            this.uploadTypeId = uploadTypeId;
        }

        public List<String> getImgUrlList() {
            return imgUrlList;
        }

        public void setImgUrlList(List<String> imgUrlList) {
            this.imgUrlList = imgUrlList;
        }
    }
}

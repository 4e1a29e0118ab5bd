/*
 * Holds a code and codeText with a list of DataEntity entries. Each entry describes one item by
 * its collectType, a collection count, a title, a description, an image link, a pageView count and
 * a subjectId. All values are stored and returned unchanged by plain getters and setters.
 */
package com.peltania.peltania.bean;

import java.io.Serializable;
import java.util.List;

public class CollectListBean implements Serializable {

    private int code;
    private String codeText;
    /**
     * Null until setData runs; the same list object goes in and comes out.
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

        private int collectType;
        /**
         * collection and pageView are ints, so counts above 2147483647 cannot be held.
         */
        private int collection;
        private String description;
        private String imgUrl;
        private int pageView;
        /**
         * Stored as given; nothing ties it to collectType, so any pairing of the two is accepted.
         */
        private int subjectId;
        private String title;

        public int getCollectType() {
            return collectType;
        }

        public int getCollection() {
            return collection;
        }

        public String getDescription() {
            return description;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public int getPageView() {
            return pageView;
        }

        public int getSubjectId() {
            return subjectId;
        }

        public String getTitle() {
            return title;
        }

        public void setCollectType(int collectType) {
            this.collectType = collectType;
        }

        public void setCollection(int collection) {
            this.collection = collection;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public void setPageView(int pageView) {
            this.pageView = pageView;
        }

        public void setSubjectId(int subjectId) {
            this.subjectId = subjectId;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}

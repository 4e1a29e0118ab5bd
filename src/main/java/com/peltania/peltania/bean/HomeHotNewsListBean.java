/*
 * Holds a list of hot-news items under an int code and codeText, plus a top-level int rows count.
 * Each DataEntity item carries an id, a title, an image URL, a creation time as a string, and
 * page-view and collection counts.
 */
package com.peltania.peltania.bean;

import java.io.Serializable;
import java.util.List;

public class HomeHotNewsListBean implements Serializable{

    private int code;
    private String codeText;
    private List<DataEntity> data;
    /**
     * rows sits beside data and is set on its own, so nothing keeps it equal to data.size(); rows
     * 10 with three items is held unchanged.
     */
    private int rows;

    public void setCode(int code) {
        this.code = code;
    }

    public void setCodeText(String codeText) {
        this.codeText = codeText;
    }

    public void setData(List<DataEntity> data) {
        this.data = data;
    }

    public void setRows(int rows) {
        this.rows = rows;
    }

    public int getCode() {
        return code;
    }

    public String getCodeText() {
        return codeText;
    }

    public List<DataEntity> getData() {
        return data;
    }

    public int getRows() {
        return rows;
    }

    public static class DataEntity {

        private int collection;
        /**
         * createTime is kept as the raw string; any date parsing falls to whoever reads this
         * object.
         */
        private String createTime;
        private int id;
        private String imgUrl;
        private int pageView;
        private String title;

        public void setCollection(int collection) {
            this.collection = collection;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public void setPageView(int pageView) {
            this.pageView = pageView;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getCollection() {
            return collection;
        }

        public String getCreateTime() {
            return createTime;
        }

        public int getId() {
            return id;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public int getPageView() {
            return pageView;
        }

        public String getTitle() {
            return title;
        }
    }
}

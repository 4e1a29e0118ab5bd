/*
 * Holds a paged list of articles in three nested plain holders: the outer object carries an int
 * code and one DataEntity, which carries a total and a list of RowsEntity items, one per article.
 * Values go in only through setters and come back unchanged through getters; nothing is checked or
 * derived. A reader walks getData(), then getRows(), then each row's getters, and must check each
 * step for null, because reference fields stay null until their setters run.
 */
package com.peltania.peltania.bean;

import java.io.Serializable;
import java.util.List;

public class FitmentArticleListBean implements Serializable{

    private int code;
    private DataEntity data;

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public DataEntity getData() {
        return data;
    }

    /**
     * Page wrapper: total is stored apart from rows, so nothing keeps it equal to rows.size(); a
     * total of 40 with five rows is held exactly as given.
     */
    public static class DataEntity {

        private int total;
        private List<RowsEntity> rows;

        public void setTotal(int total) {
            this.total = total;
        }

        public void setRows(List<RowsEntity> rows) {
            this.rows = rows;
        }

        public int getTotal() {
            return total;
        }

        /**
         * Returns the list object passed to setRows, not a copy, so edits made through it are seen
         * by every later getRows call; null until setRows runs.
         */
        public List<RowsEntity> getRows() {
            return rows;
        }

        public static class RowsEntity {

            private int collection;
            private String content;
            private String createTime;
            private int id;
            private String imgUrl;
            /**
             * Kept apart from collection: both are plain ints that default to 0, and no code here
             * links one to the other.
             */
            private int isCollect;
            private int pageView;
            private String title;

            public void setCollection(int collection) {
                this.collection = collection;
            }

            public void setContent(String content) {
                this.content = content;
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

            public void setIsCollect(int isCollect) {
                this.isCollect = isCollect;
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

            public String getContent() {
                return content;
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

            public int getIsCollect() {
                return isCollect;
            }

            public int getPageView() {
                return pageView;
            }

            public String getTitle() {
                return title;
            }
        }
    }
}

/*
 * Holds an industry-news response: an int code and codeText over one DataEntity, which wraps one
 * NewsListEntity page with a total and a list of RowsEntity items. Every level implements
 * Serializable, so the whole tree can go through Java serialization if the list it holds is
 * serializable. A reader must go getData(), getNewsList(), getRows() and check each for null,
 * since object fields start as null.
 */
package com.peltania.peltania.bean;

import java.io.Serializable;
import java.util.List;

public class IndustryNewsBean implements Serializable {

    private int code;
    private String codeText;
    private DataEntity data;

    public void setCode(int code) {
        this.code = code;
    }

    public void setCodeText(String codeText) {
        this.codeText = codeText;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public String getCodeText() {
        return codeText;
    }

    public DataEntity getData() {
        return data;
    }

    /**
     * Holds only newsList, unlike HotNewsListBean.DataEntity, which also has a bannerList; the two
     * DataEntity classes are separate types and cannot be assigned to each other.
     */
    public static class DataEntity implements Serializable {

        private NewsListEntity newsList;

        public void setNewsList(NewsListEntity newsList) {
            this.newsList = newsList;
        }

        public NewsListEntity getNewsList() {
            return newsList;
        }

        public static class NewsListEntity implements Serializable {

            /**
             * total is stored apart from rows and is never recomputed from rows.size().
             */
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

            public List<RowsEntity> getRows() {
                return rows;
            }

            /**
             * Matches HotNewsListBean's RowsEntity field for field except for the added
             * description string; the classes are unrelated types, so one cannot be cast to the
             * other.
             */
            public static class RowsEntity implements Serializable {

                private int collection;
                private String createTime;
                /**
                 * description stays null when it is never set, so display code must guard against
                 * null before using it.
                 */
                private String description;
                private int id;
                private String imgUrl;
                private String modifyTime;
                private int pageView;
                private String title;

                public void setCollection(int collection) {
                    this.collection = collection;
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

                public void setModifyTime(String modifyTime) {
                    this.modifyTime = modifyTime;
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

                public String getDescription() {
                    return description;
                }

                public int getId() {
                    return id;
                }

                public String getImgUrl() {
                    return imgUrl;
                }

                public String getModifyTime() {
                    return modifyTime;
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
}

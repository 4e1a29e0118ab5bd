/*
 * Holds a home-news response in three levels: an int code and codeText over one DataEntity, which
 * carries a list of BannerListEntity entries and one NewsListEntity page with a total and a list
 * of RowsEntity items. BannerListEntity and RowsEntity share the same fields, except that only the
 * banner adds bannerUrl beside imgUrl. A reader goes getData(), then either getBannerList() or
 * getNewsList().getRows(), checking each reference for null first, since every object field stays
 * null until its setter runs.
 */
package com.peltania.peltania.bean;

import java.io.Serializable;
import java.util.List;

public class HotNewsListBean implements Serializable {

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

    public static class DataEntity {

        /**
         * bannerList is a List, while newsList is a single object that holds its own list, so the
         * two are reached by different paths and each may be null on its own.
         */
        private List<BannerListEntity> bannerList;
        private NewsListEntity newsList;

        public void setBannerList(List<BannerListEntity> bannerList) {
            this.bannerList = bannerList;
        }

        public void setNewsList(NewsListEntity newsList) {
            this.newsList = newsList;
        }

        public List<BannerListEntity> getBannerList() {
            return bannerList;
        }

        public NewsListEntity getNewsList() {
            return newsList;
        }

        /**
         * Banner entry: bannerUrl and imgUrl are two separate strings, and nothing here requires
         * either to be set or the two to differ.
         */
        public static class BannerListEntity {

            private String bannerUrl;
            private int collection;
            private String createTime;
            private int id;
            private String imgUrl;
            /**
             * modifyTime, like createTime, is a raw string; sorting entries with String.compareTo
             * gives time order only if every value uses one fixed-width format.
             */
            private String modifyTime;
            private int pageView;
            private String title;

            public void setBannerUrl(String bannerUrl) {
                this.bannerUrl = bannerUrl;
            }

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

            public void setModifyTime(String modifyTime) {
                this.modifyTime = modifyTime;
            }

            public void setPageView(int pageView) {
                this.pageView = pageView;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getBannerUrl() {
                return bannerUrl;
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

        /**
         * Page holder: total is set apart from rows, so a total of 25 with a list of 10 rows is
         * kept as given, and total does not change when the list is edited through getRows.
         */
        public static class NewsListEntity {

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
             * Returns the stored list itself, so edits made through it are seen by later callers.
             */
            public List<RowsEntity> getRows() {
                return rows;
            }

            /**
             * Same fields as BannerListEntity minus bannerUrl; the two classes share no supertype,
             * so code that handles both must treat them separately.
             */
            public static class RowsEntity {

                private int collection;
                private String createTime;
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

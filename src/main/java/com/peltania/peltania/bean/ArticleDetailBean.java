/*
 * Holds one article or news detail response as a single data object with body text, an image URL
 * and an int collect flag, read and written through plain accessors.
 */
package com.peltania.peltania.bean;

import java.io.Serializable;

/**
 * 文章/资讯详情
 */
public class ArticleDetailBean implements Serializable {

    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public static class DataEntity {

        /**
         * Kept as an int rather than a boolean, with no range check, so callers compare it against
         * whatever values the data uses.
         */
        private int isCollect;
        private String description;
        private String imgUrl;

        public int getIsCollect() {
            return isCollect;
        }

        public String getDescription() {
            return description;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public void setIsCollect(int isCollect) {
            this.isCollect = isCollect;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }
    }
}

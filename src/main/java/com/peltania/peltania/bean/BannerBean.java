/*
 * Holds a code and codeText plus one DataEntity that groups a banner position id, a banner type, a
 * title and a list of UrlInfoEntity entries. Each entry pairs an image link with a link target.
 * Values pass through getters and setters unchanged.
 */
package com.peltania.peltania.bean;

import java.io.Serializable;
import java.util.List;

public class BannerBean implements Serializable {

    private int code;
    private String codeText;
    /**
     * Null until setData runs; code and codeText likewise start as 0 and null.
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

    public static class DataEntity {

        private int bannerPositionId;
        private int bannerType;
        private String title;
        /**
         * Several image and link pairs can sit under one title; the list is stored and returned by
         * reference and stays null when never set.
         */
        private List<UrlInfoEntity> urlInfo;

        public int getBannerPositionId() {
            return bannerPositionId;
        }

        public int getBannerType() {
            return bannerType;
        }

        public String getTitle() {
            return title;
        }

        public List<UrlInfoEntity> getUrlInfo() {
            return urlInfo;
        }

        public void setBannerPositionId(int bannerPositionId) {
            this.bannerPositionId = bannerPositionId;
        }

        public void setBannerType(int bannerType) {
            this.bannerType = bannerType;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setUrlInfo(List<UrlInfoEntity> urlInfo) {
            this.urlInfo = urlInfo;
        }

        /**
         * Declared static, so it can be created without an enclosing DataEntity instance.
         */
        public static class UrlInfoEntity implements Serializable{

            private String imgUrl;
            private String linkUrl;

            public String getImgUrl() {
                return imgUrl;
            }

            public String getLinkUrl() {
                return linkUrl;
            }

            public void setImgUrl(String imgUrl) {
                this.imgUrl = imgUrl;
            }

            public void setLinkUrl(String linkUrl) {
                this.linkUrl = linkUrl;
            }
        }
    }
}

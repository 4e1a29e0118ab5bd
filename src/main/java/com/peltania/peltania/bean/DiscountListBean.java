/*
 * Mutable holder pairing an int code and codeText with a list of DataEntity entries. Each entry is
 * a flat record of an id, image and link strings, description, title, couponStatus and activityId.
 * Every getter returns exactly the value its setter stored; ints default to 0, and the strings and
 * the list default to null.
 */
package com.peltania.peltania.bean;

import java.io.Serializable;
import java.util.List;

public class DiscountListBean implements Serializable{

    private int code;
    private String codeText;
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
     * Built with the implicit no-arg constructor and filled through setters; no field is derived
     * from another.
     */
    public static class DataEntity {

        private int id;
        private String imgUrl;
        private String linkUrl;
        private String description;
        private String title;
        /**
         * couponStatus is a plain int with no range enforced here. The same name appears as a
         * constructor argument in DiscountListPBean, but nothing links the two.
         */
        private int couponStatus;
        private int activityId;

        public int getId() {
            return id;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public String getLinkUrl() {
            return linkUrl;
        }

        public String getDescription() {
            return description;
        }

        public String getTitle() {
            return title;
        }

        public int getCouponStatus() {
            return couponStatus;
        }

        public int getActivityId() {
            return activityId;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public void setLinkUrl(String linkUrl) {
            this.linkUrl = linkUrl;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setCouponStatus(int couponStatus) {
            this.couponStatus = couponStatus;
        }

        public void setActivityId(int activityId) {
            this.activityId = activityId;
        }
    }
}

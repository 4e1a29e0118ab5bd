/*
 * Holds a result made of an int code, a codeText string and a list of DataEntity records. Each
 * record describes one activity with a name, a number, a link, an id, an image link and an isJoin
 * value. Every field is reached only through its getter and setter, and nothing is checked or
 * converted on the way in or out.
 */
package com.peltania.peltania.bean;

import java.io.Serializable;
import java.util.List;

public class ActionListBean implements Serializable {

    /**
     * Stays 0 until setCode is called, since int fields start at zero.
     */
    private int code;
    private String codeText;
    /**
     * Null until setData runs; getData hands back this same list object, so edits made through it
     * change the bean.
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

    public static class DataEntity implements Serializable {

        private String activityName;
        private String activityNo;
        private String activityUrl;
        private int id;
        private String imgUrl;
        /**
         * Kept as a plain int with no range check; any value passed to setIsJoin is stored as
         * given.
         */
        private int isJoin;

        public String getActivityName() {
            return activityName;
        }

        public String getActivityNo() {
            return activityNo;
        }

        public String getActivityUrl() {
            return activityUrl;
        }

        public int getId() {
            return id;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public int getIsJoin() {
            return isJoin;
        }

        public void setActivityName(String activityName) {
            this.activityName = activityName;
        }

        public void setActivityNo(String activityNo) {
            this.activityNo = activityNo;
        }

        public void setActivityUrl(String activityUrl) {
            this.activityUrl = activityUrl;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public void setIsJoin(int isJoin) {
            this.isJoin = isJoin;
        }
    }
}

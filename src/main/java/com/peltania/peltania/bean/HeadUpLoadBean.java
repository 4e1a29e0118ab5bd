/*
 * Holds a response with a String code and one DataEntity of three strings, resUrl, token and key.
 * Unlike the int code in the other holders shown, code here is a String, so it must be compared
 * with equals rather than ==, and it is null until set.
 */
package com.peltania.peltania.bean;

import java.io.Serializable;

public class HeadUpLoadBean implements Serializable{
    private String code;
    private DataEntity data;

    public void setCode(String code) {
        this.code = code;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public String getCode() {
        return code;
    }

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity {
        private String resUrl;
        private String token;
        private String key;

        public void setResUrl(String resUrl) {
            this.resUrl = resUrl;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public String getResUrl() {
            return resUrl;
        }

        public String getToken() {
            return token;
        }

        public String getKey() {
            return key;
        }
    }
}

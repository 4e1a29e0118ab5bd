/*
 * Holds an integer code with a nested DataEntity of three string values, all reached only through
 * plain getters and setters. Both levels implement Serializable, so Java serialization writes the
 * whole object graph.
 */
package com.peltania.peltania.bean;

import java.io.Serializable;

public class LoginBean implements Serializable {


    /**
     * Primitive, so an instance whose setCode was never called reports 0 rather than null.
     */
    private int code;
    private DataEntity data;

    public int getCode() {
        return code;
    }

    public DataEntity getData() {
        return data;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    /**
     * A static nested class, so it can be created with new LoginBean.DataEntity() without an outer
     * LoginBean instance.
     */
    public static class DataEntity implements Serializable {
        private String loginAccount;
        private String sid;
        private String userId;

        public String getLoginAccount() {
            return loginAccount;
        }

        public String getSid() {
            return sid;
        }

        public String getUserId() {
            return userId;
        }

        public void setLoginAccount(String loginAccount) {
            this.loginAccount = loginAccount;
        }

        public void setSid(String sid) {
            this.sid = sid;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }
    }
}

/*
 * Holds the registration result as one data object carrying the user id, the sid and the login
 * account, all as Strings.
 */
package com.peltania.peltania.bean;

import java.io.Serializable;

/**
 * 注册
 */
public class RegisterBean implements Serializable {

    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public static class DataEntity {

        private String userId;
        /**
         * All three are null until set, and getData itself returns null until setData is called.
         */
        private String sid;
        private String loginAccount;

        public String getUserId() {
            return userId;
        }

        public String getSid() {
            return sid;
        }

        public String getLoginAccount() {
            return loginAccount;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public void setSid(String sid) {
            this.sid = sid;
        }

        public void setLoginAccount(String loginAccount) {
            this.loginAccount = loginAccount;
        }
    }
}

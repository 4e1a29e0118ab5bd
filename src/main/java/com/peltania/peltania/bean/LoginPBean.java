/*
 * Same shape as LoginNewPBean except that loginPwd takes the place of smsCode. It is a
 * serializable holder of three strings and two int flags, filled through the five-argument
 * constructor and read through getters.
 */
package com.peltania.peltania.bean;

import java.io.Serializable;

public class LoginPBean implements Serializable {


    /**
     * loginAccount : string
     * loginPwd : string
     * registrationId : string
     */

    private String loginAccount;
    private String loginPwd;
    private String registrationId;
    /**
     * isDefault and comeFrom are primitives, so they always hold some int value, while the three
     * strings can be null.
     */
    private int isDefault;
    private int comeFrom;


    /**
     * No no-argument constructor exists, so code that builds this type must supply all five values
     * in this order: account, loginPwd, registrationId, isDefault, comeFrom.
     */
    public LoginPBean(String loginAccount, String loginPwd, String registrationId, int isDefault, int comeFrom) {
        this.loginAccount = loginAccount;
        this.loginPwd = loginPwd;
        this.registrationId = registrationId;
        this.isDefault = isDefault;
        this.comeFrom = comeFrom;
    }

    public int getComeFrom() {
        return comeFrom;
    }

    public int getIsDefault() {
        return isDefault;
    }

    public String getLoginAccount() {
        return loginAccount;
    }

    public String getLoginPwd() {
        return loginPwd;
    }

    public String getRegistrationId() {
        return registrationId;
    }

    public void setComeFrom(int comeFrom) {
        this.comeFrom = comeFrom;
    }

    public void setIsDefault(int isDefault) {
        this.isDefault = isDefault;
    }

    public void setLoginAccount(String loginAccount) {
        this.loginAccount = loginAccount;
    }

    public void setLoginPwd(String loginPwd) {
        this.loginPwd = loginPwd;
    }

    public void setRegistrationId(String registrationId) {
        this.registrationId = registrationId;
    }
}

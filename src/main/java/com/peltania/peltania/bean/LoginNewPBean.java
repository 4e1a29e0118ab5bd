/*
 * Bundles an account string, the smsCode string, a registrationId and two integer flags into one
 * serializable value. The constructor fills all of them at once; afterwards each can be read or
 * replaced field by field.
 */
package com.peltania.peltania.bean;

import java.io.Serializable;

public class LoginNewPBean implements Serializable {

    private String loginAccount;
    private String smsCode;
    private String registrationId;
    private int isDefault;
    private int comeFrom;

    /**
     * Declaring this constructor removes the implicit no-argument one, so every instance must be
     * built with all five values. Strings may be passed as null because nothing here checks them.
     */
    public LoginNewPBean(String loginAccount, String smsCode, String registrationId, int isDefault, int comeFrom) {
        this.loginAccount = loginAccount;
        this.smsCode = smsCode;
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

    public String getRegistrationId() {
        return registrationId;
    }

    public String getSmsCode() {
        return smsCode;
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

    public void setRegistrationId(String registrationId) {
        this.registrationId = registrationId;
    }

    public void setSmsCode(String smsCode) {
        this.smsCode = smsCode;
    }
}

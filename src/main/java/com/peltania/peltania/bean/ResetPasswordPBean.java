/*
 * Password reset request; login account, SMS code, new password and comeFrom are fixed by the
 * constructor and exposed only through getters.
 */
package com.peltania.peltania.bean;

/**
 * 重置密码请求
 */
public class ResetPasswordPBean {

    private String loginAccount;
    private String smsCode;
    private String loginPwd;
    private int comeFrom;

    /**
     * Nothing is checked: an empty smsCode or a null password is stored as given.
     */
    public ResetPasswordPBean(String loginAccount, String smsCode, String loginPwd, int comeFrom) {
        this.loginAccount = loginAccount;
        this.smsCode = smsCode;
        this.loginPwd = loginPwd;
        this.comeFrom = comeFrom;
    }

    public String getLoginAccount() {
        return loginAccount;
    }

    public String getSmsCode() {
        return smsCode;
    }

    public String getLoginPwd() {
        return loginPwd;
    }

    public int getComeFrom() {
        return comeFrom;
    }
}

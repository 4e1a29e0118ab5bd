/*
 * Holds a mobile number and an SMS code, set once in the constructor and only read afterwards;
 * neither value is checked.
 */
package com.peltania.peltania.bean;

/**
 * 校验短信验证码请求
 */
public class SmsCheckPBean {

    private String mobile;
    private String smsCode;

    public SmsCheckPBean(String mobile, String smsCode) {
        this.mobile = mobile;
        this.smsCode = smsCode;
    }

    public String getMobile() {
        return mobile;
    }

    public String getSmsCode() {
        return smsCode;
    }
}

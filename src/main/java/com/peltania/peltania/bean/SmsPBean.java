/*
 * Holds the five values of an SMS-sending request, fixed at construction with no setters or
 * checks, so a changed value needs a new object.
 */
package com.peltania.peltania.bean;

/**
 * 发送短信验证码请求
 */
public class SmsPBean {

    private String mobile;
    private int comeFrom;
    /**
     * Kept as text; AppUtils.getTimestamp gives the current time in epoch milliseconds as a string
     * of this form.
     */
    private String timestamp;
    private String ssoToken;
    private String sign;

    public SmsPBean(String mobile, int comeFrom, String timestamp, String ssoToken, String sign) {
        this.mobile = mobile;
        this.comeFrom = comeFrom;
        this.timestamp = timestamp;
        this.ssoToken = ssoToken;
        this.sign = sign;
    }

    public String getMobile() {
        return mobile;
    }

    public int getComeFrom() {
        return comeFrom;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getSsoToken() {
        return ssoToken;
    }

    public String getSign() {
        return sign;
    }
}

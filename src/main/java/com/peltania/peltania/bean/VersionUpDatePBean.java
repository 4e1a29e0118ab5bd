/*
 * Bundles six values for a version-update request, all fixed by the constructor and read through
 * getters, with no validation.
 */
package com.peltania.peltania.bean;

/**
 * 版本更新请求
 */
public class VersionUpDatePBean {

    private int comeFrom;
    /**
     * AppUtils.getVersionName and getVersionCode can fill these two; they give an empty string and
     * 0 when the package lookup fails.
     */
    private String versionName;
    private int versionCode;
    /**
     * AppUtils.getChannel may give null here when the manifest has no CHANNEL entry.
     */
    private String channel;
    private String ssoToken;
    private String sign;

    public VersionUpDatePBean(int comeFrom, String versionName, int versionCode, String channel, String ssoToken, String sign) {
        this.comeFrom = comeFrom;
        this.versionName = versionName;
        this.versionCode = versionCode;
        this.channel = channel;
        this.ssoToken = ssoToken;
        this.sign = sign;
    }

    public int getComeFrom() {
        return comeFrom;
    }

    public String getVersionName() {
        return versionName;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public String getChannel() {
        return channel;
    }

    public String getSsoToken() {
        return ssoToken;
    }

    public String getSign() {
        return sign;
    }
}

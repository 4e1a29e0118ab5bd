/*
 * Request parameters for account registration. One constructor fills all ten fields, from activity
 * id and login credentials through the SMS code, full name and region, and setters allow later
 * changes. activityId is a boxed Integer and the region ids are boxed Long, so any of them can be
 * null, while comeFrom is a primitive int that always has a value.
 */
package com.peltania.peltania.bean;

import java.io.Serializable;

/**
 * 注册接口P
 */

public class RegisterPBean implements Serializable {

    /**
     * activityId : 1
     * loginAccount : 13800000000
     * loginPwd : 123456
     * smsCode : 123456
     * fullName : 张三
     * provinceId : 1
     * cityId : 1
     * districtId : 1
     * cityName : 杭州
     * comeFrom : 1
     */

    private Integer activityId;
    /**
     * loginAccount is a String, so an account made of digits keeps every digit, including a
     * leading zero, as sent.
     */
    private String loginAccount;
    private String loginPwd;
    private String smsCode;
    private String fullName;
    private Long provinceId;
    private Long cityId;
    private Long districtId;
    /**
     * cityName is sent beside cityId, and nothing here checks that the two refer to the same city
     * or that districtId lies within cityId.
     */
    private String cityName;
    private int comeFrom;

    /**
     * Several parameters share a type: loginAccount, loginPwd, smsCode, fullName and cityName are
     * all Strings, and provinceId, cityId and districtId are all Longs. Arguments given in the
     * wrong order therefore compile and land in the wrong fields.
     */
    public RegisterPBean(Integer activityId, String loginAccount, String loginPwd, String smsCode, String fullName, Long provinceId, Long cityId, Long districtId, String cityName, int comeFrom) {
        this.activityId = activityId;
        this.loginAccount = loginAccount;
        this.loginPwd = loginPwd;
        this.smsCode = smsCode;
        this.fullName = fullName;
        this.provinceId = provinceId;
        this.cityId = cityId;
        this.districtId = districtId;
        this.cityName = cityName;
        this.comeFrom = comeFrom;
    }

    public Integer getActivityId() {
        return activityId;
    }

    public Long getCityId() {
        return cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public int getComeFrom() {
        return comeFrom;
    }

    public Long getDistrictId() {
        return districtId;
    }

    public String getFullName() {
        return fullName;
    }

    public String getLoginAccount() {
        return loginAccount;
    }

    public String getLoginPwd() {
        return loginPwd;
    }

    public Long getProvinceId() {
        return provinceId;
    }

    public String getSmsCode() {
        return smsCode;
    }

    public void setActivityId(Integer activityId) {
        this.activityId = activityId;
    }

    public void setCityId(Long cityId) {
        this.cityId = cityId;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setComeFrom(int comeFrom) {
        this.comeFrom = comeFrom;
    }

    public void setDistrictId(Long districtId) {
        this.districtId = districtId;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public void setLoginAccount(String loginAccount) {
        this.loginAccount = loginAccount;
    }

    public void setLoginPwd(String loginPwd) {
        this.loginPwd = loginPwd;
    }

    public void setProvinceId(Long provinceId) {
        this.provinceId = provinceId;
    }

    public void setSmsCode(String smsCode) {
        this.smsCode = smsCode;
    }
}

/*
 * Request parameters for the second registration step. It carries the SMS code and login account
 * with the same activity, region and name fields as RegisterPBean, but no password. The sample
 * labels activityId, provinceId, cityId, cityName and districtId as placeholders, and their boxed
 * and String types let each of them be null.
 */
package com.peltania.peltania.bean;

import java.io.Serializable;

/**
 * 第2步注册接口-实体P
 */

public class RegisterTwoPBean implements Serializable {

    /**
     * smsCode : 162711
     * loginAccount : 13800000000
     * activityId : 1 占位
     * provinceId : 1  占位
     * cityId : 1 占位
     * cityName : 上海 占位
     * districtId : 1 占位
     * fullName : 3
     * comeFrom : 1
     */

    private String smsCode;
    private String loginAccount;
    private Integer activityId;
    private Long provinceId;
    private Long cityId;
    private String cityName;
    private Long districtId;
    private String fullName;
    private int comeFrom;

    /**
     * Parameter order differs from RegisterPBean: here smsCode comes first and cityName sits
     * between cityId and districtId. Code that copies values between the two beans must map them
     * by name, not by position.
     */
    public RegisterTwoPBean(String smsCode, String loginAccount, Integer activityId, Long provinceId, Long cityId, String cityName, Long districtId, String fullName, int comeFrom) {
        this.smsCode = smsCode;
        this.loginAccount = loginAccount;
        this.activityId = activityId;
        this.provinceId = provinceId;
        this.cityId = cityId;
        this.cityName = cityName;
        this.districtId = districtId;
        this.fullName = fullName;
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

    public void setProvinceId(Long provinceId) {
        this.provinceId = provinceId;
    }

    public void setSmsCode(String smsCode) {
        this.smsCode = smsCode;
    }
}

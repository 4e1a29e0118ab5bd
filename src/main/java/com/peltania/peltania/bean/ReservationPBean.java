/*
 * Carries the fields of a reservation request for an activity: the account, a verification code, a
 * province, city and district address with its text forms, the booker's name and a source code.
 * The single constructor fills every field at once. After that, the getters and setters read or
 * replace each field with no checks or conversions. Because the class implements Serializable, an
 * instance can pass through Java serialization as a whole.
 */
package com.peltania.peltania.bean;

import java.io.Serializable;

/**
 * 立即预约
 */
public class ReservationPBean implements Serializable{
    private String loginAccount;      //登录用户
    private String smsCode;       //验证码
    private Long provinceId;      //省
    private Long cityId;      //市
    private Long districtId;      //区
    private String detail;      //详细地址
    private String nickName;      //预约人
    private Integer activityId;        //活动ID
    private String fullName;      //收货地址
    /**
     * A primitive int, so it can never be null and reads 0 if never set, unlike the boxed ids
     * above.
     */
    private int comeFrom;       //来源
    private String cityName;


    /**
     * The parameter order differs from the field order. Since provinceId, cityId and districtId
     * are all Long and most other arguments are String, swapping two of them still compiles and
     * silently stores the wrong value. Declaring this constructor also removes the implicit
     * no-argument one.
     */
    public ReservationPBean(Integer activityId, int comeFrom, String loginAccount, Long provinceId, String fullName,
                            Long cityId, String detail, Long districtId, String smsCode, String nickName,
                            String cityName) {
        this.activityId = activityId;
        this.comeFrom = comeFrom;
        this.loginAccount = loginAccount;
        this.provinceId = provinceId;
        this.cityId = cityId;
        this.detail = detail;
        this.districtId = districtId;
        this.smsCode = smsCode;
        this.nickName = nickName;
        this.cityName = cityName;
        this.fullName = fullName;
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

    public String getDetail() {
        return detail;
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

    public String getNickName() {
        return nickName;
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

    public void setDetail(String detail) {
        this.detail = detail;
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

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setProvinceId(Long provinceId) {
        this.provinceId = provinceId;
    }

    public void setSmsCode(String smsCode) {
        this.smsCode = smsCode;
    }
}

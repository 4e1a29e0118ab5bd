/*
 * Carries a user-information change request. Each of the three constructors serves one kind of
 * change: sex with the province, city and district ids and the full address text; a new profile
 * photo URL; or the user name, nickname, detailed address and mobile number. Every constructor
 * sets userId and comeFrom. Any field a constructor does not take stays null, so the non-null
 * fields show which kind of change an instance holds.
 */
package com.peltania.peltania.bean;

import java.io.Serializable;

/**
 * 信息修改
 */
public class UserModifyPBean implements Serializable {

    private String userId;      //用户ID
    private Integer sex;        //性别
    /**
     * These are boxed Long ids, the same types as the ids in UserQueryBean's data, so those values
     * can be passed straight in without unboxing.
     */
    private Long provinceId;        //省ID
    private Long cityId;        //市ID
    private Long districtId;        //区ID
    private String fullName;        //收货地址
    private String profilePhotoUrl;     //头像
    private String userName;        //资料修改昵称
    private String nickname;        //个人修改昵称
    private String detail;      //详细地址
    private String mobile;     //手机号码
    private int comeFrom;       //来源

    /**
     * Three Long ids follow sex in a row, and their order must be province, city, district; a swap
     * compiles without error.
     */
    public UserModifyPBean(String userId, Integer sex, Long provinceId, Long cityId, Long districtId, String fullName,
                           int comeFrom) {
        this.userId = userId;
        this.sex = sex;
        this.provinceId = provinceId;
        this.cityId = cityId;
        this.districtId = districtId;
        this.fullName = fullName;
        this.comeFrom = comeFrom;
    }

    /**
     * Sets only the user, the photo URL and the source; sex, the address ids and every text field
     * other than profilePhotoUrl stay null.
     */
    public UserModifyPBean(String userId, String profilePhotoUrl, int comeFrom) {
        this.userId = userId;
        this.profilePhotoUrl = profilePhotoUrl;
        this.comeFrom = comeFrom;
    }

    /**
     * Five String arguments sit in a row, so a swap between, say, nickname and detail compiles and
     * shows up only in the stored values.
     */
    public UserModifyPBean(String userId, String userName, String nickname, String detail, String mobile, int comeFrom) {
        this.userId = userId;
        this.userName = userName;
        this.nickname = nickname;
        this.detail = detail;
        this.mobile = mobile;
        this.comeFrom = comeFrom;
    }


    public Long getCityId() {
        return cityId;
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

    public String getMobile() {
        return mobile;
    }

    public String getNickname() {
        return nickname;
    }

    public String getProfilePhotoUrl() {
        return profilePhotoUrl;
    }

    public Long getProvinceId() {
        return provinceId;
    }

    public Integer getSex() {
        return sex;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setCityId(Long cityId) {
        this.cityId = cityId;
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

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setProfilePhotoUrl(String profilePhotoUrl) {
        this.profilePhotoUrl = profilePhotoUrl;
    }

    public void setProvinceId(Long provinceId) {
        this.provinceId = provinceId;
    }

    public void setSex(Integer sex) {
        this.sex = sex;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}

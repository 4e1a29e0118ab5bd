/*
 * Models the user query response: an int result code, a text result and a nested DataEntity
 * holding the user's profile, address, membership flag and timestamps. There is no constructor, so
 * values arrive through the setters, and data stays null until setData runs. Field names mirror
 * the keys in the sample in the comments, except myImgUrl, which that sample does not include.
 * Both classes implement Serializable, and the nested class must too, because data is part of the
 * outer object's serialized state.
 */
package com.peltania.peltania.bean;

import java.io.Serializable;

public class UserQueryBean implements Serializable {

    /**
     * code : 1
     * data : {"cityId":3301,"comeFrom":1,"createTime":1440642757767,"detail":"000000","districtId":330102,"fullName":"浙江省 杭州市 拱墅区 000000","ip":"test","isMember":0,"mobile":"13800000000","modifyTime":1440642757767,"nickname":"13800000000","profilePhotoUrl":"test","provinceId":33,"sex":0,"sid":"00000000-0000-0000-0000-000000000000","userId":"00000000-0000-0000-0000-000000000000","userName":"13800000000"}
     * codeText : success
     */

    private int code;
    /**
     * Independent of code; neither setter checks the other.
     */
    private String codeText;
    /**
     * cityId : 3301
     * comeFrom : 1
     * createTime : 1440642757767
     * detail : 000000
     * districtId : 330102
     * fullName : 浙江省 杭州市 拱墅区 000000
     * ip : test
     * isMember : 0
     * mobile : 13800000000
     * modifyTime : 1440642757767
     * nickname : 13800000000
     * profilePhotoUrl : test
     * provinceId : 33
     * sex : 0
     * sid : 00000000-0000-0000-0000-000000000000
     * userId : 00000000-0000-0000-0000-000000000000
     * userName : 13800000000
     */

    private DataEntity data;

    public int getCode() {
        return code;
    }

    public String getCodeText() {
        return codeText;
    }

    public DataEntity getData() {
        return data;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setCodeText(String codeText) {
        this.codeText = codeText;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    /**
     * Mixes boxed and primitive types. The ids and sex are boxed and can be null, while comeFrom,
     * isMember and both times are primitives that read 0 when never set.
     */
    public static class DataEntity implements Serializable {
        /**
         * Boxed Long, so unboxing a null cityId into a long throws NullPointerException; check for
         * null before assigning it to a long.
         */
        private Long cityId;
        private int comeFrom;
        /**
         * Primitive long, so a missing time reads 0 rather than null and cannot be told apart from
         * a real zero.
         */
        private long createTime;
        private String detail;
        private Long districtId;
        private String fullName;
        private String ip;
        /**
         * Primitive int, so an unset membership flag reads 0, the same as an explicit 0.
         */
        private int isMember;
        private String mobile;
        private long modifyTime;
        private String nickname;
        private String profilePhotoUrl;
        private Long provinceId;
        /**
         * Integer rather than int, matching the sex field of UserModifyPBean, so a value read here
         * can be handed back to that constructor directly.
         */
        private Integer sex;
        /**
         * sid and userId are separate Strings; nothing here ties them together.
         */
        private String sid;
        private String userId;
        private String userName;
        /**
         * Not listed in the sample response; it has its own getter and setter like the other
         * fields.
         */
        private String myImgUrl;

        public Long getCityId() {
            return cityId;
        }

        public int getComeFrom() {
            return comeFrom;
        }

        public long getCreateTime() {
            return createTime;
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

        public String getIp() {
            return ip;
        }

        public int getIsMember() {
            return isMember;
        }

        public String getMobile() {
            return mobile;
        }

        public long getModifyTime() {
            return modifyTime;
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

        public String getSid() {
            return sid;
        }

        public String getUserId() {
            return userId;
        }

        public String getUserName() {
            return userName;
        }

        /**
         * Returns null unless setMyImgUrl has been called.
         */
        public String getMyImgUrl() {
            return myImgUrl;
        }

        public void setCityId(Long cityId) {
            this.cityId = cityId;
        }

        public void setComeFrom(int comeFrom) {
            this.comeFrom = comeFrom;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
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

        public void setIp(String ip) {
            this.ip = ip;
        }

        public void setIsMember(int isMember) {
            this.isMember = isMember;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public void setModifyTime(long modifyTime) {
            this.modifyTime = modifyTime;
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

        public void setSid(String sid) {
            this.sid = sid;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public void setMyImgUrl(String myImgUrl) {
            this.myImgUrl = myImgUrl;
        }
    }
}

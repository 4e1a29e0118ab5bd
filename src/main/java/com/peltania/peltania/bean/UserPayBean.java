/*
 * Models the payment response: a result code and a nested block of payment parameters, with field
 * names matching the keys of the sample in the comments. No constructor is declared, so Java
 * supplies a no-argument one, and every value is filled through the setters. The nested DataEntity
 * is a static class that is also Serializable, which Java serialization needs because the outer
 * object's data field is serialized with it.
 */
package com.peltania.peltania.bean;

import java.io.Serializable;

public class UserPayBean implements Serializable{



    /**
     * code : 1
     * data : {"appId":"1","desc":"1","extFiled":"1","noncestr":"1","orderInfo":"1","partnerId":"1","prePayId":"","priceDesc":"","sign":"1","timestamp":"1","tradeNo":"1"}
     */

    private String code;
    /**
     * appId : 1
     * desc : 1
     * extFiled : 1
     * noncestr : 1
     * orderInfo : 1
     * partnerId : 1
     * prePayId :
     * priceDesc :
     * sign : 1
     * timestamp : 1
     * tradeNo : 1
     */

    private DataEntity data;

    /**
     * The code is kept as a String here, unlike the int codes in UserQueryBean and
     * VersionUpDateBean, so comparisons against it must use string equality.
     */
    public String getCode() {
        return code;
    }

    /**
     * Returns null until setData is called, so callers reading payment fields need to check it
     * first.
     */
    public DataEntity getData() {
        return data;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    /**
     * Being static, this class can be created without an outer UserPayBean. All eleven fields are
     * Strings, including timestamp, and none is parsed or checked.
     */
    public static class DataEntity implements Serializable {
        private String appId;
        private String desc;
        private String extFiled;
        private String noncestr;
        private String orderInfo;
        private String partnerId;
        private String prePayId;
        private String priceDesc;
        private String sign;
        private String timestamp;
        private String tradeNo;

        public String getAppId() {
            return appId;
        }

        public String getDesc() {
            return desc;
        }

        public String getExtFiled() {
            return extFiled;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public String getOrderInfo() {
            return orderInfo;
        }

        public String getPartnerId() {
            return partnerId;
        }

        public String getPrePayId() {
            return prePayId;
        }

        public String getPriceDesc() {
            return priceDesc;
        }

        public String getSign() {
            return sign;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public String getTradeNo() {
            return tradeNo;
        }

        public void setAppId(String appId) {
            this.appId = appId;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public void setExtFiled(String extFiled) {
            this.extFiled = extFiled;
        }

        public void setNoncestr(String noncestr) {
            this.noncestr = noncestr;
        }

        public void setOrderInfo(String orderInfo) {
            this.orderInfo = orderInfo;
        }

        public void setPartnerId(String partnerId) {
            this.partnerId = partnerId;
        }

        public void setPrePayId(String prePayId) {
            this.prePayId = prePayId;
        }

        public void setPriceDesc(String priceDesc) {
            this.priceDesc = priceDesc;
        }

        public void setSign(String sign) {
            this.sign = sign;
        }

        public void setTimestamp(String timestamp) {
            this.timestamp = timestamp;
        }

        /**
         * tradeNo here is a String, the same type as the tradeNo that UserPayPBean takes, so the
         * value can be passed along unchanged.
         */
        public void setTradeNo(String tradeNo) {
            this.tradeNo = tradeNo;
        }
    }
}

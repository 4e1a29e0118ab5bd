/*
 * Response holder for a measurement appointment request. code and codeText give the outcome, and
 * data carries the deposit amount and payment status, whether the appointment button is shown, and
 * the order and user ids. Unlike the other response beans here, code is a String, so testing its
 * content needs equals rather than ==.
 */
package com.peltania.peltania.bean;

import java.io.Serializable;

/**
 * 预约量房-实体
 */

public class ReservationBean implements Serializable {

    /**
     * code : 0
     * codeText : doAppointmentSite success
     * data : {"depositAmount":100,"depositStatus":0,"isAppointment":1,"orderNo":"NOV10JIWXKW73N","userId":"434688"}
     */

    private String code;
    private String codeText;
    private DataEntity data;

    public String getCode() {
        return code;
    }

    public String getCodeText() {
        return codeText;
    }

    public DataEntity getData() {
        return data;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setCodeText(String codeText) {
        this.codeText = codeText;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public static class DataEntity implements Serializable {

        /**
         * depositAmount is a double, so the sample's 100 is read as 100.0, and fractional amounts
         * are subject to binary floating-point rounding.
         */
        private double depositAmount;    //约量费
        private int depositStatus;    //约量费支付状态 0 未支付 1 支付审核中 2 已支付
        private int isAppointment;    //是否显示量房按钮 1 显示 0 不显示
        private String orderNo;    //客户订单编号
        /**
         * userId is a String in this response, the same type as the userId fields of the request
         * beans, so it can be passed to them unchanged.
         */
        private String userId;    //用户登录编号

        public double getDepositAmount() {
            return depositAmount;
        }

        public int getDepositStatus() {
            return depositStatus;
        }

        public int getIsAppointment() {
            return isAppointment;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public String getUserId() {
            return userId;
        }

        public void setDepositAmount(double depositAmount) {
            this.depositAmount = depositAmount;
        }

        public void setDepositStatus(int depositStatus) {
            this.depositStatus = depositStatus;
        }

        public void setIsAppointment(int isAppointment) {
            this.isAppointment = isAppointment;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }
    }
}

/*
 * Carries a payment request: the member, the trade type, the order and trade numbers, a fee type,
 * the amount and a source code. The constructor sets everything except payFee, which stays 0.0
 * until setPayFee is called.
 */
package com.peltania.peltania.bean;

import java.io.Serializable;

public class UserPayPBean implements Serializable {

    private String userId;      //会员ID
    private int tradeType;     // 交易方式  1,微信  2,支付宝
    private String orderNo;     //订单号
    /**
     * The trade number, kept separate from orderNo; both are plain strings set by the constructor.
     */
    private String tradeNo;
    private double payFee;
    private int feeType;        //支付方式 开通会员标志  1 为开通会员 2 为活动支付
    private int comeFrom;       //来源

    /**
     * tradeType, feeType and comeFrom are all int, so exchanging any two still compiles. The codes
     * beside the fields give the allowed values of the first two.
     */
    public UserPayPBean(String userId, int tradeType, String orderNo, String tradeNo, int feeType, int comeFrom) {
        this.userId = userId;
        this.tradeType = tradeType;
        this.orderNo = orderNo;
        this.tradeNo = tradeNo;
        this.feeType = feeType;
        this.comeFrom = comeFrom;
    }

    public int getComeFrom() {
        return comeFrom;
    }

    public int getFeeType() {
        return feeType;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public double getPayFee() {
        return payFee;
    }

    public String getTradeNo() {
        return tradeNo;
    }

    public int getTradeType() {
        return tradeType;
    }

    public String getUserId() {
        return userId;
    }

    public void setComeFrom(int comeFrom) {
        this.comeFrom = comeFrom;
    }

    public void setFeeType(int feeType) {
        this.feeType = feeType;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setPayFee(double payFee) {
        this.payFee = payFee;
    }

    public void setTradeNo(String tradeNo) {
        this.tradeNo = tradeNo;
    }

    public void setTradeType(int tradeType) {
        this.tradeType = tradeType;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }


}

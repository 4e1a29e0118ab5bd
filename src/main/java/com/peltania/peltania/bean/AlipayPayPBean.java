/*
 * Gathers the values of one payment request into one object built by a seven-argument constructor:
 * user, order number, feeType and tradeType codes, a comeFrom value, a total amount and a subject.
 * Each field can later be replaced through its setter.
 */
package com.peltania.peltania.bean;

public class AlipayPayPBean {
    private String userId;
    private String orderNo;
    private int feeType;
    private int tradeType;
    private int comeFrom;
    /**
     * Held as a double, so decimal amounts such as 0.1 are stored in binary floating point and may
     * not be exact.
     */
    private double totalFee;
    private String subject;

    /**
     * Arguments must be given in declaration order; feeType, tradeType and comeFrom are all int,
     * so swapping two of them compiles without error.
     */
    public AlipayPayPBean(String userId, String orderNo, int feeType, int tradeType, int comeFrom, double totalFee, String subject) {
        this.userId = userId;
        this.orderNo = orderNo;
        this.feeType = feeType;
        this.tradeType = tradeType;
        this.comeFrom = comeFrom;
        this.totalFee = totalFee;
        this.subject = subject;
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

    public String getSubject() {
        return subject;
    }

    public double getTotalFee() {
        return totalFee;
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

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public void setTotalFee(double totalFee) {
        this.totalFee = totalFee;
    }

    public void setTradeType(int tradeType) {
        this.tradeType = tradeType;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}

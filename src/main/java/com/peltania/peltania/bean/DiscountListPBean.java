/*
 * Holder of a userId string and two ints, couponStatus and comeFrom, set by the sole constructor
 * and changeable by setters.
 */
package com.peltania.peltania.bean;

public class DiscountListPBean {
    private String userId;
    private int couponStatus;
    private int comeFrom;
    /**
     * couponStatus and comeFrom are both int, so swapping them compiles; userId is stored as
     * given, even when null.
     */
    public DiscountListPBean(String userId,int couponStatus,int comeFrom){
        this.userId = userId;
        this.couponStatus = couponStatus;
        this.comeFrom = comeFrom;
    }

    public int getComeFrom() {
        return comeFrom;
    }

    public int getCouponStatus() {
        return couponStatus;
    }

    public String getUserId() {
        return userId;
    }

    public void setComeFrom(int comeFrom) {
        this.comeFrom = comeFrom;
    }

    public void setCouponStatus(int couponStatus) {
        this.couponStatus = couponStatus;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}

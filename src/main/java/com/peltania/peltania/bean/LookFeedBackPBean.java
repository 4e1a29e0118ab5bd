/*
 * Serializable holder of a userId, an itemId, an orderNo and a comeFrom int. The constructor fills
 * all four, and getters and setters expose them afterwards.
 */
package com.peltania.peltania.bean;

import java.io.Serializable;

public class LookFeedBackPBean implements Serializable {


    private String userId;
    private String orderNo;
    private int comeFrom;
    private Long itemId;

    /**
     * The argument order differs from the field order: itemId comes second here. Because it is a
     * Long and orderNo a String, swapping the two is a compile error rather than a silent mix-up.
     */
    public LookFeedBackPBean(String userId, Long itemId, String orderNo, int comeFrom) {
        this.userId = userId;
        this.orderNo = orderNo;
        this.comeFrom = comeFrom;
        this.itemId = itemId;
    }

    public int getComeFrom() {
        return comeFrom;
    }

    public Long getItemId() {
        return itemId;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getUserId() {
        return userId;
    }

    public void setComeFrom(int comeFrom) {
        this.comeFrom = comeFrom;
    }

    public void setItemId(Long itemId) {
        this.itemId = itemId;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}

/*
 * Holds an orderNo, a userId and a comeFrom value given together to the single constructor, so all
 * three must be known when the object is built.
 */
package com.peltania.peltania.bean;

import java.io.Serializable;

public class ConstructionDocumentsPBean implements Serializable {
    private String orderNo;
    private String userId;
    private int comeFrom;

    /**
     * orderNo comes first and userId second, both String, so swapping them compiles without
     * complaint.
     */
    public ConstructionDocumentsPBean(String orderNo, String userId, int comeFrom) {
        this.orderNo = orderNo;
        this.userId = userId;
        this.comeFrom = comeFrom;
    }

    public int getComeFrom() {
        return comeFrom;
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

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}

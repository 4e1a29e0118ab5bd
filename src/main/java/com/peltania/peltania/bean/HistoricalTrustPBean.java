/*
 * Carries the filters of an entrust-history request: user id, order number, stage, property, audit
 * status and a source value, all set once by the constructor and changeable by setters. It
 * implements Serializable and every field is a String or an int, so an instance can be written
 * with Java serialization.
 */
package com.peltania.peltania.bean;

import java.io.Serializable;

public class HistoricalTrustPBean implements Serializable{

    private String userId;//	用户id
    private String orderNo;//	订单号
    private int entrustStage;//	委托阶段
    private int receiptsProperty;//	委托性质
    private int auditStatus;//	审核状态
    private int comeFrom;

    /**
     * The order of assignments does not matter, since each parameter goes to its own field and
     * none depends on another; an int passed as 0 is stored as 0, the same value an unset int
     * field would hold.
     */
    public HistoricalTrustPBean(String userId, String orderNo, int entrustStage, int receiptsProperty, int auditStatus, int comeFrom) {
        this.userId = userId;//用户id
        this.orderNo = orderNo;//订单号
        this.comeFrom = comeFrom;
        this.entrustStage = entrustStage;//委托阶段
        this.receiptsProperty = receiptsProperty;// 委托性质
        this.auditStatus = auditStatus;//审核状态
    }
    public int getAuditStatus() {
        return auditStatus;
    }

    public int getComeFrom() {
        return comeFrom;
    }

    public int getEntrustStage() {
        return entrustStage;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public int getReceiptsProperty() {
        return receiptsProperty;
    }

    public String getUserId() {
        return userId;
    }

    public void setAuditStatus(int auditStatus) {
        this.auditStatus = auditStatus;
    }

    public void setComeFrom(int comeFrom) {
        this.comeFrom = comeFrom;
    }

    public void setEntrustStage(int entrustStage) {
        this.entrustStage = entrustStage;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setReceiptsProperty(int receiptsProperty) {
        this.receiptsProperty = receiptsProperty;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }


}

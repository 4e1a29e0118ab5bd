/*
 * Request body an owner sends to confirm rectification results for project items in one order. The
 * constructor sets every field at once, and the nested Accepts list pairs each item id with an
 * ownerRectifyStatus value. Field names match the keys in the sample JSON below, so renaming a
 * field changes the key that a name-based serializer writes.
 */
package com.peltania.peltania.bean;

import java.util.List;

/**
 * 业主确认某个整改结果工程项接口-实体P
 */

public class OrderRectifyAcceptPBean {

    /**
     * userId : 1018
     * orderNo : DEC03R1D7303T
     * accepts : [{"itemId":8505,"ownerRectifyStatus":1},{"itemId":8513,"ownerRectifyStatus":2},{"itemId":8514,"ownerRectifyStatus":3}]
     * itemId : 8513
     * comeFrom : 1
     */

    private String userId;
    private String orderNo;
    private int comeFrom;
    private List<Accepts> accepts;
    /**
     * itemId is carried independently of the ids inside accepts. In the sample, 8513 appears both
     * here and in the list, but the constructor never checks that this id is among the accepts
     * entries.
     */
    private long itemId;

    public OrderRectifyAcceptPBean(String userId, String orderNo, List<Accepts> accepts, long itemId, int comeFrom) {
        this.userId = userId;
        this.orderNo = orderNo;
        this.comeFrom = comeFrom;
        this.accepts = accepts;
        this.itemId = itemId;
    }

    public List<Accepts> getAccepts() {
        return accepts;
    }

    public int getComeFrom() {
        return comeFrom;
    }

    public long getItemId() {
        return itemId;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getUserId() {
        return userId;
    }

    public void setAccepts(List<Accepts> accepts) {
        this.accepts = accepts;
    }

    public void setComeFrom(int comeFrom) {
        this.comeFrom = comeFrom;
    }

    public void setItemId(long itemId) {
        this.itemId = itemId;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * Accepts has only the implicit no-argument constructor, so each entry is filled through
     * setItemId and setOwnerRectifyStatus before it goes into the list passed to the outer
     * constructor.
     */
    public static class Accepts {

        /**
         * itemId : 8505
         * ownerRectifyStatus : 1
         */

        private long itemId;
        private int ownerRectifyStatus;

        public long getItemId() {
            return itemId;
        }

        public int getOwnerRectifyStatus() {
            return ownerRectifyStatus;
        }

        public void setItemId(long itemId) {
            this.itemId = itemId;
        }

        public void setOwnerRectifyStatus(int ownerRectifyStatus) {
            this.ownerRectifyStatus = ownerRectifyStatus;
        }
    }
}

/*
 * Request body for looking up an order by user id and order number. All three values are fixed in
 * the constructor and only read through getters.
 */
package com.peltania.peltania.bean;

/**
 * 订单查询请求
 */
public class OrderPBean {

    private String userId;
    private String orderNo;
    private int comeFrom;

    public OrderPBean(String userId, String orderNo, int comeFrom) {
        this.userId = userId;
        this.orderNo = orderNo;
        this.comeFrom = comeFrom;
    }

    public String getUserId() {
        return userId;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public int getComeFrom() {
        return comeFrom;
    }
}

/*
 * Request body for acceptance or amendment queries, built by one of two constructors that differ
 * only in whether id is given.
 */
package com.peltania.peltania.bean;

/**
 * 验收/整改查询请求；id 为 null 时不发送
 */
public class OrderProjectCheckPBean {

    private String userId;
    private String orderNo;
    /**
     * Integer rather than int, so it can hold null.
     */
    private Integer id;
    private int comeFrom;

    public OrderProjectCheckPBean(String userId, String orderNo, Integer id, int comeFrom) {
        this.userId = userId;
        this.orderNo = orderNo;
        this.id = id;
        this.comeFrom = comeFrom;
    }

    /**
     * Leaves id null, unlike the four-argument form, which stores whatever Integer it is given,
     * null included.
     */
    public OrderProjectCheckPBean(String userId, String orderNo, int comeFrom) {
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

    public Integer getId() {
        return id;
    }

    public int getComeFrom() {
        return comeFrom;
    }
}

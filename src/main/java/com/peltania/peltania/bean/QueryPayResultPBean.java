/*
 * Request parameters for querying the outcome of a payment by its trade number. The constructor
 * sets userId, tradeNo and comeFrom, and the class supports Java serialization. tradeNo is a
 * String, which keeps leading zeros like those in the sample that a numeric type would drop.
 */
package com.peltania.peltania.bean;

import java.io.Serializable;

/**
 * 查询微信支付结果接口-P
 */

public class QueryPayResultPBean implements Serializable {
    /**
     * "userId": 1012,
     * "comeFrom": 1,
     * "tradeNo": "00000201509251104892"
     */
    private String userId;
    private String tradeNo;
    private int comeFrom;

    public QueryPayResultPBean(String userId, String tradeNo, int comeFrom) {
        this.userId = userId;
        this.tradeNo = tradeNo;
        this.comeFrom = comeFrom;
    }

    public int getComeFrom() {
        return comeFrom;
    }

    public String getTradeNo() {
        return tradeNo;
    }

    public String getUserId() {
        return userId;
    }

    public void setComeFrom(int comeFrom) {
        this.comeFrom = comeFrom;
    }

    public void setTradeNo(String tradeNo) {
        this.tradeNo = tradeNo;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}

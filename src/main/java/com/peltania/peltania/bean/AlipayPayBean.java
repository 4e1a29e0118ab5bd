/*
 * Wraps a code and codeText with one DataEntity holding an orderInfo string and a tradeNo, each
 * value stored and returned unchanged by its getter and setter.
 */
package com.peltania.peltania.bean;

import java.io.Serializable;

public class AlipayPayBean implements Serializable{

    private int code;
    private String codeText;
    /**
     * A single nested object, not a list; null until setData is called, and getData returns that
     * same object.
     */
    private DataEntity data;

    public int getCode() {
        return code;
    }

    public String getCodeText() {
        return codeText;
    }

    public DataEntity getData() {
        return data;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setCodeText(String codeText) {
        this.codeText = codeText;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public static class DataEntity implements Serializable {

        /**
         * Stored as the exact string given, with no parsing or validation.
         */
        private String orderInfo;
        private String tradeNo;

        public String getOrderInfo() {
            return orderInfo;
        }

        public String getTradeNo() {
            return tradeNo;
        }

        public void setOrderInfo(String orderInfo) {
            this.orderInfo = orderInfo;
        }

        public void setTradeNo(String tradeNo) {
            this.tradeNo = tradeNo;
        }
    }
}

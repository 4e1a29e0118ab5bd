/*
 * Pairs a userId, an orderNo, an int id and comeFrom with a list of AcceptsEntity items, each
 * holding its own int id and int accept value. Neither class implements Serializable.
 */
package com.peltania.peltania.bean;

import java.util.List;

public class ModifyProjectCheckPBean {


    private String userId;
    private String orderNo;
    private int id;
    /**
     * Both the constructor and setAccepts keep the caller's list reference, so later changes to
     * that list show up in this bean.
     */
    private List<AcceptsEntity> accepts;
    private int comeFrom;

    public ModifyProjectCheckPBean(String userId, String orderNo, int id, List<AcceptsEntity> accepts, int comeFrom) {
        this.userId = userId;
        this.orderNo = orderNo;
        this.id = id;
        this.accepts = accepts;
        this.comeFrom = comeFrom;
    }

    public List<AcceptsEntity> getAccepts() {
        return accepts;
    }

    public int getComeFrom() {
        return comeFrom;
    }

    public int getId() {
        return id;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getUserId() {
        return userId;
    }

    public void setAccepts(List<AcceptsEntity> accepts) {
        this.accepts = accepts;
    }

    public void setComeFrom(int comeFrom) {
        this.comeFrom = comeFrom;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * Built through the default constructor and setters, unlike the outer class; accept and id
     * both read 0 until set.
     */
    public static class AcceptsEntity {

        /**
         * Plain int with no range check, so any int value is kept.
         */
        private int accept;
        private int id;

        public int getAccept() {
            return accept;
        }

        public int getId() {
            return id;
        }

        public void setAccept(int accept) {
            this.accept = accept;
        }

        public void setId(int id) {
            this.id = id;
        }
    }
}

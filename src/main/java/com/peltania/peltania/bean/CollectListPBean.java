/*
 * Holds a userId, a collectType and a comeFrom value, all required by the only constructor and
 * each replaceable through a setter afterwards.
 */
package com.peltania.peltania.bean;

public class CollectListPBean {
    private String userId;
    /**
     * Any int is accepted; no set of allowed values is checked here.
     */
    private int collectType;
    private int comeFrom;

    public CollectListPBean(String userId, int collectType, int comeFrom) {
        this.userId = userId;
        this.collectType = collectType;
        this.comeFrom = comeFrom;
    }

    public int getCollectType() {
        return collectType;
    }

    public int getComeFrom() {
        return comeFrom;
    }

    public String getUserId() {
        return userId;
    }

    public void setCollectType(int collectType) {
        this.collectType = collectType;
    }

    public void setComeFrom(int comeFrom) {
        this.comeFrom = comeFrom;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}

/*
 * Carries a userId together with activityStatus and comeFrom values, all three fixed by the single
 * constructor and changeable afterwards through setters.
 */
package com.peltania.peltania.bean;

public class ActionListPBean {
    private String userId;
    private int activityStatus;
    private int comeFrom;

    /**
     * Because this is the only constructor, Java provides no no-argument one, so every instance
     * must be built with all three values.
     */
    public ActionListPBean(String userId, int activityStatus, int comeFrom) {
        this.userId = userId;
        this.activityStatus = activityStatus;
        this.comeFrom = comeFrom;
    }

    public int getActivityStatus() {
        return activityStatus;
    }

    public int getComeFrom() {
        return comeFrom;
    }

    public String getUserId() {
        return userId;
    }

    public void setActivityStatus(int activityStatus) {
        this.activityStatus = activityStatus;
    }

    public void setComeFrom(int comeFrom) {
        this.comeFrom = comeFrom;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}

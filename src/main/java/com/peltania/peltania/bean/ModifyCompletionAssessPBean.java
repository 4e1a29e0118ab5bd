/*
 * Groups a userId and orderNo with four integer part scores (hydroPower, slurry, paint,
 * installing), a totalScore, an evaluate text and a comeFrom int, all set by one nine-argument
 * constructor. Unlike the login beans it does not implement Serializable, so as written it cannot
 * go through Java object serialization.
 */
package com.peltania.peltania.bean;

public class ModifyCompletionAssessPBean {

    private String userId;
    private String orderNo;
    private int hydroPower;
    private int slurry;
    private int paint;
    private int installing;
    /**
     * Stored exactly as passed. Nothing here derives it from the four part scores, so with parts
     * 4, 5, 3 and 4 the total stays whatever the caller supplied rather than becoming 16.
     */
    private int totalScore;
    private String evaluate;
    private int comeFrom;

    /**
     * Five int parameters sit side by side, so swapping two of them compiles without error. Keep
     * the order hydroPower, slurry, paint, installing, totalScore.
     */
    public ModifyCompletionAssessPBean(String userId, String orderNo, int hydroPower, int slurry, int paint, int installing, int totalScore, String evaluate, int comeFrom) {
        this.userId = userId;
        this.orderNo = orderNo;
        this.hydroPower = hydroPower;
        this.slurry = slurry;
        this.paint = paint;
        this.installing = installing;
        this.totalScore = totalScore;
        this.evaluate = evaluate;
        this.comeFrom = comeFrom;
    }

    public int getComeFrom() {
        return comeFrom;
    }

    public String getEvaluate() {
        return evaluate;
    }

    public int getHydroPower() {
        return hydroPower;
    }

    public int getInstalling() {
        return installing;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public int getPaint() {
        return paint;
    }

    public int getSlurry() {
        return slurry;
    }

    public int getTotalScore() {
        return totalScore;
    }

    public String getUserId() {
        return userId;
    }

    public void setComeFrom(int comeFrom) {
        this.comeFrom = comeFrom;
    }

    public void setEvaluate(String evaluate) {
        this.evaluate = evaluate;
    }

    public void setHydroPower(int hydroPower) {
        this.hydroPower = hydroPower;
    }

    public void setInstalling(int installing) {
        this.installing = installing;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setPaint(int paint) {
        this.paint = paint;
    }

    public void setSlurry(int slurry) {
        this.slurry = slurry;
    }

    public void setTotalScore(int totalScore) {
        this.totalScore = totalScore;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}

/*
 * Carries the parameters of a paged article-list request: status and sort ids, page size and
 * number, a recommend value, a source value and a user id. The constructor fills every field
 * except userId, which stays null until setUserId is called.
 */
package com.peltania.peltania.bean;

public class FitmentArticleListPBean {
    private Long statusId;
    private Long sortStatus;
    private Integer rows;
    private Integer page;
    private Integer recommendStatus;

    private String userId;
    private int comeFrom;

    /**
     * Boxed parameters may be passed as null, and their getters then return null, so a caller that
     * unboxes them into int or long gets a NullPointerException; only comeFrom is primitive and
     * always holds a number.
     */
    public FitmentArticleListPBean(Long statusId,Long sortStatus,Integer rows,Integer page,Integer recommendStatus,int comeFrom){
        this.statusId = statusId;
        this.sortStatus = sortStatus;
        this.rows = rows;
        this.page = page;
        this.recommendStatus = recommendStatus;
        this.comeFrom = comeFrom;
    }

    public int getComeFrom() {
        return comeFrom;
    }

    public Integer getPage() {
        return page;
    }

    public Integer getRecommendStatus() {
        return recommendStatus;
    }

    public Integer getRows() {
        return rows;
    }

    public Long getSortStatus() {
        return sortStatus;
    }

    public Long getStatusId() {
        return statusId;
    }

    public String getUserId() {
        return userId;
    }

    public void setComeFrom(int comeFrom) {
        this.comeFrom = comeFrom;
    }

    public void setPage(Integer page) {
        this.page = page;
    }

    public void setRecommendStatus(Integer recommendStatus) {
        this.recommendStatus = recommendStatus;
    }

    public void setRows(Integer rows) {
        this.rows = rows;
    }

    public void setSortStatus(Long sortStatus) {
        this.sortStatus = sortStatus;
    }

    public void setStatusId(Long statusId) {
        this.statusId = statusId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}

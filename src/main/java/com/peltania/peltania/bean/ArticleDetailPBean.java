/*
 * Holds a userId, an int id and a comeFrom value, all set at once by the only constructor, so no
 * instance can be created without these three values.
 */
package com.peltania.peltania.bean;

public class ArticleDetailPBean {

    private String userId;
    /**
     * Any int is accepted; nothing limits it to positive values.
     */
    private int id;
    private int comeFrom;

    public ArticleDetailPBean(String userId, int id, int comeFrom) {
        this.userId = userId;
        this.id = id;
        this.comeFrom = comeFrom;
    }

    public int getComeFrom() {
        return comeFrom;
    }

    public int getId() {
        return id;
    }

    public String getUserId() {
        return userId;
    }

    public void setComeFrom(int comeFrom) {
        this.comeFrom = comeFrom;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}

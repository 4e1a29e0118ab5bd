/*
 * Carries one request naming a user, a collectType, the collectId of an item, an isCollect value
 * and a comeFrom value, all set by a five-argument constructor.
 */
package com.peltania.peltania.bean;

public class CollectPBean {
    private String userId;
    private int collectType;
    private int collectId;
    /**
     * Stored as an int with no limit to 0 or 1; whatever the caller passes is kept.
     */
    private int isCollect;
    private int comeFrom;

    /**
     * The four int arguments follow one another, so passing collectId where collectType belongs
     * still compiles.
     */
    public CollectPBean(String userId, int collectType, int collectId, int isCollect, int comeFrom) {
        this.userId = userId;
        this.collectType = collectType;
        this.collectId = collectId;
        this.isCollect = isCollect;
        this.comeFrom = comeFrom;
    }

    public int getCollectId() {
        return collectId;
    }

    public int getCollectType() {
        return collectType;
    }

    public int getComeFrom() {
        return comeFrom;
    }

    public int getIsCollect() {
        return isCollect;
    }

    public String getUserId() {
        return userId;
    }

    public void setCollectId(int collectId) {
        this.collectId = collectId;
    }

    public void setCollectType(int collectType) {
        this.collectType = collectType;
    }

    public void setComeFrom(int comeFrom) {
        this.comeFrom = comeFrom;
    }

    public void setIsCollect(int isCollect) {
        this.isCollect = isCollect;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}

/*
 * Request parameters for the detail gallery query. The constructor takes userId, albumId, category
 * and comeFrom in that order, and the setters let any of them change afterwards. albumId has the
 * same name and int type as albumId on the entries PicDetailBean returns. Unlike the response
 * beans, this class does not implement Serializable.
 */
package com.peltania.peltania.bean;

/**
 * 详情图库-实体P
 */

public class PicDetailPBean {

    /**
     * userId : e4ab96833c9ed77ec5053a5547c88a80
     * albumId : 1
     * category : 1
     * comeFrom : 1
     */

    private String userId;
    private int albumId;
    private int category;
    private int comeFrom;

    public PicDetailPBean(String userId, int albumId, int category, int comeFrom) {
        this.userId = userId;
        this.albumId = albumId;
        this.category = category;
        this.comeFrom = comeFrom;
    }

    public int getAlbumId() {
        return albumId;
    }

    public int getCategory() {
        return category;
    }

    public int getComeFrom() {
        return comeFrom;
    }

    public String getUserId() {
        return userId;
    }

    public void setAlbumId(int albumId) {
        this.albumId = albumId;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    public void setComeFrom(int comeFrom) {
        this.comeFrom = comeFrom;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}

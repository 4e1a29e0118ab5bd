/*
 * Avatar upload credential request whose four values are fixed in the constructor; there are no
 * setters, so they are only read afterwards.
 */
package com.peltania.peltania.bean;

/**
 * 头像上传凭证请求
 */
public class HeadUpLoadPBean {

    private String userId;
    private String fileName;
    private int ratio;
    private int comeFrom;

    /**
     * No argument is checked; a null userId or fileName is stored as given.
     */
    public HeadUpLoadPBean(String userId, String fileName, int ratio, int comeFrom) {
        this.userId = userId;
        this.fileName = fileName;
        this.ratio = ratio;
        this.comeFrom = comeFrom;
    }

    public String getUserId() {
        return userId;
    }

    public String getFileName() {
        return fileName;
    }

    public int getRatio() {
        return ratio;
    }

    public int getComeFrom() {
        return comeFrom;
    }
}

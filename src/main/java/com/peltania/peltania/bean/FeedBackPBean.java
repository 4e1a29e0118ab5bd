/*
 * Serializable holder of appVersion, userId, content and comeFrom, all set by the single
 * constructor and editable afterwards.
 */
package com.peltania.peltania.bean;

import java.io.Serializable;

public class FeedBackPBean implements Serializable {
    private String appVersion;
    private String userId;
    private String content;
    private int comeFrom;

    /**
     * The three String parameters come first, in the order appVersion, userId, content, so mixing
     * up two of them compiles silently. No value is checked, and null or empty content is stored
     * as given.
     */
    public FeedBackPBean(String appVersion,String userId,String content,int comeFrom){
        this.appVersion = appVersion;
        this.userId = userId;
        this.content = content;
        this.comeFrom = comeFrom;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public int getComeFrom() {
        return comeFrom;
    }

    public String getContent() {
        return content;
    }

    public String getUserId() {
        return userId;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setComeFrom(int comeFrom) {
        this.comeFrom = comeFrom;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}

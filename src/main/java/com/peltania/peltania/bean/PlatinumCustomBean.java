/*
 * Holds one image URL with a big and a small title for a home page section, with plain getters and
 * setters and Java serialization support. Both titles are null in the sample, so display code must
 * cope with an image shown without any text.
 */
package com.peltania.peltania.bean;

import java.io.Serializable;

/**
 * 首页-铂金定制-实体
 * (拖拽条在没有拖拽时显示这个)
 */

public class PlatinumCustomBean implements Serializable {

    /**
     * imgUrl : http://i0.sinaimg.cn/ent/y/2008-06-02/U1358P6T3D4342971F4DT20080602012215.jpg
     * bigTitle : null
     * smallTitle : null
     */

    private String imgUrl;
    private String bigTitle;
    private String smallTitle;

    public String getBigTitle() {
        return bigTitle;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getSmallTitle() {
        return smallTitle;
    }

    public void setBigTitle(String bigTitle) {
        this.bigTitle = bigTitle;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setSmallTitle(String smallTitle) {
        this.smallTitle = smallTitle;
    }
}

/*
 * Home screen experience item holding a single int image value, set and read directly.
 */
package com.peltania.peltania.bean;

/**
 * 首页体验区
 */
public class HomeExperienceListBean {

    private int img;

    public int getImg() {
        return img;
    }

    public void setImg(int img) {
        this.img = img;
    }
}

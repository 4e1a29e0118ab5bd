/*
 * A design scheme tab label: a display title paired with an int flag, both set and read directly.
 */
package com.peltania.peltania.bean;

/**
 * 设计方案标签
 */
public class DesignSchemeIndicatorsBean {

    private String title;
    private int flag;

    public String getTitle() {
        return title;
    }

    public int getFlag() {
        return flag;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }
}

/*
 * One home screen grid cell: a display name and an int icon value, both plain properties.
 */
package com.peltania.peltania.bean;

/**
 * 首页宫格
 */
public class HomeGridBean {

    private String name;
    private int icon;

    public String getName() {
        return name;
    }

    public int getIcon() {
        return icon;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }
}

/*
 * One popup menu item: an int icon value and a display name, set and read directly.
 */
package com.peltania.peltania.bean;

/**
 * 弹出菜单项
 */
public class PopuMenuListBean {

    private int icon;
    private String name;

    public int getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public void setName(String name) {
        this.name = name;
    }
}

/*
 * Serializable holder for two ints, id and comeFrom, both set by the one constructor and
 * changeable afterwards through setters.
 */
package com.peltania.peltania.bean;

import java.io.Serializable;

public class DesignerDetailPBean implements Serializable{
    private int comeFrom;
    private int id;

    /**
     * Takes id first, then comeFrom; both are int, so swapped arguments compile without any
     * warning.
     */
    public DesignerDetailPBean(int id,int comeFrom){
        this.comeFrom = comeFrom;
        this.id = id;
    }

    public int getComeFrom() {
        return comeFrom;
    }

    public int getId() {
        return id;
    }

    public void setComeFrom(int comeFrom) {
        this.comeFrom = comeFrom;
    }

    public void setId(int id) {
        this.id = id;
    }
}

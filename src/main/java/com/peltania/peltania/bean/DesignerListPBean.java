/*
 * Serializable holder of three ints, comeFrom, page and rows, all set by its single constructor
 * and editable with setters.
 */
package com.peltania.peltania.bean;

import java.io.Serializable;

public class DesignerListPBean implements Serializable{
    private int comeFrom;
    private int page;
    private int rows;
    /**
     * The order is comeFrom, page, rows: new DesignerListPBean(1, 2, 10) stores comeFrom 1, page 2
     * and rows 10. Because all three are ints, swapped arguments still compile.
     */
    public DesignerListPBean(int comeFrom,int page,int rows){
        this.comeFrom = comeFrom;
        this.page = page;
        this.rows = rows;
    }

    public int getComeFrom() {
        return comeFrom;
    }

    public int getPage() {
        return page;
    }

    public int getRows() {
        return rows;
    }

    public void setComeFrom(int comeFrom) {
        this.comeFrom = comeFrom;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setRows(int rows) {
        this.rows = rows;
    }
}

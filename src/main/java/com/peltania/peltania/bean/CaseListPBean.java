/*
 * Holds comeFrom, page and rows values given together to the constructor, with setters for
 * changing any of them later.
 */
package com.peltania.peltania.bean;

import java.io.Serializable;

public class CaseListPBean implements Serializable {
    private int comeFrom;
    private int page;
    private int rows;

    /**
     * Parameter order is comeFrom, page, rows, all int, so new CaseListPBean(1, 20, 1) stores page
     * 20 and rows 1, and the compiler cannot catch a mixed-up order.
     */
    public CaseListPBean(int comeFrom, int page, int rows) {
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

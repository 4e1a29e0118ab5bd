/*
 * Serializable holder of four ints, comeFrom, page, rows and designerId, all set together by the
 * single constructor and editable by setters.
 */
package com.peltania.peltania.bean;

import java.io.Serializable;

public class DesignerStylePBean implements Serializable{
    private int comeFrom;
    private int page;
    private int rows;
    private int designerId;
    /**
     * The argument order is comeFrom, page, rows, designerId. Since all four are int, a misordered
     * call, such as one that swaps page and designerId, compiles without error.
     */
    public DesignerStylePBean(int comeFrom,int page,int rows,int designerId){
        this.comeFrom = comeFrom;
        this.page = page;
        this.rows = rows;
        this.designerId = designerId;
    }

    public int getComeFrom() {
        return comeFrom;
    }

    public int getDesignerId() {
        return designerId;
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

    public void setDesignerId(int designerId) {
        this.designerId = designerId;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setRows(int rows) {
        this.rows = rows;
    }
}

/*
 * Carries the paging parameters of a news request (page size, page number and a source value) as
 * primitive ints set by the constructor, so none of them can be null.
 */
package com.peltania.peltania.bean;

public class HotNewsListPBean {
    private int rows;
    private int page;

    private int comeFrom;

    public HotNewsListPBean(int rows,int page,int comeFrom){
        this.rows = rows;
        this.page = page;
        this.comeFrom = comeFrom;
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

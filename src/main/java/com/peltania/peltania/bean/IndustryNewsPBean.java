/*
 * Carries the paging parameters of an industry-news request as three primitive ints, set by the
 * constructor and changeable by setters.
 */
package com.peltania.peltania.bean;

import java.io.Serializable;

public class IndustryNewsPBean implements Serializable{

    private int comeFrom;
    private int page;
    private int rows;


    /**
     * The parameter order is comeFrom, page, rows, the reverse of HotNewsListPBean's rows, page,
     * comeFrom; since all three are ints, a swapped call still compiles, and new
     * IndustryNewsPBean(1, 2, 10) means comeFrom 1, page 2, rows 10.
     */
    public IndustryNewsPBean(int comeFrom, int page, int rows) {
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

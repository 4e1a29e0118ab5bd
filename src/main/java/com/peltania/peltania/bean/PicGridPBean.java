/*
 * Request parameters for the first-level gallery list: filters by style, colour scheme, house type
 * and area, plus the page to fetch. The four filters are boxed Long so any of them can be left
 * null. rows, page and comeFrom are primitive int and so always carry a value, 0 if the caller
 * passes nothing else.
 */
package com.peltania.peltania.bean;

/**
 * 一级图库接口-实体P
 */

public class PicGridPBean {

    /**
     * styleId : 1
     * colourSchemeId : 1
     * houseTypeId : 2
     * areaId : 2
     * rows : 5
     * page : 1
     * comeFrom : 1
     */

    private Long styleId;
    private Long colourSchemeId;
    private Long houseTypeId;
    private Long areaId;
    private int rows;
    private int page;
    private int comeFrom;

    /**
     * Arguments come in the order styleId, colourSchemeId, houseTypeId, areaId, rows, page,
     * comeFrom. The four Longs share a type, so swapping two of them still compiles but sends the
     * wrong filter.
     */
    public PicGridPBean(Long styleId, Long colourSchemeId, Long houseTypeId, Long areaId, int rows, int page, int comeFrom) {
        this.styleId = styleId;
        this.colourSchemeId = colourSchemeId;
        this.houseTypeId = houseTypeId;
        this.areaId = areaId;
        this.rows = rows;
        this.page = page;
        this.comeFrom = comeFrom;
    }

    public Long getAreaId() {
        return areaId;
    }

    public Long getColourSchemeId() {
        return colourSchemeId;
    }

    public int getComeFrom() {
        return comeFrom;
    }

    public Long getHouseTypeId() {
        return houseTypeId;
    }

    public int getPage() {
        return page;
    }

    public int getRows() {
        return rows;
    }

    public Long getStyleId() {
        return styleId;
    }

    public void setAreaId(Long areaId) {
        this.areaId = areaId;
    }

    public void setColourSchemeId(Long colourSchemeId) {
        this.colourSchemeId = colourSchemeId;
    }

    public void setComeFrom(int comeFrom) {
        this.comeFrom = comeFrom;
    }

    public void setHouseTypeId(Long houseTypeId) {
        this.houseTypeId = houseTypeId;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setRows(int rows) {
        this.rows = rows;
    }

    public void setStyleId(Long styleId) {
        this.styleId = styleId;
    }
}

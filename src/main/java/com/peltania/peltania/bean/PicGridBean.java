/*
 * Response holder for the first-level gallery list, nested three levels deep. The outer object
 * holds code, codeText and one DataEntity; DataEntity holds total and a list of RowsEntity; each
 * RowsEntity describes one gallery with its filter labels and ids, image URL, timestamps and
 * title. data is a single object here, not a list as in PicDetailBean, so callers reach the
 * galleries through getData().getRows(). All three classes implement Serializable, so a parsed
 * response can be passed on whole.
 */
package com.peltania.peltania.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 一级图库接口-实体
 */

public class PicGridBean implements Serializable {

    /**
     * code : 0
     * codeText : 查询成功
     * data : {"rows":[{"area":"50-59m2","areaId":1,"begin":0,"color":"纯色","colorId":4,"count":0,"createTime":"2016-04-09 22:24:51","houseType":"一居室","houseTypeId":2,"id":30,"imgUrl":"http://img.example:8890/ZxScene/html5/editor/emar-model/upload/img_db/201603280337482920/8950cd2e-7f4a-4275-8ee7-fc46f6b72eb4.png","modifyTime":"2016-04-09 22:24:51","packaging":"配餐","packagingId":5,"page":1,"rows":10,"style":"现代简约","styleId":7,"title":"平面布置测试图库1"}],"total":1}
     */

    private int code;
    private String codeText;
    /**
     * rows : [{"area":"50-59m2","areaId":1,"begin":0,"color":"纯色","colorId":4,"count":0,"createTime":"2016-04-09 22:24:51","houseType":"一居室","houseTypeId":2,"id":30,"imgUrl":"http://img.example:8890/ZxScene/html5/editor/emar-model/upload/img_db/201603280337482920/8950cd2e-7f4a-4275-8ee7-fc46f6b72eb4.png","modifyTime":"2016-04-09 22:24:51","packaging":"配餐","packagingId":5,"page":1,"rows":10,"style":"现代简约","styleId":7,"title":"平面布置测试图库1"}]
     * total : 1
     */

    private DataEntity data;

    public int getCode() {
        return code;
    }

    public String getCodeText() {
        return codeText;
    }

    public DataEntity getData() {
        return data;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setCodeText(String codeText) {
        this.codeText = codeText;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public static class DataEntity implements Serializable {
        /**
         * total is sent beside the rows list rather than computed from it, and nothing in this
         * class keeps it equal to rows.size(). The sample has total 1 and one row.
         */
        private int total;
        /**
         * area : 50-59m2
         * areaId : 1
         * begin : 0
         * color : 纯色
         * colorId : 4
         * count : 0
         * createTime : 2016-04-09 22:24:51
         * houseType : 一居室
         * houseTypeId : 2
         * id : 30
         * imgUrl : http://img.example:8890/ZxScene/html5/editor/emar-model/upload/img_db/201603280337482920/8950cd2e-7f4a-4275-8ee7-fc46f6b72eb4.png
         * modifyTime : 2016-04-09 22:24:51
         * packaging : 配餐
         * packagingId : 5
         * page : 1
         * rows : 10
         * style : 现代简约
         * styleId : 7
         * title : 平面布置测试图库1
         */

        private List<RowsEntity> rows;

        public int getTotal() {
            return total;
        }

        /**
         * Returns the List of RowsEntity, which stays null until setRows is called.
         */
        public List<RowsEntity> getRows() {
            return rows;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public void setRows(List<RowsEntity> rows) {
            this.rows = rows;
        }

        public static class RowsEntity implements Serializable {
            /**
             * Each filter appears twice: once as a display label (area, color, houseType,
             * packaging, style) and once as an int id (areaId, colorId, houseTypeId, packagingId,
             * styleId). In the sample, style "现代简约" goes with styleId 7.
             */
            private String area;
            private int areaId;
            /**
             * begin, page and rows are repeated on every row, with values 0, 1 and 10 in the
             * sample. The int field rows here is unrelated to the List field rows on DataEntity,
             * so the two getRows methods return different types.
             */
            private int begin;
            private String color;
            private int colorId;
            /**
             * count is an int stored as received; it is 0 in the sample and is not derived from
             * total or from the size of the rows list.
             */
            private int count;
            /**
             * createTime and modifyTime are kept as the text received, in yyyy-MM-dd HH:mm:ss form
             * in the sample; any parsing into a date type happens outside this class.
             */
            private String createTime;
            private String houseType;
            private int houseTypeId;
            private int id;
            /**
             * imgUrl is a complete absolute URL in the sample, so it can be loaded as is, without
             * joining a base address.
             */
            private String imgUrl;
            private String modifyTime;
            private String packaging;
            private int packagingId;
            private int page;
            private int rows;
            private String style;
            private int styleId;
            private String title;

            public String getArea() {
                return area;
            }

            public int getAreaId() {
                return areaId;
            }

            public int getBegin() {
                return begin;
            }

            public String getColor() {
                return color;
            }

            public int getColorId() {
                return colorId;
            }

            public int getCount() {
                return count;
            }

            public String getCreateTime() {
                return createTime;
            }

            public String getHouseType() {
                return houseType;
            }

            public int getHouseTypeId() {
                return houseTypeId;
            }

            public int getId() {
                return id;
            }

            public String getImgUrl() {
                return imgUrl;
            }

            public String getModifyTime() {
                return modifyTime;
            }

            public String getPackaging() {
                return packaging;
            }

            public int getPackagingId() {
                return packagingId;
            }

            public int getPage() {
                return page;
            }

            /**
             * Returns the int rows of this single row, not the gallery list; DataEntity.getRows
             * returns the list.
             */
            public int getRows() {
                return rows;
            }

            public String getStyle() {
                return style;
            }

            public int getStyleId() {
                return styleId;
            }

            public String getTitle() {
                return title;
            }

            public void setArea(String area) {
                this.area = area;
            }

            public void setAreaId(int areaId) {
                this.areaId = areaId;
            }

            public void setBegin(int begin) {
                this.begin = begin;
            }

            public void setColor(String color) {
                this.color = color;
            }

            public void setColorId(int colorId) {
                this.colorId = colorId;
            }

            public void setCount(int count) {
                this.count = count;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public void setHouseType(String houseType) {
                this.houseType = houseType;
            }

            public void setHouseTypeId(int houseTypeId) {
                this.houseTypeId = houseTypeId;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setImgUrl(String imgUrl) {
                this.imgUrl = imgUrl;
            }

            public void setModifyTime(String modifyTime) {
                this.modifyTime = modifyTime;
            }

            public void setPackaging(String packaging) {
                this.packaging = packaging;
            }

            public void setPackagingId(int packagingId) {
                this.packagingId = packagingId;
            }

            public void setPage(int page) {
                this.page = page;
            }

            public void setRows(int rows) {
                this.rows = rows;
            }

            public void setStyle(String style) {
                this.style = style;
            }

            public void setStyleId(int styleId) {
                this.styleId = styleId;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }
    }
}

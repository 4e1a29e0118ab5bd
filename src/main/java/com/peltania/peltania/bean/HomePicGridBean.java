/*
 * Holds a list of picture-grid items under an int code and codeText. Each DataEntity carries an
 * id, a title and an image URL plus five attributes (area, color, house type, packaging and
 * style), each stored twice, as a display string and as an int id. Both halves of each pair are
 * set separately and read back unchanged.
 */
package com.peltania.peltania.bean;

import java.io.Serializable;
import java.util.List;

public class HomePicGridBean implements Serializable{

    private int code;
    private String codeText;
    private List<DataEntity> data;

    public void setCode(int code) {
        this.code = code;
    }

    public void setCodeText(String codeText) {
        this.codeText = codeText;
    }

    public void setData(List<DataEntity> data) {
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public String getCodeText() {
        return codeText;
    }

    public List<DataEntity> getData() {
        return data;
    }

    public static class DataEntity {

        /**
         * area and areaId are independent fields: setting one never updates the other, so a caller
         * that changes an id must set the matching string too, or the two will disagree; the same
         * holds for the other four pairs.
         */
        private String area;
        /**
         * Int id fields default to 0 when never set, while the string fields default to null, so
         * only the string tells whether an attribute was given.
         */
        private int areaId;
        private String color;
        private int colorId;
        private String houseType;
        private int houseTypeId;
        /**
         * This id belongs to the grid item itself and is separate from the five attribute ids.
         */
        private int id;
        private String imgUrl;
        private String packaging;
        private int packagingId;
        private String style;
        private int styleId;
        private String title;

        public void setArea(String area) {
            this.area = area;
        }

        public void setAreaId(int areaId) {
            this.areaId = areaId;
        }

        public void setColor(String color) {
            this.color = color;
        }

        public void setColorId(int colorId) {
            this.colorId = colorId;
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

        public void setPackaging(String packaging) {
            this.packaging = packaging;
        }

        public void setPackagingId(int packagingId) {
            this.packagingId = packagingId;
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

        public String getArea() {
            return area;
        }

        public int getAreaId() {
            return areaId;
        }

        public String getColor() {
            return color;
        }

        public int getColorId() {
            return colorId;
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

        public String getPackaging() {
            return packaging;
        }

        public int getPackagingId() {
            return packagingId;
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
    }
}

/*
 * Holds the picture album's filter options: one data object with four lists for house type, style,
 * area and colour, each entry an int id and a title. The four entry types share that shape but are
 * separate classes, so an entry of one list's type can't be put into another list.
 */
package com.peltania.peltania.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 图册筛选条件
 */
public class PicSiftListBean implements Serializable {

    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public static class DataEntity {

        /**
         * Each of the four lists is null until set, so check each one on its own before use.
         */
        private List<HouseTypeListEntity> houseTypeList;
        private List<StyleListEntity> styleList;
        private List<AreaListEntity> areaList;
        private List<AlbumColorListEntity> albumColorList;

        public List<HouseTypeListEntity> getHouseTypeList() {
            return houseTypeList;
        }

        public List<StyleListEntity> getStyleList() {
            return styleList;
        }

        public List<AreaListEntity> getAreaList() {
            return areaList;
        }

        public List<AlbumColorListEntity> getAlbumColorList() {
            return albumColorList;
        }

        public void setHouseTypeList(List<HouseTypeListEntity> houseTypeList) {
            this.houseTypeList = houseTypeList;
        }

        public void setStyleList(List<StyleListEntity> styleList) {
            this.styleList = styleList;
        }

        public void setAreaList(List<AreaListEntity> areaList) {
            this.areaList = areaList;
        }

        public void setAlbumColorList(List<AlbumColorListEntity> albumColorList) {
            this.albumColorList = albumColorList;
        }

        /**
         * House type option; its id defaults to 0 when never set.
         */
        public static class HouseTypeListEntity {

            private int id;
            private String title;

            public int getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }

        /**
         * Style option with the same id and title shape, kept as its own type.
         */
        public static class StyleListEntity {

            private int id;
            private String title;

            public int getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }

        /**
         * Area option; an int id with a display title.
         */
        public static class AreaListEntity {

            private int id;
            private String title;

            public int getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }

        /**
         * Colour option, the last of the four, with the same fields as the other three.
         */
        public static class AlbumColorListEntity {

            private int id;
            private String title;

            public int getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }
    }
}

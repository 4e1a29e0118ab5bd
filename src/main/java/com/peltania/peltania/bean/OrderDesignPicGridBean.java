/*
 * Holds an order's design images as one data object with two URL lists and two single URL strings,
 * read and written through plain accessors.
 */
package com.peltania.peltania.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 设计图片
 */
public class OrderDesignPicGridBean implements Serializable {

    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public static class DataEntity {

        /**
         * Either list is null until set, so check it before iterating.
         */
        private List<String> scenelImgUrlList;
        /**
         * Single URL strings held apart from the two lists; each is null until set.
         */
        private String designCADKjlUrl;
        private String sceneImgKjlUrl;
        private List<String> designCADUrlList;

        public List<String> getScenelImgUrlList() {
            return scenelImgUrlList;
        }

        public String getDesignCADKjlUrl() {
            return designCADKjlUrl;
        }

        public String getSceneImgKjlUrl() {
            return sceneImgKjlUrl;
        }

        public List<String> getDesignCADUrlList() {
            return designCADUrlList;
        }

        public void setScenelImgUrlList(List<String> scenelImgUrlList) {
            this.scenelImgUrlList = scenelImgUrlList;
        }

        public void setDesignCADKjlUrl(String designCADKjlUrl) {
            this.designCADKjlUrl = designCADKjlUrl;
        }

        public void setSceneImgKjlUrl(String sceneImgKjlUrl) {
            this.sceneImgKjlUrl = sceneImgKjlUrl;
        }

        public void setDesignCADUrlList(List<String> designCADUrlList) {
            this.designCADUrlList = designCADUrlList;
        }
    }
}

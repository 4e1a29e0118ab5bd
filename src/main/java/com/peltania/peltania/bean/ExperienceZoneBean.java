/*
 * Holds the experience zone's list of sample rooms, each with an int id, a title and an image URL,
 * read and written through plain accessors.
 */
package com.peltania.peltania.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 体验区样板间
 */
public class ExperienceZoneBean implements Serializable {

    private List<DataEntity> data;

    public List<DataEntity> getData() {
        return data;
    }

    public void setData(List<DataEntity> data) {
        this.data = data;
    }

    /**
     * One entry of data; getters return fields as stored, with null for unset strings and 0 for an
     * unset id.
     */
    public static class DataEntity {

        private int id;
        private String title;
        private String imgUrl;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }
    }
}

/*
 * Response holder for the images of a detail gallery. The outer object carries code, codeText and
 * a list of DataEntity, one per image, each with its album id, description, image URL, collect
 * flag and room location. Every class implements Serializable, so the whole response including its
 * list entries can go through Java serialization. A field added with a non-serializable type would
 * break that.
 */
package com.peltania.peltania.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 详情图库-实体
 */

public class PicDetailBean implements Serializable {

    /**
     * code : 0
     * codeText : null
     * data : [{"albumId":1,"description":"概述","id":13,"imgUrl":"http://img.example:8890/ZxScene/html5/editor/emar-model/upload/img_db/201603280337482920/29b1c32f-68eb-4a61-a82e-403f84d4b503.png","isCollect":0,"roomLocationId":"26","roomLocationName":"客餐厅"},{"albumId":1,"description":"概述","id":14,"imgUrl":"http://img.example:8890/ZxScene/html5/editor/emar-model/upload/img_db/201603280337482920/740705e6-0f1f-4ecf-ba97-4c3a0261e8d1.png","isCollect":0,"roomLocationId":"29","roomLocationName":"主卧"}]
     */

    private int code;
    private String codeText;
    /**
     * albumId : 1
     * description : 概述
     * id : 13
     * imgUrl : http://img.example:8890/ZxScene/html5/editor/emar-model/upload/img_db/201603280337482920/29b1c32f-68eb-4a61-a82e-403f84d4b503.png
     * isCollect : 0
     * roomLocationId : 26
     * roomLocationName : 客餐厅
     */

    private List<DataEntity> data;

    public int getCode() {
        return code;
    }

    public String getCodeText() {
        return codeText;
    }

    public List<DataEntity> getData() {
        return data;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setCodeText(String codeText) {
        this.codeText = codeText;
    }

    public void setData(List<DataEntity> data) {
        this.data = data;
    }

    public static class DataEntity implements Serializable {
        private int albumId;
        private String description;
        /**
         * id tells apart images within the album named by albumId; in the sample both entries
         * share albumId 1 and differ by id, 13 and 14.
         */
        private int id;
        private String imgUrl;
        /**
         * isCollect is an int, not a boolean, and is 0 in both sample entries. The class stores
         * whatever value arrives and gives the values no meaning of its own.
         */
        private int isCollect;
        /**
         * roomLocationId is a String even though it holds digits such as "26", so comparing it
         * with a numeric id needs parsing first. roomLocationName carries the readable room label
         * for the same location.
         */
        private String roomLocationId;
        private String roomLocationName;

        public int getAlbumId() {
            return albumId;
        }

        public String getDescription() {
            return description;
        }

        public int getId() {
            return id;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public int getIsCollect() {
            return isCollect;
        }

        public String getRoomLocationId() {
            return roomLocationId;
        }

        public String getRoomLocationName() {
            return roomLocationName;
        }

        public void setAlbumId(int albumId) {
            this.albumId = albumId;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public void setIsCollect(int isCollect) {
            this.isCollect = isCollect;
        }

        public void setRoomLocationId(String roomLocationId) {
            this.roomLocationId = roomLocationId;
        }

        public void setRoomLocationName(String roomLocationName) {
            this.roomLocationName = roomLocationName;
        }
    }
}

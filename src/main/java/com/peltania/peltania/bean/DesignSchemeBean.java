/*
 * Holds a code and codeText with one DataEntity that groups two standalone link strings and three
 * lists of ImgUrlListEntity entries. Each entry pairs a projectName with a projectUrl. All three
 * lists share that one entry type, and each accessor stores or returns its value unchanged.
 */
package com.peltania.peltania.bean;

import java.io.Serializable;
import java.util.List;

public class DesignSchemeBean implements Serializable {

    private int code;
    private String codeText;
    /**
     * Null until setData runs, and getData returns that same object.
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

    public static class DataEntity implements Serializable{

        /**
         * designCADKjlUrl and sceneImgKjlUrl are single strings kept apart from the lists; setting
         * a list does not touch them.
         */
        private String designCADKjlUrl;
        private String sceneImgKjlUrl;
        /**
         * designCADList, effectImgList and planUrlList are separate lists that each start null, so
         * a caller reading one must handle null when it was never set.
         */
        private List<ImgUrlListEntity> designCADList;
        private List<ImgUrlListEntity> effectImgList;
        private List<ImgUrlListEntity> planUrlList;

        public String getDesignCADKjlUrl() {
            return designCADKjlUrl;
        }

        public List<ImgUrlListEntity> getDesignCADList() {
            return designCADList;
        }

        public List<ImgUrlListEntity> getEffectImgList() {
            return effectImgList;
        }

        public List<ImgUrlListEntity> getPlanUrlList() {
            return planUrlList;
        }

        public String getSceneImgKjlUrl() {
            return sceneImgKjlUrl;
        }

        public void setDesignCADKjlUrl(String designCADKjlUrl) {
            this.designCADKjlUrl = designCADKjlUrl;
        }

        public void setDesignCADList(List<ImgUrlListEntity> designCADList) {
            this.designCADList = designCADList;
        }

        public void setEffectImgList(List<ImgUrlListEntity> effectImgList) {
            this.effectImgList = effectImgList;
        }

        public void setPlanUrlList(List<ImgUrlListEntity> planUrlList) {
            this.planUrlList = planUrlList;
        }

        public void setSceneImgKjlUrl(String sceneImgKjlUrl) {
            this.sceneImgKjlUrl = sceneImgKjlUrl;
        }

        /**
         * Static nested, so entries can be created on their own and added to any of the three
         * lists.
         */
        public static class ImgUrlListEntity implements Serializable {

            private String projectName;
            private String projectUrl;

            public String getProjectName() {
                return projectName;
            }

            public String getProjectUrl() {
                return projectUrl;
            }

            public void setProjectName(String projectName) {
                this.projectName = projectName;
            }

            public void setProjectUrl(String projectUrl) {
                this.projectUrl = projectUrl;
            }
        }
    }
}

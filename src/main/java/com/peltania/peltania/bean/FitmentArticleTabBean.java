/*
 * Holds a tab structure in two levels: a list of DataEntity entries, each with an int statusId, a
 * name and a list of TitleListEntity, each pairing an int sortStatus with a label string. Beside
 * the list sit an int code and a codeText string, and everything is set and read through plain
 * accessors with no checks.
 */
package com.peltania.peltania.bean;

import java.io.Serializable;
import java.util.List;

public class FitmentArticleTabBean implements Serializable{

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

    /**
     * One top-level tab; statusId is an int here, while FitmentArticleListPBean takes statusId as
     * a Long, so a value read here is widened if passed there.
     */
    public static class DataEntity {

        private int statusId;
        private String statusName;
        private List<TitleListEntity> titleList;

        public void setStatusId(int statusId) {
            this.statusId = statusId;
        }

        public void setStatusName(String statusName) {
            this.statusName = statusName;
        }

        public void setTitleList(List<TitleListEntity> titleList) {
            this.titleList = titleList;
        }

        public int getStatusId() {
            return statusId;
        }

        public String getStatusName() {
            return statusName;
        }

        public List<TitleListEntity> getTitleList() {
            return titleList;
        }

        /**
         * A sub-tab under its parent; sortStatus is likewise an int here and a Long in
         * FitmentArticleListPBean.
         */
        public static class TitleListEntity {

            private int sortStatus;
            private String titleSort;

            public void setSortStatus(int sortStatus) {
                this.sortStatus = sortStatus;
            }

            public void setTitleSort(String titleSort) {
                this.titleSort = titleSort;
            }

            public int getSortStatus() {
                return sortStatus;
            }

            public String getTitleSort() {
                return titleSort;
            }
        }
    }
}

/*
 * Lists fitment stages, each entry carrying only an int statusId.
 */
package com.peltania.peltania.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 装修阶段
 */
public class FitmentStatusBean implements Serializable {

    private List<DataEntity> data;

    public List<DataEntity> getData() {
        return data;
    }

    public void setData(List<DataEntity> data) {
        this.data = data;
    }

    public static class DataEntity {

        /**
         * Defaults to 0 when never set, so a 0 here can't be told apart from a missing value.
         */
        private int statusId;

        public int getStatusId() {
            return statusId;
        }

        public void setStatusId(int statusId) {
            this.statusId = statusId;
        }
    }
}

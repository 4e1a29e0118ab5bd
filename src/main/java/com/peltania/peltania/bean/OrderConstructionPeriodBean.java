/*
 * Lists an order's construction schedule, one entry per work item with its name and its begin and
 * end times.
 */
package com.peltania.peltania.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 施工工期
 */
public class OrderConstructionPeriodBean implements Serializable {

    private List<DataEntity> data;

    public List<DataEntity> getData() {
        return data;
    }

    public void setData(List<DataEntity> data) {
        this.data = data;
    }

    public static class DataEntity {

        private String itemName;
        /**
         * Times are Strings, so any ordering or duration has to be parsed by the caller; nothing
         * here checks that beginTime comes before endTime.
         */
        private String beginTime;
        private String endTime;

        public String getItemName() {
            return itemName;
        }

        public String getBeginTime() {
            return beginTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setItemName(String itemName) {
            this.itemName = itemName;
        }

        public void setBeginTime(String beginTime) {
            this.beginTime = beginTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }
    }
}

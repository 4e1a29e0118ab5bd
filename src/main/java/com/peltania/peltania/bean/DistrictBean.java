/*
 * Carries one level of a district list for step-by-step region choice; data holds that level's
 * entries, each a String id and a name.
 */
package com.peltania.peltania.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 地区列表（逐级选择）
 */
public class DistrictBean implements Serializable {

    private List<DataEntity> data;

    public List<DataEntity> getData() {
        return data;
    }

    public void setData(List<DataEntity> data) {
        this.data = data;
    }

    public static class DataEntity {

        /**
         * Typed String, so ids with leading zeros or non-digit characters keep their exact form.
         */
        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}

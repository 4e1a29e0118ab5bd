/*
 * Option type for a province, city and district picker; DataEntity implements the picker library's
 * IPickerViewData so each row shows the entry's name.
 */
package com.peltania.peltania.bean;

import com.bigkoo.pickerview.model.IPickerViewData;

/**
 * 省市区选择器的选项
 */
public class DistrictChoiceBean {

    public static class DataEntity implements IPickerViewData {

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

        /**
         * Returns name as the row label, so two entries with the same name look alike and only id
         * tells them apart.
         */
        @Override
        public String getPickerViewText() {
            return name;
        }
    }
}

/*
 * Holds a String code and a list of DataEntity nodes that nest through their own list field, which
 * forms a tree of any depth. Each node implements the pickerview library's IPickerViewData, so a
 * picker can show it by name.
 */
package com.peltania.peltania.bean;

import com.bigkoo.pickerview.model.IPickerViewData;

import java.io.Serializable;
import java.util.List;

public class DistrictChoiceTreeBean implements Serializable{

    private String code;
    private List<DataEntity> data;

    public String getCode() {
        return code;
    }

    public List<DataEntity> getData() {
        return data;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setData(List<DataEntity> data) {
        this.data = data;
    }

    public static class DataEntity implements IPickerViewData {

        private String id;
        private String name;
        private String zip;
        /**
         * Children of this node, of the same type. A leaf holds either null or an empty list, so
         * code that walks the tree must handle both.
         */
        private List<DataEntity> list;

        public String getId() {
            return id;
        }


        public String getName() {
            return name;
        }


        public String getZip() {
            return zip;
        }


        public List<DataEntity> getList() {
            return list;
        }


        /**
         * The picker's label is the node's name, so a null name yields null text.
         */
        @Override
        public String getPickerViewText() {
            return name;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setZip(String zip) {
            this.zip = zip;
        }

        public void setList(List<DataEntity> list) {
            this.list = list;
        }
    }
}

/*
 * Holds a code and codeText with a list of DataEntity groups. Each group has a
 * changeOrderPropertyName and its own list of OrderEngineerChange records, and each record carries
 * a changeOrderProperty int, an engineerChangeOrderNo and a long id. The lists nest two levels
 * deep, so reaching a record means calling getData, then getOrderEngineerChangeDtoList on a group.
 */
package com.peltania.peltania.bean;

import java.io.Serializable;
import java.util.List;

public class ConstructionDocumentsBean implements Serializable{

    private int code;
    private String codeText;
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

        private String changeOrderPropertyName;
        /**
         * Null until set; the list is returned as the same object, so changes made through it
         * reach the bean.
         */
        private List<OrderEngineerChange> orderEngineerChangeDtoList;

        public String getChangeOrderPropertyName() {
            return changeOrderPropertyName;
        }

        public List<OrderEngineerChange> getOrderEngineerChangeDtoList() {
            return orderEngineerChangeDtoList;
        }

        public void setChangeOrderPropertyName(String changeOrderPropertyName) {
            this.changeOrderPropertyName = changeOrderPropertyName;
        }

        public void setOrderEngineerChangeDtoList(List<OrderEngineerChange> orderEngineerChangeDtoList) {
            this.orderEngineerChangeDtoList = orderEngineerChangeDtoList;
        }

        public static class OrderEngineerChange implements Serializable {

            /**
             * Nothing links this int to the enclosing group's changeOrderPropertyName; the two are
             * stored separately.
             */
            private int changeOrderProperty;
            private String engineerChangeOrderNo;
            /**
             * A long, unlike the int ids in the other entries here, so values beyond the int range
             * fit.
             */
            private long id;

            public int getChangeOrderProperty() {
                return changeOrderProperty;
            }

            public String getEngineerChangeOrderNo() {
                return engineerChangeOrderNo;
            }

            public long getId() {
                return id;
            }

            public void setChangeOrderProperty(int changeOrderProperty) {
                this.changeOrderProperty = changeOrderProperty;
            }

            public void setEngineerChangeOrderNo(String engineerChangeOrderNo) {
                this.engineerChangeOrderNo = engineerChangeOrderNo;
            }

            public void setId(long id) {
                this.id = id;
            }
        }
    }
}

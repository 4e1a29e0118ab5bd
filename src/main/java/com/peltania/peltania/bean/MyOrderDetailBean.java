/*
 * Holds one order's detail as a small tree: the response wraps one DataEntity, which nests an
 * AddressEntity and a list of ConstructType contracts next to its status, contract type, area and
 * amount fields. All types are plain property holders, so any field left unset reads as null for
 * objects and 0 for numbers.
 */
package com.peltania.peltania.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 我的订单详情
 */
public class MyOrderDetailBean implements Serializable {

    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public static class DataEntity {

        private String orderNo;
        private String createTime;
        /**
         * The numeric status and orderStatusName have separate setters; nothing here keeps the two
         * in step.
         */
        private int orderStatus;
        private String orderStatusName;
        /**
         * Contract type code and name come as a pair, each set on its own.
         */
        private String contractTypeCode;
        private String contractTypeName;
        /**
         * A double, so a fractional area such as 89.5 is kept exactly as set; nothing here rounds
         * it.
         */
        private double valuationArea;
        /**
         * Nested object; getAddress returns null until setAddress is called.
         */
        private AddressEntity address;
        private String packagingName;
        /**
         * Stored as a double exactly as set; no currency rounding or formatting is applied here.
         */
        private double totalAmount;
        /**
         * An int rather than a boolean, so callers compare it against the values the data uses.
         */
        private int haveEngineeringChangeBills;
        /**
         * Each ConstructType pairs a contract name with its code; the list is null until set.
         */
        private List<ConstructType> contractList;

        public String getOrderNo() {
            return orderNo;
        }

        public String getCreateTime() {
            return createTime;
        }

        public int getOrderStatus() {
            return orderStatus;
        }

        public String getOrderStatusName() {
            return orderStatusName;
        }

        public String getContractTypeCode() {
            return contractTypeCode;
        }

        public String getContractTypeName() {
            return contractTypeName;
        }

        public double getValuationArea() {
            return valuationArea;
        }

        public AddressEntity getAddress() {
            return address;
        }

        public String getPackagingName() {
            return packagingName;
        }

        public double getTotalAmount() {
            return totalAmount;
        }

        public int getHaveEngineeringChangeBills() {
            return haveEngineeringChangeBills;
        }

        public List<ConstructType> getContractList() {
            return contractList;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setOrderStatus(int orderStatus) {
            this.orderStatus = orderStatus;
        }

        public void setOrderStatusName(String orderStatusName) {
            this.orderStatusName = orderStatusName;
        }

        public void setContractTypeCode(String contractTypeCode) {
            this.contractTypeCode = contractTypeCode;
        }

        public void setContractTypeName(String contractTypeName) {
            this.contractTypeName = contractTypeName;
        }

        public void setValuationArea(double valuationArea) {
            this.valuationArea = valuationArea;
        }

        public void setAddress(AddressEntity address) {
            this.address = address;
        }

        public void setPackagingName(String packagingName) {
            this.packagingName = packagingName;
        }

        public void setTotalAmount(double totalAmount) {
            this.totalAmount = totalAmount;
        }

        public void setHaveEngineeringChangeBills(int haveEngineeringChangeBills) {
            this.haveEngineeringChangeBills = haveEngineeringChangeBills;
        }

        public void setContractList(List<ConstructType> contractList) {
            this.contractList = contractList;
        }

        /**
         * Address split into a full name and a detail part; the two strings are kept apart and
         * never joined here.
         */
        public static class AddressEntity {

            private String fullName;
            private String detail;

            public String getFullName() {
                return fullName;
            }

            public String getDetail() {
                return detail;
            }

            public void setFullName(String fullName) {
                this.fullName = fullName;
            }

            public void setDetail(String detail) {
                this.detail = detail;
            }
        }

        /**
         * Implements Serializable, so a single contract entry, holding only Strings, can be
         * written by Java serialization.
         */
        public static class ConstructType implements Serializable {

            private String contractName;
            private String contractCode;

            public String getContractName() {
                return contractName;
            }

            public String getContractCode() {
                return contractCode;
            }

            public void setContractName(String contractName) {
                this.contractName = contractName;
            }

            public void setContractCode(String contractCode) {
                this.contractCode = contractCode;
            }
        }
    }
}

/*
 * Holds an order's contract payment state as one data object of independent properties covering
 * deposit, contract type, total and per-stage paid amounts. None of the values is derived from
 * another here, so any remaining or summed figure has to be computed by the reader.
 */
package com.peltania.peltania.bean;

import java.io.Serializable;

/**
 * 合同信息
 */
public class OrderContractBean implements Serializable {

    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public static class DataEntity {

        /**
         * depositAmount and paidDepositAmount are stored apart; a remaining figure such as 5000.0
         * - 2000.0 = 3000.0 has to be worked out by the caller.
         */
        private double depositAmount;
        /**
         * Deposit status as an int code; its values are neither defined nor checked here.
         */
        private int depositStatus;
        private double paidDepositAmount;
        private String contractTypeCode;
        /**
         * Independent of the paid fields; nothing here checks that the payments stay at or below
         * it.
         */
        private double totalAmount;
        /**
         * The four paid-stage amounts are separate doubles and no sum is kept, so a total paid is
         * found by adding them, e.g. 1000.0 + 0.0 + 500.0 + 0.0 = 1500.0.
         */
        private double paidDownPaymentAmount;
        private double paidFinalPaymentAmount;
        private double paidSlurryPaymentAmount;
        private double paidPaintPaymentAmount;
        /**
         * An int set as given, with no range check.
         */
        private int payFrequency;

        public double getDepositAmount() {
            return depositAmount;
        }

        public int getDepositStatus() {
            return depositStatus;
        }

        public double getPaidDepositAmount() {
            return paidDepositAmount;
        }

        public String getContractTypeCode() {
            return contractTypeCode;
        }

        public double getTotalAmount() {
            return totalAmount;
        }

        public double getPaidDownPaymentAmount() {
            return paidDownPaymentAmount;
        }

        public double getPaidFinalPaymentAmount() {
            return paidFinalPaymentAmount;
        }

        public double getPaidSlurryPaymentAmount() {
            return paidSlurryPaymentAmount;
        }

        public double getPaidPaintPaymentAmount() {
            return paidPaintPaymentAmount;
        }

        public int getPayFrequency() {
            return payFrequency;
        }

        public void setDepositAmount(double depositAmount) {
            this.depositAmount = depositAmount;
        }

        public void setDepositStatus(int depositStatus) {
            this.depositStatus = depositStatus;
        }

        public void setPaidDepositAmount(double paidDepositAmount) {
            this.paidDepositAmount = paidDepositAmount;
        }

        public void setContractTypeCode(String contractTypeCode) {
            this.contractTypeCode = contractTypeCode;
        }

        public void setTotalAmount(double totalAmount) {
            this.totalAmount = totalAmount;
        }

        public void setPaidDownPaymentAmount(double paidDownPaymentAmount) {
            this.paidDownPaymentAmount = paidDownPaymentAmount;
        }

        public void setPaidFinalPaymentAmount(double paidFinalPaymentAmount) {
            this.paidFinalPaymentAmount = paidFinalPaymentAmount;
        }

        public void setPaidSlurryPaymentAmount(double paidSlurryPaymentAmount) {
            this.paidSlurryPaymentAmount = paidSlurryPaymentAmount;
        }

        public void setPaidPaintPaymentAmount(double paidPaintPaymentAmount) {
            this.paidPaintPaymentAmount = paidPaintPaymentAmount;
        }

        public void setPayFrequency(int payFrequency) {
            this.payFrequency = payFrequency;
        }
    }
}

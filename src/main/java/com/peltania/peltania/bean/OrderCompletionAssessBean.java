/*
 * Holds one order's completion assessment: a data object with separate int scores per trade, a
 * total score and a text evaluation.
 */
package com.peltania.peltania.bean;

import java.io.Serializable;

/**
 * 竣工评价
 */
public class OrderCompletionAssessBean implements Serializable {

    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public static class DataEntity {

        /**
         * Each of the four trade scores is its own int; nothing here limits their range.
         */
        private int hydroPower;
        private int slurry;
        private int paint;
        private int installing;
        /**
         * Stored as given rather than computed, so it need not equal the sum of the four scores:
         * scores 4, 5, 3 and 5 add up to 17, but totalScore holds whatever was set.
         */
        private int totalScore;
        /**
         * Free text of the assessment; null when unset.
         */
        private String evaluate;

        public int getHydroPower() {
            return hydroPower;
        }

        public int getSlurry() {
            return slurry;
        }

        public int getPaint() {
            return paint;
        }

        public int getInstalling() {
            return installing;
        }

        public int getTotalScore() {
            return totalScore;
        }

        public String getEvaluate() {
            return evaluate;
        }

        public void setHydroPower(int hydroPower) {
            this.hydroPower = hydroPower;
        }

        public void setSlurry(int slurry) {
            this.slurry = slurry;
        }

        public void setPaint(int paint) {
            this.paint = paint;
        }

        public void setInstalling(int installing) {
            this.installing = installing;
        }

        public void setTotalScore(int totalScore) {
            this.totalScore = totalScore;
        }

        public void setEvaluate(String evaluate) {
            this.evaluate = evaluate;
        }
    }
}

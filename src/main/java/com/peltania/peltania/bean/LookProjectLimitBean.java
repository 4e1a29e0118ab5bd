/*
 * Describes a result with a String code, a codeText message and one DataEntity holding two lists:
 * monthDataList of RightStock entries and stageList of LeftStock entries. Each RightStock carries
 * a month number, a dateList, a daysList, and predict and real status lists for hydroPower,
 * slurry, paint, install and complete. Each LeftStock carries a stage id, a name, and predicted
 * and real day counts. Every level is Serializable and only stores the references it is given.
 */
package com.peltania.peltania.bean;

import java.io.Serializable;
import java.util.List;

public class LookProjectLimitBean implements Serializable {

    /**
     * A String here, unlike the int code in LoginBean and LookFeedBackBean, so comparing it needs
     * equals rather than ==.
     */
    private String code;
    private String codeText;
    private DataEntity data;

    public String getCode() {
        return code;
    }

    public String getCodeText() {
        return codeText;
    }

    public DataEntity getData() {
        return data;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setCodeText(String codeText) {
        this.codeText = codeText;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    /**
     * Static nested classes let DataEntity, RightStock and LeftStock be created on their own, for
     * example new LookProjectLimitBean.DataEntity.RightStock(), without any enclosing instance.
     */
    public static class DataEntity implements Serializable {
        /**
         * The element type is RightStock, not LeftStock; the two lists hold different types and
         * cannot be swapped.
         */
        private List<RightStock> monthDataList;
        /**
         * Independent of monthDataList; nothing here links a LeftStock stageId to any RightStock
         * list.
         */
        private List<LeftStock> stageList;

        /**
         * Returns the stored list reference itself, so edits made through it change this
         * DataEntity.
         */
        public List<RightStock> getMonthDataList() {
            return monthDataList;
        }

        public List<LeftStock> getStageList() {
            return stageList;
        }

        public void setMonthDataList(List<RightStock> monthDataList) {
            this.monthDataList = monthDataList;
        }

        public void setStageList(List<LeftStock> stageList) {
            this.stageList = stageList;
        }

        /**
         * Nothing here ties the sizes of its twelve lists together. Any index-by-index match
         * between dateList, daysList and the status lists must be kept by whoever fills them, and
         * reading them in step without a length check can throw IndexOutOfBoundsException.
         */
        public static class RightStock implements Serializable {

            /**
             * Status values are boxed Integers, so an element may be null, and unboxing it to int
             * throws NullPointerException.
             */
            private List<Integer> completePredictStatusList;
            private List<Integer> completeRealStatusList;
            /**
             * Dates are kept as strings, so any ordering or parsing is left to whoever reads this
             * list.
             */
            private List<String> dateList;
            private List<Integer> daysList;
            private List<Integer> hydroPowerPredictStatusList;
            private List<Integer> hydroPowerRealStatusList;
            private List<Integer> installPredictStatusList;
            private List<Integer> installRealStatusList;
            /**
             * Plain int, so a RightStock whose month was never set reports 0.
             */
            private int month;
            private List<Integer> paintPredictStatusList;
            private List<Integer> paintRealStatusList;
            private List<Integer> slurryPredictStatusList;
            private List<Integer> slurryRealStatusList;

            public List<Integer> getCompletePredictStatusList() {
                return completePredictStatusList;
            }

            public List<Integer> getCompleteRealStatusList() {
                return completeRealStatusList;
            }

            public List<String> getDateList() {
                return dateList;
            }

            public List<Integer> getDaysList() {
                return daysList;
            }

            public List<Integer> getHydroPowerPredictStatusList() {
                return hydroPowerPredictStatusList;
            }

            public List<Integer> getHydroPowerRealStatusList() {
                return hydroPowerRealStatusList;
            }

            public List<Integer> getInstallPredictStatusList() {
                return installPredictStatusList;
            }

            public List<Integer> getInstallRealStatusList() {
                return installRealStatusList;
            }

            public int getMonth() {
                return month;
            }

            public List<Integer> getPaintPredictStatusList() {
                return paintPredictStatusList;
            }

            public List<Integer> getPaintRealStatusList() {
                return paintRealStatusList;
            }

            public List<Integer> getSlurryPredictStatusList() {
                return slurryPredictStatusList;
            }

            public List<Integer> getSlurryRealStatusList() {
                return slurryRealStatusList;
            }

            public void setCompletePredictStatusList(List<Integer> completePredictStatusList) {
                this.completePredictStatusList = completePredictStatusList;
            }

            public void setCompleteRealStatusList(List<Integer> completeRealStatusList) {
                this.completeRealStatusList = completeRealStatusList;
            }

            public void setDateList(List<String> dateList) {
                this.dateList = dateList;
            }

            public void setDaysList(List<Integer> daysList) {
                this.daysList = daysList;
            }

            public void setHydroPowerPredictStatusList(List<Integer> hydroPowerPredictStatusList) {
                this.hydroPowerPredictStatusList = hydroPowerPredictStatusList;
            }

            public void setHydroPowerRealStatusList(List<Integer> hydroPowerRealStatusList) {
                this.hydroPowerRealStatusList = hydroPowerRealStatusList;
            }

            public void setInstallPredictStatusList(List<Integer> installPredictStatusList) {
                this.installPredictStatusList = installPredictStatusList;
            }

            public void setInstallRealStatusList(List<Integer> installRealStatusList) {
                this.installRealStatusList = installRealStatusList;
            }

            public void setMonth(int month) {
                this.month = month;
            }

            public void setPaintPredictStatusList(List<Integer> paintPredictStatusList) {
                this.paintPredictStatusList = paintPredictStatusList;
            }

            public void setPaintRealStatusList(List<Integer> paintRealStatusList) {
                this.paintRealStatusList = paintRealStatusList;
            }

            public void setSlurryPredictStatusList(List<Integer> slurryPredictStatusList) {
                this.slurryPredictStatusList = slurryPredictStatusList;
            }

            public void setSlurryRealStatusList(List<Integer> slurryRealStatusList) {
                this.slurryRealStatusList = slurryRealStatusList;
            }
        }

        /**
         * Holds per-stage figures. stagePredictDays and stageRealDays are separate ints, so any
         * difference must be computed by the caller; for example, real 12 minus predicted 10 gives
         * 2.
         */
        public static class LeftStock implements Serializable {

            private int stageId;
            private String stageName;
            /**
             * Both day counts default to 0 when unset, so 0 can mean either no value or zero days.
             */
            private int stagePredictDays;
            private int stageRealDays;

            public int getStageId() {
                return stageId;
            }

            public String getStageName() {
                return stageName;
            }

            public int getStagePredictDays() {
                return stagePredictDays;
            }

            public int getStageRealDays() {
                return stageRealDays;
            }

            public void setStageId(int stageId) {
                this.stageId = stageId;
            }

            public void setStageName(String stageName) {
                this.stageName = stageName;
            }

            public void setStagePredictDays(int stagePredictDays) {
                this.stagePredictDays = stagePredictDays;
            }

            public void setStageRealDays(int stageRealDays) {
                this.stageRealDays = stageRealDays;
            }
        }
    }
}

/*
 * Holds a list of entrust records under an int code and codeText; each DataEntity has remarks, an
 * audit status, a stage, a property value, a sponsor id, an order number and a nested list of
 * OrderEntrustAcceptDetailDtoList details. Both nested levels implement Serializable as well, so a
 * whole HistoricalTrustBean can go through Java serialization as long as the lists it holds are
 * serializable lists. Reference fields start as null, so a reader must check getData() and each
 * record's detail list before walking them.
 */
package com.peltania.peltania.bean;

import java.io.Serializable;
import java.util.List;

public class HistoricalTrustBean implements Serializable {

    private int code;
    private String codeText;
    private List<DataEntity> data;

    public void setCode(int code) {
        this.code = code;
    }

    public void setCodeText(String codeText) {
        this.codeText = codeText;
    }

    public void setData(List<DataEntity> data) {
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public String getCodeText() {
        return codeText;
    }

    public List<DataEntity> getData() {
        return data;
    }

    /**
     * One record; its entrustStage, receiptsProperty and auditStatus carry the same names as
     * fields of HistoricalTrustPBean, but nothing here checks that a returned record matches the
     * values that were asked for.
     */
    public static class DataEntity implements Serializable{

        private String applicantRemark;
        private String auditRemark;
        /**
         * auditStatus, entrustStage and receiptsProperty default to 0 when never set, so a stored
         * 0 cannot be told apart from a missing value.
         */
        private int auditStatus;
        private String createTime;
        private String entrustAcceptOrderNo;
        private String entrustReason;
        private int entrustStage;
        /**
         * id is a long here, while the detail entries below use an int id, so moving a value above
         * 2147483647 from this field into an int overflows.
         */
        private long id;
        /**
         * Null until setOrderEntrustAcceptDetailDtoList is called; the getter returns the same
         * list object that was set, not a copy.
         */
        private List<OrderEntrustAcceptDetailDtoList> orderEntrustAcceptDetailDtoList;
        private int receiptsProperty;
        private String sponsorId;

        public void setApplicantRemark(String applicantRemark) {
            this.applicantRemark = applicantRemark;
        }

        public void setAuditRemark(String auditRemark) {
            this.auditRemark = auditRemark;
        }

        public void setAuditStatus(int auditStatus) {
            this.auditStatus = auditStatus;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setEntrustAcceptOrderNo(String entrustAcceptOrderNo) {
            this.entrustAcceptOrderNo = entrustAcceptOrderNo;
        }

        public void setEntrustReason(String entrustReason) {
            this.entrustReason = entrustReason;
        }

        public void setEntrustStage(int entrustStage) {
            this.entrustStage = entrustStage;
        }

        public void setId(long id) {
            this.id = id;
        }

        public void setOrderEntrustAcceptDetailDtoList(List<OrderEntrustAcceptDetailDtoList> orderEntrustAcceptDetailDtoList) {
            this.orderEntrustAcceptDetailDtoList = orderEntrustAcceptDetailDtoList;
        }

        public void setReceiptsProperty(int receiptsProperty) {
            this.receiptsProperty = receiptsProperty;
        }

        public void setSponsorId(String sponsorId) {
            this.sponsorId = sponsorId;
        }

        public String getApplicantRemark() {
            return applicantRemark;
        }

        public String getAuditRemark() {
            return auditRemark;
        }

        public int getAuditStatus() {
            return auditStatus;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getEntrustAcceptOrderNo() {
            return entrustAcceptOrderNo;
        }

        public String getEntrustReason() {
            return entrustReason;
        }

        public int getEntrustStage() {
            return entrustStage;
        }

        public long getId() {
            return id;
        }

        public List<OrderEntrustAcceptDetailDtoList> getOrderEntrustAcceptDetailDtoList() {
            return orderEntrustAcceptDetailDtoList;
        }

        public int getReceiptsProperty() {
            return receiptsProperty;
        }

        public String getSponsorId() {
            return sponsorId;
        }


        /**
         * Each instance is one detail entry; many of them are held in the enclosing DataEntity's
         * list field. Its fields are a time string, a proof string and two ints, all set and read
         * back unchanged.
         */
        public static class OrderEntrustAcceptDetailDtoList implements Serializable{

            private String createTime;
            private String entrustProof;
            private int id;
            private int orderEntrustAccept;

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public void setEntrustProof(String entrustProof) {
                this.entrustProof = entrustProof;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setOrderEntrustAccept(int orderEntrustAccept) {
                this.orderEntrustAccept = orderEntrustAccept;
            }

            public String getCreateTime() {
                return createTime;
            }

            public String getEntrustProof() {
                return entrustProof;
            }

            public int getId() {
                return id;
            }

            public int getOrderEntrustAccept() {
                return orderEntrustAccept;
            }
        }
    }
}

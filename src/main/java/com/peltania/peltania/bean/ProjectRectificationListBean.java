/*
 * Response holder for the project item list of an order, shaped as a tree. The outer object
 * carries code, codeText and a list of top-level DataEntity items, and each DataEntity holds a
 * children list of the same type plus a list of CommentListEntity. Each item carries its id, name,
 * order number and several int status and flag fields, stored as received with no logic here. All
 * classes implement Serializable, so a whole tree can be written out at once. Because children is
 * recursive, only the data decides how deep the tree goes.
 */
package com.peltania.peltania.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 查询工程项目列表接口实体
 */

public class ProjectRectificationListBean implements Serializable {

    /**
     * code : 0
     * codeText : 查询成功
     * data : [{"allAcceptedFlag":1,"amendStatus":0,"children":[{"allAcceptedFlag":1,"amendStatus":0,"children":[],"commentList":[],"entrustBillsFlag":0,"entrustFlag":0,"id":8515,"itemName":"橱柜测尺","orderNo":"DEC03R1D7303T","ownerRectifyStatus":2,"supervisionRectifyStatus":2},{"allAcceptedFlag":1,"amendStatus":0,"children":[],"commentList":[],"entrustBillsFlag":0,"entrustFlag":0,"id":8508,"itemName":"套内自家用卫生间交验","orderNo":"DEC03R1D7303T","ownerRectifyStatus":3,"supervisionRectifyStatus":3}],"commentList":[],"entrustBillsFlag":0,"entrustFlag":0,"id":8513,"itemName":"套内自家用卫生间验收","orderNo":"DEC03R1D7303T","ownerRectifyStatus":2,"supervisionRectifyStatus":1},{"allAcceptedFlag":1,"amendStatus":0,"children":[{"allAcceptedFlag":1,"amendStatus":0,"children":[],"commentList":[],"entrustBillsFlag":0,"entrustFlag":0,"id":8514,"itemName":"卫生间阳台混凝土验收","orderNo":"DEC03R1D7303T","ownerRectifyStatus":3,"supervisionRectifyStatus":3}],"commentList":[],"entrustBillsFlag":0,"entrustFlag":0,"id":8505,"itemName":"卫生间防水验收","orderNo":"DEC03R1D7303T","ownerRectifyStatus":1,"supervisionRectifyStatus":3},{"allAcceptedFlag":1,"amendStatus":0,"children":[],"commentList":[],"entrustBillsFlag":0,"entrustFlag":0,"id":8512,"itemName":"线管开槽验收","orderNo":"DEC03R1D7303T","ownerRectifyStatus":3,"supervisionRectifyStatus":3},{"allAcceptedFlag":1,"amendStatus":0,"children":[],"commentList":[],"entrustBillsFlag":0,"entrustFlag":0,"id":8511,"itemName":"封顶验收","orderNo":"DEC03R1D7303T","ownerRectifyStatus":2,"supervisionRectifyStatus":2},{"allAcceptedFlag":1,"amendStatus":0,"children":[],"commentList":[],"entrustBillsFlag":0,"entrustFlag":0,"id":8510,"itemName":"防水工程第二次蓄水验收","orderNo":"DEC03R1D7303T","ownerRectifyStatus":3,"supervisionRectifyStatus":3},{"allAcceptedFlag":1,"amendStatus":0,"children":[],"commentList":[],"entrustBillsFlag":0,"entrustFlag":0,"id":8509,"itemName":"防水工程交验","orderNo":"DEC03R1D7303T","ownerRectifyStatus":3,"supervisionRectifyStatus":3},{"allAcceptedFlag":1,"amendStatus":0,"children":[],"commentList":[],"entrustBillsFlag":0,"entrustFlag":0,"id":8507,"itemName":"防水工程验收","orderNo":"DEC03R1D7303T","ownerRectifyStatus":3,"supervisionRectifyStatus":3},{"allAcceptedFlag":1,"amendStatus":0,"children":[],"commentList":[],"entrustBillsFlag":0,"entrustFlag":0,"id":8506,"itemName":"卫生间阳台地坪验收","orderNo":"DEC03R1D7303T","ownerRectifyStatus":1,"supervisionRectifyStatus":1},{"allAcceptedFlag":1,"amendStatus":0,"children":[],"commentList":[],"entrustBillsFlag":0,"entrustFlag":0,"id":8490,"itemName":"水电初次蓄水验收","orderNo":"DEC03R1D7303T","ownerRectifyStatus":2,"supervisionRectifyStatus":2},{"allAcceptedFlag":1,"amendStatus":0,"children":[],"commentList":[],"entrustBillsFlag":0,"entrustFlag":0,"id":8489,"itemName":"水电方案交底","orderNo":"DEC03R1D7303T","ownerRectifyStatus":1,"supervisionRectifyStatus":2}]
     */

    private int code;
    private String codeText;
    /**
     * allAcceptedFlag : 1
     * amendStatus : 0
     * children : [{"allAcceptedFlag":1,"amendStatus":0,"children":[],"commentList":[],"entrustBillsFlag":0,"entrustFlag":0,"id":8515,"itemName":"橱柜测尺","orderNo":"DEC03R1D7303T","ownerRectifyStatus":2,"supervisionRectifyStatus":2},{"allAcceptedFlag":1,"amendStatus":0,"children":[],"commentList":[],"entrustBillsFlag":0,"entrustFlag":0,"id":8508,"itemName":"套内自家用卫生间交验","orderNo":"DEC03R1D7303T","ownerRectifyStatus":3,"supervisionRectifyStatus":3}]
     * commentList : []
     * entrustBillsFlag : 0
     * entrustFlag : 0
     * id : 8513
     * itemName : 套内自家用卫生间验收
     * orderNo : DEC03R1D7303T
     * ownerRectifyStatus : 2
     * supervisionRectifyStatus : 1
     */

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

    /**
     * DataEntity serves both top-level items and their children, so any change to its fields
     * affects every level. In the sample, item 8513 has children 8515 and 8508, and item 8505 has
     * child 8514.
     */
    public static class DataEntity implements Serializable {
        /**
         * allAcceptedFlag, entrustBillsFlag and entrustFlag are ints, not booleans, and hold 0 or
         * 1 in the sample. The class stores them without interpreting them.
         */
        private int allAcceptedFlag;
        /**
         * amendStatus is kept apart from the two rectify status fields and is 0 on every sample
         * item.
         */
        private int amendStatus;
        private int entrustBillsFlag;
        private int entrustFlag;
        /**
         * id is an int, while Accepts.itemId in OrderRectifyAcceptPBean is a long, so passing an
         * id across widens it without loss. The sample ids 8505, 8513 and 8514 appear in both
         * samples.
         */
        private int id;
        private String itemName;
        /**
         * orderNo is repeated on every item and child, and the sample uses one order number
         * throughout. Any node can therefore report its order without walking up to its parent.
         */
        private String orderNo;
        /**
         * ownerRectifyStatus and supervisionRectifyStatus are separate ints that can differ on the
         * same item. Item 8513 has 2 and 1, and item 8489 has 1 and 2; values range from 1 to 3 in
         * the sample.
         */
        private int ownerRectifyStatus;
        private int supervisionRectifyStatus;
        /**
         * allAcceptedFlag : 1
         * amendStatus : 0
         * children : []
         * commentList : []
         * entrustBillsFlag : 0
         * entrustFlag : 0
         * id : 8515
         * itemName : 橱柜测尺
         * orderNo : DEC03R1D7303T
         * ownerRectifyStatus : 2
         * supervisionRectifyStatus : 2
         */

        private List<DataEntity> children;

        /**
         * commentList is an empty array on every sample item; its elements are CommentListEntity
         * records reached only through the accessors below.
         */
        private List<CommentListEntity> commentList;

        public int getAllAcceptedFlag() {
            return allAcceptedFlag;
        }

        public int getAmendStatus() {
            return amendStatus;
        }

        public int getEntrustBillsFlag() {
            return entrustBillsFlag;
        }

        public int getEntrustFlag() {
            return entrustFlag;
        }

        public int getId() {
            return id;
        }

        public String getItemName() {
            return itemName;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public int getOwnerRectifyStatus() {
            return ownerRectifyStatus;
        }

        public int getSupervisionRectifyStatus() {
            return supervisionRectifyStatus;
        }

        /**
         * Returns the nested items, which are DataEntity again, so code visiting the whole tree
         * must recurse until it meets an empty list. Leaf items in the sample send children as [],
         * and the field is null only if it was never set.
         */
        public List<DataEntity> getChildren() {
            return children;
        }

        public List<CommentListEntity> getCommentList() {
            return commentList;
        }

        public void setAllAcceptedFlag(int allAcceptedFlag) {
            this.allAcceptedFlag = allAcceptedFlag;
        }

        public void setAmendStatus(int amendStatus) {
            this.amendStatus = amendStatus;
        }

        public void setEntrustBillsFlag(int entrustBillsFlag) {
            this.entrustBillsFlag = entrustBillsFlag;
        }

        public void setEntrustFlag(int entrustFlag) {
            this.entrustFlag = entrustFlag;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setItemName(String itemName) {
            this.itemName = itemName;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        public void setOwnerRectifyStatus(int ownerRectifyStatus) {
            this.ownerRectifyStatus = ownerRectifyStatus;
        }

        public void setSupervisionRectifyStatus(int supervisionRectifyStatus) {
            this.supervisionRectifyStatus = supervisionRectifyStatus;
        }

        public void setChildren(List<DataEntity> children) {
            this.children = children;
        }

        public void setCommentList(List<CommentListEntity> commentList) {
            this.commentList = commentList;
        }

        /**
         * One comment on an item: content and createTime as Strings, the String pairs
         * commentId/commentName and replyId/replyName, roleName and userName, plus the int fields
         * id and logId.
         */
        public static class CommentListEntity implements Serializable {
            /**
             * commentId and replyId are Strings while id and logId are ints, so comparing a
             * commentId with an id needs a conversion first.
             */
            private String commentId;
            private String commentName;
            private String content;
            private String createTime;
            private int id;
            private int logId;
            private String replyId;
            private String replyName;
            private String roleName;
            private String userName;

            public String getCommentId() {
                return commentId;
            }

            public String getCommentName() {
                return commentName;
            }

            public String getContent() {
                return content;
            }

            public String getCreateTime() {
                return createTime;
            }

            public int getId() {
                return id;
            }

            public int getLogId() {
                return logId;
            }

            public String getReplyId() {
                return replyId;
            }

            public String getReplyName() {
                return replyName;
            }

            public String getRoleName() {
                return roleName;
            }

            public String getUserName() {
                return userName;
            }

            public void setCommentId(String commentId) {
                this.commentId = commentId;
            }

            public void setCommentName(String commentName) {
                this.commentName = commentName;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setLogId(int logId) {
                this.logId = logId;
            }

            public void setReplyId(String replyId) {
                this.replyId = replyId;
            }

            public void setReplyName(String replyName) {
                this.replyName = replyName;
            }

            public void setRoleName(String roleName) {
                this.roleName = roleName;
            }

            public void setUserName(String userName) {
                this.userName = userName;
            }
        }
    }
}

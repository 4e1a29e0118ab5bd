/*
 * Models a result made of an int code, a codeText message and a list of DataEntity records. Each
 * record carries its own list of CommentListEntity replies and a list of image URL strings. All
 * three levels implement Serializable, so serializing the outer object carries the nested lists,
 * as long as the List implementations used are serializable too. Values are only stored and
 * returned; nothing is validated or copied.
 */
package com.peltania.peltania.bean;

import java.io.Serializable;
import java.util.List;

public class LookFeedBackBean implements Serializable {

    private int code;
    private String codeText;

    public int getCode() {
        return code;
    }

    public String getCodeText() {
        return codeText;
    }

    /**
     * Returns the stored list itself, so a caller that modifies it changes this bean's contents.
     * It is null until setData is called.
     */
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
     * Declared after the accessors that use it; where a field sits in the source has no effect on
     * behaviour.
     */
    private List<DataEntity> data;


    public static class DataEntity implements Serializable {

        private List<CommentListEntity> commentList;
        private String createTime;
        /**
         * Primitive long, so a record with no id set reads as 0, which cannot be told apart from a
         * real id of 0.
         */
        private long id;
        /**
         * Holds image addresses as plain strings. An empty list and null are different states, and
         * nothing here turns one into the other.
         */
        private List<String> imgUrlList;
        private String note;
        private String orderNo;

        public List<CommentListEntity> getCommentList() {
            return commentList;
        }

        public String getCreateTime() {
            return createTime;
        }

        public long getId() {
            return id;
        }

        public List<String> getImgUrlList() {
            return imgUrlList;
        }

        public String getNote() {
            return note;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public void setCommentList(List<CommentListEntity> commentList) {
            this.commentList = commentList;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setId(long id) {
            this.id = id;
        }

        public void setImgUrlList(List<String> imgUrlList) {
            this.imgUrlList = imgUrlList;
        }

        public void setNote(String note) {
            this.note = note;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        public static class CommentListEntity implements Serializable {

            private String commentId;
            private String commentName;
            private String content;
            private String createTime;
            /**
             * A boxed Long, unlike the outer record's long id, so it can be null; unboxing it into
             * a long without a null check throws NullPointerException.
             */
            private Long logId;
            private String replyId;
            private String replyName;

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

            public Long getLogId() {
                return logId;
            }

            public String getReplyId() {
                return replyId;
            }

            public String getReplyName() {
                return replyName;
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

            public void setLogId(Long logId) {
                this.logId = logId;
            }

            public void setReplyId(String replyId) {
                this.replyId = replyId;
            }

            public void setReplyName(String replyName) {
                this.replyName = replyName;
            }
        }
    }
}

/*
 * Holds an order's construction log as a list of entries, each with a status description, a note,
 * image URLs, a creation time and a nested list of comments. Entries and comments are plain
 * property holders, so an unset list reads as null rather than empty.
 */
package com.peltania.peltania.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 施工日志
 */
public class OrderLookLogBean implements Serializable {

    private List<DataEntity> data;

    public List<DataEntity> getData() {
        return data;
    }

    public void setData(List<DataEntity> data) {
        this.data = data;
    }

    public static class DataEntity {

        /**
         * The entry's int id; 0 when never set.
         */
        private int id;
        private String orderStatusDesc;
        private String note;
        /**
         * Null when no images were set, so callers check it before looping.
         */
        private List<String> imgUrlList;
        /**
         * Creation time kept as a String; it is not parsed here.
         */
        private String createTime;
        /**
         * Comments on this entry as a nested list; null when unset.
         */
        private List<CommentListEntity> commentList;

        public int getId() {
            return id;
        }

        public String getOrderStatusDesc() {
            return orderStatusDesc;
        }

        public String getNote() {
            return note;
        }

        public List<String> getImgUrlList() {
            return imgUrlList;
        }

        public String getCreateTime() {
            return createTime;
        }

        public List<CommentListEntity> getCommentList() {
            return commentList;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setOrderStatusDesc(String orderStatusDesc) {
            this.orderStatusDesc = orderStatusDesc;
        }

        public void setNote(String note) {
            this.note = note;
        }

        public void setImgUrlList(List<String> imgUrlList) {
            this.imgUrlList = imgUrlList;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setCommentList(List<CommentListEntity> commentList) {
            this.commentList = commentList;
        }

        /**
         * One comment with a String id, a commentName, a replyName and content; each is null until
         * set, and none is checked for emptiness.
         */
        public static class CommentListEntity {

            private String commentId;
            private String commentName;
            private String replyName;
            private String content;

            public String getCommentId() {
                return commentId;
            }

            public String getCommentName() {
                return commentName;
            }

            public String getReplyName() {
                return replyName;
            }

            public String getContent() {
                return content;
            }

            public void setCommentId(String commentId) {
                this.commentId = commentId;
            }

            public void setCommentName(String commentName) {
                this.commentName = commentName;
            }

            public void setReplyName(String replyName) {
                this.replyName = replyName;
            }

            public void setContent(String content) {
                this.content = content;
            }
        }
    }
}

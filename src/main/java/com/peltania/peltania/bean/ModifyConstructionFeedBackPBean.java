/*
 * Holds userId, orderNo, a long feedbackId, content, replyId, commentId and a comeFrom int, all
 * supplied by the seven-argument constructor. Each can then be read or replaced one at a time.
 * Unlike the login beans, it does not implement Serializable.
 */
package com.peltania.peltania.bean;

public class ModifyConstructionFeedBackPBean {


    /**
     * userId : string
     * orderNo : string
     * feedbackId : 0
     * content : string
     * replyId : string
     * commentId : string
     */

    private String userId;
    private String orderNo;
    /**
     * A long, while ModifyConstructionLogPBean keeps its logId as an int; values above 2147483647
     * fit here but would not fit there.
     */
    private long feedbackId;
    /**
     * Stored unchanged; no length or emptiness check happens here.
     */
    private String content;
    private String replyId;
    private String commentId;
    private int comeFrom;

    /**
     * replyId and commentId are adjacent String parameters, so passing them in the wrong order
     * compiles and silently swaps the two fields.
     */
    public ModifyConstructionFeedBackPBean(String userId, String orderNo, long feedbackId, String content, String replyId, String commentId, int comeFrom) {
        this.userId = userId;
        this.orderNo = orderNo;
        this.feedbackId = feedbackId;
        this.content = content;
        this.replyId = replyId;
        this.commentId = commentId;
        this.comeFrom = comeFrom;
    }

    public int getComeFrom() {
        return comeFrom;
    }

    public String getCommentId() {
        return commentId;
    }

    public String getContent() {
        return content;
    }

    public long getFeedbackId() {
        return feedbackId;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getReplyId() {
        return replyId;
    }

    public String getUserId() {
        return userId;
    }

    public void setComeFrom(int comeFrom) {
        this.comeFrom = comeFrom;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setFeedbackId(long feedbackId) {
        this.feedbackId = feedbackId;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setReplyId(String replyId) {
        this.replyId = replyId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}

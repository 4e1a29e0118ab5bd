/*
 * Mirrors ModifyConstructionFeedBackPBean, with added userName and roleName strings and an int
 * logId in place of a long feedbackId. The nine-argument constructor sets everything, and getters
 * and setters expose it. It is not Serializable.
 */
package com.peltania.peltania.bean;

public class ModifyConstructionLogPBean {

    /**
     * userId : string
     * orderNo : string
     * logId : 0
     * content : string
     * replyId : string
     * commentId : string
     * userName : string
     * roleName : string
     */

    private String userId;
    private String orderNo;
    /**
     * An int, so it holds ids only up to 2147483647; casting a larger long id into it would wrap
     * around silently.
     */
    private int logId;
    private String content;
    private String replyId;
    private String commentId;
    /**
     * userName and roleName are stored as given, with no lookup from userId.
     */
    private String userName;
    private String roleName;
    private int comeFrom;

    /**
     * Seven of the nine parameters are Strings, so argument order is the only guard: userId and
     * orderNo, then logId, then content, replyId, commentId, userName, roleName. Swapping two of
     * the strings compiles and stores the values in the wrong fields.
     */
    public ModifyConstructionLogPBean(String userId, String orderNo, int logId, String content, String replyId, String commentId, String userName, String roleName, int comeFrom) {
        this.userId = userId;
        this.orderNo = orderNo;
        this.logId = logId;
        this.content = content;
        this.replyId = replyId;
        this.commentId = commentId;
        this.userName = userName;
        this.roleName = roleName;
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

    public int getLogId() {
        return logId;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getReplyId() {
        return replyId;
    }

    public String getRoleName() {
        return roleName;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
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

    public void setLogId(int logId) {
        this.logId = logId;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setReplyId(String replyId) {
        this.replyId = replyId;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}

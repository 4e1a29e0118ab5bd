/*
 * Pairs a user id with a comeFrom code in one immutable request object; both come only from the
 * constructor.
 */
package com.peltania.peltania.bean;

/**
 * 用户资料查询/退出登录请求
 */
public class UserQueryPBean {

    private String userId;
    private int comeFrom;

    public UserQueryPBean(String userId, int comeFrom) {
        this.userId = userId;
        this.comeFrom = comeFrom;
    }

    public String getUserId() {
        return userId;
    }

    public int getComeFrom() {
        return comeFrom;
    }
}

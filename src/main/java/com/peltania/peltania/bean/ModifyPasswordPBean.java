/*
 * Password change request; user id, old and new password and comeFrom are fixed by the constructor
 * and exposed only through getters.
 */
package com.peltania.peltania.bean;

/**
 * 修改密码请求
 */
public class ModifyPasswordPBean {

    private String userId;
    private String oldPwd;
    private String newPwd;
    private int comeFrom;

    /**
     * Arguments are stored as given, with no null or equality checks, so callers must validate
     * them first.
     */
    public ModifyPasswordPBean(String userId, String oldPwd, String newPwd, int comeFrom) {
        this.userId = userId;
        this.oldPwd = oldPwd;
        this.newPwd = newPwd;
        this.comeFrom = comeFrom;
    }

    public String getUserId() {
        return userId;
    }

    public String getOldPwd() {
        return oldPwd;
    }

    public String getNewPwd() {
        return newPwd;
    }

    public int getComeFrom() {
        return comeFrom;
    }
}

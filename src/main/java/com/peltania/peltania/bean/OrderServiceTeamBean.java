/*
 * Response holder for a service team query. code and codeText describe the outcome, and data holds
 * one DataEntity per team member with account, avatar address, role name and user name, all as
 * Strings. Both classes implement Serializable; the nested DataEntity must be Serializable too, or
 * writing an outer instance with a non-null data list fails with NotSerializableException.
 */
package com.peltania.peltania.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 服务团队-实体
 */

public class OrderServiceTeamBean implements Serializable {

    /**
     * code : 0
     * codeText : null
     * data : [{"account":"13800000000","headImgAddr":null,"roleName":"金牌管家","userName":"张三"},{"account":"13800000001","headImgAddr":null,"roleName":"客户经理","userName":"李四"}]
     */

    private int code;
    /**
     * codeText is null in the sample, so a caller that displays it needs a fallback text.
     */
    private String codeText;
    /**
     * account : 13800000000
     * headImgAddr : null
     * roleName : 金牌管家
     * userName : 张三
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

    public static class DataEntity implements Serializable {
        private String account;
        /**
         * headImgAddr is null in every sample entry, so code that loads an avatar from it must
         * handle a missing address.
         */
        private String headImgAddr;
        private String roleName;
        private String userName;

        public String getAccount() {
            return account;
        }

        public String getHeadImgAddr() {
            return headImgAddr;
        }

        public String getRoleName() {
            return roleName;
        }

        public String getUserName() {
            return userName;
        }

        public void setAccount(String account) {
            this.account = account;
        }

        public void setHeadImgAddr(String headImgAddr) {
            this.headImgAddr = headImgAddr;
        }

        public void setRoleName(String roleName) {
            this.roleName = roleName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }
    }
}

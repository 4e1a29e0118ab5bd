/*
 * Models the version-check response: an int result code, a text result and a nested DataEntity.
 * The nested data holds the current and upgrade version strings, a description, three int flags, a
 * download URL and a version number. No constructor is declared, so instances are built empty and
 * filled through the setters.
 */
package com.peltania.peltania.bean;

import java.io.Serializable;

public class VersionUpDateBean implements Serializable {

    /**
     * code : 1
     * data : {"currentVersion":"3.0.10","description":"1、提供顺畅的支付体验,\n","isCover":1,"isForce":1,"isFull":0,"upgradeVersion":"3.0.0","url":"http://app.example/app-release.apk","versionNo":0}
     * codeText : success
     */

    private int code;
    private String codeText;
    /**
     * currentVersion : 3.0.10
     * description : 1、提供顺畅的支付体验,
     * isCover : 1
     * isForce : 1
     * isFull : 0
     * upgradeVersion : 3.0.0
     * url : http://app.example/app-release.apk
     * versionNo : 0
     */

    private DataEntity data;

    public int getCode() {
        return code;
    }

    public String getCodeText() {
        return codeText;
    }

    public DataEntity getData() {
        return data;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setCodeText(String codeText) {
        this.codeText = codeText;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public static class DataEntity implements Serializable {
        /**
         * Version strings are stored as text. Comparing them with String.compareTo puts 3.0.10
         * before 3.0.9, because the character '1' sorts before '9', so numeric parts must be
         * compared one by one.
         */
        private String currentVersion;
        /**
         * The sample text ends with a newline escape, so the stored string can contain line
         * breaks.
         */
        private String description;
        /**
         * The three flags are plain int values with no boolean conversion. The sample uses 0 and
         * 1, and an unset flag reads 0.
         */
        private int isCover;
        private int isForce;
        private int isFull;
        private String upgradeVersion;
        private String url;
        /**
         * Primitive int, so it reads 0 when the response omits it.
         */
        private int versionNo;

        public String getCurrentVersion() {
            return currentVersion;
        }

        public String getDescription() {
            return description;
        }

        public int getIsCover() {
            return isCover;
        }

        public int getIsForce() {
            return isForce;
        }

        public int getIsFull() {
            return isFull;
        }

        public String getUpgradeVersion() {
            return upgradeVersion;
        }

        public String getUrl() {
            return url;
        }

        public int getVersionNo() {
            return versionNo;
        }

        public void setCurrentVersion(String currentVersion) {
            this.currentVersion = currentVersion;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setIsCover(int isCover) {
            this.isCover = isCover;
        }

        public void setIsForce(int isForce) {
            this.isForce = isForce;
        }

        public void setIsFull(int isFull) {
            this.isFull = isFull;
        }

        public void setUpgradeVersion(String upgradeVersion) {
            this.upgradeVersion = upgradeVersion;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setVersionNo(int versionNo) {
            this.versionNo = versionNo;
        }
    }
}

/*
 * Gson model of the server's version reply: one nested version_info object holding the version
 * code, download url, forced-update flag and update text.
 */
package com.dorromex.lmm.ui.dw.home.version;

import com.google.gson.annotations.SerializedName;

/**
 * Latest app version known to the server.
 */
public class VersionBean {
    /**
     * Null when the reply has no version_info object.
     */
    @SerializedName("version_info")
    private VersionInfo versionInfo;

    public VersionInfo getVersionInfo() {
        return versionInfo;
    }

    public void setVersionInfo(VersionInfo versionInfo) {
        this.versionInfo = versionInfo;
    }

    /**
     * Fields the JSON omits stay at Java defaults: 0 for the ints and null for the strings.
     */
    public static class VersionInfo {
        @SerializedName("app_code")
        private int appCode;
        private String url;
        /**
         * 0 lets the user dismiss the update dialog.
         */
        @SerializedName("is_force")
        private int isForce;
        private String content;

        public int getAppCode() {
            return appCode;
        }

        public void setAppCode(int appCode) {
            this.appCode = appCode;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public int getIsForce() {
            return isForce;
        }

        public void setIsForce(int isForce) {
            this.isForce = isForce;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}

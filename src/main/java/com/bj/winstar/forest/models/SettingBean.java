/*
 * Data holders for settings, with VersionBean carrying one version record: an id, a version number
 * string, creation and update values kept as strings, a creator id, a status code, a remark and a
 * URL. It only stores values, returns them through getters and setters and prints them in
 * toString; no checks or conversions happen here.
 */
package com.bj.winstar.forest.models;

public class SettingBean {
    /**
     * Declared without static, so each VersionBean is tied to an enclosing SettingBean instance:
     * its constructor implicitly takes that outer instance and it must be created as outer.new
     * VersionBean().
     */
    public class VersionBean {
        private int id;
        private String vVersionNo;
        private String dCreated;
        private int iCreatedBy;
        private String dUpdated;
        private int iStatus;
        private String vRemark;
        private String vUrl;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getVVersionNo() {
            return vVersionNo;
        }

        public void setVVersionNo(String vVersionNo) {
            this.vVersionNo = vVersionNo;
        }

        public String getDCreated() {
            return dCreated;
        }

        public void setDCreated(String dCreated) {
            this.dCreated = dCreated;
        }

        public int getICreatedBy() {
            return iCreatedBy;
        }

        public void setICreatedBy(int iCreatedBy) {
            this.iCreatedBy = iCreatedBy;
        }

        public String getDUpdated() {
            return dUpdated;
        }

        public void setDUpdated(String dUpdated) {
            this.dUpdated = dUpdated;
        }

        public int getIStatus() {
            return iStatus;
        }

        public void setIStatus(int iStatus) {
            this.iStatus = iStatus;
        }

        public String getVRemark() {
            return vRemark;
        }

        public void setVRemark(String vRemark) {
            this.vRemark = vRemark;
        }

        public String getVUrl() {
            return vUrl;
        }

        public void setVUrl(String vUrl) {
            this.vUrl = vUrl;
        }

        @Override
        public String toString() {
            return "VersionBean{" +
                    "id=" + id +
                    ", vVersionNo='" + vVersionNo + '\'' +
                    ", dCreated='" + dCreated + '\'' +
                    ", iCreatedBy=" + iCreatedBy +
                    ", dUpdated='" + dUpdated + '\'' +
                    ", iStatus=" + iStatus +
                    ", vRemark='" + vRemark + '\'' +
                    ", vUrl='" + vUrl + '\'' +
                    '}';
        }
    }
}

/*
 * Holds a reply with a message, an int code and one data section describing a single account with
 * its person and department fields. It only stores and returns values: setters keep the exact
 * object passed and getters hand it back, with no validation or conversion. The nested DataBean is
 * static, so it can be built on its own.
 */
package com.bj.winstar.forest.models;

public class RscmRefreshBean {

    private String msg;
    /**
     * A primitive int, so a reply that never set code reads 0. msg and data start null, and
     * getData() must be checked before use.
     */
    private int code;
    private DataBean data;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Flat record with two groups of fields. The int fields, id, iSysUserId, iType, iCreatedBy,
     * iCustomerId, iPersonId and iDeptId, each read 0 when never set, so 0 cannot be told apart
     * from a missing value. dCreated, dUpdated, vLoginName, vPassword, vPersonName and vDeptCode
     * are Strings kept verbatim, and the timestamps are not parsed here.
     */
    public static class DataBean {

        private int iSysUserId;
        private String vLoginName;
        private String vPassword;
        private int iType;
        private int iCreatedBy;
        private String dCreated;
        private String dUpdated;
        private int iCustomerId;
        /**
         * dExpired and the other Object-typed fields (vAvatarPath, vDeptName, vTitle, vRemark,
         * vDeptRemark, parentId, iStatus and vCustomerAreaCode) accept a value of any type. A
         * reader must test with instanceof before casting, because a direct cast to String or
         * Integer throws ClassCastException when another type was stored, and each field can be
         * null.
         */
        private Object dExpired;
        private int iPersonId;
        private Object vAvatarPath;
        private int iDeptId;
        private String vPersonName;
        private Object vDeptName;
        private String vDeptCode;
        private Object vTitle;
        private Object vRemark;
        private Object vDeptRemark;
        private Object parentId;
        /**
         * id and iSysUserId are separate fields with separate accessors, so setting one leaves the
         * other unchanged.
         */
        private int id;
        /**
         * iStatus here is an Object, while AlarmBean.iStatus in this package is an int. Comparing
         * it with an int value needs a type check and unboxing first.
         */
        private Object iStatus;
        private Object vCustomerAreaCode;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getISysUserId() {
            return iSysUserId;
        }

        public void setISysUserId(int iSysUserId) {
            this.iSysUserId = iSysUserId;
        }

        public String getVLoginName() {
            return vLoginName;
        }

        public void setVLoginName(String vLoginName) {
            this.vLoginName = vLoginName;
        }

        public String getVPassword() {
            return vPassword;
        }

        public void setVPassword(String vPassword) {
            this.vPassword = vPassword;
        }

        public int getIType() {
            return iType;
        }

        public void setIType(int iType) {
            this.iType = iType;
        }

        public int getICreatedBy() {
            return iCreatedBy;
        }

        public void setICreatedBy(int iCreatedBy) {
            this.iCreatedBy = iCreatedBy;
        }

        public String getDCreated() {
            return dCreated;
        }

        public void setDCreated(String dCreated) {
            this.dCreated = dCreated;
        }

        public String getDUpdated() {
            return dUpdated;
        }

        public void setDUpdated(String dUpdated) {
            this.dUpdated = dUpdated;
        }

        public int getICustomerId() {
            return iCustomerId;
        }

        public void setICustomerId(int iCustomerId) {
            this.iCustomerId = iCustomerId;
        }

        public Object getDExpired() {
            return dExpired;
        }

        public void setDExpired(Object dExpired) {
            this.dExpired = dExpired;
        }

        public int getIPersonId() {
            return iPersonId;
        }

        public void setIPersonId(int iPersonId) {
            this.iPersonId = iPersonId;
        }

        public Object getVAvatarPath() {
            return vAvatarPath;
        }

        public void setVAvatarPath(Object vAvatarPath) {
            this.vAvatarPath = vAvatarPath;
        }

        public int getIDeptId() {
            return iDeptId;
        }

        public void setIDeptId(int iDeptId) {
            this.iDeptId = iDeptId;
        }

        public String getVPersonName() {
            return vPersonName;
        }

        public void setVPersonName(String vPersonName) {
            this.vPersonName = vPersonName;
        }

        public Object getVDeptName() {
            return vDeptName;
        }

        public void setVDeptName(Object vDeptName) {
            this.vDeptName = vDeptName;
        }

        public String getVDeptCode() {
            return vDeptCode;
        }

        public void setVDeptCode(String vDeptCode) {
            this.vDeptCode = vDeptCode;
        }

        public Object getVTitle() {
            return vTitle;
        }

        public void setVTitle(Object vTitle) {
            this.vTitle = vTitle;
        }

        public Object getVRemark() {
            return vRemark;
        }

        public void setVRemark(Object vRemark) {
            this.vRemark = vRemark;
        }

        public Object getVDeptRemark() {
            return vDeptRemark;
        }

        public void setVDeptRemark(Object vDeptRemark) {
            this.vDeptRemark = vDeptRemark;
        }

        public Object getParentId() {
            return parentId;
        }

        public void setParentId(Object parentId) {
            this.parentId = parentId;
        }

        public Object getIStatus() {
            return iStatus;
        }

        public void setIStatus(Object iStatus) {
            this.iStatus = iStatus;
        }

        public Object getVCustomerAreaCode() {
            return vCustomerAreaCode;
        }

        public void setVCustomerAreaCode(Object vCustomerAreaCode) {
            this.vCustomerAreaCode = vCustomerAreaCode;
        }
    }
}

/*
 * Groups a signed-in user's data as a tree of plain mutable beans. One LoginBean holds user,
 * company and department records, a session id, and lists of function entries, patrol tables (each
 * with an item list), patrol tasks (each with an optional plan, its positions and a teammate list)
 * and teammates. No method validates, parses or derives anything: each getter returns the field as
 * stored, and each setter overwrites it, so whatever fills these objects decides their contents.
 * Primitive fields read 0 or false until set, while String, boxed Integer, List and Object fields
 * read null. The toString methods build readable dumps by string concatenation, and the top-level
 * one calls into the nested beans' own toString.
 */
package com.bj.winstar.forest.models;

import java.util.List;

/**
 * 登录后获取的用户信息
 */
public class LoginBean {

    /**
     * The user, company and department are single nested records rather than lists. Each stays
     * null until its setter runs, and toString then prints the word null for it instead of
     * throwing.
     */
    private CustomerUserBean customerUser;
    private CustomerBean customer;
    private CustomerDeptBean customerDept;
    /**
     * Held as an opaque string that nothing here checks or formats. Because toString wraps it in
     * single quotes, an unset value prints as sessionId='null'.
     */
    private String sessionId;
    /**
     * The lists are stored by reference: the setter keeps the caller's list and the getter hands
     * back that same list. Adding to it later changes what this bean holds, and an unset list is
     * null rather than empty.
     */
    private List<FuncListBean> funcList;
    private List<PatrolTablesBean> patrolTables;
    /**
     * PatrolTasksListBean does not override toString. In this bean's dump, each task in this list
     * therefore appears as its class name followed by an @ and a hash code.
     */
    private List<PatrolTasksListBean> patrolTasksList;
    /**
     * Holds TeammateBean items, a different type from the TeammatesBean entries nested inside each
     * patrol task; the two have different fields and are not converted into each other here.
     */
    private List<TeammateBean> teammate;

    public CustomerUserBean getCustomerUser() {
        return customerUser;
    }

    public void setCustomerUser(CustomerUserBean customerUser) {
        this.customerUser = customerUser;
    }

    public CustomerBean getCustomer() {
        return customer;
    }

    public void setCustomer(CustomerBean customer) {
        this.customer = customer;
    }

    public CustomerDeptBean getCustomerDept() {
        return customerDept;
    }

    public void setCustomerDept(CustomerDeptBean customerDept) {
        this.customerDept = customerDept;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public List<FuncListBean> getFuncList() {
        return funcList;
    }

    public void setFuncList(List<FuncListBean> funcList) {
        this.funcList = funcList;
    }

    public List<PatrolTablesBean> getPatrolTables() {
        return patrolTables;
    }

    public void setPatrolTables(List<PatrolTablesBean> patrolTables) {
        this.patrolTables = patrolTables;
    }

    public List<PatrolTasksListBean> getPatrolTasksList() {
        return patrolTasksList;
    }

    public void setPatrolTasksList(List<PatrolTasksListBean> patrolTasksList) {
        this.patrolTasksList = patrolTasksList;
    }

    public List<TeammateBean> getTeammate() {
        return teammate;
    }

    public void setTeammate(List<TeammateBean> teammate) {
        this.teammate = teammate;
    }

    @Override
    public String toString() {
        // Concatenation calls each nested bean's and each list's toString in turn, and a null
        // reference prints as null. For example, with only sessionId "abc" set, the result starts
        // LoginBean{customerUser=null, customer=null, customerDept=null, sessionId='abc',
        // funcList=null.
        return "LoginBean{" +
                "customerUser=" + customerUser +
                ", customer=" + customer +
                ", customerDept=" + customerDept +
                ", sessionId='" + sessionId + '\'' +
                ", funcList=" + funcList +
                ", patrolTables=" + patrolTables +
                ", patrolTasksList=" + patrolTasksList +
                ", teammate=" + teammate +
                '}';
    }

    /**
     * 用户信息
     */
    public static class CustomerUserBean {

        /**
         * The long ids in this class default to 0 when never set, so a stored 0 cannot be told
         * apart from a missing value.
         */
        private long id;//id
        private String vLoginName;//登录名
        /**
         * Stored exactly as given; toString is the only member that hides it, and the getter
         * returns the raw value.
         */
        private String vPassword;//登录密码
        /**
         * Any int is accepted and kept; no code in this class maps it to a meaning.
         */
        private int iType;//类型
        private int iCreatedBy;//创建人
        /**
         * The created, updated and expiry times are kept as text with no parsing. Their format is
         * whatever the source supplies, and comparing them as times needs parsing first.
         */
        private String dCreated;//创建时间
        private String dUpdated;//更新时间
        private long iCustomerId;//企业id
        private String dExpired;//用户过期时间
        private long iPersonId;//人员id
        private long iDeptId;//部门id
        /**
         * The person and department names sit alongside iPersonId and iDeptId, but nothing here
         * keeps the names consistent with those ids.
         */
        private String vPersonName;//用户名称
        private String vDeptName;//用户部门名称
        private String vDeptCode;//部门编码
        private String vTitle;//职务
        private String vRemark;//备注
        private String vDeptRemark;//部门备注
        private long parentId;//父级 Id
        /**
         * The 0 and 1 meanings in the field comment are not enforced; any int is stored, and a
         * bean that was never filled reads 0.
         */
        private int iStatus;//0: 正常 1: 禁用
        private String vCustomerAreaCode;
        /**
         * Its accessors use the spelling getvAvatarPath and setvAvatarPath, unlike the other
         * members of this class, and toString does not print this field.
         */
        private String vAvatarPath;

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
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

        public long getICustomerId() {
            return iCustomerId;
        }

        public void setICustomerId(long iCustomerId) {
            this.iCustomerId = iCustomerId;
        }

        public String getDExpired() {
            return dExpired;
        }

        public void setDExpired(String dExpired) {
            this.dExpired = dExpired;
        }

        public long getIPersonId() {
            return iPersonId;
        }

        public void setIPersonId(long iPersonId) {
            this.iPersonId = iPersonId;
        }

        public String getvAvatarPath() {
            return vAvatarPath;
        }

        public void setvAvatarPath(String vAvatarPath) {
            this.vAvatarPath = vAvatarPath;
        }

        public long getIDeptId() {
            return iDeptId;
        }

        public void setIDeptId(long iDeptId) {
            this.iDeptId = iDeptId;
        }

        public String getVPersonName() {
            return vPersonName;
        }

        public void setVPersonName(String vPersonName) {
            this.vPersonName = vPersonName;
        }

        public String getVDeptName() {
            return vDeptName;
        }

        public void setVDeptName(String vDeptName) {
            this.vDeptName = vDeptName;
        }

        public String getVDeptCode() {
            return vDeptCode;
        }

        public void setVDeptCode(String vDeptCode) {
            this.vDeptCode = vDeptCode;
        }

        public String getVTitle() {
            return vTitle;
        }

        public void setVTitle(String vTitle) {
            this.vTitle = vTitle;
        }

        public String getVRemark() {
            return vRemark;
        }

        public void setVRemark(String vRemark) {
            this.vRemark = vRemark;
        }

        public String getVDeptRemark() {
            return vDeptRemark;
        }

        public void setVDeptRemark(String vDeptRemark) {
            this.vDeptRemark = vDeptRemark;
        }

        public long getParentId() {
            return parentId;
        }

        public void setParentId(long parentId) {
            this.parentId = parentId;
        }

        public int getIStatus() {
            return iStatus;
        }

        public void setIStatus(int iStatus) {
            this.iStatus = iStatus;
        }

        public String getVCustomerAreaCode() {
            return vCustomerAreaCode;
        }

        public void setVCustomerAreaCode(String vCustomerAreaCode) {
            this.vCustomerAreaCode = vCustomerAreaCode;
        }

        @Override
        public String toString() {
            // The password is shown as *** whenever it is non-null and as null when unset. For
            // example, vPassword "secret" prints as vPassword='***', so the stored text never
            // appears in this dump.
            return "CustomerUserBean{" +
                    "id=" + id +
                    ", vLoginName='" + vLoginName + '\'' +
                    ", vPassword='" + (vPassword == null ? "null" : "***") + '\'' +
                    ", iType=" + iType +
                    ", iCreatedBy=" + iCreatedBy +
                    ", dCreated='" + dCreated + '\'' +
                    ", dUpdated='" + dUpdated + '\'' +
                    ", iCustomerId=" + iCustomerId +
                    ", dExpired='" + dExpired + '\'' +
                    ", iPersonId=" + iPersonId +
                    ", iDeptId=" + iDeptId +
                    ", vPersonName='" + vPersonName + '\'' +
                    ", vDeptName='" + vDeptName + '\'' +
                    ", vDeptCode='" + vDeptCode + '\'' +
                    ", vTitle='" + vTitle + '\'' +
                    ", vRemark='" + vRemark + '\'' +
                    ", vDeptRemark='" + vDeptRemark + '\'' +
                    ", parentId=" + parentId +
                    ", iStatus=" + iStatus +
                    ", vCustomerAreaCode='" + vCustomerAreaCode + '\'' +
                    '}';
        }
    }

    /**
     * 企业信息
     */
    public static class CustomerBean {

        /**
         * This id is independent of CustomerUserBean.iCustomerId and CustomerDeptBean.iCustomerId,
         * and nothing here checks that they match; unset, it reads 0.
         */
        private long id;//id
        private String vName;//企业名称
        private String vCode;//企业编码
        private int iCreatedBy;//创建人
        private String dCreated;//创建时间
        private String dUpdated;//更新时间
        private String vRemark;//备注
        /**
         * The status meanings in the comment are not checked; any int is stored, and an unset bean
         * reads 0.
         */
        private int iStatus;//状态（0：正常，1：禁用）
        /**
         * Held as text. CustomerUserBean carries its own vCustomerAreaCode, and neither class
         * copies its value from the other.
         */
        private String vAreaCode;//区县code
        private String dExpired;//过期时间
        /**
         * Kept as one raw string with no geometry parsing here. toString prints it without quotes,
         * unlike the other string fields of this class.
         */
        private String pLocation_wkt;//圈线

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public String getVName() {
            return vName;
        }

        public void setVName(String vName) {
            this.vName = vName;
        }

        public String getVCode() {
            return vCode;
        }

        public void setVCode(String vCode) {
            this.vCode = vCode;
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

        public String getVRemark() {
            return vRemark;
        }

        public void setVRemark(String vRemark) {
            this.vRemark = vRemark;
        }

        public int getIStatus() {
            return iStatus;
        }

        public void setIStatus(int iStatus) {
            this.iStatus = iStatus;
        }

        public String getVAreaCode() {
            return vAreaCode;
        }

        public void setVAreaCode(String vAreaCode) {
            this.vAreaCode = vAreaCode;
        }

        public String getDExpired() {
            return dExpired;
        }

        public void setDExpired(String dExpired) {
            this.dExpired = dExpired;
        }

        public String getPLocation_wkt() {
            return pLocation_wkt;
        }

        public void setPLocation_wkt(String pLocation_wkt) {
            this.pLocation_wkt = pLocation_wkt;
        }

        @Override
        public String toString() {
            // A freshly built bean prints as CustomerBean{id=0, vName='null', vCode='null',
            // iCreatedBy=0, ...}, which shows the primitive defaults next to the quoted nulls of
            // unset strings.
            return "CustomerBean{" +
                    "id=" + id +
                    ", vName='" + vName + '\'' +
                    ", vCode='" + vCode + '\'' +
                    ", iCreatedBy=" + iCreatedBy +
                    ", dCreated='" + dCreated + '\'' +
                    ", dUpdated='" + dUpdated + '\'' +
                    ", vRemark='" + vRemark + '\'' +
                    ", iStatus=" + iStatus +
                    ", vAreaCode='" + vAreaCode + '\'' +
                    ", dExpired='" + dExpired + '\'' +
                    ", pLocation_wkt=" + pLocation_wkt +
                    '}';
        }
    }

    /**
     * 部门信息
     */
    public static class CustomerDeptBean {

        private long id;//id
        private String vName;//部门名称
        private String vCode;//部门编码
        /**
         * Links to a parent department by id only and keeps no object reference. Walking up the
         * hierarchy therefore needs a lookup by this id, and an unset value reads 0.
         */
        private long iParentId;//上级id
        /**
         * Stored as given; nothing in this class sorts departments by it.
         */
        private int iOrderNum;//部门排序
        private int iCreatedBy;//创建人
        private String dCreated;//创建时间
        private String dUpdated;//更新时间
        private long iCustomerId;//企业id
        /**
         * The company name sits alongside iCustomerId, and nothing here keeps the two consistent.
         */
        private String vCustomerName;//企业名称
        private String vRemark;//备注
        /**
         * A String, unlike iParentId above it; the two parent fields are set independently and may
         * disagree.
         */
        private String iParentName;//上级名称

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public String getVName() {
            return vName;
        }

        public void setVName(String vName) {
            this.vName = vName;
        }

        public String getVCode() {
            return vCode;
        }

        public void setVCode(String vCode) {
            this.vCode = vCode;
        }

        public long getIParentId() {
            return iParentId;
        }

        public void setIParentId(long iParentId) {
            this.iParentId = iParentId;
        }

        public int getIOrderNum() {
            return iOrderNum;
        }

        public void setIOrderNum(int iOrderNum) {
            this.iOrderNum = iOrderNum;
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

        public long getICustomerId() {
            return iCustomerId;
        }

        public void setICustomerId(long iCustomerId) {
            this.iCustomerId = iCustomerId;
        }

        public String getVCustomerName() {
            return vCustomerName;
        }

        public void setVCustomerName(String vCustomerName) {
            this.vCustomerName = vCustomerName;
        }

        public String getVRemark() {
            return vRemark;
        }

        public void setVRemark(String vRemark) {
            this.vRemark = vRemark;
        }

        public String getIParentName() {
            return iParentName;
        }

        public void setIParentName(String iParentName) {
            this.iParentName = iParentName;
        }

        @Override
        public String toString() {
            // Prints each field in declaration order, with string fields in single quotes, so
            // unset strings show as 'null'.
            return "CustomerDeptBean{" +
                    "id=" + id +
                    ", vName='" + vName + '\'' +
                    ", vCode='" + vCode + '\'' +
                    ", iParentId=" + iParentId +
                    ", iOrderNum=" + iOrderNum +
                    ", iCreatedBy=" + iCreatedBy +
                    ", dCreated='" + dCreated + '\'' +
                    ", dUpdated='" + dUpdated + '\'' +
                    ", iCustomerId=" + iCustomerId +
                    ", vCustomerName='" + vCustomerName + '\'' +
                    ", vRemark='" + vRemark + '\'' +
                    ", iParentName='" + iParentName + '\'' +
                    '}';
        }
    }

    /**
     * One entry of the function list, storing values only. Its accessors put a lower-case letter
     * after get or set (getvName, setiType), whereas CustomerBean uses the upper-case form
     * (getVName).
     */
    public static class FuncListBean {

        private long id;
        private String vName;
        private String vCode;
        /**
         * A long here, while the other beans store iCreatedBy as int. Copying this value into one
         * of them needs a narrowing cast.
         */
        private long iCreatedBy;
        private int iType;
        private String dCreated;
        private String dUpdated;
        /**
         * The service id and service name are set separately, and nothing here checks that they
         * belong together.
         */
        private long iServiceId;
        private String vServiceName;
        private String vRemark;

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public String getvName() {
            return vName;
        }

        public void setvName(String vName) {
            this.vName = vName;
        }

        public String getvCode() {
            return vCode;
        }

        public void setvCode(String vCode) {
            this.vCode = vCode;
        }

        public long getiCreatedBy() {
            return iCreatedBy;
        }

        public void setiCreatedBy(long iCreatedBy) {
            this.iCreatedBy = iCreatedBy;
        }

        public int getiType() {
            return iType;
        }

        public void setiType(int iType) {
            this.iType = iType;
        }

        public String getdCreated() {
            return dCreated;
        }

        public void setdCreated(String dCreated) {
            this.dCreated = dCreated;
        }

        public String getdUpdated() {
            return dUpdated;
        }

        public void setdUpdated(String dUpdated) {
            this.dUpdated = dUpdated;
        }

        public long getiServiceId() {
            return iServiceId;
        }

        public void setiServiceId(long iServiceId) {
            this.iServiceId = iServiceId;
        }

        public String getvServiceName() {
            return vServiceName;
        }

        public void setvServiceName(String vServiceName) {
            this.vServiceName = vServiceName;
        }

        public String getvRemark() {
            return vRemark;
        }

        public void setvRemark(String vRemark) {
            this.vRemark = vRemark;
        }

        @Override
        public String toString() {
            // Prints each of the ten fields in declaration order; the long and int fields appear
            // unquoted.
            return "FuncListBean{" +
                    "id=" + id +
                    ", vName='" + vName + '\'' +
                    ", vCode='" + vCode + '\'' +
                    ", iCreatedBy=" + iCreatedBy +
                    ", iType=" + iType +
                    ", dCreated='" + dCreated + '\'' +
                    ", dUpdated='" + dUpdated + '\'' +
                    ", iServiceId=" + iServiceId +
                    ", vServiceName='" + vServiceName + '\'' +
                    ", vRemark='" + vRemark + '\'' +
                    '}';
        }
    }

    /**
     * A table definition that owns its own item list, whose elements are the inner
     * PatrolTableItemBean class declared below.
     */
    public static class PatrolTablesBean {

        private long id;//id
        private String vName;//巡护表名称
        private int iTypeId;//分类id
        private int iCreatedBy;//创建人
        private String dCreated;//创建时间
        private String dUpdated;//更新时间
        private String vIcon;//图标
        /**
         * An int flag rather than a boolean. Any value is stored, and nothing here turns it into
         * true or false.
         */
        private int iShowLocation;//是否展示定位信息
        private long iCustomerId;//企业id
        /**
         * Only stored: nothing in this class filters out or hides a table by this value.
         */
        private int iStatus;//1表示删除
        /**
         * Refers to another table by id only, and reads 0 when unset.
         */
        private long iBeforeId;//前表id
        /**
         * null until set; the getter returns this same list object, not a copy.
         */
        private List<PatrolTableItemBean> patrolTableItems;

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public String getVName() {
            return vName;
        }

        public void setVName(String vName) {
            this.vName = vName;
        }

        public int getITypeId() {
            return iTypeId;
        }

        public void setITypeId(int iTypeId) {
            this.iTypeId = iTypeId;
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

        public String getVIcon() {
            return vIcon;
        }

        public void setVIcon(String vIcon) {
            this.vIcon = vIcon;
        }

        public int getIShowLocation() {
            return iShowLocation;
        }

        public void setIShowLocation(int iShowLocation) {
            this.iShowLocation = iShowLocation;
        }

        public long getICustomerId() {
            return iCustomerId;
        }

        public void setICustomerId(long iCustomerId) {
            this.iCustomerId = iCustomerId;
        }

        public int getIStatus() {
            return iStatus;
        }

        public void setIStatus(int iStatus) {
            this.iStatus = iStatus;
        }

        public long getIBeforeId() {
            return iBeforeId;
        }

        public void setIBeforeId(long iBeforeId) {
            this.iBeforeId = iBeforeId;
        }

        public List<PatrolTableItemBean> getPatrolTableItems() {
            return patrolTableItems;
        }

        public void setPatrolTableItems(List<PatrolTableItemBean> patrolTableItems) {
            this.patrolTableItems = patrolTableItems;
        }

        @Override
        public String toString() {
            // The item list prints through List.toString, which calls PatrolTableItemBean.toString
            // for each item. Each item therefore appears with its own braces inside this table's
            // braces.
            return "PatrolTablesBean{" +
                    "id=" + id +
                    ", vName='" + vName + '\'' +
                    ", iTypeId=" + iTypeId +
                    ", iCreatedBy=" + iCreatedBy +
                    ", dCreated='" + dCreated + '\'' +
                    ", dUpdated='" + dUpdated + '\'' +
                    ", vIcon='" + vIcon + '\'' +
                    ", iShowLocation=" + iShowLocation +
                    ", iCustomerId=" + iCustomerId +
                    ", iStatus=" + iStatus +
                    ", iBeforeId=" + iBeforeId +
                    ", patrolTableItems=" + patrolTableItems +
                    '}';
        }

        /**
         * Declared without static, so each instance belongs to an enclosing PatrolTablesBean
         * instance. Outside that class it can only be created as table.new PatrolTableItemBean().
         * None of its declared fields use the enclosing object; its link to a table is held only
         * as the iTableId value.
         */
        public class PatrolTableItemBean {

            private long id;//id
            private String vName;//记录项名称
            /**
             * An int code whose values are not interpreted anywhere in this class.
             */
            private int iFillMode;//数据录入类型
            /**
             * Stored as given; the item list is not reordered to follow it.
             */
            private int iOrderNum;//排序
            private int iCreatedBy;//创建人
            private String dCreated;//创建时间
            private String dUpdated;//更新时间
            private long iTableId;//巡护表id
            /**
             * A primitive, so it reads false until set. Its accessors are named isbRequired and
             * setbRequired.
             */
            private boolean bRequired;//是否必填
            /**
             * null when unset rather than an empty list, so code that iterates the options must
             * check for null first.
             */
            private List<String> vOptions;//选项

            public long getId() {
                return id;
            }

            public void setId(long id) {
                this.id = id;
            }

            public String getVName() {
                return vName;
            }

            public void setVName(String vName) {
                this.vName = vName;
            }

            public int getIFillMode() {
                return iFillMode;
            }

            public void setIFillMode(int iFillMode) {
                this.iFillMode = iFillMode;
            }

            public int getIOrderNum() {
                return iOrderNum;
            }

            public void setIOrderNum(int iOrderNum) {
                this.iOrderNum = iOrderNum;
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

            public long getITableId() {
                return iTableId;
            }

            public void setITableId(long iTableId) {
                this.iTableId = iTableId;
            }

            public boolean isbRequired() {
                return bRequired;
            }

            public void setbRequired(boolean bRequired) {
                this.bRequired = bRequired;
            }

            public List<String> getVOptions() {
                return vOptions;
            }

            public void setVOptions(List<String> vOptions) {
                this.vOptions = vOptions;
            }

            @Override
            public String toString() {
                // vOptions prints through List.toString; for example, a list holding "a" and "b"
                // shows as vOptions=[a, b].
                return "PatrolTableItemBean{" +
                        "id=" + id +
                        ", vName='" + vName + '\'' +
                        ", iFillMode=" + iFillMode +
                        ", iOrderNum=" + iOrderNum +
                        ", iCreatedBy=" + iCreatedBy +
                        ", dCreated='" + dCreated + '\'' +
                        ", dUpdated=" + dUpdated +
                        ", iTableId=" + iTableId +
                        ", vOptions=" + vOptions +
                        '}';
            }
        }
    }

    /**
     * A task with scalar fields, an optional plan and a teammate list. It does not override
     * toString, so printing it yields Object's default class-name-and-hash text.
     */
    public static class PatrolTasksListBean {

        private long id;//任务id
        private String vName;//任务名称
        /**
         * A boxed Integer, so it stays null when unset. Assigning the getter's null result to an
         * int throws NullPointerException, so check for null first.
         */
        private Integer iRouteId;//路线id
        private long iCustomerId;//企业id
        /**
         * Any int is stored; the three type meanings listed in the comment are not checked here.
         */
        private int iType;//巡护类型（0为普通任务，1为计划任务,2为巡护计划模板）
        private String dStart;//任务开始时间
        private String dEnd;//任务结束时间
        /**
         * Kept as the raw string; nothing in this class splits it on commas or turns it into
         * points.
         */
        private String route;//路线信息，点的集合，用","分开
        /**
         * iExeCount and iInterval are boxed Integers that stay null until set. execNumber below is
         * a primitive int that reads 0 instead.
         */
        private Integer iExeCount;//巡护频率
        private Integer iInterval;//间隔天数
        private int execNumber;//任务执行次数
        private int iCreatedBy;//创建人
        private String dCreated;//创建时间
        private String dUpdated;//更新时间
        private int iOrigin;//来源 1：待热点 2：待命
        private String vOriginId;//来源id
        private String vRemark;//备注
        /**
         * Only stored: nothing here skips or hides a task whose flag marks it deleted.
         */
        private int iDeleted;//0：未删除，1：已删除
        private long iDeptId;//部门id
        private Integer iFeatureType;//巡护对象
        /**
         * null when the task carries no plan, so code reading plan.getPositions() must check the
         * plan for null first.
         */
        private PlanBean plan;//巡护方案
        /**
         * Holds TeammatesBean, the per-task person type, and is null until set.
         */
        private List<TeammatesBean> teammates;//处警人员信息

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public String getVName() {
            return vName;
        }

        public void setVName(String vName) {
            this.vName = vName;
        }

        public Integer getIRouteId() {
            return iRouteId;
        }

        public void setIRouteId(Integer iRouteId) {
            this.iRouteId = iRouteId;
        }

        public long getICustomerId() {
            return iCustomerId;
        }

        public void setICustomerId(long iCustomerId) {
            this.iCustomerId = iCustomerId;
        }

        public int getIType() {
            return iType;
        }

        public void setIType(int iType) {
            this.iType = iType;
        }

        public String getDStart() {
            return dStart;
        }

        public void setDStart(String dStart) {
            this.dStart = dStart;
        }

        public String getDEnd() {
            return dEnd;
        }

        public void setDEnd(String dEnd) {
            this.dEnd = dEnd;
        }

        /**
         * Returns null if setIExeCount was never called, because the field is a boxed Integer
         * while the setter's parameter is an int.
         */
        public Integer getIExeCount() {
            return iExeCount;
        }

        /**
         * Takes a primitive int and autoboxes it. Once a value is set, this setter cannot put null
         * back.
         */
        public void setIExeCount(int iExeCount) {
            this.iExeCount = iExeCount;
        }

        /**
         * Follows the same rule as the execution count: it is null until set, and the int
         * parameter of the setter below cannot clear it.
         */
        public Integer getIInterval() {
            return iInterval;
        }

        public void setIInterval(int iInterval) {
            this.iInterval = iInterval;
        }

        public int getExecNumber() {
            return execNumber;
        }

        public void setExecNumber(int execNumber) {
            this.execNumber = execNumber;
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

        public int getIOrigin() {
            return iOrigin;
        }

        public void setIOrigin(int iOrigin) {
            this.iOrigin = iOrigin;
        }

        public String getVOriginId() {
            return vOriginId;
        }

        public void setVOriginId(String vOriginId) {
            this.vOriginId = vOriginId;
        }

        public String getVRemark() {
            return vRemark;
        }

        public void setVRemark(String vRemark) {
            this.vRemark = vRemark;
        }

        public int getIDeleted() {
            return iDeleted;
        }

        public void setIDeleted(int iDeleted) {
            this.iDeleted = iDeleted;
        }

        public long getIDeptId() {
            return iDeptId;
        }

        public void setIDeptId(long iDeptId) {
            this.iDeptId = iDeptId;
        }

        public String getRoute() {
            return route;
        }

        public void setRoute(String route) {
            this.route = route;
        }

        /**
         * Uses a lower-case i after get, unlike the other accessors of this class, and returns
         * null when unset.
         */
        public Integer getiFeatureType() {
            return iFeatureType;
        }

        public void setiFeatureType(Integer iFeatureType) {
            this.iFeatureType = iFeatureType;
        }

        public PlanBean getPlan() {
            return plan;
        }

        public void setPlan(PlanBean plan) {
            this.plan = plan;
        }

        public List<TeammatesBean> getTeammates() {
            return teammates;
        }

        public void setTeammates(List<TeammatesBean> teammates) {
            this.teammates = teammates;
        }

        /**
         * Uses int ids, while the task and company beans use long ones. Copying a long id into one
         * of these fields needs a narrowing cast that wraps large values: 2147483648L becomes
         * -2147483648.
         */
        public static class PlanBean {

            private int id;//巡护方案id
            private String name;//方案名称
            private int numbers;//巡护人数
            private String contents;//备注
            private int customerId;//企业id
            private String customer;//企业名称
            private int departmentId;//部门id
            private String department;//部门名称
            private int createBy;//创建人
            private String dateOfPlan;//计划日期
            private String gmtCreate;//创建时间
            private String gmtUpdate;//更新时间
            /**
             * An int code stored next to the text field below. Nothing keeps the code and the text
             * in step when either is set.
             */
            private int isPassedAudit;//是否通过审核（0：未分类，1：已审核，2：未通过）
            private String isPassedAuditString;//是否通过审核
            /**
             * Each position carries its own radius, coordinate list and table lists. The list is
             * null when unset, and the getter returns the stored list itself.
             */
            private List<PositionsBean> positions;//区域位置

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public int getNumbers() {
                return numbers;
            }

            public void setNumbers(int numbers) {
                this.numbers = numbers;
            }

            public String getContents() {
                return contents;
            }

            public void setContents(String contents) {
                this.contents = contents;
            }

            public int getCustomerId() {
                return customerId;
            }

            public void setCustomerId(int customerId) {
                this.customerId = customerId;
            }

            public String getCustomer() {
                return customer;
            }

            public void setCustomer(String customer) {
                this.customer = customer;
            }

            public int getDepartmentId() {
                return departmentId;
            }

            public void setDepartmentId(int departmentId) {
                this.departmentId = departmentId;
            }

            public String getDepartment() {
                return department;
            }

            public void setDepartment(String department) {
                this.department = department;
            }

            public int getCreateBy() {
                return createBy;
            }

            public void setCreateBy(int createBy) {
                this.createBy = createBy;
            }

            public String getDateOfPlan() {
                return dateOfPlan;
            }

            public void setDateOfPlan(String dateOfPlan) {
                this.dateOfPlan = dateOfPlan;
            }

            public String getGmtCreate() {
                return gmtCreate;
            }

            public void setGmtCreate(String gmtCreate) {
                this.gmtCreate = gmtCreate;
            }

            public String getGmtUpdate() {
                return gmtUpdate;
            }

            public void setGmtUpdate(String gmtUpdate) {
                this.gmtUpdate = gmtUpdate;
            }

            public int getIsPassedAudit() {
                return isPassedAudit;
            }

            public void setIsPassedAudit(int isPassedAudit) {
                this.isPassedAudit = isPassedAudit;
            }

            public String getIsPassedAuditString() {
                return isPassedAuditString;
            }

            public void setIsPassedAuditString(String isPassedAuditString) {
                this.isPassedAuditString = isPassedAuditString;
            }

            public List<PositionsBean> getPositions() {
                return positions;
            }

            public void setPositions(List<PositionsBean> positions) {
                this.positions = positions;
            }

            /**
             * Like PlanBean, this class has no toString override, so printing it shows the default
             * class-name-and-hash text.
             */
            public static class PositionsBean {
                private int id;//区域位置id
                private String name;//区域位置名称
                /**
                 * A whole number only; this code fixes no unit for it.
                 */
                private int radius;//区域半径
                /**
                 * A list of Doubles whose length and order are not enforced here. Reading an index
                 * the list does not have throws IndexOutOfBoundsException.
                 */
                private List<Double> position;//区域坐标
                /**
                 * Boxed Integer elements, so an element may be null, and unboxing a null element
                 * throws NullPointerException.
                 */
                private List<Integer> tables;
                private List<String> tableGroup;

                public int getId() {
                    return id;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public int getRadius() {
                    return radius;
                }

                public void setRadius(int radius) {
                    this.radius = radius;
                }

                public List<Double> getPosition() {
                    return position;
                }

                public void setPosition(List<Double> position) {
                    this.position = position;
                }

                public List<Integer> getTables() {
                    return tables;
                }

                public void setTables(List<Integer> tables) {
                    this.tables = tables;
                }

                public List<String> getTableGroup() {
                    return tableGroup;
                }

                public void setTableGroup(List<String> tableGroup) {
                    this.tableGroup = tableGroup;
                }
            }
        }

        /**
         * A per-task person entry that carries userId and names. It has none of TeammateBean's
         * Object-typed fields.
         */
        public static class TeammatesBean {

            private String personName;//人员姓名
            private String deptName;//部门名称
            private String loginName;//人员手机号
            /**
             * A primitive long that reads 0 when unset.
             */
            private long userId;//人员id

            public String getPersonName() {
                return personName;
            }

            public void setPersonName(String personName) {
                this.personName = personName;
            }

            public String getDeptName() {
                return deptName;
            }

            public void setDeptName(String deptName) {
                this.deptName = deptName;
            }

            public String getLoginName() {
                return loginName;
            }

            public void setLoginName(String loginName) {
                this.loginName = loginName;
            }

            public long getUserId() {
                return userId;
            }

            public void setUserId(long userId) {
                this.userId = userId;
            }

            @Override
            public String toString() {
                // With personName "A" and userId 7 set and nothing else, this prints
                // TeammatesBean{personName='A', deptName='null', loginName='null', userId=7}.
                return "TeammatesBean{" +
                        "personName='" + personName + '\'' +
                        ", deptName='" + deptName + '\'' +
                        ", loginName='" + loginName + '\'' +
                        ", userId=" + userId +
                        '}';
            }
        }
    }

    /**
     * Several fields are typed Object, so they hold whatever value the filling code supplies, such
     * as a String, a number or null. Callers must check the runtime type before casting.
     */
    public static class TeammateBean {

        private long personId;//人员id
        private String loginName;//用户登录名
        private String personName;//人员姓名
        private String personCode;//人员编码
        private Object job;//人员职务
        private long deptId;//部门id
        private String deptName;//部门名称
        private long customerId;//企业id
        private Object personCreator;//创建人
        private Object personCreated;//创建时间
        private Object personUpdated;//更新时间
        private Object personRemark;//人员备注
        private long userId;//用户id
        /**
         * A primitive int that reads 0 when unset; no user-type values are defined or checked
         * here.
         */
        private int userType;//用户权限
        /**
         * Object-typed, so testing it against null is the only check possible without knowing its
         * runtime type.
         */
        private Object userExpired;//用户过期时间（不为null，代表用户失效）

        public long getPersonId() {
            return personId;
        }

        public void setPersonId(long personId) {
            this.personId = personId;
        }

        public String getLoginName() {
            return loginName;
        }

        public void setLoginName(String loginName) {
            this.loginName = loginName;
        }

        public String getPersonName() {
            return personName;
        }

        public void setPersonName(String personName) {
            this.personName = personName;
        }

        public String getPersonCode() {
            return personCode;
        }

        public void setPersonCode(String personCode) {
            this.personCode = personCode;
        }

        /**
         * Returns the stored Object as is. Casting it to String throws ClassCastException if some
         * other type was stored.
         */
        public Object getJob() {
            return job;
        }

        public void setJob(Object job) {
            this.job = job;
        }

        public long getDeptId() {
            return deptId;
        }

        public void setDeptId(long deptId) {
            this.deptId = deptId;
        }

        public String getDeptName() {
            return deptName;
        }

        public void setDeptName(String deptName) {
            this.deptName = deptName;
        }

        public long getCustomerId() {
            return customerId;
        }

        public void setCustomerId(long customerId) {
            this.customerId = customerId;
        }

        public Object getPersonCreator() {
            return personCreator;
        }

        public void setPersonCreator(Object personCreator) {
            this.personCreator = personCreator;
        }

        public Object getPersonCreated() {
            return personCreated;
        }

        public void setPersonCreated(Object personCreated) {
            this.personCreated = personCreated;
        }

        public Object getPersonUpdated() {
            return personUpdated;
        }

        public void setPersonUpdated(Object personUpdated) {
            this.personUpdated = personUpdated;
        }

        public Object getPersonRemark() {
            return personRemark;
        }

        public void setPersonRemark(Object personRemark) {
            this.personRemark = personRemark;
        }

        public long getUserId() {
            return userId;
        }

        public void setUserId(long userId) {
            this.userId = userId;
        }

        public int getUserType() {
            return userType;
        }

        public void setUserType(int userType) {
            this.userType = userType;
        }

        public Object getUserExpired() {
            return userExpired;
        }

        public void setUserExpired(Object userExpired) {
            this.userExpired = userExpired;
        }

        @Override
        public String toString() {
            // The Object-typed fields print through their own toString, or as null when unset, and
            // they appear without quotes, unlike the String fields.
            return "EmployeeBean{" +
                    "personId=" + personId +
                    ", loginName='" + loginName + '\'' +
                    ", personName='" + personName + '\'' +
                    ", personCode='" + personCode + '\'' +
                    ", job=" + job +
                    ", deptId=" + deptId +
                    ", deptName='" + deptName + '\'' +
                    ", customerId=" + customerId +
                    ", personCreator=" + personCreator +
                    ", personCreated=" + personCreated +
                    ", personUpdated=" + personUpdated +
                    ", personRemark=" + personRemark +
                    ", userId=" + userId +
                    ", userType=" + userType +
                    ", userExpired=" + userExpired +
                    '}';
        }
    }
}

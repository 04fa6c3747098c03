/*
 * Holds one search reply as plain mutable objects: a top-level message, an integer code and a data
 * section, where the data section carries four independent lists of lines, records, alarms and
 * tracks, each element a nested bean. Nothing here computes, validates or converts. Every getter
 * returns the exact reference or value last stored by its setter, so lists and nested beans are
 * shared with whoever set them. All nested classes are static, so each can be created on its own
 * without an enclosing instance. Unset numeric fields read as 0 or 0.0 and unset object fields
 * read as null.
 */
package com.bj.winstar.forest.models;

import java.util.List;

/**
 * Top-level envelope. The code field is a primitive int, so a reply that never set it reads as 0,
 * which cannot be told apart from an explicit 0. msg and data start null, so a caller must
 * null-check getData() before reaching into any of the four lists.
 */
public class ForestSearchBean {

    private String msg;
    private int code;
    /**
     * Replacing the payload through setData swaps the whole section, and the previous DataBean is
     * no longer reachable from this object.
     */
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
     * Container for the four result groups. Each list is independent: nothing links a LineBean to
     * a RecordBean or a TrackBean. A null list and an empty list are kept as distinct states, so
     * callers iterating any of them must check for null first. The setters store the given list
     * itself, so adding to or clearing it afterwards through the original reference changes what
     * the getters return.
     */
    public static class DataBean {
        private List<LineBean> line;
        private List<RecordBean> record;
        private List<AlarmBean> alarm;
        private List<TrackBean> track;

        public List<LineBean> getLine() {
            return line;
        }

        public void setLine(List<LineBean> line) {
            this.line = line;
        }

        public List<RecordBean> getRecord() {
            return record;
        }

        public void setRecord(List<RecordBean> record) {
            this.record = record;
        }

        public List<AlarmBean> getAlarm() {
            return alarm;
        }

        public void setAlarm(List<AlarmBean> alarm) {
            this.alarm = alarm;
        }

        public List<TrackBean> getTrack() {
            return track;
        }

        public void setTrack(List<TrackBean> track) {
            this.track = track;
        }

        /**
         * One line entry. The ids, creator, customer, department and feature type are primitive
         * ints defaulting to 0. The name, code, the two timestamp fields and the geometry field
         * are Strings held as received, with no parsing of dates or geometry here.
         */
        public static class LineBean {

            private String vName;
            private int iCreatedBy;
            /**
             * The timestamps stay as text, so comparing them as Strings orders them character by
             * character, not by time; a caller needing time order must parse them first.
             */
            private String dCreated;
            private String dUpdated;
            private int iCustomerId;
            private int iDeptId;
            private String vCode;
            /**
             * The geometry is kept as an opaque String, and any conversion into coordinates has to
             * happen outside this bean.
             */
            private String gTheGeom;
            private int id;
            /**
             * The feature type is a bare int with no enum or range check, so any value, including
             * negatives, is stored unchanged.
             */
            private int iFeatureType;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            /**
             * Accessors are named get or set plus the field name with its first letter raised, so
             * getVName serves vName. Under JavaBeans naming, a getter whose second letter is also
             * upper case yields the property name VName, so any bean-based mapper sees that name
             * rather than the field's. Renaming these methods changes the keys such a mapper reads
             * and writes.
             */
            public String getVName() {
                return vName;
            }

            public void setVName(String vName) {
                this.vName = vName;
            }

            public int getIFeatureType() {
                return iFeatureType;
            }

            public void setIFeatureType(int iFeatureType) {
                this.iFeatureType = iFeatureType;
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

            public int getIDeptId() {
                return iDeptId;
            }

            public void setIDeptId(int iDeptId) {
                this.iDeptId = iDeptId;
            }

            public String getVCode() {
                return vCode;
            }

            public void setVCode(String vCode) {
                this.vCode = vCode;
            }

            public String getGTheGeom() {
                return gTheGeom;
            }

            public void setGTheGeom(String gTheGeom) {
                this.gTheGeom = gTheGeom;
            }
        }

        /**
         * One record entry. Besides its own id and the int i_table_id, it carries text fields for
         * table, department and person, an optional LocationBean and two child lists, files and
         * items. The children carry their own iRecordsId and iTableId fields, but nothing here
         * checks that they match this record's id or i_table_id. Keeping them consistent is up to
         * whoever fills the bean.
         */
        public static class RecordBean {

            private String table;
            private int id;
            private int i_table_id;
            private String department;
            private String person;
            /**
             * The location may be null when none was set, and getLocation() then returns null, so
             * callers reading x or y must check it first.
             */
            private LocationBean location;
            /**
             * Both child lists start null, not empty, so a record with no files returns null from
             * getFiles unless an empty list was set explicitly.
             */
            private List<FilesBean> files;
            private List<ItemsBean> items;

            public String getPerson() {
                return person;
            }

            public void setPerson(String person) {
                this.person = person;
            }

            public int getI_table_id() {
                return i_table_id;
            }

            public void setI_table_id(int i_table_id) {
                this.i_table_id = i_table_id;
            }

            public LocationBean getLocation() {
                return location;
            }

            public void setLocation(LocationBean location) {
                this.location = location;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getDepartment() {
                return department;
            }

            public void setDepartment(String department) {
                this.department = department;
            }

            public String getTable() {
                return table;
            }

            public void setTable(String table) {
                this.table = table;
            }

            public List<FilesBean> getFiles() {
                return files;
            }

            public void setFiles(List<FilesBean> files) {
                this.files = files;
            }

            public List<ItemsBean> getItems() {
                return items;
            }

            public void setItems(List<ItemsBean> items) {
                this.items = items;
            }


            /**
             * A plain pair of doubles with no ordering or range enforced on x and y. Both default
             * to 0.0, so a LocationBean that was created but never filled reports 0.0, 0.0,
             * indistinguishable from a stored point at exactly those values.
             */
            public static class LocationBean {

                private double x;
                private double y;

                public double getX() {
                    return x;
                }

                public void setX(double x) {
                    this.x = x;
                }

                public double getY() {
                    return y;
                }

                public void setY(double y) {
                    this.y = y;
                }
            }

            /**
             * One file attached to a record. The ids are ints defaulting to 0, and the score is a
             * double starting at 0.0. The path, the pLocation_wkt text, the species name, the URL
             * field, the description, dCreated and dAI are Strings kept verbatim. vState and vType
             * are ints even though the v prefix marks text fields elsewhere, so they read as 0
             * when never set.
             */
            public static class FilesBean {

                private int id;
                private int iRecordsId;
                private String vFilePath;
                private int iFileType;
                private int iPersonId;
                private String pLocation_wkt;
                private int iCustomerId;
                private int iDeptId;
                private int iTableId;
                private String vSpeciesName;
                /**
                 * No range is enforced on the score, so any double the setter receives, including
                 * negatives or NaN, is stored and returned as is.
                 */
                private double vScore;
                private String vBaikeUrl;
                private String vDescription;
                private int vState;
                private int vType;
                private String dCreated;
                private String dAI;

                public int getId() {
                    return id;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public int getIRecordsId() {
                    return iRecordsId;
                }

                public void setIRecordsId(int iRecordsId) {
                    this.iRecordsId = iRecordsId;
                }

                public String getVFilePath() {
                    return vFilePath;
                }

                public void setVFilePath(String vFilePath) {
                    this.vFilePath = vFilePath;
                }

                public int getIFileType() {
                    return iFileType;
                }

                public void setIFileType(int iFileType) {
                    this.iFileType = iFileType;
                }

                public int getIPersonId() {
                    return iPersonId;
                }

                public void setIPersonId(int iPersonId) {
                    this.iPersonId = iPersonId;
                }

                public String getPLocation_wkt() {
                    return pLocation_wkt;
                }

                public void setPLocation_wkt(String pLocation_wkt) {
                    this.pLocation_wkt = pLocation_wkt;
                }

                public int getICustomerId() {
                    return iCustomerId;
                }

                public void setICustomerId(int iCustomerId) {
                    this.iCustomerId = iCustomerId;
                }

                public int getIDeptId() {
                    return iDeptId;
                }

                public void setIDeptId(int iDeptId) {
                    this.iDeptId = iDeptId;
                }

                public int getITableId() {
                    return iTableId;
                }

                public void setITableId(int iTableId) {
                    this.iTableId = iTableId;
                }

                public String getVSpeciesName() {
                    return vSpeciesName;
                }

                public void setVSpeciesName(String vSpeciesName) {
                    this.vSpeciesName = vSpeciesName;
                }

                public double getVScore() {
                    return vScore;
                }

                public void setVScore(double vScore) {
                    this.vScore = vScore;
                }

                public String getVBaikeUrl() {
                    return vBaikeUrl;
                }

                public void setVBaikeUrl(String vBaikeUrl) {
                    this.vBaikeUrl = vBaikeUrl;
                }

                public String getVDescription() {
                    return vDescription;
                }

                public void setVDescription(String vDescription) {
                    this.vDescription = vDescription;
                }

                public int getVState() {
                    return vState;
                }

                public void setVState(int vState) {
                    this.vState = vState;
                }

                public int getVType() {
                    return vType;
                }

                public void setVType(int vType) {
                    this.vType = vType;
                }

                public String getDCreated() {
                    return dCreated;
                }

                public void setDCreated(String dCreated) {
                    this.dCreated = dCreated;
                }

                public String getDAI() {
                    return dAI;
                }

                public void setDAI(String dAI) {
                    this.dAI = dAI;
                }
            }

            /**
             * One named value attached to a record. iItemId and the shared ids are ints, while
             * vValue and vName are Strings. The value is stored as text whatever it represents, so
             * numeric or date values must be parsed by the reader. An item never given a value
             * returns null from getVValue.
             */
            public static class ItemsBean {

                private int id;
                private int iRecordsId;
                private int iTableId;
                private int iItemId;
                private String vValue;
                private int iPersonId;
                private int iCustomerId;
                private int iDeptId;
                private String vName;

                public int getId() {
                    return id;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public int getIRecordsId() {
                    return iRecordsId;
                }

                public void setIRecordsId(int iRecordsId) {
                    this.iRecordsId = iRecordsId;
                }

                public int getITableId() {
                    return iTableId;
                }

                public void setITableId(int iTableId) {
                    this.iTableId = iTableId;
                }

                public int getIItemId() {
                    return iItemId;
                }

                public void setIItemId(int iItemId) {
                    this.iItemId = iItemId;
                }

                public String getVValue() {
                    return vValue;
                }

                public void setVValue(String vValue) {
                    this.vValue = vValue;
                }

                public int getIPersonId() {
                    return iPersonId;
                }

                public void setIPersonId(int iPersonId) {
                    this.iPersonId = iPersonId;
                }

                public int getICustomerId() {
                    return iCustomerId;
                }

                public void setICustomerId(int iCustomerId) {
                    this.iCustomerId = iCustomerId;
                }

                public int getIDeptId() {
                    return iDeptId;
                }

                public void setIDeptId(int iDeptId) {
                    this.iDeptId = iDeptId;
                }

                public String getVName() {
                    return vName;
                }

                public void setVName(String vName) {
                    this.vName = vName;
                }
            }

        }

        /**
         * One track entry. start, end, timeConsume and wkt are Strings kept verbatim. distance, up
         * and down are ints and speed is a double, each defaulting to zero. Nothing here derives
         * one field from another: speed is not computed from distance and timeConsume, so the
         * values are only as consistent as the data that filled them.
         */
        public static class TrackBean {

            private String start;
            /**
             * person and department are plain text here, unlike the int person and department ids
             * carried by FilesBean and ItemsBean.
             */
            private String person;
            private String end;
            private String task;
            private int id;
            private String timeConsume;
            private String department;
            private double speed;
            /**
             * distance is an int while speed is a double, so fractional distances cannot be held.
             * Passing a double to setDistance needs an explicit cast, which truncates toward zero;
             * for example, 12.9 becomes 12.
             */
            private int distance;
            private int down;
            private int up;
            private String wkt;

            public String getWkt() {
                return wkt;
            }

            public void setWkt(String wkt) {
                this.wkt = wkt;
            }

            public String getTask() {
                return task;
            }

            public void setTask(String task) {
                this.task = task;
            }

            public int getDistance() {
                return distance;
            }

            public void setDistance(int distance) {
                this.distance = distance;
            }

            public String getPerson() {
                return person;
            }

            public void setPerson(String person) {
                this.person = person;
            }

            public String getTimeConsume() {
                return timeConsume;
            }

            public void setTimeConsume(String timeConsume) {
                this.timeConsume = timeConsume;
            }

            public String getStart() {
                return start;
            }

            public void setStart(String start) {
                this.start = start;
            }

            public String getEnd() {
                return end;
            }

            public void setEnd(String end) {
                this.end = end;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getUp() {
                return up;
            }

            public void setUp(int up) {
                this.up = up;
            }

            public String getDepartment() {
                return department;
            }

            public void setDepartment(String department) {
                this.department = department;
            }

            public int getDown() {
                return down;
            }

            public void setDown(int down) {
                this.down = down;
            }

            public double getSpeed() {
                return speed;
            }

            public void setSpeed(double speed) {
                this.speed = speed;
            }


        }

        /**
         * One alarm. Typed fields cover the ids, status, department name, the time strings, the
         * remark and two nested beans. Four fields, dProcessed, vDispose, vFilePath and point, are
         * declared as Object, so they hold whatever value was assigned, of any type. Code reading
         * them must test with instanceof before casting, because a cast to the wrong type throws
         * ClassCastException, and each of them may be null.
         */
        public static class AlarmBean {

            private int id;
            private int iCustomerId;
            private String vDeptName;
            private int iPersonId;
            private int iDeptId;
            private String dTime;
            private String dReceived;
            private Object dProcessed;
            /**
             * iStatus is a bare int with no mapping to named states in this class, and it reads 0
             * when never set.
             */
            private int iStatus;
            private String vRemark;
            /**
             * pLocation and customerPerson stay null unless set, so check them before reading
             * their fields.
             */
            private PLocationBean pLocation;
            private CustomerPersonBean customerPerson;
            private Object vDispose;
            private Object vFilePath;
            private Object point;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getIPersonId() {
                return iPersonId;
            }

            public void setIPersonId(int iPersonId) {
                this.iPersonId = iPersonId;
            }

            public int getIDeptId() {
                return iDeptId;
            }

            public void setIDeptId(int iDeptId) {
                this.iDeptId = iDeptId;
            }

            public int getICustomerId() {
                return iCustomerId;
            }

            public void setICustomerId(int iCustomerId) {
                this.iCustomerId = iCustomerId;
            }

            public String getDTime() {
                return dTime;
            }

            public void setDTime(String dTime) {
                this.dTime = dTime;
            }

            public String getDReceived() {
                return dReceived;
            }

            public void setDReceived(String dReceived) {
                this.dReceived = dReceived;
            }

            public Object getDProcessed() {
                return dProcessed;
            }

            public void setDProcessed(Object dProcessed) {
                this.dProcessed = dProcessed;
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

            public PLocationBean getPLocation() {
                return pLocation;
            }

            public void setPLocation(PLocationBean pLocation) {
                this.pLocation = pLocation;
            }

            public Object getVDispose() {
                return vDispose;
            }

            public void setVDispose(Object vDispose) {
                this.vDispose = vDispose;
            }

            public Object getVFilePath() {
                return vFilePath;
            }

            public void setVFilePath(Object vFilePath) {
                this.vFilePath = vFilePath;
            }

            public CustomerPersonBean getCustomerPerson() {
                return customerPerson;
            }

            public void setCustomerPerson(CustomerPersonBean customerPerson) {
                this.customerPerson = customerPerson;
            }

            public String getVDeptName() {
                return vDeptName;
            }

            public void setVDeptName(String vDeptName) {
                this.vDeptName = vDeptName;
            }

            public Object getPoint() {
                return point;
            }

            public void setPoint(Object point) {
                this.point = point;
            }

            /**
             * Location of an alarm. The numeric x and y default to 0.0, while type and value are
             * free Strings. Nothing here ties value to x and y, so updating one does not update
             * the other. A caller that changes the coordinates must also set value if both are to
             * agree.
             */
            public static class PLocationBean {

                private String type;
                private double x;
                private double y;
                private String value;

                public String getType() {
                    return type;
                }

                public void setType(String type) {
                    this.type = type;
                }

                public double getX() {
                    return x;
                }

                public void setX(double x) {
                    this.x = x;
                }

                public double getY() {
                    return y;
                }

                public void setY(double y) {
                    this.y = y;
                }

                public String getValue() {
                    return value;
                }

                public void setValue(String value) {
                    this.value = value;
                }
            }

            /**
             * Person attached to an alarm. Only id and vName are typed, and every other field is
             * Object. For example, getICustomerId here returns an Object that the reader must
             * check and cast, unlike AlarmBean.getICustomerId, which returns a primitive int.
             */
            public static class CustomerPersonBean {

                private int id;
                private String vName;
                private Object vDeptName;
                private Object vCode;
                private Object vTitle;
                private Object iCustomerId;
                private Object iDeptId;
                private Object iCreatedBy;
                private Object dCreated;
                private Object dUpdated;
                private Object vRemark;

                public int getId() {
                    return id;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public String getVName() {
                    return vName;
                }

                public void setVName(String vName) {
                    this.vName = vName;
                }

                public Object getVDeptName() {
                    return vDeptName;
                }

                public void setVDeptName(Object vDeptName) {
                    this.vDeptName = vDeptName;
                }

                public Object getVCode() {
                    return vCode;
                }

                public void setVCode(Object vCode) {
                    this.vCode = vCode;
                }

                public Object getVTitle() {
                    return vTitle;
                }

                public void setVTitle(Object vTitle) {
                    this.vTitle = vTitle;
                }

                public Object getICustomerId() {
                    return iCustomerId;
                }

                public void setICustomerId(Object iCustomerId) {
                    this.iCustomerId = iCustomerId;
                }

                public Object getIDeptId() {
                    return iDeptId;
                }

                public void setIDeptId(Object iDeptId) {
                    this.iDeptId = iDeptId;
                }

                public Object getICreatedBy() {
                    return iCreatedBy;
                }

                public void setICreatedBy(Object iCreatedBy) {
                    this.iCreatedBy = iCreatedBy;
                }

                public Object getDCreated() {
                    return dCreated;
                }

                public void setDCreated(Object dCreated) {
                    this.dCreated = dCreated;
                }

                public Object getDUpdated() {
                    return dUpdated;
                }

                public void setDUpdated(Object dUpdated) {
                    this.dUpdated = dUpdated;
                }

                public Object getVRemark() {
                    return vRemark;
                }

                public void setVRemark(Object vRemark) {
                    this.vRemark = vRemark;
                }
            }
        }
    }
}

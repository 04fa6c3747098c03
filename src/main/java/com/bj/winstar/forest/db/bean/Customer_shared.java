/*
 * Plain holder that pairs a user id with a customer's id, name, code and location text; values go
 * in through the full constructor or the setters and come back unchanged. The getters follow the
 * field spelling, so vName and vCode are read through getVName and getVCode.
 */
package com.bj.winstar.forest.db.bean;

public class Customer_shared {

    /**
     * cs_id and sysUserId are primitive longs, so they are 0 and never null when the object comes
     * from the empty constructor.
     */
    private long cs_id;
    private long sysUserId;
    /**
     * An int here, while Customer keeps its own id as a long.
     */
    private int id;
    private String vName;
    private String vCode;
    private String location_wkt;

    public Customer_shared(long cs_id, long sysUserId, int id, String vName, String vCode, String location_wkt) {
        this.cs_id = cs_id;
        this.sysUserId = sysUserId;
        this.id = id;
        this.vName = vName;
        this.vCode = vCode;
        this.location_wkt = location_wkt;
    }
    public Customer_shared() {
    }
    public long getCs_id() {
        return this.cs_id;
    }
    public void setCs_id(long cs_id) {
        this.cs_id = cs_id;
    }
    public long getSysUserId() {
        return this.sysUserId;
    }
    public void setSysUserId(long sysUserId) {
        this.sysUserId = sysUserId;
    }
    public int getId() {
        return this.id;
    }
    public void setId(int id) {
        this.id = id;
    }
    public String getVName() {
        return this.vName;
    }
    public void setVName(String vName) {
        this.vName = vName;
    }
    public String getVCode() {
        return this.vCode;
    }
    public void setVCode(String vCode) {
        this.vCode = vCode;
    }
    public String getLocation_wkt() {
        return this.location_wkt;
    }
    public void setLocation_wkt(String location_wkt) {
        this.location_wkt = location_wkt;
    }
}

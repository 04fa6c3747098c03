/*
 * Plain holder for one alarm or help request: who raised it, when, where (as text plus latitude,
 * longitude and height), its details and attached media, and some display and upload working
 * state. It only stores and returns values.
 */
package com.bj.winstar.forest.db.bean;

import com.bj.winstar.forest.models.UploadFileBean;

/**
 * 告警与求助信息
 */

public class Alarm_Sos {
    /**
     * A boxed Long, unlike the other ids, so a record not yet given an id can hold null.
     */
    private Long as_id;
    private long platform_id;

    /**
     * Time is stored as a string exactly as supplied; nothing here parses or orders it.
     */
    private String time;//时间
    private long user_id;//人员或用户ID
    private String siteStr;//地点描述
    private double lat;//纬度
    private double lon;//经度
    private double height;
    private String details;

    /**
     * Display flag only. The full constructor does not set it, so it starts false.
     */
    private boolean ShowTitle;//是否显示时间title

    /**
     * Media references are kept together in one string; this class neither splits nor checks it.
     */
    private String medias;//String化的文件ID

    /**
     * These two paths and bean are outside the full constructor and are set later through their
     * setters, so both constructors leave them null.
     */
    private String trimPath;//视频压缩后的新文件地址
    private String trimZipPath;//视频文件打压缩包后的新文件地址
    private UploadFileBean bean;

    /**
     * Copies the ten stored values as given. Latitude, longitude and height get no range check.
     */
    public Alarm_Sos(Long as_id, long platform_id, String time, long user_id, String siteStr, double lat, double lon, double height, String details, String medias) {
        this.as_id = as_id;
        this.platform_id = platform_id;
        this.time = time;
        this.user_id = user_id;
        this.siteStr = siteStr;
        this.lat = lat;
        this.lon = lon;
        this.height = height;
        this.details = details;
        this.medias = medias;
    }

    public Alarm_Sos() {
    }

    public Long getAs_id() {
        return as_id;
    }

    public void setAs_id(Long as_id) {
        this.as_id = as_id;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public long getUser_id() {
        return user_id;
    }

    public void setUser_id(long user_id) {
        this.user_id = user_id;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLon() {
        return lon;
    }

    public void setLon(double lon) {
        this.lon = lon;
    }

    public double getHeight() {
        return height;
    }

    public void setHeight(double height) {
        this.height = height;
    }

    public String getDetails() {
        return details;
    }

    public void setDetails(String details) {
        this.details = details;
    }

    public boolean isShowTitle() {
        return ShowTitle;
    }

    public void setShowTitle(boolean showTitle) {
        ShowTitle = showTitle;
    }

    public long getPlatform_id() {
        return platform_id;
    }

    public void setPlatform_id(long platform_id) {
        this.platform_id = platform_id;
    }

    public String getMedias() {
        return medias;
    }

    public void setMedias(String medias) {
        this.medias = medias;
    }

    public String getTrimPath() {
        return trimPath;
    }

    public void setTrimPath(String trimPath) {
        this.trimPath = trimPath;
    }

    public String getTrimZipPath() {
        return trimZipPath;
    }

    public void setTrimZipPath(String trimZipPath) {
        this.trimZipPath = trimZipPath;
    }

    public UploadFileBean getBean() {
        return bean;
    }

    public void setBean(UploadFileBean bean) {
        this.bean = bean;
    }

    @Override
    public String toString() {
        // Prints every field, including the working paths and bean, with string fields in single
        // quotes.
        return "Alarm_Sos{" +
                "as_id=" + as_id +
                ", platform_id=" + platform_id +
                ", time='" + time + '\'' +
                ", user_id=" + user_id +
                ", siteStr='" + siteStr + '\'' +
                ", lat=" + lat +
                ", lon=" + lon +
                ", height=" + height +
                ", details='" + details + '\'' +
                ", ShowTitle=" + ShowTitle +
                ", medias='" + medias + '\'' +
                ", trimPath='" + trimPath + '\'' +
                ", trimZipPath='" + trimZipPath + '\'' +
                ", bean=" + bean +
                '}';
    }

    public String getSiteStr() {
        return siteStr;
    }

    public void setSiteStr(String siteStr) {
        this.siteStr = siteStr;
    }
}

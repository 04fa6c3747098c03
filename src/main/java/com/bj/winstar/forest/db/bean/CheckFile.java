/*
 * Serializable holder for one photo, video or audio file attached to a plot check: its path, type
 * codes, shoot time, position and photographer. It only stores and returns values.
 */
package com.bj.winstar.forest.db.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 *  核查地块的图片或视频
 *
 */

public class CheckFile implements Serializable {

    /**
     * A fixed value, so Java serialization does not derive the id from the class shape.
     */
    private static final long serialVersionUID = -7653603522455204313L;

    /**
     * Both keys are local and left out of JSON output. They are boxed so an unsaved or unlinked
     * file can hold null.
     */
    @JSONField(serialize = false)
    private Long fileId;
    @JSONField(serialize = false)
    private Long c_id;//地块信息的ID

    /**
     * Type codes are plain ints, and this class does not check their range.
     */
    private int fileType; //图片、视频、录音
    private String filePath;//文件路径
    private int contentType;//内容类型
    /**
     * A boxed Long, so an unknown shoot time stays null instead of becoming 0.
     */
    private Long shootTime;//拍摄时间
    private String position;//位置
    private String photographer;//摄影者

    public CheckFile(Long fileId, Long c_id, int fileType, String filePath, int contentType, Long shootTime, String position, String photographer) {
        this.fileId = fileId;
        this.c_id = c_id;
        this.fileType = fileType;
        this.filePath = filePath;
        this.contentType = contentType;
        this.shootTime = shootTime;
        this.position = position;
        this.photographer = photographer;
    }

    public CheckFile() {
    }

    @Override
    public String toString() {
        // shootTime is printed inside quotes like the string fields, even though it is a number.
        return "CheckFile{" +
                "fileId=" + fileId +
                ", c_id=" + c_id +
                ", fileType=" + fileType +
                ", filePath='" + filePath + '\'' +
                ", contentType=" + contentType +
                ", shootTime='" + shootTime + '\'' +
                ", position='" + position + '\'' +
                ", photographer='" + photographer + '\'' +
                '}';
    }

    public Long getFileId() {
        return fileId;
    }

    public void setFileId(Long fileId) {
        this.fileId = fileId;
    }

    public Long getC_id() {
        return c_id;
    }

    public void setC_id(Long c_id) {
        this.c_id = c_id;
    }

    public int getFileType() {
        return fileType;
    }

    public void setFileType(int fileType) {
        this.fileType = fileType;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public int getContentType() {
        return contentType;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    public Long getShootTime() {
        return shootTime;
    }

    public void setShootTime(Long shootTime) {
        this.shootTime = shootTime;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getPhotographer() {
        return photographer;
    }

    public void setPhotographer(String photographer) {
        this.photographer = photographer;
    }

}

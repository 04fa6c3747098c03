/*
 * A push message record: a bean of stored fields filled by the full constructor, plus two flags
 * used only by the list. The two list flags are left out of that constructor and start false.
 * Implementing Serializable is what lets the whole object, list flags included, travel in an
 * Intent extra.
 */
package com.bj.winstar.forest.db.bean;

import java.io.Serializable;

/**
 * 推送消息. status is true once read. Passed to PushDetailsActivity in an Intent.
 */
public class Notification implements Serializable {

    /**
     * Kept fixed so serialized copies still read back after compatible changes to the class;
     * changing it makes older serialized forms fail to deserialize.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Boxed, so unlike the primitive fields it can be null, as the no-argument constructor leaves
     * it.
     */
    private Long notificationId;
    private long user_id;
    private long timestamp;
    private String title;
    private String details;
    private int type;//0 详情, 2 网页
    private String url;
    private boolean status;//已读

    /** List state only, not stored. */
    private boolean isChecked;
    /**
     * Like isChecked, it is absent from the full constructor and is set by whoever builds the
     * list.
     */
    private boolean showTimer;//显示日期标题

    /**
     * Takes the stored fields only; isChecked and showTimer stay false.
     */
    public Notification(Long notificationId, long user_id, long timestamp, String title, String details, int type, String url, boolean status) {
        this.notificationId = notificationId;
        this.user_id = user_id;
        this.timestamp = timestamp;
        this.title = title;
        this.details = details;
        this.type = type;
        this.url = url;
        this.status = status;
    }

    /**
     * Leaves every field at its default: null id and strings, zero numbers, false flags.
     */
    public Notification() {
    }

    public Long getNotificationId() {
        return notificationId;
    }

    public void setNotificationId(Long notificationId) {
        this.notificationId = notificationId;
    }

    public long getUser_id() {
        return user_id;
    }

    public void setUser_id(long user_id) {
        this.user_id = user_id;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDetails() {
        return details;
    }

    public void setDetails(String details) {
        this.details = details;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * The read flag is exposed as getStatus, not isStatus, matching the field name.
     */
    public boolean getStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    /**
     * Reads the list-only selection flag; it has no effect on status.
     */
    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public boolean isShowTimer() {
        return showTimer;
    }

    public void setShowTimer(boolean showTimer) {
        this.showTimer = showTimer;
    }
}

/*
 * A photo form entity: stored fields set by the full constructor, plus a to-many list of
 * PictureItem rows loaded from the DAO session. The session is attached through __setDaoSession,
 * and getItems needs it the first time it runs. getItems then keeps the loaded list, so later
 * calls return that same list without querying again. clone copies the entity field by field.
 */
package com.bj.winstar.forest.db.bean;

import com.bj.winstar.forest.db.dao.DaoSession;
import com.bj.winstar.forest.db.dao.PictureItemDao;

import java.util.List;

import org.greenrobot.greendao.DaoException;

/**
 * 随手拍: a form with photos taken outside a patrol. medias is a JSON list of file paths.
 */
public class Picture implements Cloneable {

    /**
     * Boxed Long that may be null; getItems passes it to the item query as the owning key.
     */
    private Long id;
    private String uuid;//32位十六进制
    private long userId;
    private long tableId;
    private String tableName;
    private String medias;
    private double lat;
    private double lon;
    private double altitude;
    private long timestamp;
    private boolean submit;//是否已上传
    /**
     * Null until getItems loads it; neither constructor sets it.
     */
    private List<PictureItem> items;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /**
     * Sets the stored columns only; items and the session stay null, so getItems throws until a
     * session is attached.
     */
    public Picture(Long id, String uuid, long userId, long tableId, String tableName, String medias, double lat, double lon, double altitude, long timestamp, boolean submit) {
        this.id = id;
        this.uuid = uuid;
        this.userId = userId;
        this.tableId = tableId;
        this.tableName = tableName;
        this.medias = medias;
        this.lat = lat;
        this.lon = lon;
        this.altitude = altitude;
        this.timestamp = timestamp;
        this.submit = submit;
    }

    /**
     * All fields keep their defaults: null id, uuid, table name and medias, zero numbers, submit
     * false.
     */
    public Picture() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public long getTableId() {
        return tableId;
    }

    public void setTableId(long tableId) {
        this.tableId = tableId;
    }

    public String getTableName() {
        return tableName;
    }

    public void setTableName(String tableName) {
        this.tableName = tableName;
    }

    public String getMedias() {
        return medias;
    }

    public void setMedias(String medias) {
        this.medias = medias;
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

    public double getAltitude() {
        return altitude;
    }

    public void setAltitude(double altitude) {
        this.altitude = altitude;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public boolean getSubmit() {
        return submit;
    }

    public void setSubmit(boolean submit) {
        this.submit = submit;
    }

    /**
     * To-many relationship, resolved on first access.
     * Changes to to-many relations are not persisted, make changes to the target entity.
     */
    public List<PictureItem> getItems() {
        // Only a call that finds the list still null reaches the query; once it is set, the cached
        // list is returned directly.
        if (items == null) {
            final DaoSession daoSession = this.daoSession;
            // A Picture created with new and never attached has no session, so getItems throws
            // DaoException rather than returning an empty list.
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            PictureItemDao targetDao = daoSession.getPictureItemDao();
            // Fetches the PictureItem rows tied to this entity's id through the item DAO.
            List<PictureItem> itemsNew = targetDao._queryPicture_Items(id);
            // Two threads may both run the query; the lock and second null check keep whichever
            // list is stored first, so every caller gets that same instance and the other result
            // is dropped.
            synchronized (this) {
                if (items == null) {
                    items = itemsNew;
                }
            }
        }
        // Rows added or removed in the database later do not show up in this cached list.
        return items;
    }

    /**
     * Shallow: the copy shares the items list and the session.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        // Because Picture implements Cloneable, Object.clone copies every field and does not throw
        // here.
        return super.clone();
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        // Must be called before the first getItems call that finds the list empty, or that call
        // throws.
        this.daoSession = daoSession;
    }
}

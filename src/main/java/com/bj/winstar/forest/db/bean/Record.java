package com.bj.winstar.forest.db.bean;

import com.bj.winstar.forest.db.dao.DaoSession;
import com.bj.winstar.forest.db.dao.Record_ItemDao;

import java.util.List;

import org.greenrobot.greendao.DaoException;

/**
 * 护林记录: a form filled in during a patrol (f_id). medias is a JSON list of file paths.
 */
public class Record {

    private Long r_id;
    private long f_id;
    private long i_table_id;
    private String v_name;
    private String medias;
    private double r_lon;
    private double r_lat;
    private double r_alt;
    private long r_time;
    private List<Record_Item> rcio;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    public Record(Long r_id, long f_id, long i_table_id, String v_name, String medias, double r_lon, double r_lat, double r_alt, long r_time) {
        this.r_id = r_id;
        this.f_id = f_id;
        this.i_table_id = i_table_id;
        this.v_name = v_name;
        this.medias = medias;
        this.r_lon = r_lon;
        this.r_lat = r_lat;
        this.r_alt = r_alt;
        this.r_time = r_time;
    }

    public Record() {
    }

    public Long getR_id() {
        return r_id;
    }

    public void setR_id(Long r_id) {
        this.r_id = r_id;
    }

    public long getF_id() {
        return f_id;
    }

    public void setF_id(long f_id) {
        this.f_id = f_id;
    }

    public long getI_table_id() {
        return i_table_id;
    }

    public void setI_table_id(long i_table_id) {
        this.i_table_id = i_table_id;
    }

    public String getV_name() {
        return v_name;
    }

    public void setV_name(String v_name) {
        this.v_name = v_name;
    }

    public String getMedias() {
        return medias;
    }

    public void setMedias(String medias) {
        this.medias = medias;
    }

    public double getR_lon() {
        return r_lon;
    }

    public void setR_lon(double r_lon) {
        this.r_lon = r_lon;
    }

    public double getR_lat() {
        return r_lat;
    }

    public void setR_lat(double r_lat) {
        this.r_lat = r_lat;
    }

    public double getR_alt() {
        return r_alt;
    }

    public void setR_alt(double r_alt) {
        this.r_alt = r_alt;
    }

    public long getR_time() {
        return r_time;
    }

    public void setR_time(long r_time) {
        this.r_time = r_time;
    }

    /**
     * To-many relationship, resolved on first access (and after reset).
     * Changes to to-many relations are not persisted, make changes to the target entity.
     */
    public List<Record_Item> getRcio() {
        if (rcio == null) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            Record_ItemDao targetDao = daoSession.getRecord_ItemDao();
            List<Record_Item> rcioNew = targetDao._queryRecord_Rcio(r_id);
            synchronized (this) {
                if (rcio == null) {
                    rcio = rcioNew;
                }
            }
        }
        return rcio;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetRcio() {
        rcio = null;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
    }
}

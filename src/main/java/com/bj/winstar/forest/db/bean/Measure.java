/*
 * Describes a record that is a greenDAO entity with a to-one link to a User through user_id and a
 * to-many list of Measure_point rows through m_id. __setDaoSession must run before getUser,
 * getMps, delete, refresh or update, because each of them throws DaoException while the session or
 * DAO is null. getUser reloads whenever user_id differs from the key it last resolved. getMps
 * loads once and keeps its list until resetMps.
 */
package com.bj.winstar.forest.db.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.bj.winstar.forest.db.dao.MeasureDao;
import com.bj.winstar.forest.db.dao.DaoSession;

import java.util.List;

import org.greenrobot.greendao.DaoException;

public class Measure {

    private Long m_id;
    private long user_id;
    /**
     * Cached result of getUser; it is valid only while user__resolvedKey equals user_id.
     */
    private User user;
    private long m_start_time;
    private long m_end_time;
    private String m_area;
    private long firstPointTime;
    private long lastPointTime;
    private long movingTime;
    private double m_odo;
    private int m_status;
    /**
     * Null until getMps loads it; the constructor never fills it.
     */
    private List<Measure_point> mps;

    /**
     * Used to resolve relations
     */
    private transient DaoSession daoSession;

    /**
     * Used for active entity operations.
     */
    private transient MeasureDao myDao;

    /**
     * Used to resolve relations
     */
    private transient Long user__resolvedKey;
    /**
     * Left out of JSON output.
     */
    @JSONField(serialize = false)
    private boolean showTitle;

    public Measure(Long m_id, long user_id, long m_start_time, long m_end_time, String m_area, long firstPointTime, long lastPointTime, long movingTime, double m_odo, int m_status) {
        this.m_id = m_id;
        this.user_id = user_id;
        this.m_start_time = m_start_time;
        this.m_end_time = m_end_time;
        this.m_area = m_area;
        this.firstPointTime = firstPointTime;
        this.lastPointTime = lastPointTime;
        this.movingTime = movingTime;
        this.m_odo = m_odo;
        this.m_status = m_status;
    }

    public Measure() {
    }

    public Long getM_id() {
        return m_id;
    }

    public void setM_id(Long m_id) {
        this.m_id = m_id;
    }

    public long getUser_id() {
        return user_id;
    }

    public void setUser_id(long user_id) {
        this.user_id = user_id;
    }

    public long getM_start_time() {
        return m_start_time;
    }

    public void setM_start_time(long m_start_time) {
        this.m_start_time = m_start_time;
    }

    public long getM_end_time() {
        return m_end_time;
    }

    public void setM_end_time(long m_end_time) {
        this.m_end_time = m_end_time;
    }

    public String getM_area() {
        return m_area;
    }

    public void setM_area(String m_area) {
        this.m_area = m_area;
    }

    public long getFirstPointTime() {
        return firstPointTime;
    }

    public void setFirstPointTime(long firstPointTime) {
        this.firstPointTime = firstPointTime;
    }

    public long getLastPointTime() {
        return lastPointTime;
    }

    public void setLastPointTime(long lastPointTime) {
        this.lastPointTime = lastPointTime;
    }

    public long getMovingTime() {
        return movingTime;
    }

    public void setMovingTime(long movingTime) {
        this.movingTime = movingTime;
    }

    public double getM_odo() {
        return m_odo;
    }

    public void setM_odo(double m_odo) {
        this.m_odo = m_odo;
    }

    public int getM_status() {
        return m_status;
    }

    public void setM_status(int m_status) {
        this.m_status = m_status;
    }

    /**
     * To-one relationship, resolved again whenever user_id changes.
     */
    public User getUser() {
        long __key = this.user_id;
        // Reloads only when no key is stored or the stored key differs; after setUser_id changes 3
        // to 4, the next call loads user 4 with no reset needed.
        if (user__resolvedKey == null || !user__resolvedKey.equals(__key)) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            // When no row matches, the null result is still cached with its key, so repeated calls
            // do not query again.
            User userNew = daoSession.getUserDao().load(__key);
            synchronized (this) {
                user = userNew;
                user__resolvedKey = __key;
            }
        }
        return user;
    }

    public void setUser(User user) {
        // Null is rejected because user_id is a primitive long and cannot mirror a missing user.
        if (user == null) {
            throw new DaoException(
                    "To-one property 'user_id' has not-null constraint; cannot set to-one to null");
        }
        synchronized (this) {
            this.user = user;
            // Copies the user's id into user_id and marks it resolved, so the next getUser returns
            // this object without querying.
            user_id = user.getId();
            user__resolvedKey = user_id;
        }
    }

    /**
     * To-many relationship, resolved on first access (and after reset).
     * Changes to to-many relations are not persisted, make changes to the target entity.
     */
    public List<Measure_point> getMps() {
        // Same double-checked pattern as getUser, but keyed by m_id and never refreshed
        // automatically; only resetMps forces a new query.
        if (mps == null) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            List<Measure_point> mpsNew = daoSession.getMeasure_pointDao()._queryMeasure_Mps(m_id);
            synchronized (this) {
                if (mps == null) {
                    mps = mpsNew;
                }
            }
        }
        return mps;
    }

    /**
     * Resets a to-many relationship, making the next get call to query for a fresh result.
     */
    public synchronized void resetMps() {
        mps = null;
    }

    /**
     * Entity must attached to an entity context.
     */
    public void delete() {
        // Fails unless __setDaoSession has been given a non-null session; refresh and update share
        // this guard.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    /**
     * Entity must attached to an entity context.
     */
    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.refresh(this);
    }

    /**
     * Entity must attached to an entity context.
     */
    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.update(this);
    }

    /**
     * Passing null detaches the entity, yet any cached user and mps stay in place.
     */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getMeasureDao() : null;
    }

    public boolean isShowTitle() {
        return showTitle;
    }

    public void setShowTitle(boolean showTitle) {
        this.showTitle = showTitle;
    }

    @Override
    public String toString() {
        // Prints the cached user and mps fields as they are, so it neither loads them nor throws
        // when the entity is detached.
        return "Measure{" +
                "m_id=" + m_id +
                ", user_id=" + user_id +
                ", user=" + user +
                ", m_start_time=" + m_start_time +
                ", m_end_time=" + m_end_time +
                ", m_area='" + m_area + '\'' +
                ", firstPointTime=" + firstPointTime +
                ", lastPointTime=" + lastPointTime +
                ", movingTime=" + movingTime +
                ", m_odo=" + m_odo +
                ", m_status=" + m_status +
                ", mps=" + mps +
                ", showTitle=" + showTitle +
                '}';
    }
}

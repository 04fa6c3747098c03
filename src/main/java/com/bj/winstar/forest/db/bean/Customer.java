package com.bj.winstar.forest.db.bean;

import com.bj.winstar.forest.db.dao.CustomerDao;
import com.bj.winstar.forest.db.dao.Customer_FuncDao;
import com.bj.winstar.forest.db.dao.DaoSession;
import com.bj.winstar.forest.db.dao.DepartmentDao;
import com.bj.winstar.forest.db.dao.Forest_TaskDao;
import com.bj.winstar.forest.db.dao.UserDao;
import com.bj.winstar.forest.db.dao.Yun_TableDao;

import java.util.List;

import org.greenrobot.greendao.DaoException;

/**
 * Entity with five lazily loaded to-many lists, all queried by i_customer_id. The relation getters
 * and delete, refresh and update need a DaoSession set through __setDaoSession first. Until then
 * they throw DaoException.
 */
public class Customer {
    /**
     * Primitive key, so a Customer made with the no-arg constructor queries its relations with 0
     * until this is set.
     */
    private long i_customer_id;
    private String d_expired;
    private int i_status;
    private String v_area_code;
    private String v_code;
    private String v_name;
    private String v_remark;
    private String d_created;
    private String d_updated;
    private String p_location_wkt;
    private List<Customer_Func> cfs;
    private List<Department> sections;
    private List<User> users;
    private List<Yun_Table> yts;
    private List<Forest_Task> fts;
    /**
     * Transient keeps the session and DAO out of Java serialization. They are bound per instance
     * by __setDaoSession.
     */
    private transient DaoSession daoSession;
    private transient CustomerDao myDao;

    public Customer(long i_customer_id, String d_expired, int i_status, String v_area_code, String v_code, String v_name, String v_remark, String d_created, String d_updated, String p_location_wkt) {
        this.i_customer_id = i_customer_id;
        this.d_expired = d_expired;
        this.i_status = i_status;
        this.v_area_code = v_area_code;
        this.v_code = v_code;
        this.v_name = v_name;
        this.v_remark = v_remark;
        this.d_created = d_created;
        this.d_updated = d_updated;
        this.p_location_wkt = p_location_wkt;
    }

    public Customer() {
    }

    public long getI_customer_id() {
        return i_customer_id;
    }

    public void setI_customer_id(long i_customer_id) {
        // Changing the id does not clear lists already loaded. They stay tied to the old id until
        // the matching reset method is called.
        this.i_customer_id = i_customer_id;
    }

    public String getD_expired() {
        return d_expired;
    }

    public void setD_expired(String d_expired) {
        this.d_expired = d_expired;
    }

    public int getI_status() {
        return i_status;
    }

    public void setI_status(int i_status) {
        this.i_status = i_status;
    }

    public String getV_area_code() {
        return v_area_code;
    }

    public void setV_area_code(String v_area_code) {
        this.v_area_code = v_area_code;
    }

    public String getV_code() {
        return v_code;
    }

    public void setV_code(String v_code) {
        this.v_code = v_code;
    }

    public String getV_name() {
        return v_name;
    }

    public void setV_name(String v_name) {
        this.v_name = v_name;
    }

    public String getV_remark() {
        return v_remark;
    }

    public void setV_remark(String v_remark) {
        this.v_remark = v_remark;
    }

    public String getD_created() {
        return d_created;
    }

    public void setD_created(String d_created) {
        this.d_created = d_created;
    }

    public String getD_updated() {
        return d_updated;
    }

    public void setD_updated(String d_updated) {
        this.d_updated = d_updated;
    }

    public String getP_location_wkt() {
        return p_location_wkt;
    }

    public void setP_location_wkt(String p_location_wkt) {
        this.p_location_wkt = p_location_wkt;
    }

    /**
     * To-many relationship, resolved on first access (and after reset).
     * Changes to to-many relations are not persisted, make changes to the target entity.
     */
    public List<Customer_Func> getCfs() {
        // The null check comes before the session check, so a list already loaded is still
        // returned after the entity is detached.
        if (cfs == null) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            Customer_FuncDao targetDao = daoSession.getCustomer_FuncDao();
            // The query runs outside the lock, so two threads may both query. Only the first
            // result is stored, and both callers return that same list.
            List<Customer_Func> cfsNew = targetDao
                    ._queryCustomer_Cfs(i_customer_id);
            synchronized (this) {
                // Re-checked under the lock so a list stored by another thread in the meantime is
                // not overwritten.
                if (cfs == null) {
                    cfs = cfsNew;
                }
            }
        }
        // The same list instance is returned on every call until resetCfs. Rows changed in the
        // database afterwards do not show up here.
        return cfs;
    }

    /**
     * Resets a to-many relationship, making the next get call to query for a fresh result.
     */
    public synchronized void resetCfs() {
        // Takes the same lock as the store in getCfs, so a reset and a store never interleave. A
        // query already in flight may still store its result after the reset.
        cfs = null;
    }

    /**
     * To-many relationship, resolved on first access (and after reset).
     * Changes to to-many relations are not persisted, make changes to the target entity.
     */
    public List<Department> getSections() {
        // Same load-once pattern as getCfs: a loaded list is returned without a session, and only
        // the first concurrent result is kept.
        if (sections == null) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            DepartmentDao targetDao = daoSession.getDepartmentDao();
            List<Department> sectionsNew = targetDao
                    ._queryCustomer_Sections(i_customer_id);
            synchronized (this) {
                if (sections == null) {
                    sections = sectionsNew;
                }
            }
        }
        return sections;
    }

    /**
     * Resets a to-many relationship, making the next get call to query for a fresh result.
     */
    public synchronized void resetSections() {
        sections = null;
    }

    /**
     * To-many relationship, resolved on first access (and after reset).
     * Changes to to-many relations are not persisted, make changes to the target entity.
     */
    public List<User> getUsers() {
        // Same pattern as getCfs. Users here are looked up by customer id, while
        // Department.getUsers looks them up by department id.
        if (users == null) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            UserDao targetDao = daoSession.getUserDao();
            List<User> usersNew = targetDao._queryCustomer_Users(i_customer_id);
            synchronized (this) {
                if (users == null) {
                    users = usersNew;
                }
            }
        }
        return users;
    }

    /**
     * Resets a to-many relationship, making the next get call to query for a fresh result.
     */
    public synchronized void resetUsers() {
        users = null;
    }

    /**
     * To-many relationship, resolved on first access (and after reset).
     * Changes to to-many relations are not persisted, make changes to the target entity.
     */
    public List<Yun_Table> getYts() {
        if (yts == null) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            Yun_TableDao targetDao = daoSession.getYun_TableDao();
            List<Yun_Table> ytsNew = targetDao._queryCustomer_Yts(i_customer_id);
            synchronized (this) {
                if (yts == null) {
                    yts = ytsNew;
                }
            }
        }
        return yts;
    }

    /**
     * Resets a to-many relationship, making the next get call to query for a fresh result.
     */
    public synchronized void resetYts() {
        yts = null;
    }

    /**
     * To-many relationship, resolved on first access (and after reset).
     * Changes to to-many relations are not persisted, make changes to the target entity.
     */
    public List<Forest_Task> getFts() {
        if (fts == null) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            Forest_TaskDao targetDao = daoSession.getForest_TaskDao();
            List<Forest_Task> ftsNew = targetDao._queryCustomer_Fts(i_customer_id);
            synchronized (this) {
                if (fts == null) {
                    fts = ftsNew;
                }
            }
        }
        return fts;
    }

    /**
     * Resets a to-many relationship, making the next get call to query for a fresh result.
     */
    public synchronized void resetFts() {
        fts = null;
    }

    /**
     * Convenient call for {@link AbstractDao#delete(Object)}.
     * Entity must attached to an entity context.
     */
    public void delete() {
        // myDao is null until __setDaoSession gets a non-null session, and again after it gets
        // null.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    /**
     * Convenient call for {@link AbstractDao#refresh(Object)}.
     * Entity must attached to an entity context.
     */
    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.refresh(this);
    }

    /**
     * Convenient call for {@link AbstractDao#update(Object)}.
     * Entity must attached to an entity context.
     */
    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.update(this);
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // Passing null detaches the entity. delete, refresh and update then throw, as do relation
        // getters whose list is not loaded yet.
        myDao = daoSession != null ? daoSession.getCustomerDao() : null;
    }
}

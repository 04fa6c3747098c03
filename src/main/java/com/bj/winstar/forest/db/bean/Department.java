package com.bj.winstar.forest.db.bean;

import com.bj.winstar.forest.db.dao.DaoSession;
import com.bj.winstar.forest.db.dao.DepartmentDao;
import com.bj.winstar.forest.db.dao.Forest_TaskDao;
import com.bj.winstar.forest.db.dao.UserDao;

import java.util.List;

import org.greenrobot.greendao.DaoException;

/**
 * Entity whose users and fts lists are queried by i_dept_id, not by i_customer_id. Relation
 * getters and delete, refresh and update throw DaoException until __setDaoSession gives it a
 * session.
 */
public class Department {
    /**
     * Primitive key, so with the no-arg constructor relations are queried with 0 until it is set.
     */
    private long i_dept_id;
    private long i_customer_id;
    private long i_parent_id;
    private String v_code;
    private String v_name;
    private String v_remark;
    private String d_created;
    private String d_updated;
    private String v_customer_name;
    private String i_parent_name;
    private List<User> users;
    private List<Forest_Task> fts;
    private transient DaoSession daoSession;
    private transient DepartmentDao myDao;

    public Department(long i_dept_id, long i_customer_id, long i_parent_id, String v_code, String v_name, String v_remark, String d_created, String d_updated, String v_customer_name, String i_parent_name) {
        this.i_dept_id = i_dept_id;
        this.i_customer_id = i_customer_id;
        this.i_parent_id = i_parent_id;
        this.v_code = v_code;
        this.v_name = v_name;
        this.v_remark = v_remark;
        this.d_created = d_created;
        this.d_updated = d_updated;
        this.v_customer_name = v_customer_name;
        this.i_parent_name = i_parent_name;
    }

    public Department() {
    }

    public long getI_dept_id() {
        return i_dept_id;
    }

    public void setI_dept_id(long i_dept_id) {
        // Changing the id does not clear users or fts already loaded. Call resetUsers and resetFts
        // to requery.
        this.i_dept_id = i_dept_id;
    }

    public long getI_customer_id() {
        return i_customer_id;
    }

    public void setI_customer_id(long i_customer_id) {
        this.i_customer_id = i_customer_id;
    }

    public long getI_parent_id() {
        return i_parent_id;
    }

    public void setI_parent_id(long i_parent_id) {
        this.i_parent_id = i_parent_id;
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

    public String getV_customer_name() {
        return v_customer_name;
    }

    public void setV_customer_name(String v_customer_name) {
        this.v_customer_name = v_customer_name;
    }

    public String getI_parent_name() {
        return i_parent_name;
    }

    public void setI_parent_name(String i_parent_name) {
        this.i_parent_name = i_parent_name;
    }

    /**
     * To-many relationship, resolved on first access (and after reset).
     * Changes to to-many relations are not persisted, make changes to the target entity.
     */
    public List<User> getUsers() {
        // A loaded list is returned without checking the session, so it survives detaching.
        if (users == null) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            UserDao targetDao = daoSession.getUserDao();
            // Keyed on this department's id. Customer.getUsers keys the same user table by
            // customer id.
            List<User> usersNew = targetDao._querySection_Users(i_dept_id);
            // The query ran outside the lock, so concurrent callers may both query. Only the first
            // stored result is kept and returned to both.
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
        // Shares the lock with the store in getUsers. A query already running may still store its
        // result after this reset.
        users = null;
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
            // Keyed on i_dept_id, like getUsers.
            List<Forest_Task> ftsNew = targetDao._querySection_Fts(i_dept_id);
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
        // A null session detaches the entity, after which delete, refresh, update and unloaded
        // relation getters throw.
        myDao = daoSession != null ? daoSession.getDepartmentDao() : null;
    }
}

/*
 * Represents one form owned by a customer, with its type, icon, name, status and timestamps, plus
 * a lazily loaded list of its field items. Once a DAO session has attached itself through
 * __setDaoSession, getYtis queries the items by this table's id and caches them until resetYtis
 * clears the cache. Calls to delete, refresh and update forward to the table's own DAO. Equality
 * and hashing depend only on i_table_id.
 */
package com.bj.winstar.forest.db.bean;

import com.bj.winstar.forest.db.dao.DaoSession;
import com.bj.winstar.forest.db.dao.Yun_TableDao;
import com.bj.winstar.forest.db.dao.Yun_T_ItemDao;

import java.util.List;

import org.greenrobot.greendao.DaoException;

public class Yun_Table {

    private long i_table_id;                    //表单id
    private long i_customer_id;                 //所属客户id
    private int i_type_id;                      //表单类别
    private String v_icon;                      //表单图标
    private String v_name;                      //表单名称
    private String d_created;                   //创建时间
    private String d_updated;                   //更新时间
    private int i_status;                       //表单状态
    /**
     * Cached field items; null means not yet loaded or reset, and the next getYtis call then
     * queries the database.
     */
    private List<Yun_T_Item> ytis;

    /**
     * Selection flag for the interface; the generated constructor does not take it.
     */
    private boolean isChecked;

    public Yun_Table(long i_table_id, long i_customer_id, int i_type_id,
            String v_icon, String v_name, String d_created, String d_updated,
            int i_status) {
        this.i_table_id = i_table_id;
        this.i_customer_id = i_customer_id;
        this.i_type_id = i_type_id;
        this.v_icon = v_icon;
        this.v_name = v_name;
        this.d_created = d_created;
        this.d_updated = d_updated;
        this.i_status = i_status;
    }

    public Yun_Table() {
    }

    public long getI_table_id() {
        return i_table_id;
    }

    public void setI_table_id(long i_table_id) {
        this.i_table_id = i_table_id;
    }

    public long getI_customer_id() {
        return i_customer_id;
    }

    public void setI_customer_id(long i_customer_id) {
        this.i_customer_id = i_customer_id;
    }

    public int getI_type_id() {
        return i_type_id;
    }

    public void setI_type_id(int i_type_id) {
        this.i_type_id = i_type_id;
    }

    public String getV_icon() {
        return v_icon;
    }

    public void setV_icon(String v_icon) {
        this.v_icon = v_icon;
    }

    public String getV_name() {
        return v_name;
    }

    public void setV_name(String v_name) {
        this.v_name = v_name;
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

    public int getI_status() {
        return i_status;
    }

    public void setI_status(int i_status) {
        this.i_status = i_status;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    /**
     * These two fields are set only by __setDaoSession and are transient, so Java serialization
     * skips them. While they are null, getYtis, delete, refresh and update throw DaoException.
     */
    private transient Yun_TableDao myDao;

    private transient DaoSession daoSession;

    /**
     * To-many relationship, resolved on first access (and after reset).
     */
    public List<Yun_T_Item> getYtis() {
        if (ytis == null) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            Yun_T_ItemDao targetDao = daoSession.getYun_T_ItemDao();
            // The query runs outside the lock, so two threads may both query. The recheck below
            // stores only the first list, and both callers then return that stored list.
            List<Yun_T_Item> ytisNew = targetDao._queryYun_Table_Ytis(i_table_id);
            synchronized (this) {
                if (ytis == null) {
                    ytis = ytisNew;
                }
            }
        }
        return ytis;
    }

    /**
     * Resets a to-many relationship, making the next get call to query for a fresh result.
     */
    public synchronized void resetYtis() {
        ytis = null;
    }

    /**
     * Deletes this entity through its DAO.
     * Entity must be attached to an entity context.
     */
    public void delete() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    /**
     * Reloads this entity through its DAO.
     * Entity must be attached to an entity context.
     */
    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.refresh(this);
    }

    /**
     * Updates this entity through its DAO.
     * Entity must be attached to an entity context.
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
        myDao = daoSession != null ? daoSession.getYun_TableDao() : null;
    }

    /**
     * Replaces the cached list directly without touching the database, so later getYtis calls
     * return this list until resetYtis is called.
     */
    public void setYtis(List<Yun_T_Item> ytis) {
        this.ytis = ytis;
    }

    @Override
    public boolean equals(Object obj) {
        // Two tables with the same i_table_id are equal even if their other fields differ. Any
        // other object, including null, falls through to identity comparison and so is unequal.
        if(obj instanceof Yun_Table){
            Yun_Table yun_table = (Yun_Table) obj;
            return this.i_table_id == yun_table.getI_table_id();
        }else {
            return super.equals(obj);
        }
    }

    @Override
    public int hashCode() {
        // Folds the 64-bit id into 32 bits the same way Long.hashCode does. For id 4294967297
        // (2^32 + 1) the high and low halves are both 1, so the result is 0.
        return (int) (i_table_id ^ (i_table_id >>> 32));
    }
}

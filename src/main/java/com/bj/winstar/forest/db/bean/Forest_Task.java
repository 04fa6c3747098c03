/*
 * Describes a task record that is sent out with fastjson and also acts as a greenDAO entity.
 * Fields marked serialize=false stay in memory but are left out of JSON output. Entity work needs
 * __setDaoSession first, which stores the session and this type's DAO. After that, getForests and
 * getPlan_positions query once and cache their lists until reset, and delete, refresh and update
 * go through the stored DAO. Equality and hashing look only at platform_id, so hash sets and list
 * lookups treat tasks sharing that value as the same task.
 */
package com.bj.winstar.forest.db.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.bj.winstar.forest.db.dao.Forest_TaskDao;
import com.bj.winstar.forest.db.dao.DaoSession;

import java.io.Serializable;
import java.util.List;

import org.greenrobot.greendao.DaoException;

public class Forest_Task implements Serializable {
    private static final long serialVersionUID = -7653603362685204313L;
    public static final int TASK_ORIGIN_OR_PLATFORM = 1;
    public static final int TASK_ORIGIN_OR_DEVICE = 2;
    public static final int NO_EXEC_TASK = 0;
    public static final int EXEC_TASK = 1;
    public static final int OK_EXEC_TASK = 2;

    /**
     * Left out of JSON output, yet it is the key getForests passes to the forest query, so it must
     * be set before the forests are first loaded.
     */
    @JSONField(serialize = false)
    private Long task_id;
    private int i_origin;
    private String v_origin_id;
    /**
     * The only value equals and hashCode compare, and the key getPlan_positions passes to its
     * query; changing it after a task sits in a HashSet leaves the task in the wrong bucket.
     */
    private long platform_id;
    private long i_customer_id;
    private long i_dept_id;
    private long user_id;
    private List<Long> groups;
    private String d_start;
    private String d_end;
    /**
     * Boxed and nullable, while ok_exe_count is a primitive int that defaults to 0.
     */
    private Integer i_exe_count;
    private int ok_exe_count;
    private Integer i_interval;
    private int i_type;
    private String v_name;
    private String v_remark;
    /**
     * Left out of JSON output like task_id, isSubmit, forests and showTitle.
     */
    @JSONField(serialize = false)
    private int v_status;
    private String d_created;
    private String d_updated;
    @JSONField(serialize = false)
    private boolean isSubmit;
    private Integer i_route_id;
    private String route;
    private Integer i_feature_type;
    /**
     * Null means not loaded yet; getForests fills it on first access and resetForests clears it
     * again.
     */
    @JSONField(serialize = false)
    private List<Forest> forests;
    private List<Plan_Position> plan_positions;
    @JSONField(serialize = false)
    private boolean showTitle;
    private boolean isDelete;
    private boolean isChecked;
    /**
     * Replaces the cached list directly: a non-null value stops getPlan_positions from querying,
     * and null makes the next call query again.
     */
    public void setPlan_positions(List<Plan_Position> plan_positions) {
        this.plan_positions = plan_positions;
    }

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient Forest_TaskDao myDao;

    public boolean isShowTitle() {
        return showTitle;
    }

    public void setShowTitle(boolean showTitle) {
        this.showTitle = showTitle;
    }

    public Long getTask_id() {
        return task_id;
    }

    public void setTask_id(Long task_id) {
        this.task_id = task_id;
    }

    public int getI_origin() {
        return i_origin;
    }

    public void setI_origin(int i_origin) {
        this.i_origin = i_origin;
    }

    public String getV_origin_id() {
        return v_origin_id;
    }

    public void setV_origin_id(String v_origin_id) {
        this.v_origin_id = v_origin_id;
    }

    public long getPlatform_id() {
        return platform_id;
    }

    public void setPlatform_id(long platform_id) {
        this.platform_id = platform_id;
    }

    public long getI_customer_id() {
        return i_customer_id;
    }

    public void setI_customer_id(long i_customer_id) {
        this.i_customer_id = i_customer_id;
    }

    public long getI_dept_id() {
        return i_dept_id;
    }

    public void setI_dept_id(long i_dept_id) {
        this.i_dept_id = i_dept_id;
    }

    public long getUser_id() {
        return user_id;
    }

    public void setUser_id(long user_id) {
        this.user_id = user_id;
    }

    public String getD_start() {
        return d_start;
    }

    public void setD_start(String d_start) {
        this.d_start = d_start;
    }

    public String getD_end() {
        return d_end;
    }

    public void setD_end(String d_end) {
        this.d_end = d_end;
    }

    public Integer getI_exe_count() {
        return i_exe_count;
    }

    public void setI_exe_count(Integer i_exe_count) {
        this.i_exe_count = i_exe_count;
    }

    public int getOk_exe_count() {
        return ok_exe_count;
    }

    public void setOk_exe_count(int ok_exe_count) {
        this.ok_exe_count = ok_exe_count;
    }

    public Integer getI_interval() {
        return i_interval;
    }

    /**
     * Takes a primitive, so it can never store null; the Integer overload below can.
     */
    public void setI_interval(int i_interval) {
        this.i_interval = i_interval;
    }


    public int getI_type() {
        return i_type;
    }

    public void setI_type(int i_type) {
        this.i_type = i_type;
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

    public int getV_status() {
        return v_status;
    }

    public void setV_status(int v_status) {
        this.v_status = v_status;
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

    public Integer getI_route_id() {
        return i_route_id;
    }

    public void setI_route_id(Integer i_route_id) {
        this.i_route_id = i_route_id;
    }

    public String getRoute() {
        return route;
    }

    public void setRoute(String route) {
        this.route = route;
    }

    public Integer getI_feature_type() {
        return i_feature_type;
    }

    public void setI_feature_type(Integer i_feature_type) {
        this.i_feature_type = i_feature_type;
    }

    public boolean getIsSubmit() {
        return isSubmit;
    }

    public void setIsSubmit(boolean isSubmit) {
        this.isSubmit = isSubmit;
    }

    public boolean isDelete() {
        return isDelete;
    }

    public void setDelete(boolean delete) {
        isDelete = delete;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    /**
     * The Integer is unboxed into the int field, so passing null throws a NullPointerException.
     */
    public void setOk_exe_count(Integer ok_exe_count) {
        this.ok_exe_count = ok_exe_count;
    }

    /**
     * Unlike the int overload, this one can clear i_interval to null.
     */
    public void setI_interval(Integer i_interval) {
        this.i_interval = i_interval;
    }

    /**
     * Sets 23 fields in order; forests, plan_positions, showTitle, isDelete, isChecked and the DAO
     * references keep their defaults until set separately.
     */
    public Forest_Task(Long task_id, int i_origin, String v_origin_id, long platform_id, long i_customer_id, long i_dept_id, long user_id, List<Long> groups, String d_start, String d_end, Integer i_exe_count, int ok_exe_count, Integer i_interval, int i_type, String v_name, String v_remark, int v_status, String d_created, String d_updated, boolean isSubmit, Integer i_route_id, String route, Integer i_feature_type) {
        this.task_id = task_id;
        this.i_origin = i_origin;
        this.v_origin_id = v_origin_id;
        this.platform_id = platform_id;
        this.i_customer_id = i_customer_id;
        this.i_dept_id = i_dept_id;
        this.user_id = user_id;
        this.groups = groups;
        this.d_start = d_start;
        this.d_end = d_end;
        this.i_exe_count = i_exe_count;
        this.ok_exe_count = ok_exe_count;
        this.i_interval = i_interval;
        this.i_type = i_type;
        this.v_name = v_name;
        this.v_remark = v_remark;
        this.v_status = v_status;
        this.d_created = d_created;
        this.d_updated = d_updated;
        this.isSubmit = isSubmit;
        this.i_route_id = i_route_id;
        this.route = route;
        this.i_feature_type = i_feature_type;
    }

    public Forest_Task() {
    }

    /**
     * Two tasks with different task_id but the same platform_id, for example 7, are equal, so a
     * HashSet keeps only one of them.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj instanceof Forest_Task) {
            Forest_Task forestTask = (Forest_Task) obj;
            return this.getPlatform_id() == forestTask.getPlatform_id();
        }
        // Any argument that is not a Forest_Task, null included, falls back to identity comparison
        // and so returns false.
        return super.equals(obj);
    }

    @Override
    public int hashCode() {
        // Folds the 64-bit platform_id into an int by XOR of its high and low halves, matching
        // equals; platform_id 5 gives 5, and 4294967296 (2^32) gives 2^32 XOR 1, which truncates
        // to 1.
        return (int) (platform_id ^ (platform_id >>> 32));
    }

    public List<Long> getGroups() {
        return groups;
    }

    public void setGroups(List<Long> groups) {
        this.groups = groups;
    }

    /**
     * To-many relationship, resolved on first access (and after reset).
     * Changes to to-many relations are not persisted, make changes to the target entity.
     */
    public List<Forest> getForests() {
        // The query runs outside the lock, so two threads may both query; the second check under
        // the lock keeps whichever result was stored first.
        if (forests == null) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                // Throws only while nothing is cached; once the list is loaded, it is returned
                // even if the session is later cleared.
                throw new DaoException("Entity is detached from DAO context");
            }
            // The query is keyed by task_id, so the list reflects the id held at first access.
            List<Forest> forestsNew = daoSession.getForestDao()._queryForest_Task_Forests(task_id);
            synchronized (this) {
                if (forests == null) {
                    forests = forestsNew;
                }
            }
        }
        return forests;
    }

    /**
     * Resets a to-many relationship, making the next get call to query for a fresh result.
     */
    public synchronized void resetForests() {
        // Synchronized on this, the same lock getForests uses when it stores its result.
        forests = null;
    }

    /**
     * To-many relationship, resolved on first access (and after reset).
     * Changes to to-many relations are not persisted, make changes to the target entity.
     */
    public List<Plan_Position> getPlan_positions() {
        // Same check, query and lock as for forests, keyed by platform_id.
        if (plan_positions == null) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            // Keyed by platform_id rather than task_id, unlike forests; a later change to
            // platform_id is not seen until resetPlan_positions or setPlan_positions(null).
            List<Plan_Position> plan_positionsNew = daoSession.getPlan_PositionDao()._queryForest_Task_Plan_positions(platform_id);
            synchronized (this) {
                if (plan_positions == null) {
                    plan_positions = plan_positionsNew;
                }
            }
        }
        return plan_positions;
    }

    /**
     * Resets a to-many relationship, making the next get call to query for a fresh result.
     */
    public synchronized void resetPlan_positions() {
        plan_positions = null;
    }

    /**
     * Entity must attached to an entity context.
     */
    public void delete() {
        // Fails unless __setDaoSession has been given a non-null session; refresh and update below
        // use the same guard.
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
     * Passing null detaches the entity but keeps any already cached lists, which the getters then
     * keep returning.
     */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // The DAO is looked up once here and reused by delete, refresh and update.
        myDao = daoSession != null ? daoSession.getForest_TaskDao() : null;
    }

    @Override
    public String toString() {
        // Reads the forests and plan_positions fields directly instead of using their getters, so
        // it prints null and never queries or throws when they are not loaded.
        return "Forest_Task{" +
                "task_id=" + task_id +
                ", i_origin=" + i_origin +
                ", v_origin_id='" + v_origin_id + '\'' +
                ", platform_id=" + platform_id +
                ", i_customer_id=" + i_customer_id +
                ", i_dept_id=" + i_dept_id +
                ", user_id=" + user_id +
                ", groups=" + groups +
                ", d_start='" + d_start + '\'' +
                ", d_end='" + d_end + '\'' +
                ", i_exe_count=" + i_exe_count +
                ", ok_exe_count=" + ok_exe_count +
                ", i_interval=" + i_interval +
                ", i_type=" + i_type +
                ", v_name='" + v_name + '\'' +
                ", v_remark='" + v_remark + '\'' +
                ", v_status=" + v_status +
                ", d_created='" + d_created + '\'' +
                ", d_updated='" + d_updated + '\'' +
                ", isSubmit=" + isSubmit +
                ", i_route_id=" + i_route_id +
                ", route='" + route + '\'' +
                ", i_feature_type=" + i_feature_type +
                ", forests=" + forests +
                ", plan_positions=" + plan_positions +
                ", showTitle=" + showTitle +
                ", isDelete=" + isDelete +
                ", isChecked=" + isChecked +
                ", daoSession=" + daoSession +
                ", myDao=" + myDao +
                '}';
    }
}

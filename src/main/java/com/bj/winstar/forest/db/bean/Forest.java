/*
 * Stores one patrol track: climb, descent, distance and time totals, an upload state, and links to
 * a User, a Forest_Task, and lists of Forest_Point and Record rows. Related objects load lazily
 * through the DaoSession that __setDaoSession attaches; until then getUser, getForest_task,
 * getFps, getFrs, delete, refresh and update throw DaoException. To-one getters query again
 * whenever the key field changes, while to-many getters keep their first result until a reset
 * call. fastjson skips every field marked serialize=false and reads the others through getters, so
 * writing a Forest calls getUser, getForest_task and getFrs, which query when their caches are
 * empty.
 */
package com.bj.winstar.forest.db.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.bj.winstar.forest.db.dao.DaoSession;
import com.bj.winstar.forest.db.dao.ForestDao;
import com.bj.winstar.forest.db.dao.Forest_PointDao;
import com.bj.winstar.forest.db.dao.Forest_TaskDao;
import com.bj.winstar.forest.db.dao.RecordDao;
import com.bj.winstar.forest.db.dao.UserDao;

import java.util.List;

import org.greenrobot.greendao.DaoException;

//护林行
public class Forest {

    /**
     * The constructor and setIsSubmit accept any int, not only these three values.
     */
    public static final int NO_SUBMIT_TASK = 0;//未上传
    public static final int OK_SUBMIT_TASK = 1;//上传完成
    public static final int RUN_SUBMIT_TASK = 2;//上传中。。。..

    private Long f_id;
    /**
     * Key that getUser loads by and that setUser overwrites; it is kept out of JSON, where the
     * nested user is written instead.
     */
    @JSONField(serialize= false)
    private long user_id;//用户id
    /**
     * Cached to-one target, valid only while user__resolvedKey equals user_id.
     */
    private User user;
    private String f_remark;//护林名字
    @JSONField(serialize= false)
    private int f_status;//护林状态
    /**
     * Key that getForest_task loads by; like user_id it is left out of JSON in favour of the
     * nested task.
     */
    @JSONField(serialize= false)
    private long task_id;
    private Forest_Task forest_task;//护林关联的任务
    private double f_up;//爬升高度
    private double f_down;//下降高度
    private double f_odo;//里程
    @JSONField(serialize= false)
    private long firstPointTime;//第一个点的时间
    @JSONField(serialize= false)
    private long lastPointTime;//最后一个点的时间
    /**
     * movingTime is written to JSON, while the first and last point times are not.
     */
    private long movingTime;//运动时间
    private long f_start_time;//开始护林的时间
    private long f_end_time;//结束护林的时间
    @JSONField(serialize= false)
    private int isSubmit;
    @JSONField(serialize= false)
    private boolean showTitle;
    /**
     * Left out of JSON, so a serialized Forest carries its records but not its points.
     */
    @JSONField(serialize= false)
    private List<Forest_Point> fps;//一条里程有多个点
    /**
     * Written to JSON; setFrs can fill it directly, and getFrs only queries while it is null.
     */
    private List<Record> frs;
    @JSONField(serialize= false)
    private String trimPath;
    @JSONField(serialize= false)
    private String trimZipPath;
    private String zipPlatformPath;

    /**
     * Not a constructor argument, like showTitle and the three path fields, so a Forest built by
     * that constructor starts with false or null for these.
     */
    private boolean isChecked;//是否被选中
    /**
     * Transient, so Java serialization skips them; only __setDaoSession assigns them.
     */
    private transient DaoSession daoSession;
    private transient ForestDao myDao;
    /**
     * Key the cached user was loaded for; null means getUser has not resolved yet.
     */
    private transient Long user__resolvedKey;
    private transient Long forest_task__resolvedKey;

    /**
     * Takes only the stored columns; relations, caches and display fields keep their defaults.
     */
    public Forest(Long f_id, long user_id, String f_remark, int f_status,
            long task_id, double f_up, double f_down, double f_odo,
            long firstPointTime, long lastPointTime, long movingTime,
            long f_start_time, long f_end_time, int isSubmit) {
        this.f_id = f_id;
        this.user_id = user_id;
        this.f_remark = f_remark;
        this.f_status = f_status;
        this.task_id = task_id;
        this.f_up = f_up;
        this.f_down = f_down;
        this.f_odo = f_odo;
        this.firstPointTime = firstPointTime;
        this.lastPointTime = lastPointTime;
        this.movingTime = movingTime;
        this.f_start_time = f_start_time;
        this.f_end_time = f_end_time;
        this.isSubmit = isSubmit;
    }

    public Forest() {
    }

    public Long getF_id() {
        return this.f_id;
    }

    public void setF_id(Long f_id) {
        this.f_id = f_id;
    }

    public long getUser_id() {
        return this.user_id;
    }

    public void setUser_id(long user_id) {
        this.user_id = user_id;
    }

    public String getF_remark() {
        return this.f_remark;
    }

    public void setF_remark(String f_remark) {
        this.f_remark = f_remark;
    }

    public int getF_status() {
        return this.f_status;
    }

    public void setF_status(int f_status) {
        this.f_status = f_status;
    }

    public long getTask_id() {
        return this.task_id;
    }

    public void setTask_id(long task_id) {
        this.task_id = task_id;
    }

    public double getF_up() {
        return this.f_up;
    }

    public void setF_up(double f_up) {
        this.f_up = f_up;
    }

    public double getF_down() {
        return this.f_down;
    }

    public void setF_down(double f_down) {
        this.f_down = f_down;
    }

    public double getF_odo() {
        return this.f_odo;
    }

    public void setF_odo(double f_odo) {
        this.f_odo = f_odo;
    }

    public long getFirstPointTime() {
        return this.firstPointTime;
    }

    public void setFirstPointTime(long firstPointTime) {
        this.firstPointTime = firstPointTime;
    }

    public long getLastPointTime() {
        return this.lastPointTime;
    }

    public void setLastPointTime(long lastPointTime) {
        this.lastPointTime = lastPointTime;
    }

    public long getMovingTime() {
        return this.movingTime;
    }

    public void setMovingTime(long movingTime) {
        this.movingTime = movingTime;
    }

    public long getF_start_time() {
        return this.f_start_time;
    }

    public void setF_start_time(long f_start_time) {
        this.f_start_time = f_start_time;
    }

    public long getF_end_time() {
        return this.f_end_time;
    }

    public void setF_end_time(long f_end_time) {
        this.f_end_time = f_end_time;
    }

    public int getIsSubmit() {
        return this.isSubmit;
    }

    public void setIsSubmit(int isSubmit) {
        this.isSubmit = isSubmit;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    /** To-one relationship, resolved on first access. */
    public User getUser() {
        // Example: user_id 5 with resolvedKey 5 returns the cached user; after setUser_id(7) the
        // key 7 differs, so load(7) runs and resolvedKey becomes 7.
        long __key = this.user_id;
        if (user__resolvedKey == null || !user__resolvedKey.equals(__key)) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            UserDao targetDao = daoSession.getUserDao();
            // greenDAO's load returns null when no row has the key; that null is cached with the
            // key recorded, so later calls return null without a query until user_id changes.
            User userNew = targetDao.load(__key);
            // The object and its key are assigned together under the lock, so a caller that also
            // holds the lock never sees a user paired with the wrong key.
            synchronized (this) {
                user = userNew;
                user__resolvedKey = __key;
            }
        }
        return user;
    }

    public void setUser(User user) {
        // Null is rejected because the primitive user_id has no way to record an absent link.
        if (user == null) {
            throw new DaoException(
                    "To-one property 'user_id' has not-null constraint; cannot set to-one to null");
        }
        synchronized (this) {
            this.user = user;
            // The key and resolvedKey are set together with the object, so the next getUser
            // returns this user without a query.
            user_id = user.getId();
            user__resolvedKey = user_id;
        }
    }

    /** To-one relationship, resolved on first access. */
    public Forest_Task getForest_task() {
        long __key = this.task_id;
        // Same key check as getUser, on task_id: a changed task_id forces a fresh load.
        if (forest_task__resolvedKey == null
                || !forest_task__resolvedKey.equals(__key)) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            Forest_TaskDao targetDao = daoSession.getForest_TaskDao();
            Forest_Task forest_taskNew = targetDao.load(__key);
            synchronized (this) {
                forest_task = forest_taskNew;
                forest_task__resolvedKey = __key;
            }
        }
        return forest_task;
    }

    public void setForest_task(Forest_Task forest_task) {
        if (forest_task == null) {
            throw new DaoException(
                    "To-one property 'task_id' has not-null constraint; cannot set to-one to null");
        }
        synchronized (this) {
            this.forest_task = forest_task;
            // The key comes from the task's getTask_id, so a later getForest_task returns this
            // object without a query.
            task_id = forest_task.getTask_id();
            forest_task__resolvedKey = task_id;
        }
    }

    /**
     * To-many relationship, resolved on first access (and after reset).
     * Changes to to-many relations are not persisted, make changes to the target entity.
     */
    public List<Forest_Point> getFps() {
        // Checked once outside the lock; two threads may both run the query, but the inner check
        // keeps only the first list.
        if (fps == null) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            Forest_PointDao targetDao = daoSession.getForest_PointDao();
            // Points are queried by this Forest's own key f_id.
            List<Forest_Point> fpsNew = targetDao._queryForest_Fps(f_id);
            synchronized (this) {
                if (fps == null) {
                    fps = fpsNew;
                }
            }
        }
        return fps;
    }

    /**
     * Resets a to-many relationship, making the next get call to query for a fresh result.
     */
    public synchronized void resetFps() {
        // The next getFps runs the query again.
        fps = null;
    }

    /**
     * To-many relationship, resolved on first access (and after reset).
     * Changes to to-many relations are not persisted, make changes to the target entity.
     */
    public List<Record> getFrs() {
        if (frs == null) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            RecordDao targetDao = daoSession.getRecordDao();
            // Records are queried by f_id, as getFps does for points.
            List<Record> frsNew = targetDao._queryForest_Frs(f_id);
            synchronized (this) {
                if (frs == null) {
                    frs = frsNew;
                }
            }
        }
        return frs;
    }

    /**
     * Resets a to-many relationship, making the next get call to query for a fresh result.
     */
    public synchronized void resetFrs() {
        // Also drops any list given through setFrs, so the next getFrs queries instead.
        frs = null;
    }

    /**
     * Convenient call for {@link AbstractDao#delete(Object)}.
     * Entity must attached to an entity context.
     */
    public void delete() {
        // myDao is non-null only after __setDaoSession received a non-null session.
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
        // Passing null detaches the entity: both fields become null, so the lazy getters and
        // delete, refresh and update throw again.
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getForestDao() : null;
    }

    public boolean isShowTitle() {
        return showTitle;
    }

    public void setShowTitle(boolean showTitle) {
        this.showTitle = showTitle;
    }

    /**
     * The list is stored as given; getFrs returns it without querying until resetFrs is called.
     */
    public void setFrs(List<Record> frs) {
        this.frs = frs;
    }

    public String getTrimZipPath() {
        return trimZipPath;
    }

    public void setTrimZipPath(String trimZipPath) {
        this.trimZipPath = trimZipPath;
    }

    public String getTrimPath() {
        return trimPath;
    }

    public void setTrimPath(String trimPath) {
        this.trimPath = trimPath;
    }

    public String getZipPlatformPath() {
        return zipPlatformPath;
    }

    public void setZipPlatformPath(String zipPlatformPath) {
        this.zipPlatformPath = zipPlatformPath;
    }

    @Override
    public String toString() {
        // Reads the fields directly, not through getters, so it runs no queries and prints null
        // for relations never loaded; it also prints the session and DAO references.
        return "Forest{" +
                "f_id=" + f_id +
                ", user_id=" + user_id +
                ", user=" + user +
                ", f_remark='" + f_remark + '\'' +
                ", f_status=" + f_status +
                ", task_id=" + task_id +
                ", forest_task=" + forest_task +
                ", f_up=" + f_up +
                ", f_down=" + f_down +
                ", f_odo=" + f_odo +
                ", firstPointTime=" + firstPointTime +
                ", lastPointTime=" + lastPointTime +
                ", movingTime=" + movingTime +
                ", f_start_time=" + f_start_time +
                ", f_end_time=" + f_end_time +
                ", isSubmit=" + isSubmit +
                ", showTitle=" + showTitle +
                ", fps=" + fps +
                ", frs=" + frs +
                ", trimPath='" + trimPath + '\'' +
                ", trimZipPath='" + trimZipPath + '\'' +
                ", zipPlatformPath='" + zipPlatformPath + '\'' +
                ", isChecked=" + isChecked +
                ", daoSession=" + daoSession +
                ", myDao=" + myDao +
                ", user__resolvedKey=" + user__resolvedKey +
                ", forest_task__resolvedKey=" + forest_task__resolvedKey +
                '}';
    }
}

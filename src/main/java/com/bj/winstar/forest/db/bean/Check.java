/*
 * Record for one plot check: its task and user, check reason and time, address, areas, land type,
 * felling date, illegal-occupation and certificate details, remarks, route and attached files. It
 * serves both as a greenDAO entity and as a fastjson payload. As an entity, a DAO session lazily
 * loads the attached CheckFile rows by this record's id and supports delete, refresh and update.
 * As a payload, annotations leave out local-only fields and rename two others. __setDaoSession
 * must attach the record before getFiles runs on an unloaded list or before any DAO operation, or
 * those calls throw DaoException.
 */
package com.bj.winstar.forest.db.bean;

import android.os.Parcel;

import com.alibaba.fastjson.annotation.JSONField;
import com.bj.winstar.forest.db.dao.CheckDao;
import com.bj.winstar.forest.db.dao.DaoSession;

import java.io.Serializable;
import java.util.List;

import org.greenrobot.greendao.DaoException;

/**
 *  地块核查
 *
 */

public class Check implements Serializable,Cloneable{

    /**
     * A fixed value, so Java serialization does not derive the id from the class shape.
     */
    private static final long serialVersionUID = -7653603362455204313L;

    /**
     * Local database key. It is left out of JSON output and is boxed so an unsaved record can hold
     * null.
     */
    @JSONField(serialize = false)
    private Long id;
    private long taskId;//任务Id
    private long userId;//用户ID

    private String code;//编号
    private int reasonType;//原因
    private long checkTime;//核实时间
    private String address;//地址

    private double surfaceArea;//小班经营面积
    private int woodlandType;//实际地块类型
    private long fellDate;//采伐时间
    private double multidisciplineArea;//兼顾林种面积
    private double currentPlaningArea;//现有规划面积

    /**
     * A boxed Boolean, so it can be true, false or null when never set. The same holds for
     * hasFellCertificate.
     */
    private Boolean hasOccupy;   //宜林地-是否存在违法占地
    private String illegalOccupant;//违法占地人
    private double illegalArea;//违法面积

    private Boolean hasFellCertificate;//采伐是否有证据
    private String certificate;//证据
    private String propertyOwner;//地权所属人
    private String remark;//备注
    private String route;

    /**
     * Written to JSON under the key filled rather than timestamp.
     */
    @JSONField(name = "filled")
    private long timestamp;//填写时间

    /**
     * Local submission flag, never written to JSON.
     */
    @JSONField(serialize = false)
    private boolean submit;//未提交，或已提交

    /**
     * Written to JSON under files. Reading it through getFiles may run a database query, while
     * toString shows the raw field.
     */
    @JSONField(name = "files")
    private List<CheckFile> files;

    //表示Check条目可以被选中，在RV中使用
    @JSONField(serialize = false)
    private boolean isChecked;
    public boolean isChecked() {
        return isChecked;
    }
    public void setChecked(boolean checked) {
        isChecked = checked;
    }
    /**
     * Object.clone makes a shallow copy, so the files list and the session and DAO references are
     * shared with the original, not duplicated.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient CheckDao myDao;

    /**
     * Sets all stored columns but leaves files, isChecked and the DAO references alone. A record
     * built this way stays detached until __setDaoSession runs.
     */
    public Check(Long id, long taskId, long userId, String code, int reasonType, long checkTime, String address, double surfaceArea, int woodlandType, long fellDate, double multidisciplineArea, double currentPlaningArea, Boolean hasOccupy, String illegalOccupant, double illegalArea, Boolean hasFellCertificate, String certificate, String propertyOwner, String remark, String route, long timestamp, boolean submit) {
        this.id = id;
        this.taskId = taskId;
        this.userId = userId;
        this.code = code;
        this.reasonType = reasonType;
        this.checkTime = checkTime;
        this.address = address;
        this.surfaceArea = surfaceArea;
        this.woodlandType = woodlandType;
        this.fellDate = fellDate;
        this.multidisciplineArea = multidisciplineArea;
        this.currentPlaningArea = currentPlaningArea;
        this.hasOccupy = hasOccupy;
        this.illegalOccupant = illegalOccupant;
        this.illegalArea = illegalArea;
        this.hasFellCertificate = hasFellCertificate;
        this.certificate = certificate;
        this.propertyOwner = propertyOwner;
        this.remark = remark;
        this.route = route;
        this.timestamp = timestamp;
        this.submit = submit;
    }

    public Check() {
    }

    /**
     * Reads fields in one fixed order, so whatever wrote the parcel must use the same sequence and
     * encodings or every later field shifts. A flag byte comes before id, where 0 means null. The
     * files list is not read here.
     */
    protected Check(Parcel in) {
        if (in.readByte() == 0) {
            id = null;
        } else {
            id = in.readLong();
        }
        taskId = in.readLong();
        userId = in.readLong();
        code = in.readString();
        reasonType = in.readInt();
        checkTime = in.readLong();
        address = in.readString();
        surfaceArea = in.readDouble();
        woodlandType = in.readInt();
        fellDate = in.readLong();
        multidisciplineArea = in.readDouble();
        currentPlaningArea = in.readDouble();
        byte tmpHasOccupy = in.readByte();
        // Byte 0 means null, 1 means true and any other value means false.
        hasOccupy = tmpHasOccupy == 0 ? null : tmpHasOccupy == 1;
        illegalOccupant = in.readString();
        illegalArea = in.readDouble();
        byte tmpHasFellCertificate = in.readByte();
        hasFellCertificate = tmpHasFellCertificate == 0 ? null : tmpHasFellCertificate == 1;
        certificate = in.readString();
        propertyOwner = in.readString();
        remark = in.readString();
        route = in.readString();
        timestamp = in.readLong();
        // Any non-zero byte counts as true for both trailing flags.
        submit = in.readByte() != 0;
        isChecked = in.readByte() != 0;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getTaskId() {
        return taskId;
    }

    public void setTaskId(long taskId) {
        this.taskId = taskId;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public int getReasonType() {
        return reasonType;
    }

    public void setReasonType(int reasonType) {
        this.reasonType = reasonType;
    }

    public long getCheckTime() {
        return checkTime;
    }

    public void setCheckTime(long checkTime) {
        this.checkTime = checkTime;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public double getSurfaceArea() {
        return surfaceArea;
    }

    public void setSurfaceArea(double surfaceArea) {
        this.surfaceArea = surfaceArea;
    }

    public int getWoodlandType() {
        return woodlandType;
    }

    public void setWoodlandType(int woodlandType) {
        this.woodlandType = woodlandType;
    }

    public long getFellDate() {
        return fellDate;
    }

    public void setFellDate(long fellDate) {
        this.fellDate = fellDate;
    }

    public double getMultidisciplineArea() {
        return multidisciplineArea;
    }

    public void setMultidisciplineArea(double multidisciplineArea) {
        this.multidisciplineArea = multidisciplineArea;
    }

    public double getCurrentPlaningArea() {
        return currentPlaningArea;
    }

    public void setCurrentPlaningArea(double currentPlaningArea) {
        this.currentPlaningArea = currentPlaningArea;
    }

    public Boolean getHasOccupy() {
        return hasOccupy;
    }

    public void setHasOccupy(Boolean hasOccupy) {
        this.hasOccupy = hasOccupy;
    }

    public String getIllegalOccupant() {
        return illegalOccupant;
    }

    public void setIllegalOccupant(String illegalOccupant) {
        this.illegalOccupant = illegalOccupant;
    }

    public double getIllegalArea() {
        return illegalArea;
    }

    public void setIllegalArea(double illegalArea) {
        this.illegalArea = illegalArea;
    }

    public Boolean getHasFellCertificate() {
        return hasFellCertificate;
    }

    public void setHasFellCertificate(Boolean hasFellCertificate) {
        this.hasFellCertificate = hasFellCertificate;
    }

    public String getCertificate() {
        return certificate;
    }

    public void setCertificate(String certificate) {
        this.certificate = certificate;
    }

    public String getPropertyOwner() {
        return propertyOwner;
    }

    public void setPropertyOwner(String propertyOwner) {
        this.propertyOwner = propertyOwner;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getRoute() {
        return route;
    }

    public void setRoute(String route) {
        this.route = route;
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
     * To-many relationship, resolved on first access (and after reset).
     * Changes to to-many relations are not persisted, make changes to the target entity.
     */
    public List<CheckFile> getFiles() {
        // Fast path without a lock; only a null list leads to a database query.
        if (files == null) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            // Queries by this record's id outside the lock, so the query itself does not block
            // other threads.
            List<CheckFile> filesNew = daoSession.getCheckFileDao()._queryCheck_Files(id);
            synchronized (this) {
                // Re-checked inside the lock, so if two threads load at once the first list
                // assigned is kept and both return it.
                if(files == null) {
                    files = filesNew;
                }
            }
        }
        return files;
    }

    /**
     * A list set here is returned by getFiles without touching the database, until resetFiles
     * clears it.
     */
    public void setFiles(List<CheckFile> files) {
        this.files = files;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetFiles() {
        // The next getFiles then needs an attached session; on a detached record it throws.
        files = null;
    }

    /**
     * Deletes this entity through its DAO.
     * Entity must attached to an entity context.
     */
    public void delete() {
        // Each of delete, refresh and update needs __setDaoSession to have supplied a non-null
        // session first.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    /**
     * Reloads this entity through its DAO.
     * Entity must attached to an entity context.
     */
    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.refresh(this);
    }

    /**
     * Updates this entity through its DAO.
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
        // Passing null detaches the record: both references become null and later DAO calls throw.
        myDao = daoSession != null ? daoSession.getCheckDao() : null;
    }

    @Override
    public String toString() {
        // Prints files as currently held, without loading them, and also the session and DAO
        // objects.
        return "Check{" +
                "id=" + id +
                ", taskId=" + taskId +
                ", userId=" + userId +
                ", code='" + code + '\'' +
                ", reasonType=" + reasonType +
                ", checkTime=" + checkTime +
                ", address='" + address + '\'' +
                ", surfaceArea=" + surfaceArea +
                ", woodlandType=" + woodlandType +
                ", fellDate=" + fellDate +
                ", multidisciplineArea=" + multidisciplineArea +
                ", currentPlaningArea=" + currentPlaningArea +
                ", hasOccupy=" + hasOccupy +
                ", illegalOccupant='" + illegalOccupant + '\'' +
                ", illegalArea=" + illegalArea +
                ", hasFellCertificate=" + hasFellCertificate +
                ", certificate='" + certificate + '\'' +
                ", propertyOwner='" + propertyOwner + '\'' +
                ", remark='" + remark + '\'' +
                ", route='" + route + '\'' +
                ", files=" + files +
                ", timestamp=" + timestamp +
                ", submit=" + submit +
                ", isChecked=" + isChecked +
                ", daoSession=" + daoSession +
                ", myDao=" + myDao +
                '}';
    }

}

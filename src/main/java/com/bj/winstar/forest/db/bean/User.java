/*
 * Holds one user's account details as plain fields: identity and department ids, login name,
 * stored password digest, account type and status, three date strings and two avatar paths. Values
 * come in through the 17-argument constructor or the setters and go out unchanged through the
 * getters; nothing here checks, parses or converts them. A DaoSession can also be attached to the
 * object.
 */
package com.bj.winstar.forest.db.bean;

import com.bj.winstar.forest.db.dao.DaoSession;

/**
 * 用户. The login user stored locally; offline login finds it by v_login_name.
 */
public class User {

    /**
     * Primitive, so a User always carries an id; one built with the no-argument constructor has id
     * 0 until setId is called.
     */
    private long id;
    private String v_name;//姓名
    private String v_title;
    private String v_remark;
    private long i_customer_id;
    private long i_dept_id;
    private String v_code;
    private String v_password;//密码摘要
    private String v_login_name;
    /**
     * i_type and i_status are plain ints; no range or meaning is enforced in this class.
     */
    private int i_type;
    /**
     * The dates are plain Strings; no format is checked or parsed in this class, so comparing them
     * depends on the text the caller stored.
     */
    private String d_created;
    private String d_updated;
    private String d_expired;
    /**
     * Unlike its neighbours this field has no underscore, so its accessors are getIPersonId and
     * setIPersonId.
     */
    private long iPersonId;
    private int i_status;
    private String imgLocal;//本地头像
    private String imgPlatform;//平台头像路径

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /**
     * Arguments are assigned in the order of the field list; since eleven of them are Strings,
     * swapping two String arguments still compiles and silently stores values in the wrong fields.
     */
    public User(long id, String v_name, String v_title, String v_remark, long i_customer_id, long i_dept_id, String v_code, String v_password, String v_login_name, int i_type, String d_created, String d_updated, String d_expired, long iPersonId, int i_status, String imgLocal, String imgPlatform) {
        this.id = id;
        this.v_name = v_name;
        this.v_title = v_title;
        this.v_remark = v_remark;
        this.i_customer_id = i_customer_id;
        this.i_dept_id = i_dept_id;
        this.v_code = v_code;
        this.v_password = v_password;
        this.v_login_name = v_login_name;
        this.i_type = i_type;
        this.d_created = d_created;
        this.d_updated = d_updated;
        this.d_expired = d_expired;
        this.iPersonId = iPersonId;
        this.i_status = i_status;
        this.imgLocal = imgLocal;
        this.imgPlatform = imgPlatform;
    }

    /**
     * Leaves every String null, every number 0 and no session attached.
     */
    public User() {
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getV_name() {
        return v_name;
    }

    public void setV_name(String v_name) {
        this.v_name = v_name;
    }

    public String getV_title() {
        return v_title;
    }

    public void setV_title(String v_title) {
        this.v_title = v_title;
    }

    public String getV_remark() {
        return v_remark;
    }

    public void setV_remark(String v_remark) {
        this.v_remark = v_remark;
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

    public String getV_code() {
        return v_code;
    }

    public void setV_code(String v_code) {
        this.v_code = v_code;
    }

    public String getV_password() {
        return v_password;
    }

    public void setV_password(String v_password) {
        this.v_password = v_password;
    }

    public String getV_login_name() {
        return v_login_name;
    }

    public void setV_login_name(String v_login_name) {
        this.v_login_name = v_login_name;
    }

    public int getI_type() {
        return i_type;
    }

    public void setI_type(int i_type) {
        this.i_type = i_type;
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

    public String getD_expired() {
        return d_expired;
    }

    public void setD_expired(String d_expired) {
        this.d_expired = d_expired;
    }

    public long getIPersonId() {
        return iPersonId;
    }

    public void setIPersonId(long iPersonId) {
        this.iPersonId = iPersonId;
    }

    public int getI_status() {
        return i_status;
    }

    public void setI_status(int i_status) {
        this.i_status = i_status;
    }

    public String getImgLocal() {
        return imgLocal;
    }

    public void setImgLocal(String imgLocal) {
        this.imgLocal = imgLocal;
    }

    public String getImgPlatform() {
        return imgPlatform;
    }

    public void setImgPlatform(String imgPlatform) {
        this.imgPlatform = imgPlatform;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        // The session field is transient, so Java serialization of a User leaves it out and a
        // deserialized copy has no session until this is called again.
        this.daoSession = daoSession;
    }
}

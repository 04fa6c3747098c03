/*
 * Plain data holder for one companion of a platform task: the companion's user id and login name,
 * person and department names, two date strings and a status code, all set through the constructor
 * or setters and read back unchanged.
 */
package com.bj.winstar.forest.db.bean;

/**
 * 云端任务的同行人: a teammate of a platform task (platform_id).
 */
public class YunAccompany {

    /**
     * Both ids are primitives, so there is no null state; an object from the no-argument
     * constructor reports 0 for each until set.
     */
    private long user_id;
    private long platform_id;
    private String login_name;
    private String person_name;
    private String dept_name;
    /**
     * Dates are kept as text and are not parsed or checked here.
     */
    private String d_created;
    private String d_updated;
    private int i_status;

    /**
     * Five arguments are Strings and two are longs, so swapping two of the same type compiles and
     * stores them in the wrong fields; keep call sites in the declared order.
     */
    public YunAccompany(long user_id, long platform_id, String login_name, String person_name, String dept_name, String d_created, String d_updated, int i_status) {
        this.user_id = user_id;
        this.platform_id = platform_id;
        this.login_name = login_name;
        this.person_name = person_name;
        this.dept_name = dept_name;
        this.d_created = d_created;
        this.d_updated = d_updated;
        this.i_status = i_status;
    }

    public YunAccompany() {
    }

    public long getUser_id() {
        return user_id;
    }

    public void setUser_id(long user_id) {
        this.user_id = user_id;
    }

    public long getPlatform_id() {
        return platform_id;
    }

    public void setPlatform_id(long platform_id) {
        this.platform_id = platform_id;
    }

    public String getLogin_name() {
        return login_name;
    }

    public void setLogin_name(String login_name) {
        this.login_name = login_name;
    }

    public String getPerson_name() {
        return person_name;
    }

    public void setPerson_name(String person_name) {
        this.person_name = person_name;
    }

    public String getDept_name() {
        return dept_name;
    }

    public void setDept_name(String dept_name) {
        this.dept_name = dept_name;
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
}

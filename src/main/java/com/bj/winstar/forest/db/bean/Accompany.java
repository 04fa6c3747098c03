/*
 * Plain holder for one companion person on a patrol task: identifiers, login and display names,
 * department, status and a selection flag. It only stores and returns values.
 */
package com.bj.winstar.forest.db.bean;

/**
 *  巡护同行人信息
 */

public class Accompany {

    /**
     * The ids are primitive longs, so an unset id reads as 0 rather than null.
     */
    private long person_id;
    private long i_customer_id;
    private long task_id;

    private long user_id;
    private String login_name;
    private String person_name;
    private long dept_id;
    private String dept_name;
    /**
     * Creation and update times are kept as strings exactly as supplied; nothing here parses or
     * compares them.
     */
    private String d_created;
    private String d_updated;
    private int i_status;

    private boolean isChecked;//是否已经被选中

    /**
     * Sets every field except isChecked, which therefore starts false and changes only through
     * setChecked.
     */
    public Accompany(long person_id, long i_customer_id, long task_id, long user_id, String login_name, String person_name, long dept_id, String dept_name, String d_created, String d_updated, int i_status) {
        this.person_id = person_id;
        this.i_customer_id = i_customer_id;
        this.task_id = task_id;
        this.user_id = user_id;
        this.login_name = login_name;
        this.person_name = person_name;
        this.dept_id = dept_id;
        this.dept_name = dept_name;
        this.d_created = d_created;
        this.d_updated = d_updated;
        this.i_status = i_status;
    }

    /**
     * Leaves all ids and the status at 0 and all strings null until the setters fill them.
     */
    public Accompany() {
    }

    public long getPerson_id() {
        return person_id;
    }

    public void setPerson_id(long person_id) {
        this.person_id = person_id;
    }

    public long getI_customer_id() {
        return i_customer_id;
    }

    public void setI_customer_id(long i_customer_id) {
        this.i_customer_id = i_customer_id;
    }

    public long getUser_id() {
        return user_id;
    }

    public void setUser_id(long user_id) {
        this.user_id = user_id;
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

    public long getDept_id() {
        return dept_id;
    }

    public void setDept_id(long dept_id) {
        this.dept_id = dept_id;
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

    public long getTask_id() {
        return task_id;
    }

    public void setTask_id(long task_id) {
        this.task_id = task_id;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    @Override
    public String toString() {
        // String fields are wrapped in single quotes, so a null value prints as 'null'. The
        // selection flag is printed last.
        return "Accompany{" +
                "person_id=" + person_id +
                ", i_customer_id=" + i_customer_id +
                ", task_id=" + task_id +
                ", user_id=" + user_id +
                ", login_name='" + login_name + '\'' +
                ", person_name='" + person_name + '\'' +
                ", dept_id=" + dept_id +
                ", dept_name='" + dept_name + '\'' +
                ", d_created='" + d_created + '\'' +
                ", d_updated='" + d_updated + '\'' +
                ", i_status=" + i_status +
                ", isChecked=" + isChecked +
                '}';
    }
}

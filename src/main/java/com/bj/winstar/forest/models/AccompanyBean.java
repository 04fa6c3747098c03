/*
 * Holds one person with department data plus checked and shown flags, and sorts by a pinyin key.
 * The key is built only in the full constructor or setPinyin. The no-arg constructor leaves it
 * null, so compareTo needs setPinyin or a direct assignment first.
 */
package com.bj.winstar.forest.models;

import com.bj.winstar.forest.util.PinyinHelper;

import java.io.Serializable;

public class AccompanyBean implements Serializable, Comparable<AccompanyBean>{

    private long person_id;
    private String login_name;
    private String person_name;
    private long dept_id;
    private String dept_name;
    /**
     * Derived from PinyinHelper.toPinyin of person_name, login_name and dept_name joined with no
     * separator; a null part is joined as the text "null".
     */
    public String pinyin;

    //标识是否选中
    public boolean checked;
    //标识是否显示
    public boolean isShow;

    public AccompanyBean(long person_id, String login_name, String person_name, long dept_id, String dept_name,boolean isChecked,boolean isShow) {
        this.person_id = person_id;
        this.login_name = login_name;
        this.person_name = person_name;
        this.dept_id = dept_id;
        this.dept_name = dept_name;
        pinyin = PinyinHelper.toPinyin(person_name+login_name+dept_name);
        this.checked=isChecked;
        this.isShow=isShow;
    }

    public AccompanyBean() {
    }

    public long getPerson_id() {
        return person_id;
    }

    public void setPerson_id(long person_id) {
        this.person_id = person_id;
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

    /**
     * Changing a name or department does not rebuild pinyin; call setPinyin to keep the sort order
     * in step.
     */
    public void setPerson_name(String person_name) {
        this.person_name = person_name;
    }

    public String getPinyin() {
        return pinyin;
    }

    /**
     * Takes the three parts separately; the constructor passes person_name, login_name and
     * dept_name in that order.
     */
    public void setPinyin(String s1,String s2,String s3) {
        this.pinyin = PinyinHelper.toPinyin(s1+s2+s3);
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

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public boolean isShow() {
        return isShow;
    }

    public void setShow(boolean show) {
        isShow = show;
    }

    @Override
    public int compareTo(AccompanyBean o) {
        // Plain String ordering of the keys, so it compares character codes and is case-sensitive,
        // not locale collation.
        return this.pinyin.compareTo(o.pinyin);
    }

    @Override
    public String toString() {
        return "AccompanyBean{" +
                "person_id=" + person_id +
                ", login_name='" + login_name + '\'' +
                ", person_name='" + person_name + '\'' +
                ", dept_id=" + dept_id +
                ", dept_name='" + dept_name + '\'' +
                ", pinyin='" + pinyin + '\'' +
                ", checked=" + checked +
                '}';
    }
}

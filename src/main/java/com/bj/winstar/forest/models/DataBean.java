/*
 * Holds a beadhouse id and name and sorts by a pinyin key of the name.
 */
package com.bj.winstar.forest.models;

import com.bj.winstar.forest.util.PinyinHelper;

public class DataBean implements Comparable<DataBean>{

    private String beadhouse_id;

    /**
     * Rebuilt from the name by the one-argument constructor and by setBeadhouse_name; the id plays
     * no part in it, and the no-arg constructor leaves it null until a name is set.
     */
    public String pinyin;
    private String beadhouse_name;

    public DataBean(String beadhouse_name) {
        this.beadhouse_name = beadhouse_name;
        pinyin = PinyinHelper.toPinyin(beadhouse_name);
    }

    public DataBean() {
    }

    public String getBeadhouse_id() {
        return beadhouse_id;
    }

    public void setBeadhouse_id(String beadhouse_id) {
        this.beadhouse_id = beadhouse_id;
    }

    public String getBeadhouse_name() {
        return beadhouse_name;
    }

    public void setBeadhouse_name(String beadhouse_name) {
        this.beadhouse_name = beadhouse_name;
        pinyin = PinyinHelper.toPinyin(beadhouse_name);
    }

    @Override
    public int compareTo(DataBean o) {
        return pinyin.compareTo(o.pinyin);
    }
}

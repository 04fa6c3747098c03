/*
 * Plain data holder for one value of a form record: r_id ties it to the record, t_item_id to the
 * form item, and v_name and value hold the text.
 */
package com.bj.winstar.forest.db.bean;

/**
 * 记录的表单项: one value of a form record, keyed to its Yun_T_Item by t_item_id.
 */
public class Record_Item {

    /**
     * Boxed, so it can be null; r_id and t_item_id are primitives and read 0 when left unset.
     */
    private Long r_item_id;
    private long r_id;
    private long t_item_id;
    private String v_name;
    private String value;

    public Record_Item(Long r_item_id, long r_id, long t_item_id, String v_name, String value) {
        this.r_item_id = r_item_id;
        this.r_id = r_id;
        this.t_item_id = t_item_id;
        this.v_name = v_name;
        this.value = value;
    }

    /**
     * Leaves the Strings null and the ids at null and 0 until the setters fill them.
     */
    public Record_Item() {
    }

    public Long getR_item_id() {
        return r_item_id;
    }

    public void setR_item_id(Long r_item_id) {
        this.r_item_id = r_item_id;
    }

    public long getR_id() {
        return r_id;
    }

    public void setR_id(long r_id) {
        this.r_id = r_id;
    }

    public long getT_item_id() {
        return t_item_id;
    }

    public void setT_item_id(long t_item_id) {
        this.t_item_id = t_item_id;
    }

    public String getV_name() {
        return v_name;
    }

    public void setV_name(String v_name) {
        this.v_name = v_name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}

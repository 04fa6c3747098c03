/*
 * Plain data holder for one stored form value: three ids link it to its owner and to a form item,
 * while v_name and value carry the text, and every field is read and written only through its
 * getter and setter.
 */
package com.bj.winstar.forest.db.bean;

/**
 * 随手拍的表单项: one value of a Picture (p_id), keyed to its Yun_T_Item by tableItemId.
 */
public class PictureItem {

    /**
     * Boxed, so it can be null, unlike p_id and tableItemId, which read 0 until set.
     */
    private Long id;
    private long p_id;
    private long tableItemId;
    private String v_name;
    private String value;

    public PictureItem(Long id, long p_id, long tableItemId, String v_name, String value) {
        this.id = id;
        this.p_id = p_id;
        this.tableItemId = tableItemId;
        this.v_name = v_name;
        this.value = value;
    }

    public PictureItem() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getP_id() {
        return p_id;
    }

    public void setP_id(long p_id) {
        this.p_id = p_id;
    }

    public long getTableItemId() {
        return tableItemId;
    }

    public void setTableItemId(long tableItemId) {
        this.tableItemId = tableItemId;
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

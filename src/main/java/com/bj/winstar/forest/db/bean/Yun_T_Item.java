/*
 * Holds one field definition of a form: which form it belongs to, how it is filled in, its
 * position, its choices, its name, whether it is required, and its created and updated timestamps
 * kept as strings. It implements MultiItemEntity so a multi-type list adapter can pick a row
 * layout from the field's fill mode.
 */
package com.bj.winstar.forest.db.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 表单中对应的每个字段值
 */
public class Yun_T_Item implements MultiItemEntity {

    /**
     * Fill-mode codes 1 to 9. getItemType returns i_fill_mode unchanged, so these values are the
     * view types a list adapter sees for each field.
     */
    public final static int TYPE_TEXT_LINE = 1;//单行文本
    public final static int TYPE_INTEGER = 2;//整数
    public final static int TYPE_DECIMALS = 3;//小数
    public final static int TYPE_SINGLE_SELECTED = 4;//单选
    public final static int TYPE_SINGLE_SELECTED_OR_TEXT = 5;//单选/自填
    public final static int TYPE_MULTIPLE_SELECTED = 6;//多选
    public final static int TYPE_TIME = 7;//时间
    public final static int TYPE_DATE = 8;//日期
    public final static int TYPE_MULTI_LINE_TEXT = 9;//多行文本

    /**
     * Identifier of the field. i_table_id links the field to its owning Yun_Table, and
     * Yun_Table.getYtis passes that table id when it loads items.
     */
    private long t_item_id;                       //字段id
    private long i_table_id;                    //所属表单id
    private int i_fill_mode;                    //字段填写方式
    private int i_order_num;                    //字段位序
    /**
     * Choices for the selection modes, kept as one unparsed string; this class never splits or
     * checks it.
     */
    private String i_options;//可选项
    private String v_name;                      //字段名称
    private boolean b_required;                 //字段是否为必填
    private String d_created;                   //字段创建时间
    private String d_updated;                   //字段更新时间

    public Yun_T_Item(long t_item_id, long i_table_id, int i_fill_mode,
                      int i_order_num, String i_options, String v_name,
                      boolean b_required, String d_created, String d_updated) {
        this.t_item_id = t_item_id;
        this.i_table_id = i_table_id;
        this.i_fill_mode = i_fill_mode;
        this.i_order_num = i_order_num;
        this.i_options = i_options;
        this.v_name = v_name;
        this.b_required = b_required;
        this.d_created = d_created;
        this.d_updated = d_updated;
    }

    /**
     * No-argument constructor: ids and numbers stay 0, strings stay null and b_required stays
     * false until the setters run.
     */
    public Yun_T_Item() {
    }

    @Override
    public int getItemType() {
        // A field stored with mode 4 reports view type 4, so the adapter shows it with whatever
        // layout it maps to TYPE_SINGLE_SELECTED.
        return i_fill_mode;
    }

    public long getT_item_id() {
        return t_item_id;
    }

    public void setT_item_id(long t_item_id) {
        this.t_item_id = t_item_id;
    }

    public long getI_table_id() {
        return i_table_id;
    }

    public void setI_table_id(long i_table_id) {
        this.i_table_id = i_table_id;
    }

    public int getI_fill_mode() {
        return i_fill_mode;
    }

    public void setI_fill_mode(int i_fill_mode) {
        this.i_fill_mode = i_fill_mode;
    }

    public int getI_order_num() {
        return i_order_num;
    }

    public void setI_order_num(int i_order_num) {
        this.i_order_num = i_order_num;
    }

    public String getI_options() {
        return i_options;
    }

    public void setI_options(String i_options) {
        this.i_options = i_options;
    }

    public String getV_name() {
        return v_name;
    }

    public void setV_name(String v_name) {
        this.v_name = v_name;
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

    public boolean getB_required() {
        return b_required;
    }

    public void setB_required(boolean b_required) {
        this.b_required = b_required;
    }

    @Override
    public String toString() {
        return "Yun_T_Item{" +
                "t_item_id=" + t_item_id +
                ", i_table_id=" + i_table_id +
                ", i_fill_mode=" + i_fill_mode +
                ", i_order_num=" + i_order_num +
                ", i_options='" + i_options + '\'' +
                ", v_name='" + v_name + '\'' +
                ", b_required=" + b_required +
                ", d_created='" + d_created + '\'' +
                ", d_updated='" + d_updated + '\'' +
                '}';
    }
}

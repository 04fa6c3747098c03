/*
 * Holds one customer function row: a key, a name, a code and the owning customer's id, read and
 * written through plain getters and setters with no checks. Customer.getCfs fills its cached list
 * with these through Customer_FuncDao, passing that customer's i_customer_id.
 */
package com.bj.winstar.forest.db.bean;

public class Customer_Func {

    /**
     * Boxed Long, so unlike i_customer_id this key may be null.
     */
    private Long func_id;
    private String v_name;
    private String v_code;
    /**
     * Primitive, so the no-argument constructor leaves it 0 and it can never be null.
     */
    private long i_customer_id;
    public Customer_Func(Long func_id, String v_name, String v_code, long i_customer_id) {
        this.func_id = func_id;
        this.v_name = v_name;
        this.v_code = v_code;
        this.i_customer_id = i_customer_id;
    }
    public Customer_Func() {
    }

    public Long getFunc_id() {
        return this.func_id;
    }

    public void setFunc_id(Long func_id) {
        this.func_id = func_id;
    }

    public String getV_name() {
        return this.v_name;
    }

    public void setV_name(String v_name) {
        this.v_name = v_name;
    }

    public String getV_code() {
        return this.v_code;
    }

    public void setV_code(String v_code) {
        this.v_code = v_code;
    }

    public long getI_customer_id() {
        return this.i_customer_id;
    }

    public void setI_customer_id(long i_customer_id) {
        this.i_customer_id = i_customer_id;
    }
}

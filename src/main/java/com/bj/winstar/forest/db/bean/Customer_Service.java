/*
 * Plain holder for one customer service entry: a key, the customer's id, a name, a numeric service
 * id and a code, each stored by the full constructor or a setter and returned unchanged by its
 * getter, with no checks on any value.
 */
package com.bj.winstar.forest.db.bean;

public class Customer_Service {
    private Long id;
    /**
     * Boxed Long, unlike the primitive long i_customer_id used by Customer and Customer_Func, so
     * this link may be null.
     */
    private Long customer_id;
    private String v_name;
    /**
     * Primitive int, so the no-argument constructor leaves it 0 rather than null.
     */
    private int service_id;
    private String v_code;

    public Customer_Service(Long id, Long customer_id, String v_name, int service_id, String v_code) {
        this.id = id;
        this.customer_id = customer_id;
        this.v_name = v_name;
        this.service_id = service_id;
        this.v_code = v_code;
    }
    public Customer_Service() {
    }
    public Long getId() {
        return this.id;
    }
    public void setId(Long id) {
        this.id = id;
    }
    public Long getCustomer_id() {
        return this.customer_id;
    }
    public void setCustomer_id(Long customer_id) {
        this.customer_id = customer_id;
    }
    public String getV_name() {
        return this.v_name;
    }
    public void setV_name(String v_name) {
        this.v_name = v_name;
    }
    public int getService_id() {
        return this.service_id;
    }
    public void setService_id(int service_id) {
        this.service_id = service_id;
    }
    public String getV_code() {
        return this.v_code;
    }
    public void setV_code(String v_code) {
        this.v_code = v_code;
    }
}

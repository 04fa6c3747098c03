/*
 * Copies the login response beans into the local database entities field by field, with one static
 * method per entity type. Nothing is persisted here: each method only builds new objects and
 * returns them. toPatrolTables builds every table and, through toPatrolTableItems, each table's
 * item list, so one call maps the whole nested patrol table structure. Item options are serialized
 * to a JSON string with JsonUtils before being stored.
 */
package com.bj.winstar.forest.builders;

import com.bj.winstar.forest.db.bean.Customer;
import com.bj.winstar.forest.db.bean.Department;
import com.bj.winstar.forest.db.bean.User;
import com.bj.winstar.forest.db.bean.Yun_T_Item;
import com.bj.winstar.forest.db.bean.Yun_Table;
import com.bj.winstar.forest.manager.JsonUtils;
import com.bj.winstar.forest.models.LoginBean;

import java.util.ArrayList;
import java.util.List;

public class EntityMapper {
    /**
     * Builds a new User from the login's customer user bean. The bean must not be null, since its
     * getters are called directly.
     */
    public static User toUser(LoginBean.CustomerUserBean customerUserBean) {
        User user = new User();
        user.setId(customerUserBean.getId());
        user.setV_login_name(customerUserBean.getVLoginName());
        user.setV_password(customerUserBean.getVPassword());
        user.setI_type(customerUserBean.getIType());
        user.setD_created(customerUserBean.getDCreated());
        user.setD_updated(customerUserBean.getDUpdated());
        user.setI_customer_id(customerUserBean.getICustomerId());
        user.setD_expired(customerUserBean.getDExpired());
        user.setIPersonId(customerUserBean.getIPersonId());
        // The avatar path is stored in the user's ImgPlatform field.
        user.setImgPlatform(customerUserBean.getvAvatarPath());
        user.setI_dept_id(customerUserBean.getIDeptId());
        // The person's name, not the login name, fills the user's v_name.
        user.setV_name(customerUserBean.getVPersonName());
        user.setV_title(customerUserBean.getVTitle());
        user.setV_remark(customerUserBean.getVRemark());
        user.setI_status(customerUserBean.getIStatus());
        return user;
    }

    /**
     * Maps the customer bean; its plain id becomes i_customer_id.
     */
    public static Customer toCustomer(LoginBean.CustomerBean customerBean) {
        Customer customer = new Customer();
        customer.setI_customer_id(customerBean.getId());
        customer.setV_name(customerBean.getVName());
        customer.setV_code(customerBean.getVCode());
        customer.setD_created(customerBean.getDCreated());
        customer.setD_updated(customerBean.getDUpdated());
        customer.setV_remark(customerBean.getVRemark());
        customer.setI_status(customerBean.getIStatus());
        customer.setV_area_code(customerBean.getVAreaCode());
        customer.setD_expired(customerBean.getDExpired());
        // The location is copied as its WKT string, without any parsing.
        customer.setP_location_wkt(customerBean.getPLocation_wkt());
        return customer;
    }

    /**
     * Follows the same pattern for departments: the bean id becomes i_dept_id, and both the parent
     * id and the parent name are copied.
     */
    public static Department toDepartment(LoginBean.CustomerDeptBean customerDeptBean) {
        Department department = new Department();
        department.setI_dept_id(customerDeptBean.getId());
        department.setV_name(customerDeptBean.getVName());
        department.setV_code(customerDeptBean.getVCode());
        department.setI_parent_id(customerDeptBean.getIParentId());
        department.setD_created(customerDeptBean.getDCreated());
        department.setD_updated(customerDeptBean.getDUpdated());
        department.setI_customer_id(customerDeptBean.getICustomerId());
        department.setV_customer_name(customerDeptBean.getVCustomerName());
        department.setV_remark(customerDeptBean.getVRemark());
        department.setI_parent_name(customerDeptBean.getIParentName());
        return department;
    }

    /**
     * Returns a new list in input order, with one Yun_Table per bean. An empty list yields an
     * empty result, while a null list throws NullPointerException from the for-each.
     */
    public static List<Yun_Table> toPatrolTables(List<LoginBean.PatrolTablesBean> patrolTablesBeanList) {
        List<Yun_Table> patrolTables = new ArrayList<>();
        Yun_Table patrolTable = null;
        for (LoginBean.PatrolTablesBean patrolTablesBean : patrolTablesBeanList) {
            patrolTable = new Yun_Table();
            patrolTable.setI_table_id(patrolTablesBean.getId());
            patrolTable.setV_name(patrolTablesBean.getVName());
            patrolTable.setI_type_id(patrolTablesBean.getITypeId());
            patrolTable.setD_created(patrolTablesBean.getDCreated());
            patrolTable.setD_updated(patrolTablesBean.getDUpdated());
            patrolTable.setV_icon(patrolTablesBean.getVIcon());
            patrolTable.setI_customer_id(patrolTablesBean.getICustomerId());
            patrolTable.setI_status(patrolTablesBean.getIStatus());
            // Each table's items are mapped eagerly here, so every bean's item list must be
            // non-null too.
            patrolTable.setYtis(toPatrolTableItems(patrolTablesBean.getPatrolTableItems()));
            patrolTables.add(patrolTable);
        }
        return patrolTables;
    }

    /**
     * Maps item beans in input order into a fresh ArrayList, which is empty for an empty input.
     */
    public static List<Yun_T_Item> toPatrolTableItems(List<LoginBean.PatrolTablesBean.PatrolTableItemBean> patrolTableItemBeanList) {
        List<Yun_T_Item> patrolTableItems = new ArrayList<>();
        Yun_T_Item item = null;
        for (LoginBean.PatrolTablesBean.PatrolTableItemBean itemBean : patrolTableItemBeanList) {
            item = new Yun_T_Item();
            item.setT_item_id(itemBean.getId());
            item.setV_name(itemBean.getVName());
            item.setI_fill_mode(itemBean.getIFillMode());
            // Options are stored as a JSON string rather than as the bean's structured value, so
            // readers must parse them back.
            item.setI_options(JsonUtils.toJson(itemBean.getVOptions()));
            item.setI_order_num(itemBean.getIOrderNum());
            item.setD_created(itemBean.getDCreated());
            item.setD_updated(itemBean.getDUpdated());
            item.setI_table_id(itemBean.getITableId());
            // The required flag is read through isbRequired, the bean's boolean getter.
            item.setB_required(itemBean.isbRequired());
            patrolTableItems.add(item);
        }
        return patrolTableItems;
    }
}

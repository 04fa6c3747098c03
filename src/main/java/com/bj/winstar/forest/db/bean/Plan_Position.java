/*
 * Plain data holder for one planned patrol circle: a name, a radius, a centre given as a list of
 * coordinate strings, and the lists of form ids and form group ids that belong to that spot, all
 * passed in through the constructor or setters and returned unchanged by the getters.
 */
package com.bj.winstar.forest.db.bean;

import java.util.List;

/**
 * 计划巡护点: a circle to visit on a platform task (task_id holds the platform task id).
 * position is [lon, lat].
 */
public class Plan_Position {

    /**
     * Boxed key that can be null, while task_id is a primitive that reads 0 when unset.
     */
    private Long p_id;
    private long task_id;
    private String name;
    private int radius;//半径(米)
    private List<String> position;
    private List<String> tables;//表单id
    private List<String> table_groups;//表单组

    public Plan_Position(Long p_id, long task_id, String name, int radius, List<String> position, List<String> tables, List<String> table_groups) {
        this.p_id = p_id;
        this.task_id = task_id;
        this.name = name;
        this.radius = radius;
        // The lists are stored by reference, so later changes the caller makes to them show
        // through the getters.
        this.position = position;
        this.tables = tables;
        this.table_groups = table_groups;
    }

    public Plan_Position() {
    }

    public Long getP_id() {
        return p_id;
    }

    public void setP_id(Long p_id) {
        this.p_id = p_id;
    }

    public long getTask_id() {
        return task_id;
    }

    public void setTask_id(long task_id) {
        this.task_id = task_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getRadius() {
        return radius;
    }

    public void setRadius(int radius) {
        this.radius = radius;
    }

    public List<String> getPosition() {
        return position;
    }

    public void setPosition(List<String> position) {
        this.position = position;
    }

    public List<String> getTables() {
        return tables;
    }

    public void setTables(List<String> tables) {
        this.tables = tables;
    }

    public List<String> getTable_groups() {
        return table_groups;
    }

    public void setTable_groups(List<String> table_groups) {
        this.table_groups = table_groups;
    }
}

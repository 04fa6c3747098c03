/*
 * Holds one point of a Measure as plain mutable fields, mirroring Forest_Point with m_id in place
 * of f_id. Measure.getMps loads lists of this type through the Measure_point DAO using a Measure's
 * m_id, and it caches them. It has no toString, equals or hashCode, so instances print and compare
 * by identity.
 */
package com.bj.winstar.forest.db.bean;

public class Measure_point {
    /**
     * Boxed and so nullable, unlike the other fields; unboxing a null id throws a
     * NullPointerException.
     */
    private Long m_point_id;
    private long m_id;
    private double p_lat;
    private double p_lon;
    private double p_accuracy;
    private double p_alt;
    private double p_speed;
    /**
     * Float, while the other readings are double.
     */
    private float p_heading;
    private long p_time;
    private int pointStatus;

    /**
     * Assigns all ten fields in order; neighbouring double parameters can be swapped at a call
     * site without any compile error.
     */
    public Measure_point(Long m_point_id, long m_id, double p_lat, double p_lon, double p_accuracy, double p_alt, double p_speed, float p_heading, long p_time, int pointStatus) {
        this.m_point_id = m_point_id;
        this.m_id = m_id;
        this.p_lat = p_lat;
        this.p_lon = p_lon;
        this.p_accuracy = p_accuracy;
        this.p_alt = p_alt;
        this.p_speed = p_speed;
        this.p_heading = p_heading;
        this.p_time = p_time;
        this.pointStatus = pointStatus;
    }

    /**
     * Leaves m_point_id null and every primitive field, m_id included, at zero.
     */
    public Measure_point() {
    }

    public Long getM_point_id() {
        return m_point_id;
    }

    public void setM_point_id(Long m_point_id) {
        this.m_point_id = m_point_id;
    }

    public long getM_id() {
        return m_id;
    }

    public void setM_id(long m_id) {
        this.m_id = m_id;
    }

    public double getP_lat() {
        return p_lat;
    }

    public void setP_lat(double p_lat) {
        this.p_lat = p_lat;
    }

    public double getP_lon() {
        return p_lon;
    }

    public void setP_lon(double p_lon) {
        this.p_lon = p_lon;
    }

    public double getP_accuracy() {
        return p_accuracy;
    }

    public void setP_accuracy(double p_accuracy) {
        this.p_accuracy = p_accuracy;
    }

    public double getP_alt() {
        return p_alt;
    }

    public void setP_alt(double p_alt) {
        this.p_alt = p_alt;
    }

    public double getP_speed() {
        return p_speed;
    }

    public void setP_speed(double p_speed) {
        this.p_speed = p_speed;
    }

    public float getP_heading() {
        return p_heading;
    }

    public void setP_heading(float p_heading) {
        this.p_heading = p_heading;
    }

    public long getP_time() {
        return p_time;
    }

    public void setP_time(long p_time) {
        this.p_time = p_time;
    }

    public int getPointStatus() {
        return pointStatus;
    }

    public void setPointStatus(int pointStatus) {
        this.pointStatus = pointStatus;
    }
}

/*
 * Holds one point record as plain mutable fields: a nullable boxed id, a long f_id, six numeric
 * readings, a long time value and an int status. It has no validation, no DAO hooks and no equals
 * or hashCode override, so two instances holding the same values compare equal only if they are
 * the same object. Callers fill it either through the ten-argument constructor or through the
 * empty constructor followed by setters.
 */
package com.bj.winstar.forest.db.bean;

public class Forest_Point {

    /**
     * Boxed Long, unlike every other field here, so it can hold null; getT_point_id may return
     * null, and unboxing that result into a long throws a NullPointerException.
     */
    private Long t_point_id;
    private long f_id;
    private double p_lat;
    private double p_lon;
    private double p_accuracy;
    private double p_alt;
    private double p_speed;
    /**
     * Kept as float while the other readings are double, so a double handed to setP_heading must
     * be narrowed by the caller and loses precision.
     */
    private float p_heading;
    private long p_time;
    private int pointStatus;

    /**
     * Assigns all ten fields in parameter order; five neighbouring parameters are doubles, so
     * swapping two of them at a call site still compiles and goes unnoticed.
     */
    public Forest_Point(Long t_point_id, long f_id, double p_lat, double p_lon,
            double p_accuracy, double p_alt, double p_speed, float p_heading,
            long p_time, int pointStatus) {
        this.t_point_id = t_point_id;
        this.f_id = f_id;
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
     * Leaves t_point_id null and every primitive field at zero until the setters run.
     */
    public Forest_Point() {
    }

    public Long getT_point_id() {
        return t_point_id;
    }

    public void setT_point_id(Long t_point_id) {
        this.t_point_id = t_point_id;
    }

    public long getF_id() {
        return f_id;
    }

    public void setF_id(long f_id) {
        this.f_id = f_id;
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

    @Override
    public String toString() {
        // Prints every field, including a null id as the text null, and never fails on an empty
        // instance.
        return "Forest_Point{" +
                "t_point_id=" + t_point_id +
                ", f_id=" + f_id +
                ", p_lat=" + p_lat +
                ", p_lon=" + p_lon +
                ", p_accuracy=" + p_accuracy +
                ", p_alt=" + p_alt +
                ", p_speed=" + p_speed +
                ", p_heading=" + p_heading +
                ", p_time=" + p_time +
                ", pointStatus=" + pointStatus +
                '}';
    }
}

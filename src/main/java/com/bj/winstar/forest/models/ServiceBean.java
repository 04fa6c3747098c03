package com.bj.winstar.forest.models;

/**
 * Answer of getService; nothing reads its content.
 */
public class ServiceBean {

    public static class DataBean {
    }
}

package com.bj.winstar.forest.models;

/**
 * Answer of userLogin (shared login); nothing reads its content.
 */
public class UserLoginBean {

    public static class DataBean {
    }
}

package com.bj.winstar.forest.models;

/**
 * Plot-check data (rscm); nothing reads its content.
 */
public class CheckListBean {

    public static class DataBean {

        public static class TaskBean {
        }
    }
}

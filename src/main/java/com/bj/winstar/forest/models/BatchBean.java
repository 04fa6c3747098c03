/*
 * A model whose nested DataBean exposes a single batch name through getBatchName.
 */
package com.bj.winstar.forest.models;

/**
 * Plot-check batches (rscm).
 */
public class BatchBean {

    public static class DataBean {
        private String batchName;

        public String getBatchName() {
            return batchName;
        }
    }
}

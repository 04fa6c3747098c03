/*
 * Maps the ints 0, 1 and 2 to three states and back through getValue.
 */
package com.bj.winstar.forest.models;

public enum ForestStatus {
    finished(0),recording(1),paused(2);
    private int value = 0;

    private ForestStatus(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * Any value other than 1 or 2 returns finished, for example create(7) or create(-1).
     */
    public static ForestStatus create(int value) {
        if (value == recording.getValue()) {
            return recording;
        } else if (value == paused.getValue()) {
            return paused;
        } else {
            return finished;
        }
    }

    }

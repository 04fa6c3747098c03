/*
 * Maps track point statuses to fixed integer codes 0 to 4 and back; getValue gives a constant's
 * code and create turns a code into a constant.
 */
package com.bj.winstar.forest.models;

public enum TrackPointStatus {

    /**
     * 正常数据点
     */
    normal(0),

    /**
     * 暂停采集数据
     */
    paused(1),

    /**
     * 恢复采集数据
     */
    resumed(2),

    /**
     * 轨迹采集数据，结束采集数据
     */
    finished(3),

    record(4);

    private int value;

    TrackPointStatus(int _value) {
        this.value = _value;
    }

    public int getValue() {
        return this.value;
    }

    /**
     * Checks codes 0 to 3 in turn and sends every other int to record, so create(4), create(7) and
     * create(-1) all return record; no code is rejected.
     */
    public static TrackPointStatus create(int status) {
        if (status == TrackPointStatus.normal.getValue()) {
            return TrackPointStatus.normal;
        } else if (status == TrackPointStatus.paused.getValue()) {
            return TrackPointStatus.paused;
        } else if (status == TrackPointStatus.resumed.getValue()) {
            return TrackPointStatus.resumed;
        } else if (status == TrackPointStatus.finished.getValue()) {
            return TrackPointStatus.finished;
        } else {
            return TrackPointStatus.record;
        }
    }
}

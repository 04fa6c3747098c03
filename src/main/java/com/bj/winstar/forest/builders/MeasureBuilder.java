/*
 * Builds an unsaved Measure in the recording state for the logged-in user (0 if no user id is
 * stored). Its start and end are both set to the same current time.
 */
package com.bj.winstar.forest.builders;

import com.bj.winstar.forest.db.bean.Measure;
import com.bj.winstar.forest.models.ForestStatus;
import com.bj.winstar.forest.util.SpHelper;

public class MeasureBuilder {
    public static Measure createMeasure() {
        Measure measure = new Measure();
        long userId = SpHelper.getInstance().getLong("loginUserId", 0);
        long now = System.currentTimeMillis();
        measure.setM_status(ForestStatus.recording.getValue());
        measure.setUser_id(userId);
        measure.setM_start_time(now);
        measure.setM_end_time(now);

        return measure;
    }
}

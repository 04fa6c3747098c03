/*
 * Creates a new Forest record in the recording state for a task. It is stamped with the logged-in
 * user and the current time and marked as not yet submitted; the object is only built here, not
 * saved.
 */
package com.bj.winstar.forest.builders;

import com.bj.winstar.forest.db.ForestTaskRepository;
import com.bj.winstar.forest.db.bean.Forest;
import com.bj.winstar.forest.models.ForestStatus;
import com.bj.winstar.forest.util.SpHelper;

public class ForestBuilder {
    public static Forest createForest(long taskId) {
        Forest forest = new Forest();
        // A missing login user id falls back to 0.
        long userId = SpHelper.getInstance().getLong("loginUserId", 0);
        long now = System.currentTimeMillis();
        // The task for taskId must be found, because the looked-up result is used without a null
        // check; its name becomes the remark.
        forest.setF_remark(ForestTaskRepository.getInstance().getById(taskId).getV_name());
        forest.setF_status(ForestStatus.recording.getValue());
        forest.setTask_id(taskId);
        forest.setUser_id(userId);
        // Start and end share one timestamp, so a fresh record has zero duration.
        forest.setF_start_time(now);
        forest.setF_end_time(now);
        forest.setIsSubmit(0);
        return forest;
    }
}

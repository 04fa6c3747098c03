/*
 * Reads and writes Forest_Task rows through a greenDAO DAO obtained once from DaoManager, and
 * every method first checks that the DAO exists, returning 0, null or an empty list, or doing
 * nothing, when it does not. The list methods filter by user and status and mostly order by dStart
 * newest first. listByUser, listPending and listCompleted pass their results through markTitles,
 * which flags the tasks that begin a group separated by more than two days.
 * ForestRepository.settleFinished calls getById and update here to record progress when forests
 * end.
 */
package com.bj.winstar.forest.db;

import com.bj.winstar.forest.db.bean.Forest_Task;
import com.bj.winstar.forest.db.dao.Forest_TaskDao;
import com.bj.winstar.forest.manager.DaoManager;
import com.bj.winstar.forest.util.DateUtil;

import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class ForestTaskRepository {

    private Forest_TaskDao taskDao;
    /**
     * volatile lets the double-checked lock in getInstance publish a fully built instance.
     */
    private static volatile ForestTaskRepository instance;

    public static ForestTaskRepository getInstance(){
        if(instance == null){
            synchronized (ForestTaskRepository.class){
                if(instance == null){
                    instance = new ForestTaskRepository();
                }
            }
        }
        return instance;
    }

    private ForestTaskRepository(){
        taskDao = DaoManager.getInstance().getForestTaskDao();
    }

    public long insert(Forest_Task task) {
        if(null != taskDao) {
            // insertOrReplace overwrites a row with the same key and returns its row id; 0 means
            // there was no DAO.
            return taskDao.insertOrReplace(task);
        }
        return 0;
    }

    /**
     * 本地已有该任务时只更新较大的完成次数，否则插入
     */
    public void saveProgress(Forest_Task task){
        if(null != taskDao) {
            // Finds the local copy by user and platform id; unique() expects at most one match.
            Forest_Task localTask = taskDao.queryBuilder()
                    .where(Forest_TaskDao.Properties.userId.eq(Long.valueOf(task.getUser_id())),
                            new WhereCondition[]{Forest_TaskDao.Properties.platformId.eq(Long.valueOf(task.getPlatform_id()))})
                    .unique();
            // The done count only ever rises: local 3 with incoming 2 stays 3, incoming 5 makes it
            // 5; the other fields of an existing task are not copied.
            if(null != localTask){
                //保存
                if(localTask.getOk_exe_count() < task.getOk_exe_count()){
                    localTask.setOk_exe_count(task.getOk_exe_count());
                    localTask.update();
                }
            }else{
                // An unknown task is stored whole.
                taskDao.insertOrReplace(task);
            }

        }
    }

    /**
     * 按时间倒序查询
     */
    public List<Forest_Task> listByUser(long uuid) {
        List<Forest_Task> allList = null;
        if(null != taskDao) {
            allList = taskDao.queryBuilder()
                    .where(Forest_TaskDao.Properties.userId.eq(Long.valueOf(uuid)), new WhereCondition[0])
                    .orderDesc(Forest_TaskDao.Properties.dStart)
                    .list();
            // addFirst puts each status 1 task at the front, so those tasks end up oldest first
            // while the rest keep newest first. Example: status 1 tasks A then B in query order
            // give B, A, then the others.
            if (allList != null && allList.size() > 0) {
                LinkedList<Forest_Task> doingTasks = new LinkedList<>();
                for (Forest_Task task : allList) {
                    if (task.getV_status() == 1) {//状态为1的任务放在最前
                        doingTasks.addFirst(task);
                    } else {
                        doingTasks.add(task);
                    }
                }
                // markTitles runs on the reordered copy, so the first task shown always gets a
                // title.
                allList = markTitles(new ArrayList<>(doingTasks));
            }
        }
        return allList;
    }

    /**
     * 获取待完成任务列表
     */
    public List<Forest_Task> listPending(long uuid){
        List<Forest_Task> allList = null;
        if(null != taskDao) {
            QueryBuilder<Forest_Task> queryBuilder = taskDao.queryBuilder();
            // Status 0 tasks only, newest start first.
            queryBuilder.where(queryBuilder
                            .and(Forest_TaskDao.Properties.vStatus.eq(0),
                            Forest_TaskDao.Properties.userId.eq(Long.valueOf(uuid)))
                    ,new WhereCondition[0])
                    .orderDesc(Forest_TaskDao.Properties.dStart);
            allList = queryBuilder.list();
            allList = markTitles( allList);
        }
        return allList;
    }

    /**
     * 获取已完成任务列表
     */
    public List<Forest_Task> listCompleted(long uuid){
        List<Forest_Task> allList = null;
        if(null != taskDao) {
            QueryBuilder<Forest_Task> queryBuilder = taskDao.queryBuilder();
            // Status 2 tasks only, newest start first.
            queryBuilder.where(queryBuilder.and(
                            Forest_TaskDao.Properties.vStatus.eq(2),
                            Forest_TaskDao.Properties.userId.eq(Long.valueOf(uuid)))
                    ,new WhereCondition[0])
                    .orderDesc(Forest_TaskDao.Properties.dStart);
            allList = queryBuilder.list();
            allList = markTitles( allList);
        }
        return allList;
    }

    public long countByStatus( int v_status, long uuid){
        if(null != taskDao) {
            QueryBuilder<Forest_Task> queryBuilder = taskDao.queryBuilder();
            queryBuilder.where(queryBuilder.and(Forest_TaskDao.Properties.vStatus.eq(v_status),
                    Forest_TaskDao.Properties.userId.eq(Long.valueOf(uuid))), new WhereCondition[0]);
            // Count of this user's tasks with the given status; 0 without a DAO.
            return queryBuilder.count();
        }else {
            return 0;
        }
    }

    public List<Forest_Task> listRecentForUser(long uuid){
        List<Forest_Task> upcoming = new ArrayList<>();
        if(null != taskDao) {
            // dStart is compared as text with nowIso, so both must share one fixed-width format
            // for later to mean greater.
            String nowTime = DateUtil.nowIso();
            QueryBuilder<Forest_Task> queryBuilder = taskDao.queryBuilder();
            // Up to five of the user's tasks with status 0 or 1 that start after now, soonest
            // first.
            queryBuilder.where(Forest_TaskDao.Properties.userId.eq(Long.valueOf(uuid)),//选中用户
                    new WhereCondition[]{queryBuilder.and(Forest_TaskDao.Properties.dStart.gt(nowTime),
                            queryBuilder.or(Forest_TaskDao.Properties.vStatus.eq(0),
                                    Forest_TaskDao.Properties.vStatus.eq(1), new WhereCondition[0]) //且状态为0或1
                    )}).orderAsc(Forest_TaskDao.Properties.dStart).limit(5);
            upcoming.addAll(queryBuilder.list());
        }
        return upcoming;
    }

    public List<Forest_Task> listPendingForUser(long uuid){
        List<Forest_Task> todoForUser = new ArrayList<>();
        if(null != taskDao) {
            QueryBuilder<Forest_Task> queryBuilder = taskDao.queryBuilder();
            // Up to five status 0 or 1 tasks with no time filter, newest start first.
            queryBuilder.where(Forest_TaskDao.Properties.userId.eq(Long.valueOf(uuid)),//选中用户
                    new WhereCondition[]{queryBuilder.or(Forest_TaskDao.Properties.vStatus.eq(0),
                            Forest_TaskDao.Properties.vStatus.eq(1), new WhereCondition[0])}
                    ).orderDesc(Forest_TaskDao.Properties.dStart).limit(5);
            todoForUser.addAll(queryBuilder.list());
        }
        return todoForUser;
    }

    public Forest_Task getById(long taskId) {
        Forest_Task task = null;
        if(taskDao != null) {
            // Null when no task has this id or there is no DAO.
            task = taskDao.queryBuilder()
                    .where(Forest_TaskDao.Properties.taskId.eq(Long.valueOf(taskId)), new WhereCondition[0])
                    .unique();
        }
        return task;
    }

    public void update(Forest_Task task) {
        if(null != taskDao) {
            // Writes the task's current fields over its existing row.
            taskDao.update(task);
        }
    }

    private List<Forest_Task> markTitles(List<Forest_Task> taskList){
        // Expects the list in descending start order; flags are only set to true here, never
        // cleared, and the same list is returned.
        if(taskList != null && taskList.size() > 0){
            Forest_Task titledTask = null;
            for(int i=0;i<taskList.size();i++){
                if(i < 1){
                    // The first task always starts a group and becomes the reference.
                    titledTask = taskList.get(i);
                    titledTask.setShowTitle(true);
                }else{
                    Forest_Task tmp = taskList.get(i);
                    // A status 1 task after the first never starts a group and never moves the
                    // reference.
                    if(tmp.getV_status() != 1){
                        // 2*24*60*60*1000 is 172,800,000 ms, two days. Example: reference starting
                        // day 10, a task on day 9 is 1 day back, no title; one on day 7 is 3 days
                        // back, gets a title and becomes the new reference.
                        if(DateUtil.parseIsoMillis(titledTask.getD_start()) - DateUtil.parseIsoMillis(tmp.getD_start()) > 2 * 24 * 60 * 60 * 1000){
                            tmp.setShowTitle(true);
                            titledTask = tmp;
                        }
                    }
                }
            }
        }
        return taskList;
    }

}

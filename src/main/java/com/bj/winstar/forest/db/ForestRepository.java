/*
 * Stores Forest records through a greenDAO DAO and mirrors every write made here into an in-memory
 * cache of one user's records, kept newest start time first. Each write goes to the database first
 * and to the cache second, so the cache never holds a change the database lacks. update,
 * finishByIds and settleFinished post a ForestSelected event on the default EventBus after both
 * stores are written. settleFinished closes all unfinished records of the logged-in user and
 * advances each linked task through ForestTaskRepository. Queries read the database directly,
 * except getCached, which reads only the cache that reloadUserCache fills.
 */
package com.bj.winstar.forest.db;

import com.bj.winstar.forest.event.ForestEvents.ForestSelected;
import com.bj.winstar.forest.db.bean.Forest;
import com.bj.winstar.forest.db.bean.Forest_Task;
import com.bj.winstar.forest.db.dao.ForestDao;
import com.bj.winstar.forest.manager.DaoManager;
import com.bj.winstar.forest.models.ForestStatus;
import com.bj.winstar.forest.util.SpHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.locks.ReentrantLock;

public class ForestRepository {

    /**
     * volatile makes the double-checked lock in getInstance publish a fully built repository to
     * other threads.
     */
    private static volatile ForestRepository instance;
    private ForestDao forestDao;
    private ForestMemoryCache memoryCache;

    /**
     * The outer check skips locking once the instance exists; the inner check stops two threads
     * that both saw null from each building one.
     */
    public static ForestRepository getInstance(){
        if (instance == null) {
            synchronized (ForestRepository.class){
                if (instance == null) {
                    instance = new ForestRepository();
                }
            }
        }
        return instance;
    }

    private ForestRepository() {
        // The cache starts empty and stays so until reloadUserCache or a write through this class
        // fills it.
        memoryCache = new ForestMemoryCache();
        forestDao = DaoManager.getInstance().getForestDao();
    }

    public void reloadUserCache(long userId){
        // Replaces the whole cache with this user's rows, already ordered newest start first, so
        // no sort is needed.
        memoryCache.reloadUser(userId);
    }

    public long insert(Forest forest){
        // The id returned by the DAO is set on the entity before caching, because the cache keys
        // entries by getF_id.
        long id = forestDao.insert(forest);
        forest.setF_id(id);
        memoryCache.put(forest);
        return id;
    }

    public void delete(long forestId){
        forestDao.deleteByKey(forestId);
        // A forest absent from the cache is ignored there; only the database row matters.
        memoryCache.remove(forestId);
    }

    public void update(Forest forest){
        // Same steps as save, then the event is posted after the cache put, so subscribers reading
        // getCached see the new values.
        forest.update();
        forestDao.update(forest);
        memoryCache.put(forest);

        EventBus.getDefault().post(new ForestSelected(forest));
    }

    public void save(Forest forest){
        // Persists and caches without posting any event.
        forest.update();
        forestDao.update(forest);
        memoryCache.put(forest);
    }

    /**
     * 处理结算
     */
    public void settleFinished(){
        //查找当前登录用户未结束的种树
        QueryBuilder<Forest> queryBuilder = forestDao.queryBuilder();
        // With no stored login id the default 0 is used, so only rows with userId 0 are settled.
        long uuid = SpHelper.getInstance().getLong("loginUserId", 0L);
        queryBuilder.where(queryBuilder.and(ForestDao.Properties.userId.eq(Long.valueOf(uuid)),
                ForestDao.Properties.status.notEq(ForestStatus.finished.getValue())),new WhereCondition[0]);
        List<Forest> ongoingForests = queryBuilder.list();
        if(ongoingForests != null && !ongoingForests.isEmpty()){
            for(Forest forest:ongoingForests){
                // currentTimeMillis is read once per record, so end times in one batch can differ
                // by a few milliseconds.
                forest.setF_end_time(System.currentTimeMillis());
                forest.setF_status(ForestStatus.finished.getValue());

                //处理任务状态
                Forest_Task task = ForestTaskRepository.getInstance().getById(forest.getTask_id());
                // A one-time task goes straight to status 2; otherwise the done count rises by one
                // and the task is 2 once it reaches i_exe_count, else 0. Example: i_exe_count 3,
                // count 1 becomes 2, still below 3, so status 0; the next settle makes it 3 and
                // status 2.
                if(task.getI_type() == 1){//一次
                    task.setV_status(2);
                }else{
                    task.setOk_exe_count(task.getOk_exe_count() + 1);
                    if(task.getOk_exe_count() >= task.getI_exe_count()){
                        task.setV_status(2);
                    }else{
                        task.setV_status(0);
                    }
                }
                // Each task is written on its own, once per settled forest, so two open forests of
                // one task raise its count twice.
                ForestTaskRepository.getInstance().update(task);
            }

            // All forests are written in one transaction after their tasks, then the cache is
            // refreshed from the same objects.
            forestDao.updateInTx(ongoingForests);
            memoryCache.putAll(ongoingForests);
            //发布状态
            EventBus.getDefault().post(new ForestSelected(null));
        }
    }

    /**
     * 根据Id批量完成种树
     */
    public void finishByIds(Collection<Long> forestIds){
        //查找指定Id的种树
        QueryBuilder<Forest> queryBuilder = forestDao.queryBuilder();
        // Matches on the forestId property; the event below is posted only when at least one row
        // matched.
        queryBuilder.where(ForestDao.Properties.forestId.in(forestIds),new WhereCondition[0]);
        List<Forest> needFinishForests = queryBuilder.list();
        if(needFinishForests != null && !needFinishForests.isEmpty()){
            for(Forest forest:needFinishForests){
                forest.setF_end_time(System.currentTimeMillis());
                forest.setF_status(ForestStatus.finished.getValue());
            }
            forestDao.updateInTx(needFinishForests);
            memoryCache.putAll(needFinishForests);
            //发布状态
            EventBus.getDefault().post(new ForestSelected(null));
        }
    }

    public Forest getCached(long forestId){
        // No database fallback: returns null for any record not in the cache.
        return memoryCache.get(forestId);
    }

    private List<Forest> queryByUser(long uuid){
        QueryBuilder<Forest> queryBuilder = forestDao.queryBuilder();
        // Descending start time matches StartTimeComparator, which is why reloadUser passes
        // dataIsSorted as true.
        queryBuilder.where(ForestDao.Properties.userId.eq(Long.valueOf(uuid)),new WhereCondition[0]).orderDesc(ForestDao.Properties.startTime);
        return queryBuilder.list();
    }

    /**
     * 获取最新的未结束记录，其余未结束的记录标记为结束
     */
    public Forest getLatestOngoing(long uuid){
        QueryBuilder<Forest> queryBuilder = forestDao.queryBuilder();
        queryBuilder.where(queryBuilder.and(ForestDao.Properties.userId.eq(Long.valueOf(uuid)),
                ForestDao.Properties.status.notEq(ForestStatus.finished.getValue())),new WhereCondition[0]).orderDesc(ForestDao.Properties.startTime);
        List<Forest> ongoingForests = queryBuilder.list();
        if(ongoingForests != null && !ongoingForests.isEmpty()){
            // A single open record is returned untouched, with no writes or event.
            if(ongoingForests.size() == 1){
                return ongoingForests.get(0);
            }else{
                // The list is newest first, so index 0 is kept and the rest are closed. Example:
                // open starts 300, 200, 100 return 300 and finish 200 and 100. Unlike
                // settleFinished, no task progress changes here.
                Forest latest = ongoingForests.remove(0);
                List<Long> needFinishIds = new ArrayList<>();
                for(Forest tmp:ongoingForests){
                    needFinishIds.add(tmp.getF_id());
                }
                finishByIds(needFinishIds);
                return latest;
            }

        }
        // Reached when nothing is open for this user.
        return null;
    }

    /**
     * 当前登录用户同步状态为2的种树列表，按开始时间倒序
     */
    public List<Forest> listByLoginUser(){

        // Falls back to user 0 when no login id is stored.
        long uuid = SpHelper.getInstance().getLong("loginUserId", 0L);
        QueryBuilder<Forest> queryBuilder = forestDao.queryBuilder();
        queryBuilder.where(queryBuilder.and(ForestDao.Properties.userId.eq(Long.valueOf(uuid)),
                ForestDao.Properties.submit.eq(2)),new WhereCondition[0]).orderDesc(ForestDao.Properties.startTime);
        return queryBuilder.list();
    }

    public Forest queryById(long forestId){
        if(null != forestDao) {
            // unique() expects at most one row with this forestId; a missing DAO gives null.
            return forestDao.queryBuilder().where(ForestDao.Properties.forestId.eq(Long.valueOf(forestId)), new WhereCondition[0]).unique();
        }
        return null;
    }

    /**
     * The newest forest not finished (recording or paused); the condition has no user id.
     */
    public Forest getOngoing(){
        if(null != forestDao) {
            // limit(1) keeps unique() to one row even when several records of any user are open.
            return forestDao.queryBuilder().where(ForestDao.Properties.status.notEq(ForestStatus.finished.getValue()), new WhereCondition[0]).orderDesc(ForestDao.Properties.startTime).limit(1).unique();
        }
        return null;
    }


    public long countByStatus(int syncStatus,long uuid){
        // Counts only finished records with this sync status; 0 without a DAO.
        if(null != forestDao) {
            QueryBuilder<Forest> queryBuilder = forestDao.queryBuilder();
            queryBuilder.where(queryBuilder.and(ForestDao.Properties.submit.eq(syncStatus),
                    ForestDao.Properties.userId.eq(Long.valueOf(uuid)),ForestDao.Properties.status.eq(ForestStatus.finished.getValue())), new WhereCondition[0]);
            return queryBuilder.count();
        }
        else {
            return 0;
        }
    }

    public List<Forest> listByStatus(int syncStatus,long uuid){
        List<Forest> allList = null;
        if(null != forestDao) {
            QueryBuilder<Forest> queryBuilder = forestDao.queryBuilder();
            queryBuilder.where(queryBuilder.and(ForestDao.Properties.submit.eq(syncStatus),
                    ForestDao.Properties.userId.eq(Long.valueOf(uuid)),ForestDao.Properties.status.eq(ForestStatus.finished.getValue())), new WhereCondition[0]).orderDesc(ForestDao.Properties.endTime);
            allList = queryBuilder.list();
        }
        return allList;
    }

    public boolean isSubmitted(long forestId){
        if(null != forestDao) {
            // Reads the database, not the cache; a missing row or DAO gives false.
            Forest forest = forestDao.queryBuilder().where(ForestDao.Properties.forestId.eq(Long.valueOf(forestId)), new WhereCondition[0]).unique();
            return forest != null && forest.getIsSubmit() == 1;
        }
        return false;
    }

    public List<Forest> listByTaskId(long taskId) {
        List<Forest> allList = new ArrayList<>();
        if(null != forestDao) {
            // Oldest start first; an empty list, not null, without a DAO.
            allList =  forestDao.queryBuilder()
                    .where(ForestDao.Properties.taskId.eq(Long.valueOf(taskId)), new WhereCondition[0])
                    .orderAsc(ForestDao.Properties.startTime)
                    .list();
        }
        return allList;
    }





    /**
     * 用户当前记录缓存
     */
    public class ForestMemoryCache{

        /**
         * One lock guards both collections so the list and the map always hold the same objects.
         */
        private ReentrantLock lock;
        /**
         * Ordered by StartTimeComparator, newest start first.
         */
        private List<Forest> forests;
        /**
         * Same objects as the list, keyed by getF_id.
         */
        private HashMap<Long,Forest> forestsById;
        private StartTimeComparator comparator;

        public ForestMemoryCache(){
            lock = new ReentrantLock();
            forests = new LinkedList<>();
            forestsById = new HashMap<>();
            comparator = new StartTimeComparator();
        }

        public void reloadUser(long uuid){
            replaceAll(queryByUser(uuid),true);
        }

        /**
         * Pass dataIsSorted as true only when the list is already newest start first, or lookups
         * in order will be wrong.
         */
        public void replaceAll(List<Forest> forests,boolean dataIsSorted){
            lock.lock();
            try{
                // Clearing happens before adoption, so null or empty input leaves the cache empty.
                this.forests.clear();
                forestsById.clear();

                if( null != forests && !forests.isEmpty() ){
                    // The caller's list itself becomes the cache list, so later cache changes also
                    // change that list.
                    this.forests = forests;
                    if(!dataIsSorted){
                        Collections.sort(this.forests,this.comparator);
                    }
                    for(Forest forest:this.forests){
                        forestsById.put(forest.getF_id(),forest);
                    }
                }
            }finally {
                lock.unlock();
            }

        }

        public void put(Forest forest){
            lock.lock();
            try{
                // An entry with the same id is dropped from both collections first, so an id is
                // never held twice.
                if(forestsById.containsKey(forest.getF_id())){
                    Forest legacyForest = forestsById.remove(forest.getF_id());
                    forests.remove(legacyForest);
                }
                forests.add(forest);
                // The whole list is resorted on every put; putAll sorts once after the loop
                // instead.
                Collections.sort(forests,comparator);
                forestsById.put(forest.getF_id(), forest);
            }finally {
                lock.unlock();
            }
        }

        public void putAll(Collection<Forest> forestCollection){
            lock.lock();
            try{
                // Same replace-then-add per item as put; a batch of n sorts one time, not n times.
                for(Forest forest:forestCollection){
                    if(forestsById.containsKey(forest.getF_id())){
                        Forest legacyForest = forestsById.remove(forest.getF_id());
                        forests.remove(legacyForest);
                    }
                    forests.add(forest);
                    forestsById.put(forest.getF_id(), forest);
                }
                Collections.sort(forests,comparator);
            }finally {
                lock.unlock();
            }
        }

        public Forest remove(long forestId){
            lock.lock();
            try{
                // Returns null, changing nothing, when the id is not cached.
                if(!forestsById.containsKey(forestId)){
                    return null;
                }
                Forest legacyForest = forestsById.remove(forestId);
                forests.remove(legacyForest);
                return legacyForest;
            }finally {
                lock.unlock();
            }
        }

        /**
         * Reads the map under the lock.
         */
        public Forest get( long forestId){
            lock.lock();
            try{
                // Null when the id is not cached.
                return forestsById.get(forestId);
            }finally {
                lock.unlock();
            }
        }


    }

    /**
     * Raw Comparator: both arguments are cast to Forest, so other types throw ClassCastException.
     */
    public static class StartTimeComparator implements Comparator {
        @Override
        public int compare(Object o, Object t1) {
            return compareByStartTime((Forest) o,(Forest)t1);
        }
        public int compareByStartTime(Forest forest1, Forest forest2){
            // Later start sorts first: starts 500 and 200 give -1, so 500 leads; equal starts give
            // 0 and Collections.sort keeps their prior order.
            if(forest1.getF_start_time() == forest2.getF_start_time()){
                return 0;
            }else{
                if(forest1.getF_start_time() > forest2.getF_start_time()){
                    return -1;
                }else{
                    return 1;
                }

            }
        }

    }

}

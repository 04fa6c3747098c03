/*
 * Keeps measure rows in the database and an in-memory cache in step, and tells listeners over
 * EventBus when measures change. Each write goes to MeasureDao first and is then mirrored into the
 * MeasureCache. Updates and bulk finishes also post MeasureChanged, with a null payload when
 * several rows changed at once. Finishing works by querying unfinished rows, stamping each with an
 * end time and the finished status, and saving them in one transaction. The cache holds the
 * measures loaded by reloadUserMeasures plus those written here, kept newest first and guarded by
 * its own lock.
 */
package com.bj.winstar.forest.db;

import com.bj.winstar.forest.db.bean.Measure;
import com.bj.winstar.forest.db.dao.MeasureDao;
import com.bj.winstar.forest.event.MeasureEvents;
import com.bj.winstar.forest.manager.DaoManager;
import com.bj.winstar.forest.models.ForestStatus;
import com.bj.winstar.forest.util.SpHelper;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.locks.ReentrantLock;

public class MeasureRepository {
    private MeasureDao measureDao;
    private MeasureCache cache;
    private static volatile MeasureRepository instance;

    /**
     * Created lazily on first call; double-checked locking on the volatile field builds a single
     * instance even when threads race.
     */
    public static MeasureRepository getInstance() {
        if (instance == null) {
            synchronized (MeasureRepository.class) {
                if (instance == null) {
                    instance = new MeasureRepository();
                }
            }
        }
        return instance;
    }

    private MeasureRepository() {
        measureDao = DaoManager.getInstance().getMeasureDao();
        cache = new MeasureCache();
    }

    /**
     * 重新载入某个作业区的小班
     */
    public void reloadUserMeasures(long userId) {
        // Replaces the whole cache with the rows loaded for userId. Cached entries for any other
        // forest are dropped.
        cache.reloadFromDb(userId);
    }

    public long insertMeasure(Measure measure) {
        // The id returned by the insert is written back onto the entity before caching, because
        // the cache is keyed by m_id.
        long id = measureDao.insert(measure);
        measure.setM_id(id);
        cache.upsert(measure);
        return id;
    }

    public void deleteMeasure(long m_id) {
        // Deletes the row by primary key, then drops the same id from the cache; an id that was
        // never cached is ignored there.
        measureDao.deleteByKey(m_id);
        cache.removeById(m_id);
    }

    /**
     * 更新小班记录信息
     */
    public void updateMeasure(Measure measure) {
        // measure.update() runs before the DAO write; the cache then swaps in this same object and
        // the event carries it.
        measure.update();
        measureDao.update(measure);
        cache.upsert(measure);
        EventBus.getDefault().post(new MeasureEvents.MeasureChanged(measure));
    }

    /**
     * 结束当前用户下所有已启动的小班測量
     */
    public void endOpenMeasures() {
        org.greenrobot.greendao.query.QueryBuilder<Measure> queryBuilder;
        queryBuilder = measureDao.queryBuilder();
        // The user comes from the stored login id, which defaults to 0 when none is saved.
        long u_id = SpHelper.getInstance().getLong("loginUserId", 0L);
        queryBuilder.where(queryBuilder.and(
                MeasureDao.Properties.userId.eq(u_id),
                MeasureDao.Properties.status.notEq(ForestStatus.finished.getValue()))
        );
        List<Measure> measures = queryBuilder.list();
        if(measures == null || measures.isEmpty()) return;

        // Each row gets its own System.currentTimeMillis() call, so end times in one batch can
        // differ by a few milliseconds.
        for (Measure measure : measures) {
            measure.setM_end_time(System.currentTimeMillis());
            measure.setM_status(ForestStatus.finished.getValue());
        }
        // All rows are saved in a single transaction before the cache is touched, so a failed save
        // leaves the cache unchanged.
        measureDao.updateInTx(measures);

        // upsertAll also adds rows that were not cached yet, then re-sorts once.
        cache.upsertAll(measures);
        EventBus.getDefault().post(new MeasureEvents.MeasureChanged(null));
    }


    /**
     * 结束指定ID的小班測量
     */
    public void endMeasures(Collection<Long> m_ids) {
        org.greenrobot.greendao.query.QueryBuilder<Measure> queryBuilder;
        queryBuilder = measureDao.queryBuilder();
        // Rows are matched on the measureId property against the given ids; an empty result
        // returns without saving or posting an event.
        queryBuilder.where(MeasureDao.Properties.measureId.in(m_ids));
        List<Measure> measures = queryBuilder.list();
        if(measures == null || measures.isEmpty()) return;

        for (Measure measure : measures) {
            measure.setM_end_time(System.currentTimeMillis());
            measure.setM_status(ForestStatus.finished.getValue());
        }
        measureDao.updateInTx(measures);

        cache.upsertAll(measures);
        EventBus.getDefault().post(new MeasureEvents.MeasureChanged(null));
    }

    /**
     * 通过ID得到测量记录
     */
    public Measure getCachedMeasure(long m_id) {
        // Reads only the cache, under its lock. Ids not loaded by reloadUserMeasures or written
        // through this repository return null.
        return cache.getById(m_id);
    }

    /**
     * Returns all of the user's measures, newest start time first; MeasureCache relies on this
     * order when it reloads with ordered set to true.
     */
    private List<Measure> queryByUser(long userId) {
        org.greenrobot.greendao.query.QueryBuilder<Measure> queryBuilder;
        queryBuilder = measureDao.queryBuilder();
        queryBuilder.where(MeasureDao.Properties.userId.eq(userId));
        queryBuilder.orderDesc(MeasureDao.Properties.startTime);
        return queryBuilder.list();
    }

    /**
     * 查询指定作业区下已结束的测量记录
     */
    public List<Measure> getMeasuresByUser(long userId) {
        // Returns null when no DAO is available and a null or empty list unchanged; only non-empty
        // lists go through markTitles.
        if (measureDao == null) {
            return null;
        } else {
            org.greenrobot.greendao.query.QueryBuilder<Measure> queryBuilder;
            queryBuilder = measureDao.queryBuilder();
            queryBuilder.where(MeasureDao.Properties.userId.eq(userId),MeasureDao.Properties.status.eq(ForestStatus.finished.getValue()));
            queryBuilder.orderDesc(MeasureDao.Properties.startTime);
            List<Measure> list = queryBuilder.list();

            if(list!=null && list.size()>0){
                return markTitles(list);
            }else{
                return list;
            }
        }
    }

    /**
     * 对测量记录列表进行分组
     */
    private List<Measure> markTitles(List<Measure> list) {
        // Marks group headers in a list already sorted newest first. prev is the head of the
        // current group, not the item just before, so each item is compared with the group head.
        if (list != null && list.size() > 0) {
            Measure prev = null;
            for (int i = 0; i < list.size(); i++) {
                if (i < 1) {
                    prev = list.get(i);

                    prev.setShowTitle(true);
                } else {
                    Measure current = list.get(i);
                    //如果两次小班间隔超过两天，则将显示分组
                    if (prev.getM_start_time() - current.getM_start_time() > 1000 * 60 * 60 * 24 * 2) {
                        // Example with start times at day 10, day 9 and day 7.5: day 10 is a
                        // header, day 9 is 1 day from the head and joins its group, day 7.5 is 2.5
                        // days (over 172,800,000 ms) away and becomes the next header.
                        prev = current;
                        prev.setShowTitle(true);
                    }
                }
            }
        }
        return list;
    }


    /**
     * 结束其它所有状态为未结束的测量记录项，只保留最新的一项
     */
    public Measure endOtherMeasures(long userId) {
        org.greenrobot.greendao.query.QueryBuilder<Measure> queryBuilder;
        queryBuilder = measureDao.queryBuilder();
        queryBuilder.where(queryBuilder.and(
                MeasureDao.Properties.userId.eq(userId),
                MeasureDao.Properties.status.notEq(ForestStatus.finished.getValue())
        ));
        queryBuilder.orderDesc(MeasureDao.Properties.startTime);
        List<Measure> measures = queryBuilder.list();
        if (measures == null || measures.isEmpty()) return null;


        // A single open measure is returned as is and stays open.
        if (measures.size() == 1) return measures.get(0);


        // With several open measures the newest is kept open and returned; every older one is
        // finished through endMeasures, which also refreshes the cache and posts the event.
        Measure result = measures.remove(0);

        List<Long> m_ids = new ArrayList<>();
        for (Measure measure : measures) {
            m_ids.add(measure.getM_id());
        }
        endMeasures(m_ids);

        return result;
    }

    /**
     * Inner class because reloadFromDb calls the repository's queryByUser. The list and the map
     * hold the same objects, the list stays sorted by start time newest first, and every access
     * takes the lock so both change together.
     */
    public class MeasureCache {
        private List<Measure> measures;
        private HashMap<Long, Measure> measuresById;
        private ReentrantLock lock;
        private StartTimeComparator comparator;

        public MeasureCache() {
            lock = new ReentrantLock();
            measures = new LinkedList<>();
            measuresById = new HashMap<>();
            comparator = new StartTimeComparator();
        }

        public void reloadFromDb(long userId) {
            replaceAll(queryByUser(userId), true);
        }

        public void replaceAll(List<Measure> list, boolean ordered) {
            lock.lock();
            try {
                measures.clear();
                measuresById.clear();
                // Null or empty input leaves the cache empty; the finally block still releases the
                // lock.
                if (list == null || list.isEmpty()) return;

                // The caller's list itself becomes the cache's list, so later changes made to it
                // from outside bypass the lock.
                measures = list;
                // Pass ordered as true only for a list already sorted newest first, as queryByUser
                // returns it.
                if (!ordered) Collections.sort(measures, comparator);
                for (Measure measure : measures) {
                    measuresById.put(measure.getM_id(), measure);
                }
            } finally {
                lock.unlock();
            }
        }

        public void upsert(Measure measure) {
            lock.lock();
            try {
                // An entry with the same id is removed from both the map and the list first, so
                // one id appears once.
                if (measuresById.containsKey(measure.getM_id())) {
                    Measure old = measuresById.remove(measure.getM_id());
                    measures.remove(old);
                }
                measures.add(measure);
                // The whole list is re-sorted on every single upsert; upsertAll sorts once after
                // adding a batch.
                Collections.sort(measures, comparator);
                measuresById.put(measure.getM_id(), measure);
            } finally {
                lock.unlock();
            }
        }

        public void upsertAll(Collection<Measure> list) {
            lock.lock();
            try {
                for (Measure measure : list) {
                    if (measuresById.containsKey(measure.getM_id())) {
                        Measure old = measuresById.remove(measure.getM_id());
                        measures.remove(old);
                    }
                    measures.add(measure);
                    measuresById.put(measure.getM_id(), measure);
                }
                Collections.sort(measures, comparator);
            } finally {
                lock.unlock();
            }
        }

        /**
         * Returns the removed measure, or null when the id was not cached.
         */
        public Measure removeById(long m_id) {
            lock.lock();
            try {
                if (!measuresById.containsKey(m_id)) return null;

                Measure measure = measuresById.remove(m_id);
                measures.remove(measure);
                return measure;
            } finally {
                lock.unlock();
            }
        }

        public Measure getById(long m_id) {
            lock.lock();
            try {
                return measuresById.get(m_id);
            } finally {
                lock.unlock();
            }
        }
    }

    /**
     * Orders measures by start time descending. Example: start times 2000 and 1000 compare as -1,
     * so 2000 comes first; equal times give 0, and since Collections.sort is stable such measures
     * keep their existing order.
     */
    public static class StartTimeComparator implements Comparator {
        @Override
        public int compare(Object o, Object t1) {
            return compareByStartTimeDesc((Measure) o, (Measure) t1);
        }

        public int compareByStartTimeDesc(Measure result, Measure compareSample) {
            if (result.getM_start_time() == compareSample.getM_start_time())
                return 0;
            if (result.getM_start_time() > compareSample.getM_start_time())
                return -1;
            return 1;
        }
    }
}

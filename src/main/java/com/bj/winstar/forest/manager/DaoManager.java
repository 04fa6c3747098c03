/*
 * Gives one process-wide access point to the greenDAO tables: init builds the instance with a
 * context, openDaos opens the database through DatabaseHolder and caches one DAO per table, and
 * the getters and helper methods work on those cached DAOs. Each helper checks its DAO first and
 * returns 0, null or does nothing when openDaos has not run, so callers must handle those results.
 * The login user's SOS list is also post-processed to mark which entries show a date title.
 */
package com.bj.winstar.forest.manager;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import com.bj.winstar.forest.db.bean.Accompany;
import com.bj.winstar.forest.db.bean.Alarm_Sos;
import com.bj.winstar.forest.db.bean.Customer;
import com.bj.winstar.forest.db.bean.Department;
import com.bj.winstar.forest.db.bean.Plan_Position;
import com.bj.winstar.forest.db.bean.User;
import com.bj.winstar.forest.db.bean.YunAccompany;
import com.bj.winstar.forest.db.bean.Yun_T_Item;
import com.bj.winstar.forest.db.bean.Yun_Table;
import com.bj.winstar.forest.db.dao.AccompanyDao;
import com.bj.winstar.forest.db.dao.Alarm_SosDao;
import com.bj.winstar.forest.db.dao.CheckDao;
import com.bj.winstar.forest.db.dao.CheckFileDao;
import com.bj.winstar.forest.db.dao.CustomerDao;
import com.bj.winstar.forest.db.dao.Customer_FuncDao;
import com.bj.winstar.forest.db.dao.Customer_ServiceDao;
import com.bj.winstar.forest.db.dao.Customer_sharedDao;
import com.bj.winstar.forest.db.dao.DepartmentDao;
import com.bj.winstar.forest.db.dao.ForestDao;
import com.bj.winstar.forest.db.dao.Forest_PointDao;
import com.bj.winstar.forest.db.dao.Forest_TaskDao;
import com.bj.winstar.forest.db.dao.Local_MapDao;
import com.bj.winstar.forest.db.dao.MeasureDao;
import com.bj.winstar.forest.db.dao.Measure_pointDao;
import com.bj.winstar.forest.db.dao.NotificationDao;
import com.bj.winstar.forest.db.dao.PictureDao;
import com.bj.winstar.forest.db.dao.PictureItemDao;
import com.bj.winstar.forest.db.dao.Plan_PositionDao;
import com.bj.winstar.forest.db.dao.RecordDao;
import com.bj.winstar.forest.db.dao.Record_ItemDao;
import com.bj.winstar.forest.db.dao.UserDao;
import com.bj.winstar.forest.db.dao.YunAccompanyDao;
import com.bj.winstar.forest.db.dao.Yun_T_ItemDao;
import com.bj.winstar.forest.db.dao.Yun_TableDao;
import com.bj.winstar.forest.util.DateUtil;
import com.bj.winstar.forest.util.SpHelper;

import java.util.List;

import org.greenrobot.greendao.query.WhereCondition;

public class DaoManager {
    /**
     * Null until init is called; getInstance does not create it.
     */
    private static DaoManager instance;
    private Context context;
    private DatabaseHolder daoSession;
    private HandlerThread dbThread;
    private Handler dbHandler;
    /**
     * Static but reassigned by every constructor call, always bound to the main looper.
     */
    private static Handler mainHandler;

    private CustomerDao customerDao;
    private AccompanyDao accompanyDao;
    private YunAccompanyDao yunAccompanyDao;
    private Customer_FuncDao customerFuncDao;
    private DepartmentDao departmentDao;
    private UserDao userDao;
    private Forest_TaskDao forestTaskDao;
    private Plan_PositionDao planPositionDao;
    private Alarm_SosDao alarmSosDao;
    private Yun_TableDao yunTableDao;
    private Yun_T_ItemDao yunTItemDao;
    private ForestDao forestDao;
    private MeasureDao measureDao;
    private Forest_PointDao forestPointDao;
    private Measure_pointDao measurePointDao;
    private RecordDao recordDao;
    private Record_ItemDao recordItemDao;
    private NotificationDao notificationDao;
    private PictureDao pictureDao;
    private PictureItemDao pictureItemDao;
    private CheckDao checkDao;
    private CheckFileDao checkFileDao;
    private Customer_sharedDao customerSharedDao;
    private Customer_ServiceDao customerServiceDao;
    private Local_MapDao localMapDao;

    public static DaoManager getInstance() {
        return instance;
    }

    /**
     * Public, so instances can be made outside init, but only init sets the shared instance.
     */
    public DaoManager(Context context) {
        this.context = context;
        mainHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * Replaces any earlier instance, so DAOs cached by a previous instance are not carried over.
     */
    public static void init(Context context) {
        instance = new DaoManager(context);
    }

    /**
     * Runs only when no holder is cached or the holder reports it is not initialized; since
     * DatabaseHolder's flag is static and set once, a second call on the same instance does
     * nothing. Each run that does proceed starts a new HandlerThread for dbHandler.
     */
    public void openDaos() {
        if(daoSession == null || !daoSession.isInitialized()) {
            daoSession = DatabaseHolder.getInstance(context);
            dbThread = new HandlerThread("DataBaseHandleManager");
            dbThread.start();
            dbHandler = new Handler(dbThread.getLooper());
            this.customerDao = daoSession.getDaoSession().getCustomerDao();
            this.customerFuncDao = daoSession.getDaoSession().getCustomer_FuncDao();
            this.departmentDao = daoSession.getDaoSession().getDepartmentDao();
            this.userDao = daoSession.getDaoSession().getUserDao();
            this.forestTaskDao = daoSession.getDaoSession().getForest_TaskDao();
            this.planPositionDao = daoSession.getDaoSession().getPlan_PositionDao();
            this.alarmSosDao = daoSession.getDaoSession().getAlarm_SosDao();
            this.yunTableDao = daoSession.getDaoSession().getYun_TableDao();
            this.yunTItemDao = daoSession.getDaoSession().getYun_T_ItemDao();
            this.forestDao = daoSession.getDaoSession().getForestDao();
            this.measureDao = daoSession.getDaoSession().getMeasureDao();
            this.forestPointDao = daoSession.getDaoSession().getForest_PointDao();
            this.measurePointDao = daoSession.getDaoSession().getMeasure_pointDao();
            this.recordDao = daoSession.getDaoSession().getRecordDao();
            this.recordItemDao = daoSession.getDaoSession().getRecord_ItemDao();
            this.notificationDao = daoSession.getDaoSession().getNotificationDao();
            this.pictureDao = daoSession.getDaoSession().getPictureDao();
            this.pictureItemDao = daoSession.getDaoSession().getPictureItemDao();
            this.checkDao = daoSession.getDaoSession().getCheckDao();
            this.checkFileDao = daoSession.getDaoSession().getCheckFileDao();
            this.customerSharedDao = daoSession.getDaoSession().getCustomer_sharedDao();
            this.customerServiceDao = daoSession.getDaoSession().getCustomer_ServiceDao();
            this.localMapDao = daoSession.getDaoSession().getLocal_MapDao();
            this.accompanyDao = daoSession.getDaoSession().getAccompanyDao();
            this.yunAccompanyDao= daoSession.getDaoSession().getYunAccompanyDao();
        }
    }
    /**
     * Clears the greenDAO session's identity scope, so entities queried afterwards are read fresh
     * from the database rather than returned from cache.
     */
    public void clearCache(){
        if(daoSession != null){
            daoSession.getDaoSession().clear();
        }
    }

    public Alarm_SosDao getAlarmSosDao() {
        return alarmSosDao;
    }

    public Forest_TaskDao getForestTaskDao() {
        return forestTaskDao;
    }

    public ForestDao getForestDao() {
        return forestDao;
    }

    public MeasureDao getMeasureDao() {
        return measureDao;
    }

    public Forest_PointDao getForestPointDao() {
        return forestPointDao;
    }

    public Measure_pointDao getMeasurePointDao() {
        return measurePointDao;
    }

    public RecordDao getRecordDao() {
        return recordDao;
    }

    public Record_ItemDao getRecordItemDao() {
        return recordItemDao;
    }

    public NotificationDao getNotificationDao() {
        return notificationDao;
    }


    public PictureDao getPictureDao() {
        return pictureDao;
    }

    public PictureItemDao getPictureItemDao() {
        return pictureItemDao;
    }

    public Local_MapDao getLocalMapDao() {
        return localMapDao;
    }


    /**
     * Returns the id read back from the entity after insertOrReplace, which greenDAO fills with
     * the row key, not the return value of the call.
     */
    public long insertUser(User user) {
        if (userDao != null) {
            userDao.insertOrReplace(user);
            return user.getId();
        }
        return 0;
    }

    public void updateUser(User user) {
        if (userDao != null) {
            userDao.update(user);
        }
    }

    public User findUserByName(String name) {
        if (userDao != null) {
            // greenDAO's unique() gives null when no user has that login name and throws when more
            // than one matches.
            return userDao.queryBuilder()
                    .where(UserDao.Properties.vLoginName.eq(name), new WhereCondition[0])
                    .unique();
        }
        return null;
    }

    public User findUserById(long id) {
        if (userDao != null) {
            return userDao.queryBuilder().where(UserDao.Properties.id.eq(id), new WhereCondition[0]).unique();
        }
        return null;
    }

    public long insertCustomer(Customer customer) {
        if (customerDao != null) {
            // Returns the row id reported by insertOrReplace, or 0 when the DAO is not open.
            return customerDao.insertOrReplace(customer);
        }
        return 0;
    }

    public long insertAccompany(Accompany accompany) {
        if (accompanyDao != null) {
            return accompanyDao.insertOrReplace(accompany);
        }
        return 0;
    }
    public long insertYunAccompany(YunAccompany accompany) {
        if (yunAccompanyDao != null) {
            return yunAccompanyDao.insertOrReplace(accompany);
        }
        return 0;
    }
    /**
     * Returns null when DAOs are not open but an empty list when nothing matches, so callers must
     * check both.
     */
    public List<Accompany> listAccompanies(long customerId) {
        if (accompanyDao != null) {
            return accompanyDao.queryBuilder().where(AccompanyDao.Properties.iCustomerId.eq(customerId), new WhereCondition[0]).list();
        }
        return null;
    }
    public List<YunAccompany> listYunAccompanies(long platformId) {
        if (yunAccompanyDao != null) {
            return yunAccompanyDao.queryBuilder().where(YunAccompanyDao.Properties.platformId.eq(platformId), new WhereCondition[0]).list();
        }
        return null;
    }
    public Customer findCustomerById(long id) {
        if (customerDao != null) {
            return customerDao.queryBuilder()
                    .where(CustomerDao.Properties.i_customer_id.eq(id), new WhereCondition[0])
                    .unique();
        }
        return null;
    }

    public long insertDepartment(Department department) {
        if (departmentDao != null) {
            return departmentDao.insertOrReplace(department);
        }
        return 0;
    }

    public void insertYunTItems(List<Yun_T_Item> yunTItems) {
        if (yunTItemDao != null) {
            // Writes the whole list in one transaction, replacing rows whose keys already exist.
            yunTItemDao.insertOrReplaceInTx(yunTItems);
        }
    }

    public long insertPlanPosition(Plan_Position planPosition) {
        if (planPositionDao != null) {
            planPositionDao.insertOrReplace(planPosition);
            return planPosition.getP_id();
        }
        return 0;
    }

    public List<Plan_Position> listPlanPositions(long forest_task_id) {
        if (planPositionDao != null) {
            return planPositionDao.queryBuilder()
                    .where(Plan_PositionDao.Properties.Forest_task_id.eq(forest_task_id), new WhereCondition[0])
                    .list();
        }
        return null;
    }

    public Yun_Table findYunTable(long guid) {
        if (yunTableDao != null) {
            return yunTableDao.queryBuilder()
                    .where(Yun_TableDao.Properties.iTableId.eq(guid), new WhereCondition[0])
                    .unique();
        }
        return null;
    }

    public List<Yun_Table> listYunTables(long customerGuid) {
        if (yunTableDao != null) {
            return yunTableDao.queryBuilder()
                    .where(Yun_TableDao.Properties.iCustomerId.eq(customerGuid), new WhereCondition[0])
                    .list();
        }
        return null;
    }

    /**
     * The extra condition is ANDed with the customer filter, so only rows with iStatus equal to 1
     * are returned.
     */
    public List<Yun_Table> listEnabledYunTables(long customerGuid) {
        if (yunTableDao != null) {
            return yunTableDao.queryBuilder()
                    .where(Yun_TableDao.Properties.iCustomerId.eq(customerGuid),
                            new WhereCondition[]{Yun_TableDao.Properties.iStatus.eq(1)})
                    .list();
        }
        return null;
    }

    public long insertYunTable(Yun_Table yunTable) {
        if (yunTableDao != null) {
            return yunTableDao.insertOrReplace(yunTable);
        }
        return 0;
    }

    public List<Alarm_Sos> listLoginUserAlarmSos() {
        // A missing login id reads as 0, which fails the check below and returns null instead of
        // querying.
        long userId = SpHelper.getInstance().getLong("loginUserId", 0L);
        if (userId > 0 && alarmSosDao != null) {
            // Results are sorted newest first, which markTitles relies on to measure gaps
            // backwards in time.
            return markTitles(alarmSosDao.queryBuilder()
                    .where(Alarm_SosDao.Properties.userId.eq(userId), new WhereCondition[0])
                    .orderDesc(Alarm_SosDao.Properties.time)
                    .list());
        }
        return null;
    }

    public Alarm_Sos findAlarmSos(long alarmSosId) {
        if (alarmSosDao != null) {
            return alarmSosDao.queryBuilder()
                    .where(Alarm_SosDao.Properties.asId.eq(alarmSosId), new WhereCondition[0])
                    .unique();
        }
        return null;
    }

    // Shows a title on the first entry and on each entry more than 48 hours apart from the last titled one.
    private List<Alarm_Sos> markTitles(List<Alarm_Sos> alarmSoss) {
        // Null and empty lists are returned unchanged.
        if (alarmSoss != null && alarmSoss.size() > 0) {
            Alarm_Sos previous = null;
            for (int i = 0; i < alarmSoss.size(); i++) {
                // The first, newest entry always gets a title and becomes the reference point.
                if (i < 1) {
                    previous = alarmSoss.get(i);
                    previous.setShowTitle(true);
                    continue;
                }
                Alarm_Sos current = alarmSoss.get(i);
                // Because the list is newest first the difference is not negative; 48 * 60 * 60 *
                // 1000 = 172,800,000 ms fits in an int. Example: titled entry at day 3 10:00, next
                // at day 2 12:00 is 22 h older and gets no title; one at day 1 09:00 is 49 h
                // older, gets a title and becomes the new reference. Entries without a title are
                // not set to false, so earlier flags stay.
                if (DateUtil.toMillis(previous.getTime()) - DateUtil.toMillis(current.getTime()) > (48 * 60 * 60 * 1000)) {
                    current.setShowTitle(true);
                    previous = current;
                }
            }
        }
        return alarmSoss;
    }

}

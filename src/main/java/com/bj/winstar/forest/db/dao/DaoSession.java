/*
 * Builds and owns one greenDAO DAO for each of 25 entity types, all working against the one
 * Database passed to the constructor. For each DAO, the constructor takes the template DaoConfig
 * from the caller's map, clones it, and gives the clone an identity scope of the requested type.
 * It then builds the DAO on that clone together with this session, and registers the DAO under its
 * entity class so that the generic entity methods of AbstractDaoSession can find it. The configs
 * stay as fields because clear() reaches the identity scopes through them. The getters hand out
 * the same DAO instances for as long as the session lives.
 */
package com.bj.winstar.forest.db.dao;

import com.bj.winstar.forest.db.bean.Accompany;
import com.bj.winstar.forest.db.bean.Alarm_Sos;
import com.bj.winstar.forest.db.bean.Check;
import com.bj.winstar.forest.db.bean.CheckFile;
import com.bj.winstar.forest.db.bean.Customer;
import com.bj.winstar.forest.db.bean.Customer_Func;
import com.bj.winstar.forest.db.bean.Customer_Service;
import com.bj.winstar.forest.db.bean.Customer_shared;
import com.bj.winstar.forest.db.bean.Department;
import com.bj.winstar.forest.db.bean.Forest;
import com.bj.winstar.forest.db.bean.Forest_Point;
import com.bj.winstar.forest.db.bean.Forest_Task;
import com.bj.winstar.forest.db.bean.Local_Map;
import com.bj.winstar.forest.db.bean.Measure;
import com.bj.winstar.forest.db.bean.Measure_point;
import com.bj.winstar.forest.db.bean.Notification;
import com.bj.winstar.forest.db.bean.Picture;
import com.bj.winstar.forest.db.bean.PictureItem;
import com.bj.winstar.forest.db.bean.Plan_Position;
import com.bj.winstar.forest.db.bean.Record;
import com.bj.winstar.forest.db.bean.Record_Item;
import com.bj.winstar.forest.db.bean.User;
import com.bj.winstar.forest.db.bean.YunAccompany;
import com.bj.winstar.forest.db.bean.Yun_Table;
import com.bj.winstar.forest.db.bean.Yun_T_Item;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Holds one DAO per entity over a single database, each with its own clone of the schema's
 * DaoConfig and identity scope.
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * Per-session clones of the template configs, one per DAO. Each clone holds the identity scope
     * in which its DAO keeps loaded entities by key, and clear() empties those scopes through
     * these fields rather than through the DAOs.
     */
    private final DaoConfig accompanyDaoConfig;
    private final DaoConfig alarm_SosDaoConfig;
    private final DaoConfig checkDaoConfig;
    private final DaoConfig checkFileDaoConfig;
    private final DaoConfig customerDaoConfig;
    private final DaoConfig customer_FuncDaoConfig;
    private final DaoConfig customer_ServiceDaoConfig;
    private final DaoConfig customer_sharedDaoConfig;
    private final DaoConfig departmentDaoConfig;
    private final DaoConfig forestDaoConfig;
    private final DaoConfig forest_PointDaoConfig;
    private final DaoConfig forest_TaskDaoConfig;
    private final DaoConfig local_MapDaoConfig;
    private final DaoConfig measureDaoConfig;
    private final DaoConfig measure_pointDaoConfig;
    private final DaoConfig notificationDaoConfig;
    private final DaoConfig pictureDaoConfig;
    private final DaoConfig pictureItemDaoConfig;
    private final DaoConfig plan_PositionDaoConfig;
    private final DaoConfig recordDaoConfig;
    private final DaoConfig record_ItemDaoConfig;
    private final DaoConfig userDaoConfig;
    private final DaoConfig yunAccompanyDaoConfig;
    private final DaoConfig yun_TableDaoConfig;
    private final DaoConfig yun_T_ItemDaoConfig;

    /**
     * One DAO per entity, built once in the constructor on the matching config above and never
     * reassigned, so a caller may hold on to any of them for the session's lifetime.
     */
    private final AccompanyDao accompanyDao;
    private final Alarm_SosDao alarm_SosDao;
    private final CheckDao checkDao;
    private final CheckFileDao checkFileDao;
    private final CustomerDao customerDao;
    private final Customer_FuncDao customer_FuncDao;
    private final Customer_ServiceDao customer_ServiceDao;
    private final Customer_sharedDao customer_sharedDao;
    private final DepartmentDao departmentDao;
    private final ForestDao forestDao;
    private final Forest_PointDao forest_PointDao;
    private final Forest_TaskDao forest_TaskDao;
    private final Local_MapDao local_MapDao;
    private final MeasureDao measureDao;
    private final Measure_pointDao measure_pointDao;
    private final NotificationDao notificationDao;
    private final PictureDao pictureDao;
    private final PictureItemDao pictureItemDao;
    private final Plan_PositionDao plan_PositionDao;
    private final RecordDao recordDao;
    private final Record_ItemDao record_ItemDao;
    private final UserDao userDao;
    private final YunAccompanyDao yunAccompanyDao;
    private final Yun_TableDao yun_TableDao;
    private final Yun_T_ItemDao yun_T_ItemDao;

    /**
     * The map must hold an entry for each of the 25 DAO classes read below. A missing entry makes
     * get return null, and the clone call then throws NullPointerException before any DAO exists.
     * The same identity scope type is applied to every DAO, so all entities in one session are
     * cached the same way.
     */
    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        // Gives AbstractDaoSession the database that its own transaction helpers and generic
        // entity methods run on.
        super(db);

        // The identity scope is set on the copy, not on the config in the caller's map. Another
        // session built from the same map therefore gets its own scope instead of sharing the
        // entities cached here.
        accompanyDaoConfig = daoConfigMap.get(AccompanyDao.class).clone();
        // Must run before the DAO is constructed below, because the DAO takes its identity scope
        // from this config at construction time; a DAO built earlier would see no scope.
        accompanyDaoConfig.initIdentityScope(type);

        // The same clone-then-scope step repeats for every entity. Adding an entity means adding a
        // pair of lines here, plus a config field, a DAO field, a constructor call below, a
        // registerDao call, a line in clear() and a getter.
        alarm_SosDaoConfig = daoConfigMap.get(Alarm_SosDao.class).clone();
        alarm_SosDaoConfig.initIdentityScope(type);

        checkDaoConfig = daoConfigMap.get(CheckDao.class).clone();
        checkDaoConfig.initIdentityScope(type);

        checkFileDaoConfig = daoConfigMap.get(CheckFileDao.class).clone();
        checkFileDaoConfig.initIdentityScope(type);

        customerDaoConfig = daoConfigMap.get(CustomerDao.class).clone();
        customerDaoConfig.initIdentityScope(type);

        customer_FuncDaoConfig = daoConfigMap.get(Customer_FuncDao.class).clone();
        customer_FuncDaoConfig.initIdentityScope(type);

        customer_ServiceDaoConfig = daoConfigMap.get(Customer_ServiceDao.class).clone();
        customer_ServiceDaoConfig.initIdentityScope(type);

        customer_sharedDaoConfig = daoConfigMap.get(Customer_sharedDao.class).clone();
        customer_sharedDaoConfig.initIdentityScope(type);

        departmentDaoConfig = daoConfigMap.get(DepartmentDao.class).clone();
        departmentDaoConfig.initIdentityScope(type);

        forestDaoConfig = daoConfigMap.get(ForestDao.class).clone();
        forestDaoConfig.initIdentityScope(type);

        forest_PointDaoConfig = daoConfigMap.get(Forest_PointDao.class).clone();
        forest_PointDaoConfig.initIdentityScope(type);

        forest_TaskDaoConfig = daoConfigMap.get(Forest_TaskDao.class).clone();
        forest_TaskDaoConfig.initIdentityScope(type);

        local_MapDaoConfig = daoConfigMap.get(Local_MapDao.class).clone();
        local_MapDaoConfig.initIdentityScope(type);

        measureDaoConfig = daoConfigMap.get(MeasureDao.class).clone();
        measureDaoConfig.initIdentityScope(type);

        measure_pointDaoConfig = daoConfigMap.get(Measure_pointDao.class).clone();
        measure_pointDaoConfig.initIdentityScope(type);

        notificationDaoConfig = daoConfigMap.get(NotificationDao.class).clone();
        notificationDaoConfig.initIdentityScope(type);

        pictureDaoConfig = daoConfigMap.get(PictureDao.class).clone();
        pictureDaoConfig.initIdentityScope(type);

        pictureItemDaoConfig = daoConfigMap.get(PictureItemDao.class).clone();
        pictureItemDaoConfig.initIdentityScope(type);

        plan_PositionDaoConfig = daoConfigMap.get(Plan_PositionDao.class).clone();
        plan_PositionDaoConfig.initIdentityScope(type);

        recordDaoConfig = daoConfigMap.get(RecordDao.class).clone();
        recordDaoConfig.initIdentityScope(type);

        record_ItemDaoConfig = daoConfigMap.get(Record_ItemDao.class).clone();
        record_ItemDaoConfig.initIdentityScope(type);

        userDaoConfig = daoConfigMap.get(UserDao.class).clone();
        userDaoConfig.initIdentityScope(type);

        yunAccompanyDaoConfig = daoConfigMap.get(YunAccompanyDao.class).clone();
        yunAccompanyDaoConfig.initIdentityScope(type);

        yun_TableDaoConfig = daoConfigMap.get(Yun_TableDao.class).clone();
        yun_TableDaoConfig.initIdentityScope(type);

        yun_T_ItemDaoConfig = daoConfigMap.get(Yun_T_ItemDao.class).clone();
        yun_T_ItemDaoConfig.initIdentityScope(type);

        // Each DAO receives its own scoped config and this session. PictureDao, for one, keeps
        // that session and passes it on to every entity it attaches.
        accompanyDao = new AccompanyDao(accompanyDaoConfig, this);
        alarm_SosDao = new Alarm_SosDao(alarm_SosDaoConfig, this);
        checkDao = new CheckDao(checkDaoConfig, this);
        checkFileDao = new CheckFileDao(checkFileDaoConfig, this);
        customerDao = new CustomerDao(customerDaoConfig, this);
        customer_FuncDao = new Customer_FuncDao(customer_FuncDaoConfig, this);
        customer_ServiceDao = new Customer_ServiceDao(customer_ServiceDaoConfig, this);
        customer_sharedDao = new Customer_sharedDao(customer_sharedDaoConfig, this);
        departmentDao = new DepartmentDao(departmentDaoConfig, this);
        forestDao = new ForestDao(forestDaoConfig, this);
        forest_PointDao = new Forest_PointDao(forest_PointDaoConfig, this);
        forest_TaskDao = new Forest_TaskDao(forest_TaskDaoConfig, this);
        local_MapDao = new Local_MapDao(local_MapDaoConfig, this);
        measureDao = new MeasureDao(measureDaoConfig, this);
        measure_pointDao = new Measure_pointDao(measure_pointDaoConfig, this);
        notificationDao = new NotificationDao(notificationDaoConfig, this);
        pictureDao = new PictureDao(pictureDaoConfig, this);
        pictureItemDao = new PictureItemDao(pictureItemDaoConfig, this);
        plan_PositionDao = new Plan_PositionDao(plan_PositionDaoConfig, this);
        recordDao = new RecordDao(recordDaoConfig, this);
        record_ItemDao = new Record_ItemDao(record_ItemDaoConfig, this);
        userDao = new UserDao(userDaoConfig, this);
        yunAccompanyDao = new YunAccompanyDao(yunAccompanyDaoConfig, this);
        yun_TableDao = new Yun_TableDao(yun_TableDaoConfig, this);
        yun_T_ItemDao = new Yun_T_ItemDao(yun_T_ItemDaoConfig, this);

        // Registration keys each DAO by its entity class. Session methods that take an entity or a
        // class, such as insert or load, use this to pick the matching DAO, and they fail for an
        // entity class left out here. Each pair must name the entity that the DAO actually
        // handles.
        registerDao(Accompany.class, accompanyDao);
        registerDao(Alarm_Sos.class, alarm_SosDao);
        registerDao(Check.class, checkDao);
        registerDao(CheckFile.class, checkFileDao);
        registerDao(Customer.class, customerDao);
        registerDao(Customer_Func.class, customer_FuncDao);
        registerDao(Customer_Service.class, customer_ServiceDao);
        registerDao(Customer_shared.class, customer_sharedDao);
        registerDao(Department.class, departmentDao);
        registerDao(Forest.class, forestDao);
        registerDao(Forest_Point.class, forest_PointDao);
        registerDao(Forest_Task.class, forest_TaskDao);
        registerDao(Local_Map.class, local_MapDao);
        registerDao(Measure.class, measureDao);
        registerDao(Measure_point.class, measure_pointDao);
        registerDao(Notification.class, notificationDao);
        registerDao(Picture.class, pictureDao);
        registerDao(PictureItem.class, pictureItemDao);
        registerDao(Plan_Position.class, plan_PositionDao);
        registerDao(Record.class, recordDao);
        registerDao(Record_Item.class, record_ItemDao);
        registerDao(User.class, userDao);
        registerDao(YunAccompany.class, yunAccompanyDao);
        registerDao(Yun_Table.class, yun_TableDao);
        registerDao(Yun_T_Item.class, yun_T_ItemDao);
    }

    /** Empties the identity scope of every DAO, so the next reads come from the database. */
    public void clear() {
        // Only in-memory caches are dropped and no rows are touched. Entities already handed out
        // keep their field values, but later loads return new instances rather than those objects.
        accompanyDaoConfig.getIdentityScope().clear();
        alarm_SosDaoConfig.getIdentityScope().clear();
        checkDaoConfig.getIdentityScope().clear();
        checkFileDaoConfig.getIdentityScope().clear();
        customerDaoConfig.getIdentityScope().clear();
        customer_FuncDaoConfig.getIdentityScope().clear();
        customer_ServiceDaoConfig.getIdentityScope().clear();
        customer_sharedDaoConfig.getIdentityScope().clear();
        departmentDaoConfig.getIdentityScope().clear();
        forestDaoConfig.getIdentityScope().clear();
        forest_PointDaoConfig.getIdentityScope().clear();
        forest_TaskDaoConfig.getIdentityScope().clear();
        local_MapDaoConfig.getIdentityScope().clear();
        measureDaoConfig.getIdentityScope().clear();
        measure_pointDaoConfig.getIdentityScope().clear();
        notificationDaoConfig.getIdentityScope().clear();
        pictureDaoConfig.getIdentityScope().clear();
        pictureItemDaoConfig.getIdentityScope().clear();
        plan_PositionDaoConfig.getIdentityScope().clear();
        recordDaoConfig.getIdentityScope().clear();
        record_ItemDaoConfig.getIdentityScope().clear();
        userDaoConfig.getIdentityScope().clear();
        yunAccompanyDaoConfig.getIdentityScope().clear();
        yun_TableDaoConfig.getIdentityScope().clear();
        yun_T_ItemDaoConfig.getIdentityScope().clear();
    }

    /**
     * Each getter returns the instance built in the constructor; no getter creates or replaces a
     * DAO.
     */
    public AccompanyDao getAccompanyDao() {
        return accompanyDao;
    }

    public Alarm_SosDao getAlarm_SosDao() {
        return alarm_SosDao;
    }

    public CheckDao getCheckDao() {
        return checkDao;
    }

    public CheckFileDao getCheckFileDao() {
        return checkFileDao;
    }

    public CustomerDao getCustomerDao() {
        return customerDao;
    }

    public Customer_FuncDao getCustomer_FuncDao() {
        return customer_FuncDao;
    }

    public Customer_ServiceDao getCustomer_ServiceDao() {
        return customer_ServiceDao;
    }

    public Customer_sharedDao getCustomer_sharedDao() {
        return customer_sharedDao;
    }

    public DepartmentDao getDepartmentDao() {
        return departmentDao;
    }

    public ForestDao getForestDao() {
        return forestDao;
    }

    public Forest_PointDao getForest_PointDao() {
        return forest_PointDao;
    }

    public Forest_TaskDao getForest_TaskDao() {
        return forest_TaskDao;
    }

    public Local_MapDao getLocal_MapDao() {
        return local_MapDao;
    }

    public MeasureDao getMeasureDao() {
        return measureDao;
    }

    public Measure_pointDao getMeasure_pointDao() {
        return measure_pointDao;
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

    public Plan_PositionDao getPlan_PositionDao() {
        return plan_PositionDao;
    }

    public RecordDao getRecordDao() {
        return recordDao;
    }

    public Record_ItemDao getRecord_ItemDao() {
        return record_ItemDao;
    }

    public UserDao getUserDao() {
        return userDao;
    }

    public YunAccompanyDao getYunAccompanyDao() {
        return yunAccompanyDao;
    }

    public Yun_TableDao getYun_TableDao() {
        return yun_TableDao;
    }

    /**
     * Last of the getters; a new entity added to this session needs one of the same form.
     */
    public Yun_T_ItemDao getYun_T_ItemDao() {
        return yun_T_ItemDao;
    }
}

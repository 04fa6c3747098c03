/*
 * Reads and writes notification rows through NotificationDao, fetched from DaoManager when the
 * repository is built. getInstance serves a lazily created shared instance. The list, insert,
 * update and delete methods return null or 0, or do nothing, when no DAO was obtained; countUnread
 * queries the DAO without that check.
 */
package com.bj.winstar.forest.db;

import com.bj.winstar.forest.db.bean.Notification;
import com.bj.winstar.forest.db.dao.NotificationDao;
import com.bj.winstar.forest.manager.DaoManager;
import com.bj.winstar.forest.util.SpHelper;

import java.util.List;

public class NotificationRepository {
    private NotificationDao notificationDao;
    private static volatile NotificationRepository instance;

    public static NotificationRepository getInstance() {
        if (instance == null) {
            synchronized (NotificationRepository.class) {
                if (instance == null) {
                    instance = new NotificationRepository();
                }
            }
        }
        return instance;
    }

    public NotificationRepository() {
        notificationDao = DaoManager.getInstance().getNotificationDao();
    }

    public long countUnread() {
        // Unread means status false for the stored login user id, which defaults to 0 when none is
        // saved; the count runs in the database without loading rows.
        long u_id = SpHelper.getInstance().getLong("loginUserId", 0L);
        org.greenrobot.greendao.query.QueryBuilder<Notification> queryBuilder = notificationDao.queryBuilder();
        queryBuilder.where( queryBuilder.and(NotificationDao.Properties.userId.eq(u_id),
                NotificationDao.Properties.status.eq(false)));
        return queryBuilder.count();
    }

    public long insertNotification(Notification notification) {
        // insertOrReplace overwrites a row with the same key; 0 is returned when no DAO exists.
        return notificationDao != null ? notificationDao.insertOrReplace(notification):0;
    }

    public List<Notification> getNotifications(long userId) {
        // Lists all of the user's notifications, newest timestamp first.
        if (notificationDao != null) {
            org.greenrobot.greendao.query.QueryBuilder<Notification> queryBuilder = notificationDao.queryBuilder();
            queryBuilder.where(NotificationDao.Properties.userId.eq(userId));
            queryBuilder.orderDesc(NotificationDao.Properties.timestamp);
            return queryBuilder.list();
        }
        return null;
    }

    public void updateNotification(Notification notification) {
        if (notificationDao != null) {
            notificationDao.update(notification);
        }
    }

    public void deleteNotification(Notification notification) {
        if (notificationDao != null) {
            notificationDao.delete(notification);
        }
    }
}

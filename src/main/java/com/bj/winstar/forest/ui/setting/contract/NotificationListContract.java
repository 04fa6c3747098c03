/*
 * Pairs a notification-list presenter with its view: the presenter loads notifications and deletes
 * the checked ones it is given, and the view receives the loaded list and the deleted list.
 */
package com.bj.winstar.forest.ui.setting.contract;

import com.bj.winstar.forest.base.PresenterContract;
import com.bj.winstar.forest.db.bean.Notification;

import java.util.List;

public class NotificationListContract {
    public interface Presenter extends PresenterContract.Presenter<View2> {
        void loadNotifications();

        void deleteCheckedNotifications(List<Notification> data);
    }

    public interface View2 extends PresenterContract.ContractView {

        /**
         * 显示通知列表
         *
         * @param notifications 通知列表
         */
        void showNotifications(List<Notification> notifications);

        void showDeletedNotifications(List<Notification> notifications);
    }
}

/*
 * Loads and deletes the logged-in user's notifications from the local repository, off the main
 * thread. loadNotifications reads the list, marks entries that start a new calendar day and clears
 * every checkbox before handing it to the view. deleteCheckedNotifications takes such a list back,
 * removes the checked entries from the repository and reports which ones went. The flags set here
 * travel to the view inside the same Notification objects.
 */
package com.bj.winstar.forest.ui.setting.presenter;

import cn.winstar.plugin.rx.observer.SimpleObserver;

import com.bj.winstar.forest.base.BasePresenter;
import com.bj.winstar.forest.db.NotificationRepository;
import com.bj.winstar.forest.db.bean.Notification;
import com.bj.winstar.forest.net.DefaultObserver;
import com.bj.winstar.forest.ui.setting.contract.NotificationListContract;
import com.bj.winstar.forest.util.DateUtil;
import com.bj.winstar.forest.util.SpHelper;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class NotificationPresenter extends BasePresenter<NotificationListContract.View2> implements NotificationListContract.Presenter {

    /**
     * 加载通知列表
     */
    @Override
    public void loadNotifications() {
        Observable.create(new ObservableOnSubscribe<List<Notification>>() {
            @Override
            public void subscribe(ObservableEmitter<List<Notification>> emitter) throws Exception {
                // Defaults to user 0 when no login id is stored.
                long userId = SpHelper.getInstance().getLong("loginUserId", 0L);
                List<Notification> notifications = NotificationRepository.getInstance().getNotifications(userId);
                // Runs on the io thread inside subscribe, so date formatting over a long list does
                // not block the UI.
                markDateHeaders(notifications);
                emitter.onNext(notifications);
            }
        }).compose(view.bindToLifecycle()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new DefaultObserver<List<Notification>>() {
            @Override
            public void onSuccess(List<Notification> data) {
                view.showNotifications(data);
            }

            @Override
            public void showMessage(String msg) {
                super.showMessage(msg);
                // The failure path passes null rather than an empty list, so the view must handle
                // null.
                view.showNotifications(null);
            }
        });

    }

    /**
     * 删除勾选中的通知
     *
     * @param data 原通知列表
     */
    @Override
    public void deleteCheckedNotifications(final List<Notification> data) {
        Observable.create(new ObservableOnSubscribe<List<Notification>>() {
            @Override
            public void subscribe(ObservableEmitter<List<Notification>> emitter) throws Exception {
                List<Notification> deletedNotifications = new ArrayList<>();
                // The input list itself is not modified; only the repository and the returned list
                // change. For example, with three entries where the first and third are checked,
                // both are deleted in order and the emitted list holds those two.
                for (Notification notification : data) {
                    if (notification.isChecked()) {
                        NotificationRepository.getInstance().deleteNotification(notification);
                        deletedNotifications.add(notification);
                    }
                }
                emitter.onNext(deletedNotifications);
            }
        }).compose(view.bindToLifecycle()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new SimpleObserver<List<Notification>>() {
            @Override
            public void onSuccess(List<Notification> data) {
                view.showDeletedNotifications(data);
            }

            @Override
            public void onError(Throwable e) {
                // Any error, even one after some deletions already happened, reports null, so the
                // view cannot tell which items were removed.
                view.showDeletedNotifications(null);
            }
        });
    }

    /**
     * 标记每一条的时间
     */
    private void markDateHeaders(List<Notification> data) {
        // Null or empty input returns without touching anything.
        if (data == null || data.size() <= 0) return;
        Notification notification = data.get(0);
        // The first entry always opens a day group.
        notification.setShowTimer(true);

        //上条Notification的时间
        String preDate = DateUtil.formatMillis(data.get(0).getTimestamp(), "yyyy-MM-dd");

        for (int i = 0; i < data.size(); i++) {
            //每次刷新初始化勾选框
            data.get(i).setChecked(false);
            Notification no = data.get(i);
            String date = DateUtil.formatMillis(no.getTimestamp(), "yyyy-MM-dd");
            //如果两个时间不同，则当前Notification标记为第一条
            if (!preDate.equals(date)) {
                no.setShowTimer(true);
                preDate = DateUtil.formatMillis(no.getTimestamp(), "yyyy-MM-dd");
            }
        }

    }


}

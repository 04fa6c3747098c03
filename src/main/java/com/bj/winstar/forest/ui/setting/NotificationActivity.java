/*
 * Lists stored notifications and lets the user open or delete them. The injected presenter loads
 * the data when initData runs and answers through showNotifications and showDeletedNotifications.
 * The adapter holds the list, plus a select mode used for deletion. Any ForestUpdated event,
 * including the ones this screen posts itself, reloads the list through initData.
 */
package com.bj.winstar.forest.ui.setting;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bj.winstar.forest.R;
import com.bj.winstar.forest.base.BaseActivity;
import com.bj.winstar.forest.component.AppComponent;
import com.bj.winstar.forest.component.TaskComponentImpl;
import com.bj.winstar.forest.db.NotificationRepository;
import com.bj.winstar.forest.db.bean.Notification;
import com.bj.winstar.forest.event.ForestEvents;
import com.bj.winstar.forest.ui.adapter.NotificationListAdapter;
import com.bj.winstar.forest.ui.setting.contract.NotificationListContract;
import com.bj.winstar.forest.ui.setting.presenter.NotificationPresenter;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NotificationActivity extends BaseActivity<NotificationPresenter> implements
        NotificationListContract.View2, BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.task_list)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_title)
    TextView mTitle;
    @BindView(R.id.tool_bar)
    Toolbar mToolBar;
    private NotificationListAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_notification;
    }

    @Override
    public void setPresenter(AppComponent appComponent) {
        // Injection fills presenter; initData and the delete button both check it for null.
        TaskComponentImpl.builder().setAppComponent(appComponent).build().inject(NotificationActivity.this);
    }

    @Override
    public void initView(View view, @Nullable Bundle savedInstanceState) {
        mToolBar.setNavigationIcon(R.drawable.left_back_arrow);
        mToolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mTitle.setText(getString(R.string.title_notification));
        // Registered without an isRegistered check; EventBus throws if the same subscriber
        // registers twice, so this must run once per instance.
        EventBus.getDefault().register(this);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new NotificationListAdapter(R.layout.item_notification_list, new ArrayList<Notification>());
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        adapter.openLoadAnimation();
        // The load animation plays each time an item scrolls in, not only the first time.
        adapter.isFirstOnly(false);
    }

    @Override
    public void initData() {
        if (presenter != null)
            presenter.loadNotifications();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

        // The read flag is set in memory. Type 0 opens push details with the notification as an
        // extra. Type 2 saves the flag, posts ForestUpdated so lists reload, and opens its url in
        // OfficeWebActivity. Other types only change the in-memory flag.
        Notification notification = (Notification) adapter.getItem(position);
        if (notification != null) {
            notification.setStatus(true);
            if (notification.getType() == 0) {
                Intent intent = new Intent(this, PushDetailsActivity.class);
                intent.putExtra("extraPush", notification);
                startActivity(intent);
            } else if (notification.getType() == 2) {
                NotificationRepository.getInstance().updateNotification(notification);
                EventBus.getDefault().post(new ForestEvents.ForestUpdated());
                Intent intent = new Intent(this, OfficeWebActivity.class);
                intent.putExtra("url", notification.getUrl());
                startActivity(intent);
            }
        }
    }

    @OnClick(R.id.btn_delete)
    public void onClickListener() {
        // The first tap switches the adapter into select mode and redraws. A tap in select mode
        // hands the whole data list to the presenter to delete the checked ones.
        if (adapter.isSelectMode()) {
            if (presenter != null) {
                showLoadingDialogWithMessage(getString(R.string.dialog_toast_delete));
                presenter.deleteCheckedNotifications(adapter.getData());
            }
        } else {
            adapter.setSelectMode(true);
            adapter.notifyDataSetChanged();
        }

    }

    @Override
    public void showNotifications(List<Notification> notifications) {
        // A non-empty list calls showError, an empty one calls showNoNetwork, and null calls
        // showProgress; the adapter only takes non-null data.
        if (notifications != null) {
            adapter.setNewData(notifications);
            if (notifications.size() > 0)
                showError();
            else
                showNoNetwork();
        } else {
            showProgress();
        }
    }

    @Override
    public void showDeletedNotifications(List<Notification> deletedNotifications) {
        hideLoadingDialog();
        // Null means the delete failed, an empty list means nothing was selected, and otherwise
        // the toast shows the count.
        if (deletedNotifications != null) {
            if (deletedNotifications.size() > 0)
                showToast(getString(R.string.toast_delete_result_success, deletedNotifications.size()));
            else
                showToast(getString(R.string.toast_no_select_data));
        } else {
            showToast(getString(R.string.toast_delete_result_failed));
        }
        // The list reloads in every case; because this screen is subscribed, the posted
        // ForestUpdated also reaches onMessageEvent, which calls initData once more.
        EventBus.getDefault().post(new ForestEvents.ForestUpdated());
        initData();
    }

    /*EventBus*/
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ForestEvents.ForestUpdated event) {
        initData();
    }
    /*EventBus*/
}

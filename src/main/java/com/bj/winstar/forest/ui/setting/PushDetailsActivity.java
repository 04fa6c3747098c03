/*
 * Shows the details of one push notification passed in the launching intent under "extraPush": its
 * formatted time and its text. Before displaying it, initData hands the notification to
 * NotificationRepository.updateNotification and posts ForestEvents.ForestUpdated on the default
 * bus. The screen has no presenter, and the toolbar's back arrow finishes it.
 */
package com.bj.winstar.forest.ui.setting;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.bj.winstar.forest.R;
import com.bj.winstar.forest.base.BaseActivity;
import com.bj.winstar.forest.component.AppComponent;
import com.bj.winstar.forest.db.bean.Notification;
import com.bj.winstar.forest.event.ForestEvents;
import com.bj.winstar.forest.db.NotificationRepository;
import com.bj.winstar.forest.util.DateUtil;

import org.greenrobot.eventbus.EventBus;

public class PushDetailsActivity extends BaseActivity {

    @BindView(R.id.tv_push_time)
    TextView tvPushTime;
    @BindView(R.id.tv_push_details)
    TextView tvPushDetails;
    @BindView(R.id.tool_bar)
    Toolbar mToolBar;
    @BindView(R.id.tv_title)
    TextView mTitle;

    @Override
    public int getLayoutId() {
        return R.layout.activity_push_details;
    }

    /**
     * The screen uses no presenter, so nothing is injected.
     */
    @Override
    public void setPresenter(AppComponent appComponent) {

    }

    @Override
    public void initView(View rootView, Bundle savedInstanceState) {
        mToolBar.setNavigationIcon(R.drawable.left_back_arrow);
        mToolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PushDetailsActivity.this.finish();
            }
        });
        mTitle.setText(getString(R.string.title_push_details));
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            // getSerializableExtra returns null when the extra is absent; the text fields are
            // filled only for a non-null notification.
            Notification notification = (Notification) intent.getSerializableExtra("extraPush");
            NotificationRepository.getInstance().updateNotification(notification);
            EventBus.getDefault().post(new ForestEvents.ForestUpdated());
            if (notification != null) {
                // The timestamp is in milliseconds and is shown using the bj_date_Format pattern
                // resource.
                tvPushTime.setText(DateUtil.formatMillis(notification.getTimestamp(),
                        getString(R.string.bj_date_Format)));
                tvPushDetails.setText(notification.getDetails());
            }
        }
    }
}

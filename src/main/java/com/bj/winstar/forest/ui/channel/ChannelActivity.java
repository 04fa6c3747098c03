/*
 * Hosts a tabbed pager that shows either the task lists or the forest data lists, chosen by an int
 * extra, and opens on the tab named by a string extra. initView reads both extras and sets the
 * title and the right-hand button for the chosen mode. It then builds ChannelPagerAdapter with the
 * same type, so the pages match the title array that was searched. The right-hand text opens task
 * creation.
 */
package com.bj.winstar.forest.ui.channel;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bj.winstar.forest.R;
import com.bj.winstar.forest.component.AppComponent;
import com.bj.winstar.forest.base.BaseActivity;
import com.bj.winstar.forest.ui.adapter.ChannelPagerAdapter;
import com.bj.winstar.forest.ui.task.CreateTaskActivity;

import java.util.Arrays;

/**
 * 数据源分为任务列表和护林数据列表
 * 护林数据列表分为已提交和未提交
 */

public class ChannelActivity extends BaseActivity {

    /**
     * TaskChannelFragment repeats these same key strings when it starts this activity.
     */
    private static final String CHANNEL_TYPE_KEY = "ChannelType";
    private static final String CHANNEL_MARK_KEY = "ChannelMark";
    @BindView(R.id.tab_layout)
    TabLayout mTabLayout;
    @BindView(R.id.vp)
    ViewPager vpChannel;
    @BindView(R.id.tool_bar)
    Toolbar mToolbar;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    private int channelType;
    private ChannelPagerAdapter pagerAdapter;
    private String channelMark;

    @Override
    public int getLayoutId() {
        return R.layout.activity_channel;
    }

    @Override
    public void initData() {

    }

    @Override
    public void setPresenter(AppComponent appComponent) {
    }

    @Override
    public void initView(View rootView, Bundle savedInstanceState) {

        mToolbar.setNavigationIcon(R.drawable.left_back_arrow);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        Intent destIntent = getIntent();
        // A missing type extra falls back to 34, the task mode. Every other value selects the
        // forest data mode, as the 36 sent by TaskChannelFragment does.
        channelType = destIntent.getIntExtra(CHANNEL_TYPE_KEY, 34);
        channelMark = destIntent.getStringExtra(CHANNEL_MARK_KEY);
        int index = 0;
        if (channelType == 34) {
            // Only task mode shows the right-hand "new" button; forest mode leaves it as the
            // layout sets it.
            tvRight.setText(R.string.text_new);
            tvRight.setVisibility(View.VISIBLE);
            tvTitle.setText(getString(R.string.title_task_list_activity));
            index = Arrays.asList(ChannelPagerAdapter.TASK_TITLES).indexOf(channelMark);
        } else {
            tvTitle.setText(R.string.title_data_activity);
            index = Arrays.asList(ChannelPagerAdapter.FOREST_TITLES).indexOf(channelMark);
        }
        pagerAdapter = new ChannelPagerAdapter(getSupportFragmentManager(), channelType);
        vpChannel.setAdapter(pagerAdapter);
        mTabLayout.setupWithViewPager(vpChannel);
        // Keeps two pages on each side of the current one alive, so moving between nearby tabs
        // does not rebuild their fragments.
        vpChannel.setOffscreenPageLimit(2);
        // indexOf returns -1 for a missing, null or unknown mark, which falls back to the first
        // tab; false skips the scroll animation.
        vpChannel.setCurrentItem(index > 0 ? index : 0, false);
    }

    @OnClick(R.id.tv_right)
    public void createTask(){
        startActivity(new Intent(this, CreateTaskActivity.class));
    }
}

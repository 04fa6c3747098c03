/*
 * Screen that shows the monthly score ranking in a pull-to-refresh list, plus the logged-in user's
 * own row in a header. Once the injected RankingPresenter exists, initData asks it to load. The
 * presenter calls back showRankingList with the full list and then showMyRanking with the user's
 * entry. A swipe gesture repeats initData, and showRankingList turns the refresh indicator off
 * again.
 */
package com.bj.winstar.forest.ui.channel;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bj.winstar.forest.R;
import com.bj.winstar.forest.base.BaseActivity;
import com.bj.winstar.forest.component.AppComponent;
import com.bj.winstar.forest.component.ActivityComponentImpl;
import com.bj.winstar.forest.models.OtherBean.RankingBean;
import com.bj.winstar.forest.ui.adapter.RankingAdapter;
import com.bj.winstar.forest.ui.channel.contract.RankingContract;
import com.bj.winstar.forest.ui.channel.presenter.RankingPresenter;

import java.util.ArrayList;
import java.util.List;

public class TimeRankingActivity extends BaseActivity<RankingPresenter> implements RankingContract.View2 {


    @BindView(R.id.tool_bar)
    Toolbar mToolbar;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_score)
    TextView tvScore;
    @BindView(R.id.tv_ranking)
    TextView tvRanking;
    @BindView(R.id.iv_icon)
    ImageView ivIcon;
    @BindView(R.id.task_list)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout refreshLayout;
    private List<RankingBean> rankingList;

    private RankingAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_time_ranking;
    }

    @Override
    public void setPresenter(AppComponent appComponent) {
        // Builds the activity component and injects this activity; the presenter comes from that
        // injection (see TimeRankingActivityMembersInjector), and initData does nothing until it
        // has run.
        ActivityComponentImpl.builder().setAppComponent(appComponent).build().inject(this);
    }

    @Override
    public void initView(View mRootView, Bundle savedInstanceState) {
        mToolbar.setNavigationIcon(R.drawable.left_back_arrow);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TimeRankingActivity.this.finish();
            }
        });

        tvTitle.setText(R.string.title_month_ranking);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts on an empty list. Later data reaches it through setNewData, not by
        // reassigning this field.
        rankingList = new ArrayList<>();
        adapter = new RankingAdapter(this, R.layout.item_time_ranking, rankingList);
        mRecyclerView.setAdapter(adapter);
        adapter.openLoadAnimation();
        adapter.isFirstOnly(false);
        refreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Each pull reloads through initData, so the presenter runs a fresh loadRanking
                // every time.
                initData();
            }
        });
    }


    @Override
    public void initData() {
        if (null != presenter) {
            showContent();
            presenter.loadRanking();
        }
    }

    @Override
    public void showRankingList(List<RankingBean> rankingList) {
        this.rankingList = rankingList;
        // The indicator is cleared on every callback, including the null sent on errors, so a
        // failed refresh does not leave it spinning.
        if (refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }

        if (rankingList == null) {
            showProgress();
        } else {
            adapter.setNewData(rankingList);
            if (rankingList.size() == 0) {
                showNoNetwork();
            } else {
                showError();
            }
        }
    }

    @Override
    public void showMyRanking(RankingBean myRanking) {
        // A null entry, which is sent when loading fails, leaves the header as it was.
        if (null != myRanking) {
            tvName.setText(myRanking.getVPersonName());
            ivIcon.setImageResource(R.drawable.icon_default_img);
            // Position is the 1-based list index set by RankingPresenter; for example, the third
            // entry shows 3. Concatenating with an empty string turns the number into text.
            tvRanking.setText(myRanking.getPosition() + "");
            tvScore.setText(myRanking.getDScore() + "");
        }
    }
}

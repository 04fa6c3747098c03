/*
 * Lists cloud tasks page by page, with an optional date range. initData clears the range and
 * requests page 1 of 20 in mode "default", and showForest replaces the list with that result. The
 * load-more listener requests the next page in mode "up", and showSelectedForest appends it. The
 * start and end fields open a date picker, and the search button reloads page 1 with the chosen
 * range. forestBean holds both the list the adapter shows and the paging state that the next
 * load-more reads. Tapping a task opens YunDataMapActivity with that task.
 */
package com.bj.winstar.forest.ui.task;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bj.winstar.forest.R;
import com.bj.winstar.forest.base.BaseFragment;
import com.bj.winstar.forest.component.ActivityComponentImpl;
import com.bj.winstar.forest.component.AppComponent;
import com.bj.winstar.forest.helpers.DialogUtils;
import com.bj.winstar.forest.models.PlatformForestBean;
import com.bj.winstar.forest.ui.adapter.PlatformListAdapter;
import com.bj.winstar.forest.ui.map.YunDataMapActivity;
import com.bj.winstar.forest.ui.task.contract.PlatformForestContract;
import com.bj.winstar.forest.ui.task.presenter.ForestListPresenter;
import com.bj.winstar.forest.util.DateUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class YunTaskFragment extends BaseFragment<ForestListPresenter>
        implements PlatformForestContract.View2, BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.tv_up_to_time)
    TextView tvUpToTime;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.task_list)
    RecyclerView mRecyclerView;

    private PlatformListAdapter adapter;
    /**
     * Current list plus paging info. The adapter displays its list, and load-more reads the page
     * number and size from it, so it must carry a page once a result has arrived.
     */
    private PlatformForestBean.ForestBean forestBean;
    /**
     * Null means no lower bound. The picker sets it and initData clears it; endDate works the same
     * way for the upper bound.
     */
    private Date startDate;
    private Date endDate;
    /**
     * Set while a pull-to-refresh is in progress, so repeated pulls do not call initData again.
     * showForest clears it when it stops the spinner.
     */
    private boolean refreshRequested = false; // 刷新标志

    public static YunTaskFragment newInstance() {
        Bundle bundle = new Bundle();
        YunTaskFragment fragment = new YunTaskFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void setPresenter(AppComponent appComponent) {
        ActivityComponentImpl.builder().setAppComponent(appComponent).build().inject(this);
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The empty placeholder list backs the adapter until the first result arrives.
        forestBean = new PlatformForestBean.ForestBean();
        forestBean.setList(new ArrayList<PlatformForestBean.ForestBean.ListBean>());
        adapter = new PlatformListAdapter(R.layout.item_task_list, forestBean.getList());
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        adapter.openLoadAnimation();
        adapter.isFirstOnly(false);
        adapter.setEnableLoadMore(true);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                if (presenter != null) {//加载更多，时间条件+分页
                    // Example: after page 1 of size 20, this asks for page 2 of size 20 with the
                    // same dates.
                    presenter.loadPage("up", forestBean.getPage().getPageNum() + 1,
                            forestBean.getPage().getPageSize(), startDate, endDate);
                }
            }
        }, mRecyclerView);
        // Turns load-more off when the first screen of rows is not full, so a short list does not
        // trigger paging.
        adapter.disableLoadMoreIfNotFullPage();

        refreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (!refreshRequested) {
                    initData();
                    refreshRequested = true;
                }
            }
        });
    }

    @Override
    public void initData() {
        //每次刷新或进入这个页面都是默认查询
        showContent();
        // Clears both dates and their labels, so every refresh or entry starts with the unfiltered
        // query.
        startDate = null;
        endDate = null;
        tvStartTime.setText("");
        tvUpToTime.setText("");
        // Asks for page 1 with 20 rows and no date bounds.
        if (presenter != null) presenter.loadPage("default", 1, 20, null, null);
    }

    @Override
    public void showForest(PlatformForestBean.ForestBean forestBean) {
        // Only a result that has a list replaces the held bean, so a failed response keeps the
        // previous data and paging.
        if (forestBean != null && forestBean.getList() != null) this.forestBean = forestBean;
        if (refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
            // The refresh is over, so the next pull may request again.
            refreshRequested = false;
        }
        // This checks the argument, not the field, so a failed response shows progress even though
        // the old list is kept.
        if (forestBean == null || forestBean.getList() == null) showProgress();
        else {
            adapter.setNewData(this.forestBean.getList());
            // When there is no next page, load-more is marked finished right after the first page.
            if (!this.forestBean.getPage().isHasNextPage()) adapter.loadMoreEnd();
            // An empty list calls showNoNetwork, and a non-empty list calls showError.
            if (this.forestBean.getList().size() == 0) showNoNetwork();
            else showError();
        }
    }

    @Override
    public void showSelectedForest(PlatformForestBean.ForestBean forestBeen) {
        //加载更多
        if (forestBeen == null || forestBeen.getList() == null) {
            // On a failed page the adapter shows its load-more failure state and the held page
            // info is unchanged, so the next attempt asks for the same page again.
            adapter.loadMoreFail();
            return;
        }
        // Page info is taken from the new page, so the next load-more asks for the page after it.
        forestBean.setPage(forestBeen.getPage());
        // the adapter shares forestBean's list, so this also appends the new page to it
        adapter.addData(forestBeen.getList());
        // If more pages remain, load-more is re-armed; otherwise it is marked finished.
        if (forestBean.getPage().isHasNextPage()) adapter.loadMoreComplete();
        else adapter.loadMoreEnd();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_yun_task;
    }

    @OnClick({R.id.tv_start_time, R.id.tv_up_to_time, R.id.tv_search})
    public void viewOnClickListener(View v) {
        switch (v.getId()) {
            case R.id.tv_search:
                // Search restarts at page 1 with the selected dates, either of which may be null.
                if (presenter != null) presenter.loadPage("default", 1, 20, startDate, endDate);
                break;
            case R.id.tv_start_time:
            case R.id.tv_up_to_time:
                // Both calendars start at the current time. With no date chosen, the start goes
                // back 20 years on the same day and the end stays today.
                Calendar sCalendar = Calendar.getInstance();
                Calendar eCalendar = Calendar.getInstance();
                if (startDate != null) {
                    sCalendar.setTime(startDate);
                    sCalendar.set(sCalendar.get(Calendar.YEAR), sCalendar.get(Calendar.MONTH), sCalendar.get(Calendar.DATE));
                } else {//设置初始化时显示的时间
                    sCalendar.set(sCalendar.get(Calendar.YEAR) - 20, sCalendar.get(Calendar.MONTH), sCalendar.get(Calendar.DATE));
                }
                if (endDate != null) {
                    eCalendar.setTime(endDate);
                    eCalendar.set(eCalendar.get(Calendar.YEAR), eCalendar.get(Calendar.MONTH), eCalendar.get(Calendar.DATE));
                } else {
                    eCalendar.set(eCalendar.get(Calendar.YEAR), eCalendar.get(Calendar.MONTH), eCalendar.get(Calendar.DATE));
                }
                DialogUtils.showSimplePicker(getActivity(), new com.bigkoo.pickerview.listener.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        // The picker passes back the view it was shown for, so one listener serves
                        // both fields. The tapped field decides which date is set, and that same
                        // view then shows the date formatted with the date_format string.
                        switch (v.getId()) {
                            case R.id.tv_start_time:
                                startDate = date;
                                break;
                            case R.id.tv_up_to_time:
                                endDate = date;
                                break;
                        }
                        ((TextView) v).setText(DateUtil.formatDate(date, getString(R.string.date_format)));
                    }
                }).show(v);
                break;

        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter BQAdapter, View view, int position) {
        Intent intent = new Intent(getActivity(), YunDataMapActivity.class);
        // The item is cast to Serializable and passed under "variable_id" to YunDataMapActivity.
        intent.putExtra("variable_id", (Serializable) adapter.getItem(position));
        startActivity(intent);
    }

    @Override
    public void hideProgress() {
        // Re-runs initData, so hiding progress clears the date range and reloads page 1.
        initData();
    }
}

/*
 * Lists the records of one cloud task. The task passed in the Intent under "variable_id" sets the
 * title and the id, the presenter loads the records, and showRecords fills the adapter. Tapping a
 * record starts YunDetailsActivity with that record under the same key. Pull-to-refresh and
 * hideProgress both re-run initData.
 */
package com.bj.winstar.forest.ui.task;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.bj.winstar.forest.R;
import com.bj.winstar.forest.base.BaseActivity;
import com.bj.winstar.forest.component.ActivityComponentImpl;
import com.bj.winstar.forest.component.AppComponent;
import com.bj.winstar.forest.models.PlatformForestBean;
import com.bj.winstar.forest.ui.adapter.YunRecordsAdapter;
import com.bj.winstar.forest.ui.task.contract.PlatformRecordsContract;
import com.bj.winstar.forest.ui.task.presenter.RecordListPresenter;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class YunRecordsActivity extends BaseActivity<RecordListPresenter>
        implements PlatformRecordsContract.View2, BaseQuickAdapter.OnItemClickListener {
    @BindView(R.id.tool_bar)
    Toolbar mToolBar;
    @BindView(R.id.tv_title)
    TextView mTitle;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.task_list)
    RecyclerView mRecyclerView;

    /**
     * The task passed in by YunTaskFragment, read again from the Intent on every initData.
     */
    private PlatformForestBean.ForestBean.ListBean taskBean;
    /**
     * Starts as the empty list backing the adapter, and each result replaces it.
     */
    private List<PlatformForestBean.RecordsBean> records;
    YunRecordsAdapter adapter;

    @Override
    public void setPresenter(AppComponent appComponent) {
        // Injection supplies the presenter that initData uses to request records.
        ActivityComponentImpl.builder().setAppComponent(appComponent).build().inject(this);
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        mToolBar.setNavigationIcon(R.drawable.left_back_arrow);
        mToolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        records = new ArrayList<>();
        adapter = new YunRecordsAdapter(this, R.layout.item_record_table, records);
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        adapter.openLoadAnimation();
        // The load animation plays each time a row comes into view, not only the first time.
        adapter.isFirstOnly(false);

        refreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                showContent();
                initData();
            }
        });
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            taskBean = (PlatformForestBean.ForestBean.ListBean) intent.getSerializableExtra("variable_id");
            // Without a task extra, nothing is requested and the title stays as it was.
            if (taskBean != null) {
                mTitle.setText(taskBean.getTaskname());
                //请求数据
                if (presenter != null) presenter.loadRecords(taskBean.getId());
            }
        }
    }

    @Override
    public void showRecords(List<PlatformForestBean.RecordsBean> records) {
        // The result replaces the held list, even when it is null.
        this.records = records;
        if (refreshLayout.isRefreshing()) refreshLayout.setRefreshing(false);
        // A null result switches to the progress state without touching the adapter.
        if (this.records == null) showProgress();
        else {
            adapter.setNewData(this.records);
            // An empty list calls showNoNetwork.
            if (this.records.size() == 0) showNoNetwork();
            else {
                // loadRecords takes only the task id, so a non-empty result is the whole list and
                // load-more is ended at once.
                adapter.loadMoreEnd();
                showError();
            }
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter BQAdapter, View view, int position) {
        Intent intent = new Intent(this, YunDetailsActivity.class);
        // The item is cast to Serializable so YunDetailsActivity can read it back as a
        // RecordsBean.
        intent.putExtra("variable_id", (Serializable) adapter.getItem(position));
        startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_yun_records;
    }

    @Override
    public void hideProgress() {
        // Re-runs initData, so hiding progress reloads the same task's records.
        initData();
    }

}

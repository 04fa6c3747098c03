/*
 * Lists the sample plots (Forest) of a task identified by the variable_id extra. initData asks the
 * presenter to load them, showTask stores the task so showForests can put its name into the title,
 * and showForests replaces the adapter's list and picks a status view. Tapping a row opens
 * ShowMapActivity for that plot's f_id with variableType localForestData.
 */
package com.bj.winstar.forest.ui.task;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;

import com.bj.winstar.forest.R;
import com.bj.winstar.forest.base.BaseActivity;
import com.bj.winstar.forest.component.ActivityComponentImpl;
import com.bj.winstar.forest.component.AppComponent;
import com.bj.winstar.forest.db.bean.Forest;
import com.bj.winstar.forest.db.bean.Forest_Task;
import com.bj.winstar.forest.ui.adapter.ForestDataAdapter;
import com.bj.winstar.forest.ui.map.ShowMapActivity;
import com.bj.winstar.forest.ui.task.contract.ForestContract;
import com.bj.winstar.forest.ui.task.presenter.ForestTaskPresenter2;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 显示任务下的样地列表
 */
public class TaskForDataActivity extends BaseActivity<ForestTaskPresenter2>
        implements ForestContract.View2, BaseQuickAdapter.OnItemClickListener {

    private ForestDataAdapter adapter;
    private List<Forest> forests;

    private Forest_Task task;// 样地任务

    /**
     * 0 when the extra is missing.
     */
    private long variableId;// 页面参数 variable_id

    @BindView(R.id.task_list)
    RecyclerView mRecyclerView;
    @BindString(R.string.title_task_for_data)
    String title;
    @BindView(R.id.tool_bar)
    Toolbar mToolBar;
    @BindView(R.id.tv_title)
    TextView mTitle;

    @Override
    public int getLayoutId() {
        return R.layout.activity_task_for_data;
    }

    @Override
    public void setPresenter(AppComponent appComponent) {
        ActivityComponentImpl.builder()
                .setAppComponent(appComponent)
                .build().inject(this);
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
        variableId = getIntent().getLongExtra("variable_id", 0);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        forests = new ArrayList<>();
        adapter = new ForestDataAdapter(R.layout.item_task_list, forests);

        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        adapter.openLoadAnimation();
        // false replays the load animation every time a row scrolls into view, not only the first
        // time.
        adapter.isFirstOnly(false);
    }

    @Override
    public void initData() {
        if (presenter != null) {
            presenter.loadForests(variableId);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Intent i = new Intent(this, ShowMapActivity.class);
        i.putExtra("variableType", "localForestData");
        // forests is the same list the adapter shows, because showForests passes it to setNewData,
        // so position maps straight to a plot.
        i.putExtra("variable_id", forests.get(position).getF_id());// 样地id
        startActivity(i);
    }

    @Override
    public void showForests(List<Forest> data) {
        // The title carries the task name only if showTask ran first; the title string is used as
        // a format pattern with the name as its argument.
        if (task != null) {
            mTitle.setText(String.format(title, task.getV_name()));
        }
        // null data shows the progress state; a list, even an empty one, replaces the adapter's
        // data before its size picks the status view.
        if (data == null) {
            showProgress();
        } else {
            forests = data;
            adapter.setNewData(forests);
            if (forests.size() == 0) {
                showNoNetwork();
            } else {
                showError();
            }
        }
    }

    @Override
    public void showTask(Forest_Task task) {
        this.task = task;
    }

}

/*
 * Shows one cloud record. The record passed in the Intent under "variable_id" supplies the title
 * and the id, the injected presenter loads that record's details, and showDetails receives the
 * result. Table items fill the main list, and files fill a four-column grid placed in that list's
 * footer. Tapping a file opens an image browser over every file. initView must run before initData
 * and showDetails, since it creates both adapters and the placeholder bean they start from.
 * Pull-to-refresh and hideProgress both re-run initData.
 */
package com.bj.winstar.forest.ui.task;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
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
import com.bj.winstar.forest.ui.adapter.YunDetailsAdapter;
import com.bj.winstar.forest.ui.adapter.YunMediaAdapter;
import com.bj.winstar.forest.ui.task.contract.PlatformDetailsContract;
import com.bj.winstar.forest.ui.task.presenter.TaskDetailPresenter2;
import com.bj.winstar.forest.util.SpHelper;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;

public class YunDetailsActivity extends BaseActivity<TaskDetailPresenter2> implements PlatformDetailsContract.View2, BaseQuickAdapter.OnItemChildClickListener {
    @BindView(R.id.tool_bar)
    Toolbar mToolBar;
    @BindView(R.id.tv_title)
    TextView mTitle;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.task_list)
    RecyclerView mRecyclerView;

    private YunDetailsAdapter adapter;
    private YunMediaAdapter mediaAdapter;
    /**
     * Current details. It starts as an empty placeholder whose lists back both adapters until
     * showDetails replaces it.
     */
    private PlatformForestBean.DetailsBean detailsBean;

    @Override
    public void setPresenter(AppComponent appComponent) {
        // Builds the activity component and injects this activity, which supplies the presenter
        // used by initData.
        ActivityComponentImpl.builder().setAppComponent(appComponent).build().inject(this);
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        mToolBar.setNavigationIcon(R.drawable.left_back_arrow);
        mToolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // The empty lists give both adapters non-null backing data before any request returns.
        detailsBean = new PlatformForestBean.DetailsBean();
        detailsBean.setFiles(new ArrayList<PlatformForestBean.DetailsBean.FilesBean>());
        detailsBean.setItems(new ArrayList<>());

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new YunDetailsAdapter(R.layout.item_table_input, detailsBean.getItems());
        mRecyclerView.setAdapter(adapter);
        View view1 = getLayoutInflater().inflate(R.layout.header_list_media, null);
        //添加底部布局，用于显示照片
        adapter.addFooterView(view1);
        // The file grid lives inside the footer view, so it scrolls below the item rows of the
        // main list.
        RecyclerView mediaList = (RecyclerView) view1.findViewById(R.id.rlv_media);
        mediaList.setLayoutManager(new GridLayoutManager(this, 4));
        mediaAdapter = new YunMediaAdapter(R.layout.item_gd_media, detailsBean.getFiles(), this);
        mediaAdapter.setFooterViewAsFlow(true);
        // Child clicks from grid cells arrive in onItemChildClick below.
        mediaAdapter.setOnItemChildClickListener(this);
        mediaList.setAdapter(mediaAdapter);

        refreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The content view is shown before the reload starts.
                showContent();
                initData();
            }
        });
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            // The extra is cast to RecordsBean; YunRecordsActivity puts the tapped record under
            // this same key.
            PlatformForestBean.RecordsBean record = (PlatformForestBean.RecordsBean) intent.getSerializableExtra("variable_id");
            if (detailsBean != null) {
                // The title comes from the record's table name, and the record's id is what the
                // presenter loads.
                mTitle.setText(record.getTableName());
                //请求数据
                if (presenter != null) presenter.loadDetails(record.getId());
            }
        }
    }

    @Override
    public void showDetails(PlatformForestBean.DetailsBean detailsBeen) {
        // The result replaces the placeholder, even when it is null.
        this.detailsBean = detailsBeen;
        // Stops the pull-to-refresh spinner when this result answers a refresh.
        if (refreshLayout.isRefreshing()) refreshLayout.setRefreshing(false);
        // A null result switches to the progress state and leaves the adapters untouched.
        if (detailsBean == null) showProgress();
        else {
            // Both adapters are moved onto the new bean's lists.
            mediaAdapter.setNewData(detailsBean.getFiles());
            adapter.setNewData(detailsBean.getItems());
            // If both lists are empty, showNoNetwork is called. Otherwise, for example with 0
            // files and 3 items, showError is called.
            if (detailsBean.getFiles().size() == 0 && detailsBean.getItems().size() == 0) {
                showNoNetwork();
            } else {
                showError();
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_yun_details;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter BQAdapter, View view, int position) {
        //图片点击事件
        String url = SpHelper.getInstance().getString("fileHttpAddress", "http://files.example/fs/");

        // Builds one URL per file by prefixing the stored fileHttpAddress setting, or its default
        // when unset, to each file path, so images[i] matches grid position i.
        String[] images = new String[mediaAdapter.getData().size()];
        for (int i = 0; i < mediaAdapter.getData().size(); i++) {
            images[i] = url + ((PlatformForestBean.DetailsBean.FilesBean) mediaAdapter.getData().get(i)).getVFilePath();
        }
        // The tapped position is the image the browser opens first.
        ImageBrowseActivity.launch(this, images, position);
    }

    @Override
    public void hideProgress() {
        // Re-runs initData, so hiding progress starts a fresh load of the same record.
        initData();
    }

}

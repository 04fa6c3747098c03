/*
 * Lists the user's saved measurements, opens one on the map when tapped, deletes selected ones and
 * opens the export folder. initView builds the adapter over an empty list. initData leaves select
 * mode and asks the presenter for the measurements, which come back through showMeasures. Deleting
 * takes two presses: the first turns on select mode, and the second passes the list and the
 * adapter's checked states to the presenter. showDeletedMeasures then reports the count and
 * reloads.
 */
package com.bj.winstar.forest.ui.setting;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bj.winstar.forest.AppDirectories;
import com.bj.winstar.forest.R;
import com.bj.winstar.forest.base.BaseActivity;
import com.bj.winstar.forest.component.AppComponent;
import com.bj.winstar.forest.component.TaskComponentImpl;
import com.bj.winstar.forest.db.bean.Measure;
import com.bj.winstar.forest.ui.adapter.MeasureListAdapter;
import com.bj.winstar.forest.ui.setting.contract.MeasureListContract;
import com.bj.winstar.forest.ui.setting.presenter.MeasureListPresenter;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * @ClassName HistoryMeasureActivity
 */

public class HistoryMeasureActivity extends BaseActivity<MeasureListPresenter> implements MeasureListContract.View2, BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.tv_title)
    TextView mTitle;
    @BindView(R.id.tool_bar)
    Toolbar mToolBar;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.task_list)
    RecyclerView mRecyclerView;


    /**
     * 数据源
     */
    private MeasureListAdapter adapter;
    /**
     * Holds the list last shown in the adapter. deleteMeasures receives it together with the
     * adapter's checked states, so both must refer to the same rows.
     */
    private List<Measure> measures;

    @Override
    public void setPresenter(AppComponent appCpt) {
        TaskComponentImpl.builder()
                .setAppComponent(appCpt)
                .build()
                .inject(this);
    }

    @Override
    public void initView(@Nullable View view, @Nullable Bundle savedInstanceState) {
        mTitle.setText(R.string.title_history_measure);
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText(R.string.file);

        mToolBar.setNavigationIcon(R.drawable.left_back_arrow);
        mToolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(HistoryMeasureActivity.this));
        measures = new ArrayList<>();
        adapter = new MeasureListAdapter(R.layout.item_measure_list, measures);
        mRecyclerView.setAdapter(adapter);
        // The activity handles item taps itself in onItemClick.
        adapter.setOnItemClickListener(this);

        // isFirstOnly(false) makes the load animation play each time a row appears, not only the
        // first time.
        adapter.openLoadAnimation();
        adapter.isFirstOnly(false);
    }

    @Override
    public void initData() {
        // Each reload leaves select mode, so after a delete the list returns to plain browsing.
        adapter.setSelectMode(false);
        if (presenter != null) {
            showContent();
            presenter.loadUserMeasures();
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Measure measure = (Measure) adapter.getItem(position);
        // An id of 0 is not passed on; HisMeasureMapActivity reads the same "variable_id" extra
        // and loads only positive ids.
        if (measure != null && measure.getM_id() != 0) {
            Intent intent = new Intent(HistoryMeasureActivity.this, HisMeasureMapActivity.class);
            intent.putExtra("variable_id", measure.getM_id());
            startActivity(intent);
        }
    }


    @Override
    public void showMeasures(List<Measure> measures) {
        // The field is replaced so that a later delete works on the list now shown.
        this.measures = measures;
        if (measures == null) {
            showProgress();
        } else {
            adapter.setNewData(measures);
            if (measures.size() == 0) {
                showNoNetwork();
            } else {
                showError();
            }
        }
    }

    @Override
    public void showDeletedMeasures(List<Measure> measures) {
        hideLoadingDialog();
        if (measures != null) {
            // A null result means failure; otherwise the toast gives the number of rows deleted.
            showToast("共删除" + measures.size() + "条数据");
        } else {
            showToast(getString(R.string.delete_failed));
        }
        // 不论删除成功或不成功，都更新页面
        initData();
    }

    @Override
    public void hideProgress() {
        // Reloads the list through initData.
        initData();
    }

    @OnClick({R.id.tv_right, R.id.btn_delete})
    public void btnClickDelete(View view) {

        switch (view.getId()) {
            case R.id.tv_right:
                String fileStr = AppDirectories.getExportDir() + File.separator;
                File exportDir = new File(fileStr);
                Uri uri;
                if (Build.VERSION.SDK_INT >= 24) {
                    uri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", exportDir);
                } else {
                    uri = Uri.fromFile(exportDir);
                }
                // If the export folder was never created, the tap does nothing.
                if (!exportDir.exists()) {
                    return;
                }
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                intent.setDataAndType(uri, "file/*");
                // ACTION_GET_CONTENT with the folder's URI asks another app to show it. When no
                // app handles the intent, the exception is logged and nothing else happens.
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
                // 系统文件管理器为空
                break;
            case R.id.btn_delete:

                // The first press only switches the rows into select mode and redraws them. The
                // next press deletes the checked rows and keeps the loading dialog open until
                // showDeletedMeasures.
                if (adapter.isSelectMode()) {
                    if (presenter != null) {
                        showLoadingDialog();
                        presenter.deleteMeasures(measures, adapter.getCheckedStates());
                    }
                } else {
                    adapter.setSelectMode(true);
                    adapter.notifyDataSetChanged();
                }
                break;
        }
    }



    @Override
    public int getLayoutId() {
        return R.layout.activity_history_measure;
    }


}

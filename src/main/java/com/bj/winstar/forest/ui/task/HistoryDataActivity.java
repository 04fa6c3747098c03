/*
 * Lists the history tables recorded under one indicator system and lets the user delete records or
 * open one. initView reads variableType and variable_id from the launching Intent, asks the
 * repository whether that id is already submitted, and hides the delete button if it is. initData
 * asks the injected presenter to load tables; they come back through showTables, and the matching
 * records arrive through showForestRecords. The delete button takes two taps: the first puts the
 * adapter into select mode, the second hands both lists to the presenter, whose result arrives in
 * showDeletedRecords and triggers a reload. Tapping a row opens TableWriteActivity for the table
 * and record at that position.
 */
package com.bj.winstar.forest.ui.task;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bj.winstar.forest.R;
import com.bj.winstar.forest.component.AppComponent;
import com.bj.winstar.forest.component.TaskComponentImpl;
import com.bj.winstar.forest.base.BaseActivity;
import com.bj.winstar.forest.db.ForestRepository;
import com.bj.winstar.forest.db.bean.Record;
import com.bj.winstar.forest.db.bean.Yun_Table;
import com.bj.winstar.forest.ui.adapter.RecordListAdapter;
import com.bj.winstar.forest.ui.task.contract.YunTableContract;
import com.bj.winstar.forest.ui.task.presenter.YunTablePresenter;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

public class HistoryDataActivity extends BaseActivity<YunTablePresenter> implements YunTableContract.View2, BaseQuickAdapter.OnItemClickListener {
    @BindView(R.id.tool_bar)
    Toolbar mToolBar;
    @BindView(R.id.tv_title)
    TextView mTitle;
    @BindView(R.id.task_list)
    RecyclerView mRecyclerView;
    @BindView(R.id.btn_delete)
    Button btnDelete;

    private String variableType;        //表格元素的类型

    private long variableId;            //指标体系Id

    private RecordListAdapter recordAdapter;
    /**
     * Replaced wholesale by showForestRecords; onItemClick reads it at the same position as
     * tableList, so the two lists must line up index for index.
     */
    private List<Record> recordList;

    private List<Yun_Table> tableList;

    /**
     * Read once in initView; when true the delete button is hidden and TableWriteActivity receives
     * isSubmit 1 instead of 0.
     */
    private boolean submitted;

    @Override
    public void setPresenter(AppComponent appComponent) {
        // Builds the task component and injects this activity, which is where presenter is
        // expected to be set; initData and the delete handler skip the presenter while it is still
        // null.
        TaskComponentImpl.builder().setAppComponent(appComponent).build().inject(this);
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
        mTitle.setText(R.string.title_record_list);

        Intent intent = getIntent();
        variableType = intent.getStringExtra("variableType");
        // A missing extra yields 0, and that 0 is then used for both the submitted check and the
        // table load.
        variableId = intent.getLongExtra("variable_id", 0L);

        submitted = ForestRepository.getInstance().isSubmitted(variableId);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        tableList = new ArrayList<Yun_Table>();
        recordList = new ArrayList<>();

        // The adapter starts on the empty tableList; showTables later swaps in the presenter's
        // list with setNewData.
        recordAdapter = new RecordListAdapter(this, R.layout.item_record_table, tableList);

        mRecyclerView.setAdapter(recordAdapter);
        recordAdapter.setOnItemClickListener(this);

        if (submitted) {
            btnDelete.setVisibility(View.GONE);
        } else {
            btnDelete.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void initData() {
        if (presenter != null)
            presenter.loadTables(variableId);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_data_history;
    }

    @OnClick(R.id.btn_delete)
    public void btnOnClickDelete() {
        // The first tap only enters select mode and redraws the rows; only a tap made while
        // already selecting sends anything to the presenter.
        if (recordAdapter.isSelectMode()) {
            if (presenter != null) {
                showLoadingDialog();
                // The loading dialog stays up until showDeletedRecords hides it, whether the
                // delete succeeded or not.
                presenter.deleteCheckedRecords(recordList, recordAdapter.getData());
            }
        } else {
            recordAdapter.setSelectMode(true);
            recordAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showTables(List<Yun_Table> tables) {
        // A null list shows progress and leaves the adapter's current rows in place.
        if (tables == null) {
            showProgress();
        } else {
            this.tableList = tables;
            // Each fresh load leaves select mode, so after a delete the next tap on the button
            // starts selecting again.
            recordAdapter.setSelectMode(false);
            recordAdapter.setNewData(this.tableList);
            if (tables.size() == 0)
                showNoNetwork();
            else {
                showError();
            }
        }
    }

    @Override
    public void showForestRecords(List<Record> records) {
        this.recordList = records;
    }

    @Override
    public void showDeletedRecords(List<Record> list) {
        hideLoadingDialog();
        // Both branches reload through initData so the list reflects storage; a non-null result
        // reports its size, so a list of 3 records gives a count of 3.
        if (list != null) {
            showToast("删除操作完成，共删除了" + list.size() + "条表格数据");
            initData();
        } else {
            showToast("删除失败");
            initData();
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Intent intent = new Intent(this, TableWriteActivity.class);
        // Uses the same position in tableList and recordList, so it relies on both holding the
        // same number of entries in the same order.
        intent.putExtra("yunTable", tableList.get(position).getI_table_id());
        intent.putExtra("isCompile", false);
        intent.putExtra("isSubmit", submitted ? 1 : 0);
        intent.putExtra("Record", recordList.get(position).getR_id());
        intent.putExtra("variableType", variableType);
        startActivity(intent);
    }
}

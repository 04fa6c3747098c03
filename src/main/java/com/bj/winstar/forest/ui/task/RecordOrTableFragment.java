/*
 * Lists tables for the listType passed through newInstance, and the presenter loads either
 * customer tables or forest tables for that type. Tapping a row opens TableWriteActivity. For the
 * listType that shows the delete button, each row also maps to a Record by position, supplied
 * through showForestRecords. In that mode the button switches between select and delete, and
 * PointRemoved events reload the list.
 */
package com.bj.winstar.forest.ui.task;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.bj.winstar.forest.R;
import com.bj.winstar.forest.component.AppComponent;
import com.bj.winstar.forest.component.TaskComponentImpl;
import com.bj.winstar.forest.base.BaseFragment;
import com.bj.winstar.forest.db.bean.Record;
import com.bj.winstar.forest.db.bean.Yun_Table;
import com.bj.winstar.forest.event.ForestEvents;
import com.bj.winstar.forest.ui.adapter.RecordListAdapter;
import com.bj.winstar.forest.ui.task.contract.TableListContract;
import com.bj.winstar.forest.ui.task.presenter.TableListPresenter;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RecordOrTableFragment extends BaseFragment<TableListPresenter> implements TableListContract.View2 {
    @BindView(R.id.task_list)
    RecyclerView mRecyclerView;
    @BindView(R.id.btn_delete)
    Button btnDelete;

    /**
     * Works with tables by position, so rows line up with the list it was last given.
     */
    private RecordListAdapter adapter;
    private List<Yun_Table> tables;
    /**
     * Holds the records matching tables by position; it is replaced only by showForestRecords,
     * never cleared here.
     */
    private List<Record> records;

    private String listType;

    /**
     * listType is passed in the arguments, so it survives fragment re-creation.
     */
    public static RecordOrTableFragment newInstance(String listType) {
        Bundle args = new Bundle();
        args.putString("listType", listType);
        RecordOrTableFragment fragment = new RecordOrTableFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void setPresenter(AppComponent appComponent) {
        TaskComponentImpl.builder()
                .setAppComponent(appComponent)
                .build()
                .inject(this);
    }

    @Override
    public void initView(View view, Bundle savedInstanceStated) {
        // Needs arguments with "listType", so the fragment must come from newInstance.
        listType = getArguments().getString("listType");
        // Calling equals on the constant means a null listType just leaves the button hidden.
        if ("\u5df2\u586b\u5199".equals(listType)) {
            btnDelete.setVisibility(View.VISIBLE);
        }
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        tables = new ArrayList<>();
        records = new ArrayList<>();
        adapter = new RecordListAdapter(getActivity(), R.layout.item_record_table, tables);
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getActivity(), TableWriteActivity.class);
                intent.putExtra("yunTable", tables.get(position).getI_table_id());
                if (listType.equals("\u5df2\u586b\u5199")) {
                    // records must line up with tables position by position; it is filled through
                    // showForestRecords.
                    intent.putExtra("Record", records.get(position).getR_id());
                    // Opening a filled record sends its record id plus isCompile false and
                    // isSubmit 0.
                    intent.putExtra("isCompile", false);
                    intent.putExtra("isSubmit", 0);
                }
                startActivity(intent);
            }
        });
        // The check skips registering twice, which EventBus rejects with an exception, if initView
        // runs again on the same instance.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void initData() {
        if (presenter != null) {
            // One listType loads customer tables; any other value, null included, loads forest
            // tables.
            if ("\u586b\u5199\u8bb0\u5f55".equals(listType)) {
                presenter.loadCustomerTables();
            } else {
                presenter.loadForestTables();
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_record;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void hideProgress() {
        // Reloads the tables through initData.
        initData();
    }

    @Override
    public void showTables(List<Yun_Table> tableList) {
        // null means loading and shows progress; an empty list calls showNoNetwork; a non-empty
        // one calls showError. Each new list resets select mode, so a selection never outlasts a
        // reload.
        if (tableList == null) {
            showProgress();
        } else {
            tables = tableList;
            adapter.setSelectMode(false);
            adapter.setNewData(tables);
            if (tableList.size() == 0) {
                showNoNetwork();
            } else {
                showError();
            }
        }
    }

    @Override
    public void showForestRecords(List<Record> records) {
        // Stores the list only; the rows on screen are not redrawn.
        this.records = records;
    }

    @Override
    public void showDeletedRecords(List<Record> records) {
        // Hides the dialog that btnClickDelete opened. A non-null result reports its size, so
        // deleting 3 records formats delete_success with 3, and it posts PointRemoved; null counts
        // as failure. The list reloads in both cases.
        hideLoadingDialog();
        if (records != null) {
            showToast(getString(R.string.delete_success, records.size()));
            EventBus.getDefault().post(new ForestEvents.PointRemoved());
        } else {
            showToast(getString(R.string.delete_failed));
        }
        initData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ForestEvents.PointRemoved event) {
        // Only the list showing filled records reloads on this event.
        if ("\u5df2\u586b\u5199".equals(listType)) {
            initData();
        }
    }

    // first click switches the list into select mode, second click deletes the selection
    @OnClick(R.id.btn_delete)
    public void btnClickDelete() {
        // The presenter receives records and the adapter's current rows, and the outcome arrives
        // in showDeletedRecords, which hides the loading dialog. Without a presenter, nothing happens
        // and select mode stays on.
        if (adapter.isSelectMode()) {
            if (presenter != null) {
                showLoadingDialog();
                presenter.deleteCheckedRecords(records, adapter.getData());
            }
        } else {
            // Redraws every row so each one can show its select state.
            adapter.setSelectMode(true);
            adapter.notifyDataSetChanged();
        }
    }
}

/*
 * Lists the stored SOS alarm records and opens a detail screen for the one tapped. The presenter
 * is injected in setPresenter, initData asks it to load the history, and the records come back
 * through showHistory, which hands them to the adapter. A PointAdded event received on the main
 * thread triggers the same reload.
 */
package com.bj.winstar.forest.ui.sos;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.bj.winstar.forest.R;
import com.bj.winstar.forest.base.BaseFragment;
import com.bj.winstar.forest.component.AppComponent;
import com.bj.winstar.forest.component.TaskComponentImpl;
import com.bj.winstar.forest.db.bean.Alarm_Sos;
import com.bj.winstar.forest.event.ForestEvents;
import com.bj.winstar.forest.ui.adapter.HistorySosAdapter;
import com.bj.winstar.forest.ui.sos.contract.HistoryContract;
import com.bj.winstar.forest.ui.sos.presenter.HistoryPresenter;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HistorySOSFragment extends BaseFragment<HistoryPresenter> implements HistoryContract.HistoryView,
        BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.task_list)
    RecyclerView mRecyclerView;
    private List<Alarm_Sos> alarmList;
    private HistorySosAdapter adapter;


    @Override
    public int getLayoutId() {
        return R.layout.fragment_sos_history;
    }

    @Override
    public void setPresenter(AppComponent appComponent) {
        // Injection fills presenter; if it stays null, initData skips loading.
        TaskComponentImpl.builder()
                .setAppComponent(appComponent)
                .build()
                .inject(this);

    }

    @Override
    public void initView(View v, Bundle savedInstanceState) {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        alarmList = new ArrayList<>();
        // The adapter starts over an empty list and is given new data in showHistory.
        adapter = new HistorySosAdapter(R.layout.item_task_list, alarmList);
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        adapter.openLoadAnimation();
        // With isFirstOnly(false), the load animation plays each time a row comes into view, not
        // only the first time.
        adapter.isFirstOnly(false);

        // The guard avoids registering twice if initView runs again, since EventBus rejects a
        // duplicate registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void initData() {
        if (presenter != null) {
            presenter.loadHistory();
        }
    }

    public static HistorySOSFragment newInstance() {

        Bundle args = new Bundle();
        HistorySOSFragment fragment = new HistorySOSFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The record's as_id is passed under the "sosId" extra for the detail screen.
        Alarm_Sos item = (Alarm_Sos) adapter.getItem(position);
        if (item != null) {
            Intent in = new Intent(getActivity(), SosDetailsActivity.class);
            in.putExtra("sosId", item.getAs_id());
            startActivity(in);
        }
    }

    @Override
    public void showHistory(List<Alarm_Sos> tasks) {
        // A null list shows the progress state and leaves the current rows in place.
        if (tasks == null) {
            showProgress();
        } else {
            alarmList.clear();
            alarmList = tasks;
            // The adapter is given the presenter's list itself, which replaces the one created in
            // initView.
            adapter.setNewData(alarmList);

            if (alarmList.size() == 0) {
                showNoNetwork();
            } else {
                showError();
            }

        }
    }

    @Override
    public void hideProgress() {
        initData();
    }

    /**
     * Delivered on the main thread, so reloading here can touch the views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ForestEvents.PointAdded point) {

        initData();
    }
}

/*
 * Lists locally stored forest records of one status, which is passed as a fragment argument. The
 * button deletes them when that status is submitted and marks them submitted otherwise. The
 * presenter loads and changes the records and answers through the View2 callbacks. The delete,
 * submit and hideProgress callbacks all end by calling initData, which reloads the list. Tapping a
 * row opens that record on the map, and a PointDeleted event also triggers a reload.
 */
package com.bj.winstar.forest.ui.channel;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.bj.winstar.forest.R;
import com.bj.winstar.forest.base.BaseFragment;
import com.bj.winstar.forest.event.ForestEvents.PointDeleted;
import com.bj.winstar.forest.component.ActivityComponentImpl;
import com.bj.winstar.forest.component.AppComponent;
import com.bj.winstar.forest.db.bean.Forest;
import com.bj.winstar.forest.services.UploadForestService;
import com.bj.winstar.forest.ui.adapter.ForestDataAdapter;
import com.bj.winstar.forest.ui.channel.contract.ForestContract;
import com.bj.winstar.forest.ui.channel.presenter.ForestPresenter;
import com.bj.winstar.forest.ui.map.ShowMapActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ForestDataFragment extends BaseFragment<ForestPresenter> implements ForestContract.View2
        , BaseQuickAdapter.OnItemClickListener {
    @BindView(R.id.task_list)
    RecyclerView mRecyclerView;
    @BindView(R.id.btn_delete)
    Button btnDelete;
    private ForestDataAdapter adapter;
    private String dataType;

    /**
     * The type goes into the arguments so that initData can read it back; a fragment created
     * without arguments never loads anything.
     */
    public static ForestDataFragment newInstance(String dataType) {
        final Bundle args = new Bundle();
        args.putString("forestDataType", dataType);
        final ForestDataFragment fragment = new ForestDataFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_forest_data;
    }


    @Override
    public void setPresenter(AppComponent appComponent) {
        ActivityComponentImpl.builder().setAppComponent(appComponent).build().inject(this);
    }

    @Override
    public void initView(View rootView, Bundle savedInstanceState) {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        List<Forest> mData = new ArrayList<>();
        // The adapter starts empty; initData fills it through the presenter and showForests.
        adapter = new ForestDataAdapter(R.layout.item_task_list, mData);
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        adapter.openLoadAnimation();
        // Passing false replays the load animation every time a row scrolls into view, not only
        // the first time.
        adapter.isFirstOnly(false);

        // The check keeps a repeated initView on the same instance from registering twice, which
        // EventBus would reject with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void initData() {
        if (getArguments() == null) {
            return;
        }
        dataType = getArguments().getString("forestDataType");

        // The button reads delete for the submitted type and submit for every other type, null
        // included.
        if ("已提交".equals(dataType))
            btnDelete.setText(getString(R.string.delete));
        else
            btnDelete.setText(getString(R.string.submit));
        // Title mode is switched on at every load, so after a load a button press goes straight to
        // the presenter branch of btnOnClickDelete.
        adapter.setTitleEnabled(true);
        // With no presenter, nothing is loaded.
        if (presenter != null)
            presenter.loadForestsByStatus(dataType);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

        Forest forest = (Forest) adapter.getItem(position);
        // A position with no item returns null, and the tap is ignored.
        if (forest == null) return;

        Intent intent = new Intent(getActivity(), ShowMapActivity.class);
        intent.putExtra("variableType", "localForestData");
        intent.putExtra("variable_id", forest.getF_id());
        startActivity(intent);
    }

    @Override
    public void showForests(List<Forest> forestList) {
        // A null list shows progress and leaves the adapter's current rows in place.
        if (forestList == null)
            showProgress();
        else {

            adapter.setNewData(forestList);
            if(forestList.size() == 0){
                showNoNetwork();
                // An empty list hides the button; rows show it again.
                btnDelete.setVisibility(View.GONE);
            } else {
                showError();
                btnDelete.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void showForestsDeleted(List<Forest> succeedList) {
        hideLoadingDialog();
        // A null list shows the failure toast and an empty list the nothing-selected toast; a list
        // of 3 shows the success toast formatted with 3.
        if (succeedList != null) {
            if (succeedList.size() > 0)
                showToast(getString(R.string.toast_delete_result_success, succeedList.size()));
            else
                showToast(getString(R.string.toast_no_select_data));
        } else
            showToast(getString(R.string.toast_delete_result_failed));
        // The list reloads whatever the outcome.
        initData();
    }

    @OnClick(R.id.btn_delete)
    public void btnOnClickDelete() {

        if (adapter.getTitleEnabled()) {
            if (presenter != null) {
                // Submitted data goes through deleteForests behind a loading dialog. Other data
                // goes through markSubmitted with no dialog.
                if (dataType.equals("已提交")){
                    showLoadingDialogWithMessage(getString(R.string.dialog_toast_delete));
                    // The adapter's whole data list is handed over, not a filtered copy.
                    presenter.deleteForests(adapter.getData());
                }else
                    presenter.markSubmitted(adapter.getData());
            }
        } else {// 首次点击时进入选择模式
            adapter.setTitleEnabled(true);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showSubmitResult(List<Forest> list) {
        // Starts the upload service, then reloads; the list passed in is never read.
        UploadForestService.startUpload(getActivity());
        initData();
    }

    @Override
    public void hideProgress() {
        // Rather than changing a progress view, hideProgress reloads the list through initData.
        initData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(PointDeleted pointDeleted) {
        initData();
    }
}

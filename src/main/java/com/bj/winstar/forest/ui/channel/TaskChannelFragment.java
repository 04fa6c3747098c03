/*
 * Lists the tasks of one status, which is passed as a fragment argument, and offers three actions
 * on them. Tapping a row opens the task's detail page. Tapping a child view in a row has two
 * outcomes: a task with v_status 2 that is not yet submitted goes to ChannelActivity's unsubmitted
 * forest data tab, and any other task opens on the map after a location permission check. The
 * delete button first switches on select mode, and on the next press deletes the selected tasks.
 * The presenter answers through showTasks and showTasksDeleted, and PointChanged and ForestRefresh
 * events, both handled on the main thread, reload the list.
 */
package com.bj.winstar.forest.ui.channel;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.bj.winstar.forest.R;
import com.bj.winstar.forest.base.BaseFragment;
import com.bj.winstar.forest.event.ForestEvents;
import com.bj.winstar.forest.event.ForestEvents.ForestRefresh;
import com.bj.winstar.forest.event.ForestEvents.PointChanged;
import com.bj.winstar.forest.component.AppComponent;
import com.bj.winstar.forest.component.TaskComponentImpl;
import com.bj.winstar.forest.db.bean.Forest_Task;
import com.bj.winstar.forest.manager.ForestManager;
import com.bj.winstar.forest.ui.adapter.TaskListAdapter;
import com.bj.winstar.forest.ui.channel.contract.TaskContract;
import com.bj.winstar.forest.ui.channel.presenter.TaskPresenter;
import com.bj.winstar.forest.ui.map.ShowMapActivity;
import com.bj.winstar.forest.ui.task.DetailTaskActivity;
import com.bj.winstar.forest.util.SpHelper;
import com.bj.winstar.forest.helpers.DialogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import permissions.dispatcher.PermissionRequest;

public class TaskChannelFragment extends BaseFragment<TaskPresenter> implements TaskContract.View2,
        BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.task_list)
    RecyclerView mRecyclerView;
    @BindView(R.id.btn_delete)
    Button btnDelete;

    private TaskListAdapter adapter;
    /**
     * Mirrors the adapter's data: initView gives this list to the adapter, and showTasks replaces
     * both together, so adapter positions index it directly.
     */
    private List<Forest_Task> tasks;
    /**
     * Keeps the row chosen in onItemChildClick until locate runs after the permission check, since
     * locate takes no arguments.
     */
    private int selectedPosition;


    public static TaskChannelFragment newInstance(String type) {
        final Bundle args = new Bundle();
        args.putString("taskType", type);
        final TaskChannelFragment fragment = new TaskChannelFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_channel_task;
    }


    @Override
    public void setPresenter(AppComponent appComponent) {
        TaskComponentImpl.builder().setAppComponent(appComponent).build().inject(this);

    }

    @Override
    public void initView(View rootView, Bundle savedInstanceState) {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        tasks = new ArrayList<>();
        adapter = new TaskListAdapter(R.layout.item_task_list, tasks);
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        adapter.setOnItemChildClickListener(this);
        adapter.openLoadAnimation();
        adapter.isFirstOnly(false);

        // Registering only when not yet registered keeps a repeated initView from triggering
        // EventBus's exception for a double registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void initData() {
        if (getArguments() == null)
            return;
        String type = getArguments().getString("taskType");
        // Every type except 所有 shows the delete button; the 所有 list keeps whatever visibility the
        // layout gives it.
        if (!"所有".equals(type)) {
            btnDelete.setVisibility(View.VISIBLE);
        }
        if (presenter != null)
            presenter.loadTasksByStatus(type);

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        //跳转到任务详情页面
        Intent intent = new Intent(getActivity(), DetailTaskActivity.class);
        // The tasks field holds the same list the adapter shows, so the tapped position maps to
        // the right task.
        intent.putExtra("variable_id", tasks.get(position).getTask_id());
        startActivity(intent);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        Forest_Task task = (Forest_Task) this.adapter.getItem(position);
        // A null item does not take this branch and falls through to the map branch.
        if (task != null && task.getV_status() == 2 && !task.getIsSubmit()) {//未提交
            Intent intent = new Intent(getActivity(), ChannelActivity.class);
            // 36 is not 34, so ChannelActivity opens its forest data pages and looks up the "未提交"
            // mark among their titles to choose the starting tab.
            intent.putExtra(CHANNEL_TYPE_KEY, 36);
            intent.putExtra(CHANNEL_MARK_KEY, "未提交");
            startActivity(intent);
        } else {//常规地图
            selectedPosition = position;
            // locate reads selectedPosition later, once the permission helper lets it run.
            TaskChannelFragmentPermissions.locateWithPermissionCheck(this);
        }
    }

    public void locate() {
        final Intent destIntent = new Intent(getActivity(), ShowMapActivity.class);
        destIntent.putExtra("variableType", "localForestTask");
        destIntent.putExtra("variable_id", tasks.get(selectedPosition).getTask_id());

        // While an unfinished forest exists, only that forest's own task opens directly; with
        // none, the map opens for the selected task.
        if (ForestManager.getInstance().hasUnfinishedForest()) {
            if (tasks.get(selectedPosition).getTask_id().longValue() == ForestManager.getInstance().getCurrentForest().getTask_id()) {
                // The stored user id falls back to 0 when none is saved; the unfinished forest is
                // reloaded for that user before the map opens.
                long userId = SpHelper.getInstance().getLong("loginUserId", 0L);
                ForestManager.getInstance().loadForest(userId);
                startActivity(destIntent);
            } else {
                DialogUtils.showConfirmDialog(getActivity(), getString(R.string.dialog_tip),
                        getString(R.string.dialog_exec_task_hint), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Confirming replaces the destination with the unfinished forest's
                                // task, so the map opens that task and not the one tapped;
                                // cancelling does nothing.
                                destIntent.putExtra("variable_id", ForestManager.getInstance().getCurrentForest().getTask_id());
                                startActivity(destIntent);
                            }
                        }, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        }).show();
            }
        } else {
            startActivity(destIntent);
        }
    }

    @Override
    public void showTasks(List<Forest_Task> taskList) {
        // A null list shows progress. An empty list shows the no-network state and leaves tasks
        // and the adapter with their earlier rows. Any other list replaces both.
        if (taskList == null) {
            showProgress();
        } else if (taskList.size() == 0) {
            showNoNetwork();
        } else {
            tasks = taskList;
            adapter.setNewData(tasks);
            showError();
        }

    }

    /**
     * Same names and values as ChannelActivity's private keys, which is how that activity reads
     * the extras set in onItemChildClick.
     */
    private static final String CHANNEL_TYPE_KEY = "ChannelType";
    private static final String CHANNEL_MARK_KEY = "ChannelMark";

    @Override
    public void showTasksDeleted(List<Forest_Task> list) {
        hideLoadingDialog();
        // Select mode is switched off whatever the outcome, so the next button press starts a new
        // selection.
        adapter.setSelectMode(false);
        if (list != null) {
            if (list.size() > 0)
                showToast(getString(R.string.toast_delete_result_success, list.size()));
            else
                showToast(getString(R.string.toast_no_select_ft));
        } else
            showToast(getString(R.string.toast_delete_result_failed));

        // This fragment subscribes to ForestRefresh too, so the post reloads this list again
        // through onMessageEvent, on top of the direct initData call, and also reaches any other
        // subscriber.
        EventBus.getDefault().post(new ForestRefresh());
        initData();
    }

    @OnClick(R.id.btn_delete)
    public void onClickListener(View sender) {
        switch (sender.getId()) {
            case R.id.btn_delete:
                // The first press only switches on select mode and redraws; the next press, with
                // select mode on, deletes.
                if (adapter.isSelectMode()) {
                    if (presenter != null) {
                        showLoadingDialogWithMessage(getString(R.string.dialog_toast_delete));
                        // The loading dialog shown here is hidden in showTasksDeleted; the
                        // adapter's whole data list is passed.
                        presenter.deleteSelectedTasks(adapter.getData());
                    }
                } else {
                    adapter.setSelectMode(true);
                    adapter.notifyDataSetChanged();
                }
                break;
        }
    }

    @Override
    public void hideProgress() {
        // Rather than changing a progress view, hideProgress reloads the list through initData.
        initData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(PointChanged pointChanged) {
        initData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ForestEvents.ForestRefresh dataChanged) {
        initData();
    }

    public void showLocationRationale(final PermissionRequest request) {
        // Proceed continues the pending location permission request, and cancel abandons it.
        DialogUtils.showConfirmDialog(getActivity(), getString(R.string.permission_hint), getString(R.string.permission_location_hint),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        request.proceed();
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        request.cancel();
                    }
                }).show();
    }

    public void showLocationDeniedDialog() {
        // Confirming runs the permission check again, which can lead to locate; cancelling does
        // nothing.
        DialogUtils.showConfirmDialog(getActivity(), getString(R.string.permission_hint), getString(R.string.permission_location_multi_hint),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        TaskChannelFragmentPermissions.locateWithPermissionCheck(TaskChannelFragment.this);
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                }).show();
    }

    public void showNeverAskHint() {
        showToast(getString(R.string.permission_never_toast_hint));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result to the permission helper, which can then run locate or one of the
        // handlers above.
        TaskChannelFragmentPermissions.onRequestPermissionsResult(TaskChannelFragment.this, requestCode, grantResults);
    }
}

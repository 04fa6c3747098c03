/*
 * Shows the logged-in user's task counts and a list of local tasks, which the injected presenter
 * fills in through the show*Count methods and showTasks. initView sets up the list with a header
 * and footer and registers with EventBus. initData looks up the user and asks the presenter for
 * the counts, then the tasks; hideProgress and four forest events run it again. Map openings first
 * pass through a location permission check, so clickedPosition and requestType are stored in
 * fields beforehand. openMap(type) then either opens the chosen task, offers to continue an
 * unfinished task, or inserts a new patrol task.
 */
package com.bj.winstar.forest.ui.task;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bj.winstar.forest.R;
import com.bj.winstar.forest.component.AppComponent;
import com.bj.winstar.forest.component.TaskComponentImpl;
import com.bj.winstar.forest.base.BaseFragment;
import com.bj.winstar.forest.db.ForestTaskRepository;
import com.bj.winstar.forest.db.bean.Forest_Task;
import com.bj.winstar.forest.db.bean.User;
import com.bj.winstar.forest.event.ForestEvents;
import com.bj.winstar.forest.helpers.AppBarStateChangeListener;
import com.bj.winstar.forest.helpers.DialogUtils;
import com.bj.winstar.forest.manager.DaoManager;
import com.bj.winstar.forest.manager.ForestManager;
import com.bj.winstar.forest.ui.adapter.TaskListAdapter;
import com.bj.winstar.forest.ui.channel.ChannelActivity;
import com.bj.winstar.forest.ui.channel.TimeRankingActivity;
import com.bj.winstar.forest.ui.map.ShowMapActivity;
import com.bj.winstar.forest.ui.task.contract.ForestTaskListContract;
import com.bj.winstar.forest.ui.task.presenter.ForestTaskListPresenter;
import com.bj.winstar.forest.util.DateUtil;
import com.bj.winstar.forest.util.SpHelper;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import permissions.dispatcher.PermissionRequest;

/**
 * One object serves as the presenter's view and as both the row and row-child click listener of
 * the adapter.
 */
public class LocalTaskFragment extends BaseFragment<ForestTaskListPresenter> implements ForestTaskListContract.View2, BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener {
    @BindView(R.id.appBar)
    AppBarLayout mAppBar;
    @BindView(R.id.tool_bar)
    Toolbar mToolBar;
    @BindView(R.id.tv_no_exec)
    TextView tvNoExec;
    @BindView(R.id.tv_ok_exec)
    TextView tvOkExec;
    @BindView(R.id.tv_no_submit)
    TextView tvNoSubmit;
    @BindView(R.id.tv_ok_submit)
    TextView tvOkSubmit;
    @BindView(R.id.iv_top1)
    ImageView ivTop1;
    @BindView(R.id.task_list)
    RecyclerView mRecyclerView;

    TaskListAdapter adapter;
    /**
     * Backs the adapter and is indexed by onItemClick and openMap; showTasks swaps it for the
     * presenter's list.
     */
    private List<Forest_Task> tasks;
    /**
     * Stays null while no login id is stored; openMap type 2 reads the name, customer, dept and id
     * from it.
     */
    private User user;

    /**
     * The argument bundle is empty; it exists only so getArguments is non-null.
     */
    public static LocalTaskFragment newInstance() {
        Bundle args = new Bundle();
        LocalTaskFragment fragment = new LocalTaskFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void setPresenter(AppComponent appComponent) {
        // Injection through the task component supplies the fragment's dependencies, including the
        // presenter that initData checks for null.
        TaskComponentImpl.builder()
                .setAppComponent(appComponent)
                .build()
                .inject(this);
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        // The toolbar title shows only when the app bar reports a state other than EXPANDED or
        // IDLE, and is cleared otherwise.
        mAppBar.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                if (state == State.EXPANDED || state == State.IDLE) {
                    mToolBar.setTitle("");
                } else {
                    mToolBar.setTitle(R.string.lately_task);
                }
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The list starts empty and is handed to the adapter, so the list renders before any data
        // arrives.
        tasks = new ArrayList<>();
        adapter = new TaskListAdapter(R.layout.item_task_list, tasks);
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        adapter.setOnItemChildClickListener(this);
        adapter.openLoadAnimation();
        // With false, the load animation plays each time a row comes into view, not only the first
        // time.
        adapter.isFirstOnly(false);
        // Both views are inflated without a parent because the adapter adds them itself as header
        // and footer.
        View headerView = getActivity().getLayoutInflater().inflate(R.layout.item_header_lately_task, null);
        View footerView = getActivity().getLayoutInflater().inflate(R.layout.footer_item_create_task, null);
        adapter.addHeaderView(headerView);
        // The header's "more" link opens ChannelActivity with channel type 34 and a fixed
        // ChannelMark string.
        headerView.findViewById(R.id.tv_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), ChannelActivity.class);
                intent.putExtra("ChannelType", 34);
                intent.putExtra("ChannelMark", "\u6240\u6709");
                startActivity(intent);
            }
        });
        adapter.addFooterView(footerView);
        // The footer holds two entries: one opens CreateTaskActivity, the other starts a patrol
        // through the permission check.
        RelativeLayout createTask = (RelativeLayout) footerView.findViewById(R.id.rl_task);
        RelativeLayout createPatrol = (RelativeLayout) footerView.findViewById(R.id.rl_patrol);
        createTask.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getActivity(), CreateTaskActivity.class));
            }
        });
        createPatrol.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // requestType is kept in a field so that showLocationDeniedDialog can repeat the
                // same request after a denial.
                requestType = 2;
                LocalTaskFragmentPermissions.showLocationWithCheck(LocalTaskFragment.this, requestType);
            }
        });
        // Registration lets the four @Subscribe handlers below rerun initData on the main thread.
        EventBus.getDefault().register(this);
    }

    @Override
    public void initData() {
        // 0 is the default when no login id is stored; in that case user keeps its previous value.
        long loginUserId = SpHelper.getInstance().getLong("loginUserId", 0L);
        if (loginUserId != 0) {
            user = DaoManager.getInstance().findUserById(loginUserId);
        }
        // Without an injected presenter nothing loads; otherwise the results return through the
        // show*Count methods and showTasks.
        if (presenter != null) {
            presenter.loadCounts();
            presenter.loadTasks();
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The row position indexes tasks, and the task id travels under "variable_id".
        Intent intent = new Intent(getActivity(), DetailTaskActivity.class);
        intent.putExtra("variable_id", tasks.get(position).getTask_id());
        startActivity(intent);
    }

    /**
     * Set in onItemChildClick before the permission check and read by openMap type 1 once the
     * check finishes, so it must still index a row of tasks at that point.
     */
    private int clickedPosition;
    // 1: open the clicked task on the map, 2: start a new patrol task
    private int requestType = 1;

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Position and request type are stored first because the permission outcome arrives later,
        // outside this call.
        clickedPosition = position;
        requestType = 1;
        LocalTaskFragmentPermissions.showLocationWithCheck(LocalTaskFragment.this, requestType);
    }

    @Override
    public void showCompletedCount(long completedCount) {
        // Appending "" turns the long into text; passing an int to setText would make Android
        // treat it as a string resource id.
        tvOkSubmit.setText(completedCount + "");
    }

    @Override
    public void showPendingCount(long pendingCount) {
        tvNoSubmit.setText(pendingCount + "");
    }

    @Override
    public void showDoneCount(long doneCount) {
        tvOkExec.setText(doneCount + "");
    }

    @Override
    public void showTotalCount(long totalCount) {
        // The counts map to the views as follows: total to tvNoExec, done to tvOkExec, pending to
        // tvNoSubmit, completed to tvOkSubmit.
        tvNoExec.setText(totalCount + "");
    }

    @Override
    public void showTasks(List<Forest_Task> taskList) {
        // null means the load is still in progress; any list, even an empty one, replaces the
        // rows.
        if (taskList == null) {
            showProgress();
        } else {
            tasks.clear();
            // After this, tasks points to the presenter's list, so later index lookups use the
            // rows on screen.
            tasks = taskList;
            adapter.setNewData(tasks);
            showError();
        }
    }

    /**
     * The four summary views open ChannelActivity with type 34 (the two exec views) or 36 (the two
     * submit views) and a fixed ChannelMark string; rl_ranking opens TimeRankingActivity instead.
     */
    @OnClick({R.id.rl_no_exec_task, R.id.rl_ok_exec_task, R.id.ll_no_submit, R.id.ll_ok_submit, R.id.rl_ranking})
    public void goTaskOrDataList(View view) {
        Intent intent = new Intent(getActivity(), ChannelActivity.class);
        switch (view.getId()) {
            case R.id.rl_no_exec_task:
                intent.putExtra("ChannelType", 34);
                intent.putExtra("ChannelMark", "\u672a\u6267\u884c");
                break;
            case R.id.rl_ok_exec_task:
                intent.putExtra("ChannelType", 34);
                intent.putExtra("ChannelMark", "\u5df2\u6267\u884c");
                break;
            case R.id.ll_no_submit:
                intent.putExtra("ChannelType", 36);
                intent.putExtra("ChannelMark", "\u672a\u63d0\u4ea4");
                break;
            case R.id.ll_ok_submit:
                intent.putExtra("ChannelType", 36);
                intent.putExtra("ChannelMark", "\u5df2\u63d0\u4ea4");
                break;
            case R.id.rl_ranking:
                // The intent is replaced outright, so the ranking screen gets no extras.
                intent = new Intent(getActivity(), TimeRankingActivity.class);
                break;
        }
        startActivity(intent);
    }

    @Override
    public void hideProgress() {
        // Reloads the counts and the list through initData.
        initData();
    }

    /**
     * Each of these four events reloads both the counts and the list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ForestEvents.PointChanged event) {
        initData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ForestEvents.ForestSaved event) {
        initData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ForestEvents.PointDeleted event) {
        initData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ForestEvents.ForestRefresh event) {
        initData();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_local_task;
    }

    /**
     * Type 1 opens the clicked task and type 2 starts a new patrol; any other value does nothing.
     */
    public void openMap(int type) {
        if (type == 1) {
            final Intent intent = new Intent(getActivity(), ShowMapActivity.class);
            intent.putExtra("variableType", "localForestTask");
            intent.putExtra("variable_id", tasks.get(clickedPosition).getTask_id());
            // When the task that is still unfinished is the clicked one, that task is reloaded for
            // the login user before the map opens. Example: clicked task 7 and current task 7 lead
            // to loadForest, then the map. If the current task is 9, a dialog appears instead.
            if (ForestManager.getInstance().hasUnfinishedForest()) {
                // Compares two primitive longs; the unboxing needs a non-null task id on the
                // clicked row.
                if (tasks.get(clickedPosition).getTask_id().longValue() == ForestManager.getInstance().getCurrentForest().getTask_id()) {
                    long loginUserId = SpHelper.getInstance().getLong("loginUserId", 0L);
                    ForestManager.getInstance().loadForest(loginUserId);
                    startActivity(intent);
                } else {
                    // another task is still running: offer to continue that one instead
                    DialogUtils.showConfirmDialog(
                            getActivity(),
                            getString(R.string.dialog_tip),
                            getString(R.string.dialog_exec_task_hint),
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // Confirming overwrites "variable_id" with the unfinished
                                    // task's id, so the map opens that task and not the clicked
                                    // one; cancelling does nothing.
                                    intent.putExtra("variable_id", ForestManager.getInstance().getCurrentForest().getTask_id());
                                    startActivity(intent);
                                }
                            },
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                }
                            }
                    ).show();
                }
            } else {
                startActivity(intent);
            }
        } else if (type == 2) {
            final Intent intent = new Intent(getActivity(), ShowMapActivity.class);
            intent.putExtra("variableType", "localForestTask");
            // The patrol map gets the same variableType as type 1 plus a "type" extra of 2.
            intent.putExtra("type", 2);
            // A new patrol is not created while a task is still unfinished; confirming opens the
            // unfinished one instead.
            if (ForestManager.getInstance().hasUnfinishedForest()) {
                DialogUtils.showConfirmDialog(
                        getActivity(),
                        getString(R.string.dialog_tip),
                        getString(R.string.dialog_exec_task_hint),
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                intent.putExtra("variable_id", ForestManager.getInstance().getCurrentForest().getTask_id());
                                startActivity(intent);
                            }
                        },
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                            }
                        }
                ).show();
            } else {
                // The title and description are the user's name, "_" and the current time; a name
                // "A" gives a description of "A_" plus today's date in yyyy-MM-dd form, and the
                // title adds HH:mm:ss.
                String describe = user.getV_name() + "_" + DateUtil.formatNow("yyyy-MM-dd");
                String title = user.getV_name() + "_" + DateUtil.formatNow("yyyy-MM-dd HH:mm:ss");
                // Removing the four dashes from the 36-character UUID string leaves 32 hex
                // characters.
                String uuid = UUID.randomUUID().toString().replace("-", "").toLowerCase();
                String startTime = DateUtil.nowIso();
                // The new task runs from now until the end of the current day, as DateUtil
                // computes it.
                String endTime = DateUtil.endOfDayIso();
                String postTime = DateUtil.nowIso();
                Forest_Task forest_task = new Forest_Task(null, 2, uuid, 0L, user.getI_customer_id(),
                        user.getI_dept_id(), user.getId(), null, startTime, endTime, 0, 0, 0, 1,
                        describe, title, 0, postTime, "", false, null, null, null);
                // An id of 0 counts as a failed insert and shows a toast; any other id is passed
                // to the map.
                long id = ForestTaskRepository.getInstance().insert(forest_task);
                if (id != 0) {
                    intent.putExtra("variable_id", id);
                    startActivity(intent);
                } else {
                    showToast(getString(R.string.task_failed));
                }
            }
        }
    }

    /**
     * Confirming lets the pending PermissionRequest go on to the system prompt; cancelling aborts
     * it.
     */
    public void showLocationRationale(final PermissionRequest request) {
        DialogUtils.showConfirmDialog(
                getActivity(),
                getString(R.string.permission_hint),
                getString(R.string.permission_location_hint),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        request.proceed();
                    }
                },
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        request.cancel();
                    }
                }
        ).show();
    }

    /**
     * Confirming reruns the check with the stored requestType, so a retry keeps the kind of
     * request the user made first.
     */
    public void showLocationDeniedDialog() {
        DialogUtils.showConfirmDialog(
                getActivity(),
                getString(R.string.permission_hint),
                getString(R.string.permission_location_multi_hint),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        LocalTaskFragmentPermissions.showLocationWithCheck(LocalTaskFragment.this, requestType);
                    }
                },
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                }
        ).show();
    }

    /**
     * Shows a toast and nothing more, so the map is not opened.
     */
    public void showLocationNeverAskAgain() {
        showToast(getString(R.string.permission_never_toast_hint));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The base class handles the result first, then the permission helper receives this
        // fragment, the request code and the grant results.
        LocalTaskFragmentPermissions.handlePermissionResult(LocalTaskFragment.this, requestCode, grantResults);
    }


}

/*
 * Shows one task's details and lets the user edit its name, remark and companion group, saving
 * through the task repository. initView reads the task id from the launching intent and the login
 * user id from preferences. initData resets the companion lists, reads a feature flag and asks the
 * presenter to load the task. showTask, the contract callback that receives the loaded task, sets
 * the edit button's visibility, and fillTaskDetails fills the views and builds the companion
 * lists. The fields task, readOnly, groupIds, accompanyBeans and checkedAccompanyBeans are shared
 * by the edit button, the group picker result and the save step.
 */
package com.bj.winstar.forest.ui.task;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.bj.winstar.forest.R;
import com.bj.winstar.forest.base.BaseActivity;
import com.bj.winstar.forest.component.AppComponent;
import com.bj.winstar.forest.component.TaskComponentImpl;
import com.bj.winstar.forest.db.ForestRepository;
import com.bj.winstar.forest.db.ForestTaskRepository;
import com.bj.winstar.forest.db.bean.Accompany;
import com.bj.winstar.forest.db.bean.Forest;
import com.bj.winstar.forest.db.bean.Forest_Task;
import com.bj.winstar.forest.db.bean.User;
import com.bj.winstar.forest.db.bean.YunAccompany;
import com.bj.winstar.forest.event.ForestEvents.PointChanged;
import com.bj.winstar.forest.manager.DaoManager;
import com.bj.winstar.forest.models.AccompanyBean;
import com.bj.winstar.forest.ui.adapter.AccompanyListAdapter;
import com.bj.winstar.forest.ui.map.TaskPathActivity;
import com.bj.winstar.forest.ui.task.contract.ForestTaskContract;
import com.bj.winstar.forest.ui.task.presenter.ForestTaskPresenter;
import com.bj.winstar.forest.util.DateUtil;
import com.bj.winstar.forest.util.SpHelper;

import org.greenrobot.eventbus.EventBus;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class DetailTaskActivity extends BaseActivity<ForestTaskPresenter> implements ForestTaskContract.View2 {

    @BindView(R.id.tv_right)
    TextView edit;
    @BindView(R.id.et_task_name)
    EditText etTaskName;
    @BindView(R.id.task_start_time)
    TextView mStartTime;
    @BindView(R.id.task_end_time)
    TextView mEndTime;
    @BindView(R.id.task_execution_num)
    TextView mTaskNum;
    @BindView(R.id.task_interval_time)
    TextView mTaskTime;

    @BindView(R.id.task_time)
    TextView taskTime;
    @BindView(R.id.task_distance)
    TextView taskDistance;
    @BindView(R.id.ll_task_time)
    LinearLayout llTaskTime;
    @BindView(R.id.ll_end_time)
    LinearLayout llEndTime;
    @BindView(R.id.ll_task_distance)
    LinearLayout llTaskDistance;

    @BindView(R.id.task_person)
    TextView mTaskPerson;
    @BindView(R.id.remark)
    EditText mRemark;
    @BindView(R.id.ll_task_group)
    LinearLayout llTaskGroup;
    @BindView(R.id.iv_accompany)
    ImageView ivAccompany;
    @BindView(R.id.tool_bar)
    Toolbar mToolBar;
    @BindView(R.id.tv_title)
    TextView mTitle;
    @BindView(R.id.task_type)
    TextView mTaskType;
    @BindView(R.id.task_route)
    TextView tvRoute;
    @BindView(R.id.ll_exec_num)
    LinearLayout llExecNum;
    @BindView(R.id.ll_min_interval)
    LinearLayout llMinInterval;
    @BindString(R.string.task_detail)
    String detailTitle;
    @BindView(R.id.rlv_accompany)
    RecyclerView rlvAccompany;
    @BindView(R.id.ll_func_group)
    LinearLayout llFuncGroup;

    private User user;
    /**
     * User ids of the selected companions; on save they are written into the task only when the
     * feature flag is on.
     */
    private List<Long> groupIds;
    private long currentUserId;
    /**
     * Every candidate companion with its checked flag; this full list is what the group picker
     * receives.
     */
    private List<AccompanyBean> accompanyBeans;
    /**
     * The checked subset of accompanyBeans, holding the same objects, and the only list the grid
     * shows.
     */
    private List<AccompanyBean> checkedAccompanyBeans;
    private AccompanyListAdapter accompanyAdapter;
    /**
     * Stays 0 when the launching intent carries no "variable_id" extra.
     */
    private long taskId = 0;
    private Forest_Task task;
    /**
     * Starts true, so the screen opens read-only; the edit button flips it.
     */
    boolean readOnly = true;
    /**
     * Read from the "functionTxz" preference in initData; it gates the group section, the
     * companion lists and saving groups.
     */
    boolean functionEnabled = false;

    @Override
    public void setPresenter(AppComponent appComponent) {
        // Builds the task component from the app component and injects into this activity before
        // the presenter is used in initData.
        TaskComponentImpl.builder()
                .setAppComponent(appComponent)
                .build()
                .inject(this);
    }

    /**
     * Both the route text and the check-data button land here: the route branch passes the whole
     * task object and the check-data branch passes only its id, both under the same "variable_id"
     * key.
     */
    @OnClick({R.id.task_route, R.id.btn_check_data})
    public void goMapActivity(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.task_route:
                intent.setClass(this, TaskPathActivity.class);
                intent.putExtra("variable_id", task);
                break;
            case R.id.btn_check_data:
                intent.setClass(this, TaskForDataActivity.class);
                intent.putExtra("variable_id", task.getTask_id());
                break;
        }
        startActivity(intent);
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
        mTitle.setText(R.string.task_detail);
        edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flip first so applyReadOnlyState sets the views for the new state. The save
                // branch then runs only when leaving editing.
                readOnly = !readOnly;
                applyReadOnlyState();
                // Leaving edit mode saves: trimmed name and remark go into the task, the
                // repository updates it, a toast is shown and PointChanged is posted on the
                // default EventBus for its subscribers.
                if (readOnly) {
                    task.setV_name(etTaskName.getText().toString().trim());
                    task.setV_remark(mRemark.getText().toString().trim());
                    if (functionEnabled) {
                        task.setGroups(groupIds);
                    }
                    ForestTaskRepository.getInstance().update(task);
                    showToast("修改完成");
                    EventBus.getDefault().post(new PointChanged());
                } else {
                    // Entering edit mode puts the cursor at the end of both text fields.
                    etTaskName.setSelection(etTaskName.getText().toString().length());
                    mRemark.setSelection(mRemark.getText().toString().length());
                }
            }

        });
        llTaskGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the picker with the full candidate list; request code 102 is the one
                // onActivityResult matches.
                Intent intent = new Intent(DetailTaskActivity.this, AccompanyActivity.class);
                intent.putExtra("accompanyBeanList", (Serializable) accompanyBeans);
                startActivityForResult(intent, 102);
            }
        });
        Intent intent = getIntent();
        if (intent != null) {
            taskId = intent.getLongExtra("variable_id", 0L);
        }
        // Defaults to 0 when no login user id is stored.
        currentUserId = SpHelper.getInstance().getLong("loginUserId", 0L);
    }

    @Override
    public void initData() {
        // fillTaskDetails appends to these lists, so they must exist before the task loads;
        // recreating them here also drops entries from an earlier load.
        groupIds = new ArrayList<>();
        accompanyBeans = new ArrayList<>();
        checkedAccompanyBeans = new ArrayList<>();
        functionEnabled = SpHelper.getInstance().getBoolean("functionTxz", false);
        if (functionEnabled) {
            llFuncGroup.setVisibility(View.VISIBLE);
        } else {
            llFuncGroup.setVisibility(View.GONE);
        }

        if (presenter != null) {
            // The user is looked up before the load because fillTaskDetails reads the user's name
            // for the person field.
            user = DaoManager.getInstance().findUserById(currentUserId);
            presenter.loadTask(taskId);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_task_detail;
    }

    @Override
    public void showTask(Forest_Task task) {
        // The edit button shows for origin 1, or for origin 2 while not yet submitted. For
        // example, a submitted origin-2 task gets INVISIBLE, which keeps the button's layout space
        // but hides it.
        if ((!task.getIsSubmit() && task.getI_origin() == 2) || task.getI_origin() == 1) {
            edit.setVisibility(View.VISIBLE);
        } else {
            edit.setVisibility(View.INVISIBLE);
        }
        fillTaskDetails(task);

    }

    /**
     * this.task is stored first because applyReadOnlyState and later clicks read the field, not the
     * parameter.
     */
    private void fillTaskDetails(Forest_Task task) {
        this.task = task;
        applyReadOnlyState();

        mTitle.setText(String.format(detailTitle, task.getV_name()));
        etTaskName.setText(task.getV_name());
        mStartTime.setText(DateUtil.reformatIsoDate(task.getD_start(), getString(R.string.bj_date_Format)));
        mRemark.setText(task.getV_remark());
        mTaskPerson.setText(user.getV_name());
        if (task.getI_origin() == 2) {
            tvRoute.setVisibility(View.GONE);
        }
        // Status 2 shows end time, duration and distance, all taken from the first Forest record
        // for the task. If there is no record the rows still show but keep their old text.
        // Example: start 1000 and end 61000 give ts = 60000 ms for formatDuration, and an odometer
        // of 1234.5 prints as "1234.50" plus the unit suffix.
        if (task.getV_status() == 2) {
            llTaskTime.setVisibility(View.VISIBLE);
            llTaskDistance.setVisibility(View.VISIBLE);
            llEndTime.setVisibility(View.VISIBLE);
            final List<Forest> list = ForestRepository.getInstance().listByTaskId(task.getTask_id());
            if (list != null && list.size() > 0) {
                final Forest forest = list.get(0);
                mEndTime.setText(DateUtil.formatMillis(forest.getF_end_time(), getString(R.string.bj_date_Format)));
                long ts = forest.getF_end_time() - forest.getF_start_time();
                String dur = DateUtil.formatDuration(ts);
                taskTime.setText(dur);
                DecimalFormat df = new DecimalFormat ("0.00");
                String odo = df.format(forest.getF_odo())+"米";
                taskDistance.setText(odo);
            }
        } else {
            llTaskTime.setVisibility(View.GONE);
            llTaskDistance.setVisibility(View.GONE);
            llEndTime.setVisibility(View.GONE);
        }
        // Type 1 hides the execution-count and interval rows; any other type fills them as plain
        // numbers.
        if (task.getI_type() == 1) {
            llExecNum.setVisibility(View.GONE);
            llMinInterval.setVisibility(View.GONE);
            mTaskType.setText(R.string.task_type2);
        } else {
            mTaskNum.setText("" + task.getI_exe_count());
            mTaskTime.setText("" + task.getI_interval());
            mTaskType.setText(R.string.task_type1);
        }
        if (functionEnabled) {
            // Origin 2 draws candidates from the local companions of the customer id in
            // preferences, and is skipped when that id is 0. Origin 1 uses the platform companions
            // for the task's platform id, with dept id 0.
            if (task.getI_origin() == 2) {
                groupIds = task.getGroups();
                long customerId = SpHelper.getInstance().getLong("currentCustomerId", 0L);
                if (customerId != 0) {
                    List<Accompany> accompanies = DaoManager.getInstance().listAccompanies(customerId);
                    if (accompanies != null && accompanies.size() > 0) {
                        for (Accompany accompany : accompanies) {
                            boolean checked = false;
                            // A candidate is checked when its user id appears in groupIds.
                            // Example: groups [5, 9] and candidates 5 and 7 make 5 checked and 7
                            // unchecked, so the checked list is [5]. A null or empty groupIds
                            // leaves every candidate unchecked.
                            if (groupIds != null && groupIds.size() > 0) {
                                for (Long userId : groupIds) {
                                    if (userId.longValue() == accompany.getUser_id()) {
                                        checked = true;
                                        break;
                                    }
                                }
                            }
                            if (checked) {
                                AccompanyBean accompanyBean = new AccompanyBean(accompany.getUser_id(), accompany.getLogin_name(), accompany.getPerson_name(), accompany.getDept_id(), accompany.getDept_name(), true, true);
                                accompanyBeans.add(accompanyBean);
                                checkedAccompanyBeans.add(accompanyBean);
                            } else {
                                AccompanyBean accompanyBean = new AccompanyBean(accompany.getUser_id(), accompany.getLogin_name(), accompany.getPerson_name(), accompany.getDept_id(), accompany.getDept_name(), false, true);
                                accompanyBeans.add(accompanyBean);
                            }
                        }
                    }
                }
            } else if (task.getI_origin() == 1) {
                groupIds = task.getGroups();
                List<YunAccompany> yunAccompanies = DaoManager.getInstance().listYunAccompanies(task.getPlatform_id());
                if (yunAccompanies != null && yunAccompanies.size() > 0) {
                    for (YunAccompany yunAccompany : yunAccompanies) {
                        boolean checked = false;
                        if (groupIds != null && groupIds.size() > 0) {
                            for (Long userId : groupIds) {
                                if (userId.longValue() == yunAccompany.getUser_id()) {
                                    checked = true;
                                    break;
                                }
                            }
                        }
                        if (checked) {
                            AccompanyBean accompanyBean = new AccompanyBean(yunAccompany.getUser_id(), yunAccompany.getLogin_name(), yunAccompany.getPerson_name(), 0L, yunAccompany.getDept_name(), true, true);
                            accompanyBeans.add(accompanyBean);
                            checkedAccompanyBeans.add(accompanyBean);
                        } else {
                            AccompanyBean accompanyBean = new AccompanyBean(yunAccompany.getUser_id(), yunAccompany.getLogin_name(), yunAccompany.getPerson_name(), 0L, yunAccompany.getDept_name(), false, true);
                            accompanyBeans.add(accompanyBean);

                        }
                    }
                }
            }

            // A four-column vertical grid that shows only the checked companions.
            rlvAccompany.setLayoutManager(new GridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false));
            accompanyAdapter = new AccompanyListAdapter(R.layout.item_accompany, checkedAccompanyBeans, this);
            rlvAccompany.setAdapter(accompanyAdapter);

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for request 102 is handled; a cancelled picker leaves the earlier
        // selection in place.
        if (resultCode == RESULT_OK) {
            if (requestCode == 102) {
                // The returned list replaces the candidates, and groupIds and the checked list are
                // rebuilt from each bean's checked flag. Nothing is written to the task until edit
                // mode is left.
                accompanyBeans = (List<AccompanyBean>) data.getSerializableExtra("accompany");
                checkedAccompanyBeans = new ArrayList<>();
                groupIds = new ArrayList<>();
                for (AccompanyBean accompanyBean : accompanyBeans) {
                    if (accompanyBean.isChecked()) {
                        groupIds.add(accompanyBean.getPerson_id());
                        checkedAccompanyBeans.add(accompanyBean);
                    }
                }
                // A new adapter is attached because checkedAccompanyBeans now refers to a new
                // list.
                rlvAccompany.setLayoutManager(new GridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false));
                accompanyAdapter = new AccompanyListAdapter(R.layout.item_accompany, checkedAccompanyBeans, this);
                rlvAccompany.setAdapter(accompanyAdapter);

            }

        }
    }

    // Switches the name, remark and group views between read-only and editable state
    private void applyReadOnlyState() {
        // Origin 2 toggles name, remark and group picking together, while origin 1 toggles only
        // group picking. Any other origin leaves the views unchanged.
        if (task.getI_origin() == 2) {
            if (readOnly) {
                edit.setText("编辑");
                etTaskName.setEnabled(false);
                mRemark.setEnabled(false);
                llTaskGroup.setEnabled(false);
                ivAccompany.setVisibility(View.GONE);
            } else {
                ivAccompany.setVisibility(View.VISIBLE);
                etTaskName.setEnabled(true);
                mRemark.setEnabled(true);
                llTaskGroup.setEnabled(true);
                edit.setText("完成");
            }
        } else if (task.getI_origin() == 1) {
            // For origin 1 the name and remark stay disabled in both states.
            etTaskName.setEnabled(false);
            mRemark.setEnabled(false);
            if (readOnly) {
                edit.setText("编辑");
                llTaskGroup.setEnabled(false);
                ivAccompany.setVisibility(View.GONE);
            } else {
                ivAccompany.setVisibility(View.VISIBLE);
                llTaskGroup.setEnabled(true);
                edit.setText("完成");

            }
        }
    }

}

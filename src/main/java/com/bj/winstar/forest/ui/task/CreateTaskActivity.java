/*
 * Collects a new task's name, times, detail and accompanying people, then asks the presenter to
 * save it. initData loads the current user and the stored customer's accompanies from the
 * database. The group row opens AccompanyActivity with that list, and onActivityResult keeps the
 * returned list, the ids of checked people and a grid showing them. Confirm validates the inputs,
 * builds a Forest_Task with a fresh id and calls presenter.saveTask. onTaskSaved then hides the
 * loading dialog and either posts PointChanged and closes, or shows a failure toast and stays
 * open.
 */
package com.bj.winstar.forest.ui.task;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bj.winstar.forest.R;
import com.bj.winstar.forest.base.BaseActivity;
import com.bj.winstar.forest.component.AppComponent;
import com.bj.winstar.forest.component.TaskComponentImpl;
import com.bj.winstar.forest.db.bean.Accompany;
import com.bj.winstar.forest.db.bean.Forest_Task;
import com.bj.winstar.forest.db.bean.User;
import com.bj.winstar.forest.event.ForestEvents.PointChanged;
import com.bj.winstar.forest.helpers.DialogUtils;
import com.bj.winstar.forest.manager.DaoManager;
import com.bj.winstar.forest.models.AccompanyBean;
import com.bj.winstar.forest.ui.adapter.AccompanyListAdapter;
import com.bj.winstar.forest.ui.task.contract.TaskDetailContract;
import com.bj.winstar.forest.ui.task.presenter.TaskDetailPresenter;
import com.bj.winstar.forest.util.DateUtil;
import com.bj.winstar.forest.util.SpHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;

/**
 * 描述：新增任务
 */

public class CreateTaskActivity extends BaseActivity<TaskDetailPresenter> implements TaskDetailContract.View2 {


    @BindView(R.id.tool_bar)
    Toolbar mToolBar;
    @BindView(R.id.tv_title)
    TextView mTitle;
    @BindView(R.id.et_create_task_name)
    EditText etTaskName;
    @BindView(R.id.tv_task_start_time)
    TextView tvStartTimeResult;
    @BindView(R.id.tv_task_end_time)
    TextView tvEndTimeResult;
    @BindView(R.id.et_create_task_detail)
    EditText etTaskDetail;
    @BindView(R.id.rlv_accompany)
    RecyclerView rlvAccompany;

    @BindView(R.id.ll_func_group)
    LinearLayout llFuncGroup;

    /**
     * The full list sent to and returned by AccompanyActivity. Keeping the returned list keeps
     * check states when the picker is opened again.
     */
    private List<AccompanyBean> accompanyBeans;
    /**
     * Person ids of checked entries. It starts empty, so a task confirmed without visiting the
     * picker gets an empty list.
     */
    private List<Long> selectedIds;
    private AccompanyListAdapter accompanyListAdapter;
    /**
     * Stays null when no login id is stored; confirm reads its customer id, department id and id.
     */
    private User currentUser;

    @Override
    public void setPresenter(AppComponent appComponent) {
        // Injection sets presenter; Click checks presenter for null before saving.
        TaskComponentImpl.builder().setAppComponent(appComponent).build().inject(this);
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        //Toolbar
        mToolBar.setNavigationIcon(R.drawable.left_back_arrow);
        mToolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTitle.setText(R.string.title_create_task);

        // The start time defaults to now; this method sets no end time, so one has to be picked.
        tvStartTimeResult.setText(DateUtil.formatNow("yyyy-MM-dd HH:mm:ss"));

    }

    @Override
    public void initData() {

        // The SpHelper flag "functionTxz" decides whether llFuncGroup is shown.
        if (SpHelper.getInstance().getBoolean("functionTxz", false)) {
            llFuncGroup.setVisibility(View.VISIBLE);
        } else {
            llFuncGroup.setVisibility(View.GONE);
        }

        accompanyBeans = new ArrayList<>();
        selectedIds = new ArrayList<>();
        // 0 is the default when no id is stored, and it skips the user lookup.
        long user_id = SpHelper.getInstance().getLong("loginUserId", 0L);
        if (user_id != 0) {
            currentUser = DaoManager.getInstance().findUserById(user_id);
        }

        long customerId = SpHelper.getInstance().getLong("currentCustomerId", 0L);
        // Without a stored customer id, the picker is opened with an empty list.
        if(customerId!=0){
            List<Accompany> accompanyList = DaoManager.getInstance().listAccompanies(customerId);
            for(Accompany accompany:accompanyList){
                accompanyBeans.add(new AccompanyBean(accompany.getUser_id(),accompany.getLogin_name(),
                        accompany.getPerson_name(),accompany.getDept_id(),
                        accompany.getDept_name(),false,true));
            }
        }



    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_create_task;
    }

    @OnClick({R.id.ll_task_start_time, R.id.ll_task_end_time, R.id.ll_task_group, R.id.btn_confirm})
    public void Click(View view) {
        switch (view.getId()) {
            case R.id.ll_task_start_time:
                DialogUtils.showDefaultDatePicker(CreateTaskActivity.this).show(tvStartTimeResult);
                break;
            case R.id.ll_task_end_time:
                DialogUtils.showDefaultDatePicker(CreateTaskActivity.this).show(tvEndTimeResult);
                break;
            case R.id.ll_task_group:
                Intent intent = new Intent(CreateTaskActivity.this, AccompanyActivity.class);
                intent.putExtra("accompanyBeanList", (Serializable) accompanyBeans);
                // Request code 101 is matched in onActivityResult.
                startActivityForResult(intent, 101);
                break;
            case R.id.btn_confirm:
                String name = etTaskName.getText().toString();
                if (TextUtils.isEmpty(name)) {
                    showToast(getString(R.string.create_task_error1));
                    return;
                }
                String startTimeStr = tvStartTimeResult.getText().toString();
                String endTimeStr = tvEndTimeResult.getText().toString();
                // Both time texts must be non-empty before they are parsed.
                if (TextUtils.isEmpty(startTimeStr) || TextUtils.isEmpty(endTimeStr)) {
                    showToast(getString(R.string.create_task_error2));
                    return;
                }
                long st = DateUtil.toMillis(startTimeStr);
                long et = DateUtil.toMillis(endTimeStr);
                // Equal start and end times give 0 and are rejected, so the end must be strictly
                // later than the start.
                if (st - et >= 0) {
                    showToast(getString(R.string.create_task_error3));
                    return;
                }

                if (presenter != null) {
                    String detail = etTaskDetail.getText().toString();
                    // A random UUID with hyphens removed and lower-cased: 32 hex characters.
                    String uuid = UUID.randomUUID().toString().replace("-", "").toLowerCase();
                    Forest_Task task = new Forest_Task(null, 2, uuid, 0L,
                            currentUser.getI_customer_id(), currentUser.getI_dept_id(), currentUser.getId(),
                            selectedIds, DateUtil.formatIsoDate(startTimeStr, getString(R.string.bj_date_Format)),
                            DateUtil.formatIsoDate(endTimeStr, getString(R.string.bj_date_Format)),
                            0, 0, 0, 1, name, detail, 0, DateUtil.nowIso(),"",false, null, null, null);
                    // The dialog stays up until onTaskSaved hides it.
                    showLoadingDialogWithMessage(getString(R.string.Is_creating));
                    presenter.saveTask(task);
                }
                break;
        }
    }

    @Override
    public void onTaskSaved(long id) {
        hideLoadingDialog();
        // Only a positive id counts as success. On failure the screen stays open with its inputs,
        // so confirm can be pressed again.
        if(id > 0) {
            showToast(getString(R.string.task_create_success));
            EventBus.getDefault().post(new PointChanged());
            this.finish();
        } else {
            showToast(getString(R.string.task_create_failed));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker returns another result code and leaves the earlier selection as it
        // was.
        if (resultCode == RESULT_OK && requestCode == 101) {
            selectedIds = new ArrayList<>();
            // Becomes the list passed to the picker the next time it is opened.
            accompanyBeans = (List<AccompanyBean>) data.getSerializableExtra("accompany");
            List<AccompanyBean> newlist = new ArrayList<>();
            for (AccompanyBean accompanyBean : accompanyBeans) {
                if (accompanyBean.isChecked()) {
                    selectedIds.add(accompanyBean.getPerson_id());
                    newlist.add(accompanyBean);
                }
            }
            // Shows only the checked people, in a vertical grid of 4 columns.
            rlvAccompany.setLayoutManager(new GridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false));
            accompanyListAdapter = new AccompanyListAdapter(R.layout.item_accompany, newlist, this);
            rlvAccompany.setAdapter(accompanyListAdapter);
        }
    }
}

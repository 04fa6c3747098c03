/*
 * A list screen whose behavior depends on the "status" argument, matched against the picture_title
 * array. The first entry loads tables. The second turns on select mode, calls loadPictures(false)
 * and shows the upload and delete buttons. Any other value calls loadPictures(true) and shows
 * delete only. Tapping a row opens PictureTableWriteActivity. The buttons hand work to the
 * injected presenter, whose result callbacks end by rerunning initData to reload the list. A
 * PointSaved event from the write screen also triggers that reload in the second mode.
 */
package com.bj.winstar.forest.ui.picture;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.OnClick;

import com.bj.winstar.forest.R;
import com.bj.winstar.forest.component.AppComponent;
import com.bj.winstar.forest.component.TaskComponentImpl;
import com.bj.winstar.forest.base.BaseFragment;
import com.bj.winstar.forest.db.bean.Picture;
import com.bj.winstar.forest.db.bean.Yun_Table;
import com.bj.winstar.forest.event.ForestEvents;
import com.bj.winstar.forest.models.BaseResponse;
import com.bj.winstar.forest.models.UploadPictureBean;
import com.bj.winstar.forest.ui.adapter.RecordListAdapter;
import com.bj.winstar.forest.ui.picture.contract.PictureContract;
import com.bj.winstar.forest.ui.picture.injection.PicturePresenter;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The presenter is injected in setPresenter and may be null, so every presenter call here is
 * guarded by a null check.
 */
public class PictureTableFragment extends BaseFragment<PicturePresenter> implements PictureContract.View2 {
    @BindView(R.id.task_list)
    RecyclerView mRecyclerView;
    @BindView(R.id.btn_delete)
    Button btnDelete;
    @BindView(R.id.btn_upload)
    Button btnUpload;
    /**
     * Order matters: entries 0 and 1 are compared with status to choose the mode, and any other
     * status value falls into the last branch of initData.
     */
    @BindArray(R.array.picture_title)
    String[] titles;

    private RecordListAdapter adapter;
    /**
     * Replaced wholesale by showPictures; row clicks index it by adapter position, so in the
     * second mode it has to line up with the adapter rows.
     */
    private List<Picture> pictures;
    /**
     * Set in initData from the arguments; row clicks and onEventMainThread compare it with titles.
     */
    private String status;

    /**
     * Stores status in the arguments bundle, which Android keeps across fragment recreation;
     * initData reads it back under the same key.
     */
    public static PictureTableFragment newInstance(String status) {
        Bundle args = new Bundle();
        PictureTableFragment fragment = new PictureTableFragment();
        args.putString("status", status);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void setPresenter(AppComponent appComponent) {
        TaskComponentImpl.builder().setAppComponent(appComponent).build().inject(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_record;
    }

    @Override
    public void initView(View root, Bundle savedInstanceState) {
        //列表
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter starts empty; rows arrive later through showTables.
        List<Yun_Table> tables = new ArrayList<>();
        pictures = new ArrayList<>();
        adapter = new RecordListAdapter(getActivity(), R.layout.item_record_table, tables);
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Yun_Table table = (Yun_Table) adapter.getItem(position);
                if (table != null) {
                    Intent intent = new Intent(getActivity(), PictureTableWriteActivity.class);
                    intent.putExtra("yunTable", table.getI_table_id());
                    if (titles[1].equals(status)) {
                        // Passing the picture id, "isCompile" false and the submit flag (1 or 0)
                        // opens the write screen read-only; with flag 1 it also hides the edit
                        // toggle and save button.
                        intent.putExtra("Picture", pictures.get(position).getId());
                        intent.putExtra("isCompile", false);
                        intent.putExtra("isSubmit", pictures.get(position).getSubmit() ? 1 : 0);
                    }


                    startActivity(intent);
                }
            }
        });

        // The check keeps a second register call from throwing if this runs more than once on the
        // same instance.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @OnClick({R.id.btn_delete, R.id.btn_upload})
    public void btnClickListener(View button) {
        // Clicks do nothing outside select mode, which initData enables only for the non-first
        // statuses.
        if (!adapter.isSelectMode() || presenter == null)
            return;

        // This dialog is closed by showDeletedPictures or by the initData rerun from the other
        // result callbacks.
        showLoadingDialog();
        switch (button.getId()) {
            case R.id.btn_delete:
                // The presenter receives both the pictures list and the current adapter rows; the
                // outcome comes back in showDeletedPictures.
                presenter.deleteCheckedPictures(pictures, adapter.getData());
                break;
            case R.id.btn_upload:
                presenter.uploadCheckedPictures(pictures, adapter.getData());
                break;
        }
    }

    @Override
    public void initData() {
        // Closes the loading dialog opened by btnClickListener, because the upload callbacks reach
        // it only through this call.
        hideLoadingDialog();
        status = getArguments().getString("status");
        if (presenter != null) {
            showContent();
            // Example: with status equal to titles[1], select mode turns on, loadPictures(false)
            // runs and both buttons show; with a status matching neither entry, loadPictures(true)
            // runs and only delete shows.
            if (titles[0].equals(status)) {
                presenter.loadTables();
            } else if (titles[1].equals(status)) {
                adapter.setSelectMode(true);
                presenter.loadPictures(false);
                btnUpload.setVisibility(View.VISIBLE);
                btnDelete.setVisibility(View.VISIBLE);
            } else {
                adapter.setSelectMode(true);
                presenter.loadPictures(true);
                btnDelete.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void showTables(List<Yun_Table> tables) {
        // null leaves the progress view up; any list, even an empty one, replaces the adapter
        // rows.
        if (tables == null) {
            showProgress();
        } else {
            adapter.setNewData(tables);
            if (tables.size() == 0) {
                showNoNetwork();
            } else {
                showError();
            }
        }
    }

    @Override
    public void showPictures(List<Picture> pictures) {
        // Only stores the list for row clicks and the button actions; the adapter is not updated
        // here.
        this.pictures = pictures;
    }

    @Override
    public void showDeletedPictures(List<Picture> pictures) {
        hideLoadingDialog();
        if (pictures != null) {
            if (pictures.size() > 0) {
                // The returned count fills the delete_success format; an empty list and a null
                // list each get their own toast.
                showToast(this.getString(R.string.delete_success, pictures.size()));
            } else {
                showToast(this.getString(R.string.toast_no_select_ft));
            }
        } else {
            showToast(this.getString(R.string.delete_failed));
        }
        // Reloads the list whatever the outcome.
        initData();
    }

    @Override
    public void showUploadBean(UploadPictureBean bean) {
        initData();
    }

    @Override
    public void showUploadResult(BaseResponse response) {
        showToast(response.getMsg());
        initData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ForestEvents.PointSaved event) {
        // Only the second-status list reloads when a record is saved.
        if (titles[1].equals(status))
            initData();
    }

    @Override
    public void hideProgress() {
        initData();
    }
}

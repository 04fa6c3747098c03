/*
 * Lets the user fill in or edit one record of a form. The intent supplies a form id, a record id
 * (0 means a new record) and whether editing starts enabled. initData asks the presenter to load
 * either the record or the form, and showRecord and showItems then fill the field list
 * (FormWriteAdapter) and the media grid (FormMediaAdapter, attached as the field list's footer).
 * Pickers write choices through formAdapter.updateValue, and camera captures add file paths to
 * mediaPaths. Saving checks required fields, stamps new records with location and time, stores
 * mediaPaths as JSON and passes everything to the presenter, whose outcome arrives in showEnabled.
 */
package com.bj.winstar.forest.ui.task;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.winstar.plugin.ActionSheetDialog;

import com.amap.api.location.AMapLocation;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bj.winstar.forest.AppDirectories;
import com.bj.winstar.forest.R;
import com.bj.winstar.forest.base.BaseActivity;
import com.bj.winstar.forest.component.AppComponent;
import com.bj.winstar.forest.component.TaskComponentImpl;
import com.bj.winstar.forest.db.bean.Record;
import com.bj.winstar.forest.db.bean.Record_Item;
import com.bj.winstar.forest.db.bean.Yun_T_Item;
import com.bj.winstar.forest.event.ForestEvents.PointRemoved;
import com.bj.winstar.forest.helpers.DialogUtils;
import com.bj.winstar.forest.manager.JsonUtils;
import com.bj.winstar.forest.manager.LocationManager;
import com.bj.winstar.forest.ui.adapter.FormMediaAdapter;
import com.bj.winstar.forest.ui.adapter.FormWriteAdapter;
import com.bj.winstar.forest.ui.task.contract.RecordItemContract;
import com.bj.winstar.forest.ui.task.presenter.RecordEditPresenter;
import com.bj.winstar.forest.util.DateUtil;
import com.bj.winstar.forest.util.FileUtil;
import com.bj.winstar.forest.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import permissions.dispatcher.PermissionRequest;

/**
 * 表格写入界面
 * 编辑记录的各项数据及媒体
 */
public class TableWriteActivity extends BaseActivity<RecordEditPresenter>
        implements RecordItemContract.View2, BaseQuickAdapter.OnItemChildClickListener {

    /**
     * Directory for captured photos; takePhoto creates it on demand and createMediaUri builds file
     * names under it.
     */
    public static final String imageDir =
            AppDirectories.getImgDir();
    private static final String videoDir =
            AppDirectories.getVideoDir();
    /**
     * Request codes are passed to startActivityForResult and matched again in onActivityResult;
     * createMediaUri also uses them to choose video or photo naming.
     */
    private static final int REQUEST_CODE_PHOTO_CAPTURE = 37;
    private static final int REQUEST_CODE_VIDEO_CAPTURE = 53;
    private long yunTableId;// 表格id
    /**
     * 0 marks a new record: initData then loads the form instead, showItems passes no stored
     * values, and discardMediaAndExit deletes the captured files.
     */
    private long recordId;// 记录值id
    private List<Yun_T_Item> items;// 表格下的项

    private List<String> mediaPaths;// 媒体文件路径列表

    /**
     * Set by createMediaUri just before the camera is launched and read back in onActivityResult,
     * so it always holds the path of the most recent capture request.
     */
    private String mediaFilePath;// 相机所拍摄的媒体文件路径

    /**
     * Null until showRecord runs; the save branch of buttonOnClickListener reads it without a null
     * check, so the record must have been supplied before saving.
     */
    private Record record;// 记录值
    /**
     * Starts from the isCompile extra (default true) and is flipped by toggleEditMode; it gates
     * saving, adding media and whether leaving the screen discards new media.
     */
    private boolean editable;// 是否可编辑

    @BindView(R.id.task_list)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_right)
    TextView tvCompile;
    @BindView(R.id.tool_bar)
    Toolbar mToolbar;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    private FormWriteAdapter formAdapter;
    private FormMediaAdapter mediaAdapter;
    @BindView(R.id.btn_save)
    Button btnSave;
    /**
     * In read-only mode, a value of 1 hides both the edit toggle and the save button.
     */
    private int submitStatus;


    @Override
    public int getLayoutId() {
        return R.layout.activity_table_write;
    }

    @Override
    public void setPresenter(AppComponent appComponent) {
        // Injection is expected to fill presenter; initData and the save branch both check it for
        // null before use.
        TaskComponentImpl.builder()
                .setAppComponent(appComponent)
                .build().inject(this);
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        mToolbar.setNavigationIcon(R.drawable.left_back_arrow);
        // In edit mode the back arrow goes through discardMediaAndExit, so a new record's captured
        // files are deleted; otherwise it just finishes.
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (editable) {
                    discardMediaAndExit();
                } else {
                    finish();
                }
            }
        });
        Intent intent = getIntent();
        // Missing extras fall back to 0, 0, true and 0, so an intent without them opens a new,
        // editable record.
        yunTableId = intent.getLongExtra("yunTable", 0);
        recordId  = intent.getLongExtra("Record", 0);
        editable  = intent.getBooleanExtra("isCompile", true);
        submitStatus=intent.getIntExtra("isSubmit",0);
        if (!editable) {
            // A submitted record (isSubmit 1) offers neither toggle nor save; any other read-only
            // record shows the toggle labelled edit.
            if (submitStatus == 1) {
                tvCompile.setVisibility(View.GONE);
                btnSave.setVisibility(View.GONE);
            } else {
                tvCompile.setVisibility(View.VISIBLE);
                tvCompile.setText(R.string.edit);
            }
        }
        // Starts empty; showItems replaces it with the loaded fields.
        items = new ArrayList<>();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        formAdapter = new FormWriteAdapter(items, null);
        formAdapter.setOnItemChildClickListener(this);
        formAdapter.setEditable(editable);
        mRecyclerView.setAdapter(formAdapter);
        // 媒体列表
        View headerMediaView =getLayoutInflater().inflate(R.layout.header_list_media, null);
        // The media grid sits in a footer of the field list, so fields and media scroll as one
        // list.
        formAdapter.addFooterView(headerMediaView);
        mediaPaths = new ArrayList<>();
        RecyclerView mediaView = headerMediaView.findViewById(R.id.rlv_media);
        // Four media cells per row.
        mediaView.setLayoutManager(new GridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false));
        mediaAdapter = new FormMediaAdapter(R.layout.item_gd_media, mediaPaths, this);
        mediaAdapter.setOnItemChildClickListener(this);
        mediaAdapter.setEditable(editable);
        mediaView.setAdapter(mediaAdapter);
        View headerMediaAdd = getLayoutInflater().inflate(R.layout.item_gd_media, null);
        // An extra footer cell acts as the add button; setFooterViewAsFlow lets it take one grid
        // cell after the last media item instead of a full row.
        mediaAdapter.addFooterView(headerMediaAdd);
        mediaAdapter.setFooterViewAsFlow(true);
        ImageView ivMedia = headerMediaAdd.findViewById(R.id.iv_media);
        ivMedia.setImageResource(R.drawable.icon_add_medias);
        ivMedia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping add does nothing in read-only mode.
                if (!editable) {
                    return;
                }
                showMediaSourceDialog();
            }
        });
    }

    @Override
    public void initData() {
        if (presenter != null) {
            // A stored record is loaded by its id; a new record only needs the form's fields,
            // loaded by yunTableId. Also re-run after leaving edit mode and after a confirmed
            // save.
            if (recordId != 0) {
                presenter.loadRecord(recordId);
            } else {
                presenter.loadTable(yunTableId);
            }
        }

    }

    @OnClick({R.id.tv_right, R.id.btn_save})
    public void buttonOnClickListener(View view){
        switch (view.getId()) {
            case R.id.tv_right:
                // Leaving edit mode re-runs initData so the lists are reloaded from stored data
                // instead of keeping the unsaved entries.
                toggleEditMode();
                if (!editable) {
                    initData();
                }
                break;
            case R.id.btn_save:
                if (!editable) {
                    return;
                }
                // Each required field is matched to its entered value by t_item_id; the first
                // empty one shows a toast naming it and aborts the save before any dialog or
                // presenter call.
                if (items != null && items.size() > 0) {
                    for (Yun_T_Item item : items) {
                        // b_required为true时字段不可为空
                        if (item.getB_required()) {
                            for (Record_Item recordItem : formAdapter.getRecords()) {
                                if (recordItem.getT_item_id() == item.getT_item_id() && TextUtils.isEmpty(recordItem.getValue())) {
                                    ToastUtils.show(recordItem.getV_name() + "不可为空");
                                    return;
                                }
                            }
                        }
                    }
                }
                // The loading dialog is closed in showEnabled when the presenter reports back.
                showLoadingDialog();
                // A null r_id means the record has never been stored: it gets the current location
                // when LocationManager has one, plus the current time; stored records keep their
                // original position and time.
                if (record.getR_id() == null) {  // insert new record
                    AMapLocation location = LocationManager.getInstance().getCurrentLocation();
                    if (location != null) {
                        record.setR_lat(location.getLatitude());
                        record.setR_lon(location.getLongitude());
                        record.setR_alt(location.getAltitude());
                    }
                    record.setR_time(System.currentTimeMillis());
                }
                // Media paths are stored on the record as a JSON array string, e.g. two captures
                // become a two-element array of file paths.
                record.setMedias(JsonUtils.toJson(mediaPaths));
                if (presenter != null) {
                    if (record.getR_id() != null) {//修改
                        presenter.updateRecord(record, formAdapter.getRecords());
                    } else {//新增
                        presenter.insertRecord(record, formAdapter.getRecords());
                    }
                }
                break;
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.card_view:// 表格项列表的各种Item,包括下拉列表，日期
                Yun_T_Item item = items.get(position);
                TextView optionResult = view.findViewById(R.id.tv_option_result);
                // The field's fill mode chooses the picker; fill modes not listed here do nothing
                // on tap.
                switch (item.getI_fill_mode()) {
                    case 4:
                    case 5:// 选项选择
                        // Modes 4 and 5 parse i_options as a JSON string list and show a
                        // single-choice picker anchored on optionResult; the chosen text goes both
                        // to the returned view and to the adapter's value at this position.
                        final List<String> options = JsonUtils.parseList(item.getI_options(), String.class);
                        DialogUtils.showOptionsPicker(this, options, new OnOptionsSelectListener() {
                            @Override
                            public void onOptionsSelect(int option1, int option2, int option3, View v) {
                                TextView textView = (TextView) v;
                                textView.setText(options.get(option1));
                                formAdapter.updateValue(position, options.get(option1));
                            }
                        }).show(optionResult);
                        break;
                    case 6:
                        // Mode 6 hands the raw option string to a multi-choice dialog and stores
                        // its result string unchanged.
                        DialogUtils.showMultiChoiceDialog(this, item.getI_options(), new DialogUtils.ResultCallback() {
                            @Override
                            public void onResult(String result) {
                                optionResult.setText(result);
                                formAdapter.updateValue(position, result);
                            }
                        }).show();
                        break;
                    case 7:// 日时(yyyy-MM-dd HH:mm:ss)
                        DialogUtils.showCustomDatePicker(this, new OnTimeSelectListener() {
                            @Override
                            public void onTimeSelect(Date date, View v) {
                                TextView textView = (TextView) v;
                                // The same pattern is used for display and for the stored value,
                                // so the saved text matches what is shown.
                                textView.setText(DateUtil.formatDate(date, "yyyy-MM-dd HH:mm:ss"));
                                formAdapter.updateValue(position, DateUtil.formatDate(date, "yyyy-MM-dd HH:mm:ss"));
                            }
                        }).show(optionResult);
                        break;
                    case 8:// 日期(yyyy-MM-dd)
                        DialogUtils.showSimplePicker(this, new OnTimeSelectListener() {
                            @Override
                            public void onTimeSelect(Date date, View v) {
                                TextView textView = (TextView) v;
                                textView.setText(DateUtil.formatDate(date, "yyyy-MM-dd"));
                                formAdapter.updateValue(position, DateUtil.formatDate(date, "yyyy-MM-dd"));
                            }
                        }).show(optionResult);
                        break;
                }
                break;
            case R.id.badge_delete:// 表格媒体列表的删除按钮
                // The path is removed from the list and the file deleted from disk at once, so the
                // removal holds even if the record is never saved.
                String mediaPath = mediaPaths.get(position);
                mediaPaths.remove(position);
                // Delete File if exist
                if (new File(mediaPath).exists()) {
                    new File(mediaPath).delete();
                }
                mediaAdapter.notifyDataSetChanged();
                break;
            case R.id.iv_media:// 表格媒体列表的媒体
                // All media paths are copied into an array so the browser can page through them,
                // starting at the tapped one.
                String[] mediaArray=new String[mediaAdapter.getData().size()];
                for (int i = 0; i <mediaAdapter.getData().size(); i++) {
                   mediaArray[i]=  mediaAdapter.getData().get(i);
                }
                ImageBrowseActivity.launch(this, mediaArray, position);
                break;
        }
    }

    @Override
    public void showEnabled(boolean bool) {
        hideLoadingDialog();
        // true means the insert or update succeeded.
        if (bool) {// update
            // Only a stored record returns to read-only after saving (toggleEditMode flips
            // editable from true to false); a new record stays editable.
            if (recordId != 0) {
                // update edit icon state
                toggleEditMode();
            }
            // show tips
            DialogUtils.showConfirmDialog(this, getString(R.string.dialog_tip), getString(R.string.handle_seccess),
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Confirming reloads the data and posts PointRemoved to EventBus
                            // subscribers.
                            initData();
                            EventBus.getDefault().post(new PointRemoved());
                        }
                    }, null).show();

        } else {
            DialogUtils.showConfirmDialog(this, getString(R.string.dialog_tip), getString(R.string.handle_failed),
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    }, null).show();
        }
    }

    /**
     * 显示表格的项列表
     */
    @Override
    public void showItems(List<Yun_T_Item> data) {
        // If the record is already known, its name becomes the title and its JSON media list
        // replaces mediaPaths, so later adds and deletes act on the reloaded list.
        this.items = data;
        if (record != null) {
            tvTitle.setText(record.getV_name());
            mediaPaths = JsonUtils.parseList(record.getMedias(), String.class);
            mediaAdapter.setNewData(mediaPaths);
        }

        // New records start with empty values; stored ones pass the record's saved item values
        // from getRcio.
        if (recordId == 0) {//新增
            formAdapter.resetData(items, null);
        } else {//修改
            formAdapter.resetData(items, (record != null)?record.getRcio():null);
        }
    }

    /**
     * 显示记录值
     */
    @Override
    public void showRecord(Record record) {
        // Only stores the record; showItems reads it to fill the title, media and values.
        this.record = record;
    }

    private void showMediaSourceDialog() {
        // At most 10 media: with 9 attached the sheet still opens, with 10 a warning toast shows
        // instead. Both choices start through TableWritePermissions rather than calling takePhoto
        // or recordVideo directly.
        if (mediaPaths.size() < 10) {
            DialogUtils.createActionSheet(this)
                    .addSheetItem(getString(R.string.take_photo), ActionSheetDialog.SheetItemColor.Blue,
                            new ActionSheetDialog.OnSheetItemClickListener() {
                                @Override
                                public void onClick(int which) {
                                    TableWritePermissions.startCapture(TableWriteActivity.this);
                                }
                            })
                    .addSheetItem(getString(R.string.take_video), ActionSheetDialog.SheetItemColor.Blue,
                            new ActionSheetDialog.OnSheetItemClickListener() {
                                @Override
                                public void onClick(int which) {
                                    TableWritePermissions.startRecording(TableWriteActivity.this);
                                }
                            })
                    .show();
        } else {
            showToast(getString(R.string.media_warning));
        }
    }

    public void takePhoto() {
        // If the photo directory is missing and cannot be created, the capture is skipped without
        // a message.
        if (!new File(imageDir).exists()) {
            if (!new File(imageDir).mkdirs()) {
                return;
            }
        }
        Intent imageIntent = new Intent();
        imageIntent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
        // The camera writes to the URI from createMediaUri, which also records the target path in
        // mediaFilePath for onActivityResult.
        imageIntent.putExtra(MediaStore.EXTRA_OUTPUT, createMediaUri(REQUEST_CODE_PHOTO_CAPTURE));
        imageIntent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
        startActivityForResult(imageIntent, REQUEST_CODE_PHOTO_CAPTURE);
    }

    public void recordVideo() {
        if (!new File(videoDir).exists()) {
            if (!new File(videoDir).mkdirs()) {
                return;
            }
        }

        Intent videoIntent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        videoIntent.putExtra(MediaStore.EXTRA_OUTPUT, createMediaUri(REQUEST_CODE_VIDEO_CAPTURE));
        // Recording is capped at 15 seconds.
        videoIntent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 15);
        startActivityForResult(videoIntent, REQUEST_CODE_VIDEO_CAPTURE);
    }

    /**
     * Create Filepath of Image/Video Taken via `MediaStore.EXTRA_OUTPUT`
     *
     * @param code Indicating `REQUEST_CODE_PHOTO_CAPTURE` or `REQUEST_CODE_VIDEO_CAPTURE`, Constant defined in this class
     * @return URI wrapping image file path
     */
    public Uri createMediaUri(int code) {
        // File names are IMG_ or VIDEO_ plus the current time in the pattern from the
        // file_name_time_format string.
        String timeStamp = new SimpleDateFormat(getString(R.string.file_name_time_format)).format(new Date());
        if (code == REQUEST_CODE_VIDEO_CAPTURE) {
            mediaFilePath = videoDir + File.separator + "VIDEO_" + timeStamp + ".mp4";
        } else {
            mediaFilePath = imageDir + File.separator + "IMG_" + timeStamp + ".jpg";
        }
        File mediaFile = new File(mediaFilePath);
        // From Android N on, file URIs cannot be handed to other apps, so a content URI from the
        // FileProvider registered as the package name plus .fileprovider is used; older versions
        // get the plain file URI.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // Add this for Build above Android N
            return FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", mediaFile);
        } else {
            return Uri.fromFile(mediaFile);
        }
    }

    private void toggleEditMode() {
        // Pushes the new state to both adapters; the toggle reads cancel while editing and edit
        // otherwise.
        editable = !editable;
        tvCompile.setText(editable ? R.string.cancel : R.string.edit);
        formAdapter.setEditable(editable);
        mediaAdapter.setEditable(editable);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than OK, including a cancelled capture, shows a toast and adds nothing
        // to the list.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_VIDEO_CAPTURE:
                    // Videos are added under the path chosen before capture.
                    mediaPaths.add(mediaFilePath);
                    mediaAdapter.notifyDataSetChanged();
                    break;
                case REQUEST_CODE_PHOTO_CAPTURE:
                    // Photos are compressed first, with the same path as source and target, and
                    // the path compressImage returns is what gets stored.
                    String compressed = FileUtil.compressImage(new File(mediaFilePath), mediaFilePath);
                    mediaPaths.add(compressed);
                    mediaAdapter.notifyDataSetChanged();
                    break;
            }
        } else {
            showToast("取消拍摄媒体！");
        }
    }

    @Override
    public void handleBackPressed() {
        // Same rule as the toolbar back arrow.
        if (editable) {
            discardMediaAndExit();
        } else {
            super.handleBackPressed();
        }
    }

    private void discardMediaAndExit() {
        // Only a new record deletes its media files, since nothing of it has been saved; a stored
        // record keeps them because its saved media list may point at them.
        if (recordId == 0) {
            for (int i = 0; i < mediaPaths.size(); i++) {
                String path = mediaPaths.get(i);
                if (new File(path).exists()) {
                    new File(path).delete();
                }
            }
        }
        finish();
    }

    /**
     * Takes a PermissionRequest from permissions.dispatcher: confirming proceeds with the camera
     * request, the second button cancels it.
     */
    public void showCameraRationale(final PermissionRequest request) {
        DialogUtils.showConfirmDialog(this, getString(R.string.permission_hint), getString(R.string.permission_camera_hint),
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

    public void onCameraPermissionDenied() {
        showToast(getString(R.string.permission_camera_never_hint));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the grant results to TableWritePermissions, which started the permission
        // request.
        TableWritePermissions.handlePermissionResult(this, requestCode, grantResults);
    }
}

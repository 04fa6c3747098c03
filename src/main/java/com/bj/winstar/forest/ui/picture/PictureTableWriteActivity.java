/*
 * A screen for filling in or viewing one picture record: a form of table items, with a grid of
 * photos and videos as the form's footer. Intent extras supply a table id, an optional picture id,
 * whether to start in edit mode, and a submit flag. initData asks the presenter for the stored
 * picture or a new draft. The answer comes back through showPicture and then showItems, which
 * applies the title and media only if a picture was set first. Saving validates required items,
 * stamps location and time on a new picture, stores media paths as JSON and inserts or updates.
 * showSaveResult then reloads and posts PointSaved.
 */
package com.bj.winstar.forest.ui.picture;

import android.annotation.SuppressLint;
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
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.bj.winstar.forest.AppDirectories;
import com.bj.winstar.forest.R;
import com.bj.winstar.forest.base.BaseActivity;
import com.bj.winstar.forest.component.AppComponent;
import com.bj.winstar.forest.component.TaskComponentImpl;
import com.bj.winstar.forest.db.bean.Picture;
import com.bj.winstar.forest.db.bean.PictureItem;
import com.bj.winstar.forest.db.bean.Yun_T_Item;
import com.bj.winstar.forest.event.ForestEvents;
import com.bj.winstar.forest.helpers.DialogUtils;
import com.bj.winstar.forest.manager.JsonUtils;
import com.bj.winstar.forest.manager.LocationManager;
import com.bj.winstar.forest.ui.adapter.FormMediaAdapter;
import com.bj.winstar.forest.ui.adapter.PictureFormWriteAdapter;
import com.bj.winstar.forest.ui.picture.contract.ItemContract;
import com.bj.winstar.forest.ui.picture.injection.ItemPresenter;
import com.bj.winstar.forest.ui.task.ImageBrowseActivity;
import com.bj.winstar.forest.util.DateUtil;
import com.bj.winstar.forest.util.FileUtil;
import com.bj.winstar.forest.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import permissions.dispatcher.PermissionRequest;

/**
 * Handles child clicks for both the form adapter and the media adapter, telling them apart by the
 * clicked view's id.
 */
public class PictureTableWriteActivity extends BaseActivity<ItemPresenter>
        implements ItemContract.View2, BaseQuickAdapter.OnItemChildClickListener {
    /**
     * Capture methods create these directories on demand before writing into them.
     */
    public static final String imageDir = AppDirectories.getImgDir();
    private static final String videoDir = AppDirectories.getVideoDir();
    @BindView(R.id.tv_right)
    TextView tvCompile;
    @BindView(R.id.tool_bar)
    Toolbar mToolbar;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.task_list)
    RecyclerView mRecyclerView;
    @BindView(R.id.btn_save)
    Button btnSave;

    /**
     * Target file of the pending capture: set by createOutputUri and read back in
     * onActivityResult, so only one capture can be pending at a time.
     */
    private String mediaPath;
    private FormMediaAdapter mediaAdapter;
    private PictureFormWriteAdapter formAdapter;
    /**
     * Form definition rows; onItemChildClick indexes this list with the adapter position, so it
     * has to match the form adapter's row order.
     */
    private List<Yun_T_Item> items;
    /**
     * File paths of attached media; showItems replaces it with the parsed list from the picture.
     */
    private List<String> mediaList;
    private Picture picture;
    private long tableId;
    private long pictureId;
    private boolean isEditing;

    @Override
    public void setPresenter(AppComponent appComponent) {
        TaskComponentImpl.builder().setAppComponent(appComponent).build().inject(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_table_write;
    }

    @Override
    public void initView(View root, Bundle savedInstanceState) {
        mToolbar.setNavigationIcon(R.drawable.left_back_arrow);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaving while editing goes through discardAndExit, so captures for a never-saved
                // record are deleted.
                if (isEditing)
                    discardAndExit();
                else
                    finish();
            }
        });

        Intent intent = getIntent();
        tableId = intent.getLongExtra("yunTable", 0L);
        pictureId = intent.getLongExtra("Picture", 0L);
        // Defaults are no picture id (0) and edit mode on, so a launch with only a table id opens
        // a blank editable form. In read-only mode, isSubmit 1 hides both the edit toggle and
        // save; otherwise the toggle shows "edit".
        isEditing = intent.getBooleanExtra("isCompile", true);
        int isSubmit = intent.getIntExtra("isSubmit", 0);
        if (!isEditing) {
            if (isSubmit == 1) {
                tvCompile.setVisibility(View.GONE);
                btnSave.setVisibility(View.GONE);
            } else {
                tvCompile.setVisibility(View.VISIBLE);
                tvCompile.setText(R.string.edit);
            }
        }

        items = new ArrayList<>();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        formAdapter = new PictureFormWriteAdapter(items, null);
        formAdapter.setOnItemChildClickListener(this);
        formAdapter.setEditable(isEditing);
        mRecyclerView.setAdapter(formAdapter);

        /* 多媒体文件列表 */
        View footView = getLayoutInflater().inflate(R.layout.header_list_media, null);
        formAdapter.addFooterView(footView);
        mediaList = new ArrayList<>();
        RecyclerView mediaRecycler = (RecyclerView) footView.findViewById(R.id.rlv_media);
        // Four media tiles per row.
        mediaRecycler.setLayoutManager(new GridLayoutManager(this, 4, LinearLayoutManager.VERTICAL, false));
        mediaAdapter = new FormMediaAdapter(R.layout.item_gd_media, mediaList, this);
        mediaAdapter.setOnItemChildClickListener(this);
        mediaAdapter.setEditable(isEditing);
        mediaRecycler.setAdapter(mediaAdapter);
        // 增加footerView
        View headView = getLayoutInflater().inflate(R.layout.item_gd_media, null);
        mediaAdapter.addFooterView(headView);
        mediaAdapter.setFooterViewAsFlow(true);
        ImageView ivAddMedia = (ImageView) headView.findViewById(R.id.iv_media);
        ivAddMedia.setImageResource(R.drawable.icon_add_medias);
        ivAddMedia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps on the add tile are ignored while read-only.
                if (isEditing)
                    showMediaPicker();
            }
        });
    }

    @OnClick({R.id.tv_right, R.id.btn_save})
    public void buttonOnClickListener(View button) {
        switch (button.getId()) {
            case R.id.tv_right:
                // Leaving edit mode reloads from the presenter, so the form shows the stored
                // values again.
                toggleEditMode();
                if (!isEditing)
                    initData();  //退出编辑则刷新数据
                break;
            case R.id.btn_save:
                if (!isEditing) return;

                // For each required definition item, the form entry with the same table item id
                // must have a non-empty value; the first empty one shows "<name> 不可为空" and aborts.
                // Example: required item 12 with an entry whose value is "" stops here, before the
                // loading dialog opens.
                if (items != null && items.size() > 0) {
                    for (Yun_T_Item item : items) {
                        if (item.getB_required()) {
                            for (PictureItem tableItem : formAdapter.getItems()) {
                                if (tableItem.getTableItemId() == item.getT_item_id()
                                        && TextUtils.isEmpty(tableItem.getValue())) {
                                    ToastUtils.show(tableItem.getV_name() + "不可为空");
                                    return;
                                }
                            }
                        }
                    }
                }
                showLoadingDialog();
                // A null id means the picture has not been stored yet. Only then are the current
                // location (if one is known) and the current time recorded, so editing keeps the
                // original position and timestamp.
                if (picture.getId() == null) {
                    AMapLocation location = LocationManager.getInstance().getCurrentLocation();
                    if (location != null) {
                        picture.setLat(location.getLatitude());
                        picture.setLon(location.getLongitude());
                        picture.setAltitude(location.getAltitude());
                    }
                    picture.setTimestamp(System.currentTimeMillis());
                }
                // Media paths are saved as a JSON string; showItems parses them back with
                // JsonUtils.parseList.
                picture.setMedias(JsonUtils.toJson(mediaList));
                if (presenter != null) {
                    // Update or insert follows the same null-id test; the loading dialog is closed
                    // in showSaveResult.
                    if (picture.getId() != null)
                        presenter.updatePictureWithItems(picture, formAdapter.getItems());
                    else
                        presenter.insertPictureWithItems(picture, formAdapter.getItems());
                }
                break;
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
        switch (view.getId()) {
            case R.id.card_view:
                // position indexes items directly; the form adapter has only a footer, so
                // positions of form rows match.
                final Yun_T_Item item = items.get(position);
                final TextView resultView = (TextView) view.findViewById(R.id.tv_option_result);

                // Fill mode picks the editor: 4 and 5 a single-choice picker over the JSON
                // options, 6 a multi-choice dialog, 7 a date-and-time picker, 8 a date-only
                // picker; any other mode does nothing. Each writes the chosen text into the result
                // view and into the adapter through updateValue.
                switch (item.getI_fill_mode()) {
                    case 4:
                    case 5:
                        final List<String> options = JsonUtils.parseList(item.getI_options(), String.class);
                        OptionsPickerView<String> pickerSingleV = DialogUtils.showOptionsPicker(
                                this, options, new OnOptionsSelectListener() {
                            @Override
                            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                                TextView viewName = (TextView) v;
                                // options1 is the index of the chosen entry in options.
                                viewName.setText(options.get(options1));
                                formAdapter.updateValue(position, options.get(options1));
                            }
                        });
                        pickerSingleV.show(resultView);
                        break;
                    case 6:
                        DialogUtils.showMultiChoiceDialog(this, item.getI_options(),
                                new DialogUtils.ResultCallback() {
                                    @Override
                                    public void onResult(String checkeds) {
                                        resultView.setText(checkeds);
                                        //更新对应值
                                        formAdapter.updateValue(position, checkeds);
                                    }
                                }).show();
                        break;
                    case 7:
                        TimePickerView pickerDate = DialogUtils.showCustomDatePicker(this, new OnTimeSelectListener() {
                            @Override
                            public void onTimeSelect(Date date, View v) {
                                TextView viewName = (TextView) v;
                                viewName.setText(DateUtil.formatDate(date, "yyyy-MM-dd HH:mm:ss"));
                                //更新对应值
                                formAdapter.updateValue(position, DateUtil.formatDate(date, "yyyy-MM-dd HH:mm:ss"));
                            }
                        });
                        pickerDate.show(resultView);
                        break;
                    case 8:  //日期
                        TimePickerView pickerTime = DialogUtils.showSimplePicker(this, new OnTimeSelectListener() {
                            @Override
                            public void onTimeSelect(Date date, View v) {
                                TextView viewName = (TextView) v;
                                viewName.setText(DateUtil.formatDate(date, "yyyy-MM-dd"));
                                //更新对应值
                                formAdapter.updateValue(position, DateUtil.formatDate(date, "yyyy-MM-dd"));
                            }
                        });
                        pickerTime.show(resultView);
                        break;
                }
                break;
            case R.id.iv_media:  //图片浏览
                // Copies the adapter's paths into an array for the image browser, which opens at
                // the tapped position.
                String[] medias = new String[mediaAdapter.getData().size()];
                for (int i = 0; i < mediaAdapter.getData().size(); i++) {
                    medias[i] = mediaAdapter.getData().get(i);
                }
                ImageBrowseActivity.launch(this, medias, position);
                break;
            case R.id.badge_delete:  //删除
                // The entry is removed and its file deleted at once, not when the form is saved.
                String path = mediaList.get(position);
                mediaList.remove(position);
                File file = new File(path);
                if (file.exists())
                    file.delete();
                mediaAdapter.notifyDataSetChanged();
                break;
        }
    }

    private void toggleEditMode() {
        // Both adapters follow the same flag, so form fields and media tiles switch between
        // editable and read-only together.
        isEditing = !isEditing;
        tvCompile.setText(isEditing ? R.string.cancel : R.string.edit);

        formAdapter.setEditable(isEditing);
        mediaAdapter.setEditable(isEditing);
    }

    @Override
    public void initData() {
        if (presenter != null) {
            // A nonzero pictureId loads the stored record; zero asks for a new draft built from
            // tableId.
            if (pictureId != 0L)
                presenter.loadPictureDetail(pictureId);
            else
                presenter.createPictureDraft(tableId);
        }
    }

    @Override
    public void showSaveResult(boolean result) {
        hideLoadingDialog();
        if (result) {
            // After saving an existing record, edit mode is turned off; a new record stays
            // editable. Confirming then reloads, which for a new record means a fresh draft. It
            // also posts PointSaved so the list fragment refreshes.
            if (pictureId != 0L)
                toggleEditMode();
            DialogUtils.showConfirmDialog(this, getString(R.string.dialog_tip),
                    getString(R.string.handle_seccess),
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            initData();
                            EventBus.getDefault().post(new ForestEvents.PointSaved());
                        }
                    }, null).show();
        } else {
            DialogUtils.showConfirmDialog(this, getString(R.string.dialog_tip),
                    getString(R.string.handle_failed),
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    }, null).show();
        }

    }

    @Override
    public void showItems(List<Yun_T_Item> items) {
        this.items = items;
        if (picture != null) {
            tvTitle.setText(picture.getTableName());
            // mediaList and the media adapter are given the same parsed list, so later adds and
            // deletes on mediaList show after notifyDataSetChanged.
            mediaList = JsonUtils.parseList(picture.getMedias(), String.class);
            mediaAdapter.setNewData(mediaList);
        }
        // A new record gets blank values; an existing one fills values from the picture's items
        // when a picture was set.
        if (pictureId == 0L)
            formAdapter.resetData(this.items, null);
        else
            formAdapter.resetData(this.items, picture != null ? picture.getItems() : null);
    }

    @Override
    public void showPicture(Picture picture) {
        this.picture = picture;
    }

    // 选择媒体文件源
    private void showMediaPicker() {
        // At most 10 media: the sheet opens only while fewer than 10 are attached, and with 10 a
        // warning toast shows instead.
        if (mediaList.size() < 10) {
            DialogUtils.createActionSheet(this)
                    .addSheetItem(getString(R.string.take_photo), ActionSheetDialog.SheetItemColor.Blue,
                            new ActionSheetDialog.OnSheetItemClickListener() {
                                @Override
                                public void onClick(int which) {
                                    CameraPermissionHelper.checkCameraForPhoto(PictureTableWriteActivity.this);
                                }
                            })
                    .addSheetItem(getString(R.string.take_video), ActionSheetDialog.SheetItemColor.Blue,
                            new ActionSheetDialog.OnSheetItemClickListener() {
                                @Override
                                public void onClick(int which) {
                                    CameraPermissionHelper.checkCameraForVideo(PictureTableWriteActivity.this);
                                }
                            })
                    .show();
        } else {
            showToast(getString(R.string.media_warning));
        }
    }

    public void takePhoto() {
        File file = new File(imageDir);
        // Proceeds only if the image directory exists or can be created; otherwise nothing
        // happens.
        if (file.exists() || file.mkdirs()) {
            Intent intent = new Intent();
            intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
            // Request code 37 marks a photo: createOutputUri names a .jpg file and
            // onActivityResult compresses it.
            Uri uri = createOutputUri(37);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);  //录制视频的质量（与内存大小有关），效果更低内存更小
            startActivityForResult(intent, 37);
        }
    }

    public void recordVideo() {
        File file = new File(videoDir);
        if (file.exists() || file.mkdirs()) {
            Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
            // Request code 53 marks a video, named as .mp4 and stored without further processing.
            Uri uri = createOutputUri(53);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            // EXTRA_DURATION_LIMIT is in seconds, so recording stops at 15 seconds.
            intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 15);
            startActivityForResult(intent, 53);
        }
    }

    /**
     * 设置媒体文件Uri
     * 设置了FileProvider之后需要用FileProvider将path路径转换为Uri
     */
    public Uri createOutputUri(int requestCode) {
        @SuppressLint("SimpleDateFormat")
        SimpleDateFormat sdf = new SimpleDateFormat(getString(R.string.file_name_time_format));
        String time = sdf.format(new Date());
        if (requestCode == 53)
            mediaPath = videoDir + File.separator + "VIDEO_" + time + ".mp4";
        else
            mediaPath = imageDir + File.separator + "IMG_" + time + ".jpg";

        File file = new File(mediaPath);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider",
                    file);   //android7.0以上针对共享文件的操作
        } else {
            uri = Uri.fromFile(file);
        }
        return uri;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any non-OK result, including cancel, shows a toast and leaves mediaList unchanged.
        if (resultCode == RESULT_OK) {
            if (requestCode == 37) {
                // compressImage receives the captured file and its own path as target; the path it
                // returns is what gets stored.
                String compressedPath = FileUtil.compressImage(new File(mediaPath), mediaPath);
                mediaList.add(compressedPath);
                mediaAdapter.notifyDataSetChanged();
            } else if (requestCode == 53) {
                mediaList.add(mediaPath);
                mediaAdapter.notifyDataSetChanged();
            }
        } else {
            showToast("取消拍摄媒体！");
        }
    }

    @Override
    public void handleBackPressed() {
        if (isEditing)
            discardAndExit();
        else
            super.handleBackPressed();
    }

    private void discardAndExit() {
        // Only a never-saved record has its media files deleted; a saved record keeps its files,
        // which its stored media list still names.
        if (pictureId == 0L) {
            //抛弃全部媒体
            for (int i = 0; i < mediaList.size(); i++) {
                String path = mediaList.get(i);
                File file = new File(path);
                if (file.exists())
                    file.delete();
            }
        }
        finish();
    }

    /**
     * Confirming continues the pending permission request; the second button cancels it.
     */
    public void showCameraRationale(final PermissionRequest request) {
        DialogUtils.showConfirmDialog(this,
                getString(R.string.permission_hint),
                getString(R.string.permission_camera_hint),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        request.proceed();
                    }
                },
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        request.cancel();
                    }
                })
                .show();
    }

    public void showCameraDenied() {
        showToast(getString(R.string.permission_camera_never_hint));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Pass the result on to the permission helper.
        CameraPermissionHelper.onCameraPermissionResult(this, requestCode, grantResults);
    }
}

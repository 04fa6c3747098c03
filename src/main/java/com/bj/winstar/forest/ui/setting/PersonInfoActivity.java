/*
 * Shows the logged-in user's name and avatar and lets the user replace the avatar with a camera
 * shot or a gallery image, cropped to a 256×256 square and uploaded through the presenter.
 * initView finds the user from the saved login id and reads the file-server base address, and
 * initData then loads the avatar. Tapping the avatar row opens an action sheet whose items go
 * through the camera or storage permission checks. Results come back in onActivityResult under
 * request codes 0x25 (camera), 0x35 (gallery) and 0x45 (crop): the first two feed cropImage, and
 * the crop result starts the upload. cameraUri, cropUri and cropPath carry state between these
 * steps, and the presenter reports the new avatar address through showName.
 */
package com.bj.winstar.forest.ui.setting;

import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.winstar.plugin.ActionSheetDialog;

import com.bj.winstar.forest.AppDirectories;
import com.bj.winstar.forest.R;
import com.bj.winstar.forest.base.BaseActivity;
import com.bj.winstar.forest.component.ActivityComponentImpl;
import com.bj.winstar.forest.component.AppComponent;
import com.bj.winstar.forest.db.bean.User;
import com.bj.winstar.forest.event.ForestEvents;
import com.bj.winstar.forest.helpers.DialogUtils;
import com.bj.winstar.forest.helpers.RoundedCornersTransformation;
import com.bj.winstar.forest.manager.DaoManager;
import com.bj.winstar.forest.ui.setting.contract.NameContract;
import com.bj.winstar.forest.ui.setting.presenter.AvatarPresenter;
import com.bj.winstar.forest.util.SpHelper;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import org.greenrobot.eventbus.EventBus;

import permissions.dispatcher.PermissionRequest;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

public class PersonInfoActivity extends BaseActivity<AvatarPresenter> implements NameContract.View2 {

    /**
     * Evaluated once when the class loads; captured photos and crop outputs are both written under
     * this directory.
     */
    public static final String imageDir = AppDirectories.getImgDir();
    @BindView(R.id.user_img)
    ImageView ivUser;
    @BindView(R.id.tool_bar)
    Toolbar mToolBar;
    @BindView(R.id.tv_title)
    TextView mTitle;
    @BindView(R.id.user_name)
    TextView tvName;

    /**
     * Set by takePhoto and read back when the 0x25 camera result arrives, because the camera
     * returns no data of its own.
     */
    private Uri cameraUri;

    /**
     * Stays null when no login id is saved or no matching record exists; initData then loads
     * nothing.
     */
    private User user;

    /**
     * The target passed to the crop intent as EXTRA_OUTPUT.
     */
    private Uri cropUri;

    /**
     * File the crop writes to: the captured file itself when cropping a camera shot on N and up.
     */
    private String cropPath;

    /**
     * Prefix joined with the user's platform image path to form the remote avatar address.
     */
    private String fileBaseUrl;

    @Override
    public void setPresenter(AppComponent appComponent) {
        ActivityComponentImpl.builder().setAppComponent(appComponent)
                .build().inject(this);
    }

    @Override
    public void initView(View rootView, Bundle savedInstanceState) {
        mToolBar.setNavigationIcon(R.drawable.left_back_arrow);
        mToolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PersonInfoActivity.this.finish();
            }
        });
        mTitle.setText(R.string.title_person_info);
        // Falls back to a built-in base address when the preference has never been saved.
        fileBaseUrl = SpHelper.getInstance().getString("fileHttpAddress", "http://files.example/fs/");
        // A value of 0 means no user is logged in, so the database lookup is skipped.
        long loginUserId = SpHelper.getInstance().getLong("loginUserId", 0L);
        if (loginUserId != 0) {
            user = DaoManager.getInstance().findUserById(loginUserId);
            if (user != null) {
                tvName.setText(user.getV_name());
            }
        }
    }

    @Override
    public void initData() {
        if (user == null) {
            return;
        }
        // Disk and memory caching are both off, so each load goes back to the file or server
        // instead of showing an older cached avatar.
        String imgLocal = user.getImgLocal();
        // Prefer the local image file when it still exists, otherwise load from the file server
        (TextUtils.isEmpty(imgLocal) ? Glide.with(this).load(fileBaseUrl + user.getImgPlatform())
                : new File(imgLocal).exists() ? Glide.with(this).load(user.getImgLocal())
                : Glide.with(this).load(fileBaseUrl + user.getImgPlatform()))
                .placeholder(R.drawable.icon_default_img)
                .thumbnail(0.5f)
                .diskCacheStrategy(DiskCacheStrategy.NONE)//不做磁盘缓存
                .skipMemoryCache(true)
                .error(R.drawable.icon_default_img)
                .transform(new RoundedCornersTransformation(this, 10))
                .into(ivUser);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_person_info;
    }

    @Override
    public void showName(String bytes) {
        // Receives the uploaded avatar's address; the loading dialog opened for the upload is
        // closed even when the address is empty, in which case the image is left unchanged.
        hideLoadingDialog();
        if (!TextUtils.isEmpty(bytes)) {
            // Posts ForestEvents.ForestDeleted on the default bus before the new image is loaded.
            EventBus.getDefault().post(new ForestEvents.ForestDeleted());
            Glide.with(this).load(bytes)
                    .placeholder(R.drawable.icon_default_img)
                    .thumbnail(0.5f)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)//不做磁盘缓存
                    .skipMemoryCache(true)
                    .error(R.drawable.icon_default_img)
                    .transform(new RoundedCornersTransformation(this, 10))
                    .into(ivUser);
        }
    }

    @OnClick(R.id.ll_avatar)
    public void onClickListener() {
        // The first item runs the camera permission check and the second runs the storage check,
        // each with this activity passed to PersonInfoActivityPermissions.
        DialogUtils.createActionSheet(this).addSheetItem(getString(R.string.take_photo), ActionSheetDialog
                .SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
            @Override
            public void onClick(int position) {
                PersonInfoActivityPermissions.checkCameraPermission(PersonInfoActivity.this);
            }
        }).addSheetItem(getString(R.string.take_pick_storage), ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog
                .OnSheetItemClickListener() {
            @Override
            public void onClick(int position) {
                PersonInfoActivityPermissions.checkStoragePermission(PersonInfoActivity.this);
            }
        }).show();
    }

    public void takePhoto() {
        // The || short-circuits, so mkdirs runs only when the directory is missing; if it can't be
        // created, nothing is launched.
        if (!(new File(imageDir).exists() || new File(imageDir).mkdirs())) {
            return;
        }
        Intent intent = new Intent();
        intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
        // createImageUri also sets cropPath to the capture file, which is the file a crop on
        // Android N and up writes back into.
        cameraUri = createImageUri();
        intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
        intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
        startActivityForResult(intent, 0x25);
    }

    public void pickImage() {
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(intent, 0x35);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed result returns here and leaves the stored uris and paths
        // unchanged.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 0x25: {
                // The camera wrote to cameraUri, so that stored uri is what gets cropped.
                cropImage(0x25, cameraUri);
            }
            break;
            case 0x35: {
                // The gallery returns the chosen image's uri as the intent data.
                Uri uri = data.getData();
                cropImage(0x35, uri);
            }
            break;
            case 0x45: {
                if (presenter != null) {
                    showLoadingDialogWithMessage("正在上传头像...");
                    // The crop wrote its output to the file behind cropUri, so that file is uploaded.
                    presenter.uploadAvatar(cropPath);
                }
            }
            break;
        }
    }

    /**
     * Builds a crop request for a 1:1 JPEG of 256×256 that is written to cropUri rather than
     * returned as data, with its result under 0x45. For example, a camera shot on N and up is
     * cropped back into its own IMG_ file, and cropPath keeps that path; a gallery pick, or any
     * source below N, gets a new CROP_<time>.jpg file uri under imageDir, and cropPath is set to
     * it.
     */
    public void cropImage(int type, Uri uri) {

        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        //aspectX aspectY 是宽高的比例
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 256);
        intent.putExtra("outputY", 256);
        // Names the output from the current time using the format string resource.
        String time = new SimpleDateFormat(getString(R.string.file_name_time_format)).format(new Date());
        String path = imageDir + File.separator + "CROP_" + time + ".jpg";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            if (type == 0x25) {
                // Uri grants cover only the intent data and ClipData, not extras, so the output
                // uri is also placed in ClipData to let the crop app read and write the
                // FileProvider content uri.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                ClipData clipData = ClipData.newRawUri(MediaStore.EXTRA_OUTPUT, uri);
                intent.setClipData(clipData);
                cropUri = uri;
            } else {
                cropUri = Uri.parse("file:///" + path);
                cropPath = path;
            }
        } else {
            cropUri = Uri.parse("file:///" + path);
            cropPath = path;
        }
        // return-data is false, so the cropped image is found only through this output uri and
        // cropPath.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, cropUri);
        intent.putExtra("return-data", false);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true);
        startActivityForResult(intent, 0x45);

    }

    public Uri createImageUri() {
        String time = new SimpleDateFormat(getString(R.string.file_name_time_format)).format(new Date());
        String path = imageDir + File.separator + "IMG_" + time + ".jpg";
        File outputImage = new File(path);
        cropPath = path;
        Uri imageUri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            imageUri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", outputImage);
        } else {
            imageUri = Uri.fromFile(outputImage);
        }
        return imageUri;
    }

    /**
     * The dialog's confirm button continues the pending camera permission request, and its other
     * button cancels it.
     */
    public void showCameraRationale(final PermissionRequest request) {
        DialogUtils.createDialog(this, getString(R.string.permission_hint), getString(R.string
                .permission_camera_hint), new View.OnClickListener() {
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

    /**
     * Works like showCameraRationale, but for the storage permission.
     */
    public void showStorageRationale(final PermissionRequest request) {
        DialogUtils.createDialog(this, getString(R.string.permission_hint), getString(R.string
                .permission_storage_hint), new View.OnClickListener() {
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

    /**
     * Shown in place of a system prompt once the camera permission has been permanently refused.
     */
    public void onCameraNeverAskAgain() {
        showToast(getString(R.string.permission_camera_never_hint));
    }

    public void onStorageNeverAskAgain() {
        showToast(getString(R.string.permission_never_toast_hint));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the request code and grant results so the permission helper can complete the
        // pending check.
        PersonInfoActivityPermissions.onRequestPermissionsResult(this, requestCode, grantResults);
    }
}

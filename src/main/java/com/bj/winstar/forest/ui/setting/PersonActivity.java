package com.bj.winstar.forest.ui.setting;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.bj.winstar.forest.R;
import com.bj.winstar.forest.base.BaseActivity;
import com.bj.winstar.forest.component.AppComponent;
import com.bj.winstar.forest.component.ActivityComponentImpl;
import com.bj.winstar.forest.db.NotificationRepository;
import com.bj.winstar.forest.db.bean.User;
import com.bj.winstar.forest.event.ForestEvents;
import com.bj.winstar.forest.helpers.DialogUtils;
import com.bj.winstar.forest.helpers.RoundedCornersTransformation;
import com.bj.winstar.forest.manager.DaoManager;
import com.bj.winstar.forest.ui.map.OfflineMapActivity;
import com.bj.winstar.forest.ui.setting.contract.FileContract;
import com.bj.winstar.forest.ui.setting.presenter.SettingPresenter;
import com.bj.winstar.forest.util.SpHelper;
import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.io.File;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import permissions.dispatcher.PermissionRequest;

/**
 * Personal page showing the user's name, avatar and unread notification count, with links to other
 * screens. Data sync goes through SettingPresenter, and results come back through
 * FileContract.View2.
 */
public class PersonActivity extends BaseActivity<SettingPresenter> implements FileContract.View2 {


    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rl_red)
    RelativeLayout rlRed;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.tv_red_dot)
    TextView tvRedDot;
    @BindView(R.id.user_img)
    ImageView userImg;
    @BindView(R.id.user_name)
    TextView tvUserName;
    @BindView(R.id.data_sync)
    TextView tvSync;

    @BindString(R.string.title_setting_fragment)
    String title;

    private User user;
    private String fileHttpAddress;
    private long user_Id;

    @Override
    public int getLayoutId() {
        return R.layout.activity_person;
    }

    @Override
    public void setPresenter(AppComponent appComponent) {
        ActivityComponentImpl.builder()
                .setAppComponent(appComponent)
                .build()
                .inject(this);
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        tvTitle.setText(title);
        rlRed.setVisibility(View.VISIBLE);
        ivRight.setImageResource(R.drawable.svg_icon_bar_right);
        // Fills the red dot once at start. After registration below, ForestUpdated events refresh
        // it.
        onMessageEvent(new ForestEvents.ForestUpdated());
        // 0 means no saved login id, and initData then skips the user lookup.
        user_Id = SpHelper.getInstance().getLong("loginUserId", 0L);
        // Avatar paths from getImgPlatform are appended to this base address.
        fileHttpAddress = SpHelper.getInstance().getString("fileHttpAddress", "http://fileserver.example/fs/");
        // Subscribes the ForestDeleted and ForestUpdated handlers, which run on the main thread.
        EventBus.getDefault().register(this);
        // Must come after user_Id and fileHttpAddress are set, since loadAvatar reads both.
        loadAvatar();
    }

    @Override
    public void initData() {
        // The user is looked up only when a non-zero id was saved.
        if (user_Id != 0){
            user = DaoManager.getInstance().findUserById(user_Id);
            if (user != null) {
                tvUserName.setText(user.getV_name());
            }
        }
    }

    @OnClick({R.id.iv_right, R.id.data_sync, R.id.tv_measure, R.id.ll_user, R.id.setting,
            R.id.password_change, R.id.about,R.id.user_statistics,R.id.map_download})


    public void btnOnClick(View view) {
        Intent intent = null;

        switch (view.getId()) {

            //"进入通知中心"
            case R.id.iv_right:
                intent = new Intent(this, NotificationActivity.class);
                startActivity(intent);
                break;
            case R.id.about:
                intent = new Intent(this, AboutActivity.class);
                startActivity(intent);
                break;
            case R.id.password_change:
                intent = new Intent(this, ChangePwdActivity.class);
                startActivity(intent);
                break;
            case R.id.setting:
                intent = new Intent(this, SettingActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_measure:
                // 先检查定位权限，再进入测量页面
                PersonActivityPermissions.checkLocationPermissions(this);
                break;
            case R.id.ll_user:
                intent = new Intent(this, PersonInfoActivity.class);
                startActivity(intent);
                break;
            case R.id.data_sync:
                // presenter is injected in setPresenter. If it is null, the click does nothing.
                if (presenter != null) {
                    showLoadingDialog();
                    // Stays disabled until showLoginResult re-enables it, so a second sync cannot
                    // start while one is running.
                    tvSync.setClickable(false);
                    presenter.loadLoginData();
                }
                break;
            case R.id.user_statistics:
                intent = new Intent(this,UserStatisticsActivity.class);
                startActivity(intent);
                break;
            case R.id.map_download:
                intent =new Intent(this, OfflineMapActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * Picks the local file or the server path for the avatar, then loads it with rounded corners
     * and no caching.
     */
    private void loadAvatar() {
        user = DaoManager.getInstance().findUserById(user_Id);
        if (user == null) {
            userImg.setImageResource(R.drawable.icon_default_img);
            return;
        }
        DrawableTypeRequest<String> builder;
        if (TextUtils.isEmpty(user.getImgLocal())) {
            String imgPath = user.getImgLocal();
            builder = Glide.with(this)
                    .load(fileHttpAddress + user.getImgPlatform());
        } else {
            File portraitFile = new File(user.getImgLocal());
            // The local path is used only while the file exists. Otherwise the server copy is
            // shown and the presenter is asked to download it again.
            if (portraitFile.exists()) {
                builder = Glide.with(this)
                        .load(user.getImgLocal());
            } else {
                // 本地头像文件已不存在，从服务器加载并重新下载
                builder = Glide.with(this)
                        .load(fileHttpAddress + user.getImgPlatform());
                if (presenter != null) {
                    presenter.downloadFile(fileHttpAddress + user.getImgPlatform());
                }
            }
        }

        // Caching is off in memory and on disk, so each load reads the file or URL anew and a
        // changed avatar at the same path shows up.
        builder.placeholder(R.drawable.icon_default_img)
                .thumbnail(0.5f)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .error(R.drawable.icon_default_img)
                .transform(new RoundedCornersTransformation(this, 10))
                .into(userImg);
    }

    @Override
    public void showLoginResult(boolean result) {
        // Runs for both outcomes: the dialog is hidden and sync is re-enabled before the result is
        // reported.
        hideLoadingDialog();
        tvSync.setClickable(true);
        if (result) {
            showToast(getString(R.string.data_sync_success));
            // ForestRefresh is posted only after a successful sync.
            EventBus.getDefault().post(new ForestEvents.ForestRefresh());
        } else {
            showToast(getString(R.string.data_sync_failed));
        }
    }

    @Override
    public void showFilePath(String filePath) {
        // An empty or null path leaves user unchanged.
        if (!TextUtils.isEmpty(filePath)) {
            user.setImgLocal(filePath);
            DaoManager.getInstance().updateUser(user);
        }
    }


    @Override
    public void hideProgress() {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ForestEvents.ForestDeleted event) {
        loadAvatar();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ForestEvents.ForestUpdated event) {
        // A count above 0 shows the number on the red dot, and 0 hides it.
        long unreadNum = NotificationRepository.getInstance().countUnread();
        if (unreadNum > 0) {
            tvRedDot.setText(unreadNum + "");
            tvRedDot.setVisibility(View.VISIBLE);
        } else {
            tvRedDot.setVisibility(View.GONE);
        }
    }

    public void openMeasure() {
        startActivity(new Intent(this, MeasureActivity.class));
    }

    /**
     * Confirming continues the pending permission request, and the other button cancels it.
     */
    public void showLocationRationale(final PermissionRequest request) {
        DialogUtils.showConfirmDialog(this, getString(R.string.permission_hint), getString(R.string.permission_measure_location_hint),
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
                }).show();
    }

    public void showPermissionNeverAsk() {
        showToast(getString(R.string.permission_never_toast_hint));
    }

    /**
     * Confirming re-runs the location permission check for measuring. The second button has no
     * action of its own.
     */
    public void showLocationDeniedDialog() {
        DialogUtils.showConfirmDialog(this, getString(R.string.permission_hint),
                getString(R.string.permission_location_multi_hint),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PersonActivityPermissions.checkLocationPermissions(PersonActivity.this);
                    }
                },
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                }).show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result to the dispatcher so it can run the matching callback.
        PersonActivityPermissions.onRequestPermissionsResult(this, requestCode, grantResults);
    }
}

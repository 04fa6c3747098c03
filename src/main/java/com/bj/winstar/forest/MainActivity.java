/*
 * Hosts four tabs (tasks, pictures, SOS, settings) behind a bottom navigation bar and drives the
 * self-update flow. initView creates or restores the four fragments, and tab changes show one
 * fragment while hiding the current one; the visible index is tracked in currentFragmentId, which
 * survives recreation through the saved state. initData asks for the phone-state permission
 * through MainActivityPermissions, starts the presenter's update check with a download progress
 * listener, and registers a screen on/off receiver that onDestroy unregisters. When the presenter
 * reports a path ending in ".apk", the activity checks the install permission, verifies the
 * archive against the installed app and launches the system installer.
 */
package com.bj.winstar.forest;

import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;

import cn.winstar.plugin.util.VersionUtils;

import com.bj.winstar.forest.base.BaseActivity;
import com.bj.winstar.forest.base.support.SupportFragment;
import com.bj.winstar.forest.component.ActivityComponentImpl;
import com.bj.winstar.forest.component.AppComponent;
import com.bj.winstar.forest.helpers.BottomNavigationHelper;
import com.bj.winstar.forest.helpers.DialogUtils;
import com.bj.winstar.forest.net.progress.ProgressListener;
import com.bj.winstar.forest.receiver.LiveReceiver;
import com.bj.winstar.forest.ui.picture.PictureFragment;
import com.bj.winstar.forest.ui.setting.NotificationActivity;
import com.bj.winstar.forest.ui.setting.SettingFragment;
import com.bj.winstar.forest.ui.setting.contract.AccountContract;
import com.bj.winstar.forest.ui.setting.presenter.VersionPresenter;
import com.bj.winstar.forest.ui.sos.SosFragment;
import com.bj.winstar.forest.ui.task.TaskFragment;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;

import permissions.dispatcher.PermissionRequest;

public class MainActivity extends BaseActivity<VersionPresenter> implements BottomNavigationView.OnNavigationItemSelectedListener, AccountContract.View2 {

    @BindView(R.id.contentContainer)
    FrameLayout mContentContainer;
    @BindView(R.id.navigation)
    BottomNavigationView mBottomBar;

    /**
     * Index 0 to 3 matches the task, picture, SOS and setting menu items handled in
     * onNavigationItemSelected. The array is filled in initView.
     */
    private SupportFragment[] fragments = new SupportFragment[4];
    /**
     * Index of the fragment that is currently shown. It is saved in onSaveInstanceState and read
     * back in initView, so the same tab stays visible after recreation.
     */
    private int currentFragmentId = 0;
    private LiveReceiver liveReceiver;
    /**
     * Path of the downloaded update. showMessage sets it, and installApk reads it, possibly after
     * a round trip through the unknown-sources settings screen.
     */
    private String apkPath;

    // 上一次按返回键的时间，用于双击返回键退出应用
    private long lastBackPressTime = 0;

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The key must match the one read back in initView.
        outState.putInt("currentFragmentId", currentFragmentId);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void setPresenter(AppComponent appComponent) {
        ActivityComponentImpl.builder()
                .setAppComponent(appComponent)
                .build()
                .inject(this);
    }

    @Override
    public void showError(String msg) {
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        if (Build.VERSION.SDK_INT >= 19) {
            BottomNavigationHelper.disableShiftMode(mBottomBar);
        }
        // A null bundle means a fresh start. New fragments are created and all four are loaded
        // into the container, with only the one at currentFragmentId (0 here) visible.
        if (savedInstanceState == null) {
            fragments[0] = TaskFragment.newInstance();
            fragments[1] = PictureFragment.newInstance();
            fragments[2] = SosFragment.newInstance();
            fragments[3] = SettingFragment.newInstance();

            getSupportDelegate().loadMultipleRootFragment(R.id.contentContainer, currentFragmentId, fragments[0], fragments[1], fragments[2], fragments[3]);
        } else {
            // On recreation the fragment manager has already restored the fragments, so the
            // existing instances are looked up by class instead of creating new ones.
            currentFragmentId = savedInstanceState.getInt("currentFragmentId");
            fragments[0] = findFragment(TaskFragment.class);
            fragments[1] = findFragment(PictureFragment.class);
            fragments[2] = findFragment(SosFragment.class);
            fragments[3] = findFragment(SettingFragment.class);
        }
        mBottomBar.setOnNavigationItemSelectedListener(MainActivity.this);

        // The launching intent is checked here as well, because onNewIntent only covers intents
        // delivered to an instance that already exists.
        handleIntent(getIntent());
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    public void initData() {
        // The outcome arrives later, through onPhoneStatePermissionGranted or through the
        // rationale, denied and never-ask callbacks below.
        MainActivityPermissions.requestPhoneStatePermission(this);

        // 自动检测是否有新版本，有则提示升级
        String versionName = VersionUtils.getVersionName(this);
        // 检测并下载新版本
        if (presenter != null) {
            // Progress is shown as a percentage: 512 of 2048 bytes gives 512*100/2048 = 25. The
            // product is computed in long before the cast to int.
            presenter.checkUpdate(versionName, new ProgressListener() {
                @Override
                public void onProgress(long bytesRead, long contentLength, boolean done) {
                int percent = (int) (bytesRead * 100 / contentLength);
                showLoadingDialogWithMessage(getString(R.string.progress_download, percent));
                }
            });
        }

        registerScreenReceiver();
    }

    /**
     * MainActivityPermissions calls this when the permission is already held or has just been
     * granted. Nothing further happens on a grant.
     */
    public void onPhoneStatePermissionGranted() {
    }

    /**
     * A first press, or a press more than 2000 ms after the previous one, only records the time
     * and shows a hint. A second press within 2000 ms moves the task to the back instead of
     * finishing the activity.
     */
    @Override
    public void handleBackPressed() {
        // 判断时间间隔
        if ((System.currentTimeMillis() - lastBackPressTime) < 2000L) {
            // 退出应用
            moveTaskToBack(true);
        } else {   // 重置计时
            lastBackPressTime = System.currentTimeMillis();
            showToast(getString(R.string.agin_quit));
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Runs when an existing instance receives a new intent, and applies the same push check as
        // initView.
        handleIntent(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the receiver registered in initData through registerScreenReceiver.
        unregisterReceiver(liveReceiver);
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // Each case returns early when its tab is already shown, so showHideFragment never gets
        // the same fragment to show and to hide. Otherwise it shows the chosen fragment, hides the
        // current one and updates the index. Returning true on every path keeps the item marked as
        // selected.
        switch (item.getItemId()) {
            case R.id.navigation_task:
                //应用任务
                if (currentFragmentId == 0)
                    return true;
                getSupportDelegate().showHideFragment(fragments[0], fragments[currentFragmentId]);
                currentFragmentId = 0;
                break;

            case R.id.navigation_picture:
                //图片任务
                if (currentFragmentId == 1)
                    return true;
                getSupportDelegate().showHideFragment(fragments[1], fragments[currentFragmentId]);
                currentFragmentId = 1;
                break;

            case R.id.navigation_sos:
                //求救
                if (currentFragmentId == 2)
                    return true;
                getSupportDelegate().showHideFragment(fragments[2], fragments[currentFragmentId]);
                currentFragmentId = 2;
                break;

            case R.id.navigation_setting:
                //设置
                if (currentFragmentId == 3)
                    return true;
                getSupportDelegate().showHideFragment(fragments[3], fragments[currentFragmentId]);
                currentFragmentId = 3;
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * 注册息屏和解锁广播
     */
    private void registerScreenReceiver() {
        liveReceiver = new LiveReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_USER_PRESENT);
        registerReceiver(liveReceiver, filter);
    }

    /**
     * An intent whose "push" boolean extra is true opens the notification screen on top of this
     * activity. Intents without that extra are ignored.
     */
    private void handleIntent(Intent intent) {
        if (intent != null) {
            if (intent.getBooleanExtra("push", false)) {
                Intent intent1 = new Intent(MainActivity.this, NotificationActivity.class);
                startActivity(intent1);
            }
        }
    }

/////////////////////////////////////////////////////////////////////////////////////////
/////////////////////////////////////////////////////////////////////////////////////////

    /**
     * 显示请求权限理由
     *
     * @param request 请求
     */
    public void showPhoneStateRationale(final PermissionRequest request) {
        // Confirming continues the system request through request.proceed(). Cancelling goes to
        // the denied dialog through PhoneStatePermissionRequest.cancel.
        DialogUtils.showConfirmDialog(this,
                getString(R.string.permission_hint),
                getString(R.string.permission_phone_status_hint),
                v -> request.proceed(),
                v -> request.cancel()).show();
    }

    /**
     * 权限被拒绝后再次提示，确认时重新请求权限
     */
    public void showPhoneStateDeniedDialog() {
        // Confirming starts the whole permission check again, which may show the rationale once
        // more. Dismissing does nothing.
        DialogUtils.showConfirmDialog(this,
                getString(R.string.permission_hint),
                getString(R.string.permission_phone_status_multi_hint),
                v -> MainActivityPermissions.requestPhoneStatePermission(this),
                v -> {
                }).show();
    }

    /**
     * 显示无永久请求权限提示
     */
    public void showPhoneStateNeverAskToast() {
        showToast(getString(R.string.permission_never_toast_hint));
    }

    /**
     * 在接收到权限请求的回调之后,通过分发的方式分发给每个Permission处理 委托给 {@link MainActivityPermissions#onPhoneStatePermissionResult(
     * MainActivity,int,int[])}
     *
     * @param requestCode  请求码
     * @param permissions  权限
     * @param grantResults 请求结果
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the grant results are forwarded. MainActivityPermissions ignores any request code
        // other than its own.
        MainActivityPermissions.onPhoneStatePermissionResult(this, requestCode, grantResults);
    }

////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////

    // 检查更新的回调
    @Override
    public void showMessage(String message) {
        // A message ending in ".apk" is taken as the path of the downloaded file. Any other
        // non-empty message gets the format-error toast, and an empty or null message only closes
        // the loading dialog.
        hideLoadingDialog();
        if (!TextUtils.isEmpty(message)) {
            if (message.endsWith(".apk")) {
                // 下载完成 安装
                apkPath = message;
                checkInstallPermission();
            } else {
                showToast(getString(R.string.new_version_format_error));
            }
        }
    }


    @Override
    public void dismissLoading() {
        // Despite its name, this method shows the loading dialog with the version-check text
        // rather than hiding it.
        showLoadingDialogWithMessage(getString(R.string.check_verison_download));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 100 is the request code used when checkInstallPermission opens the unknown-sources
        // settings. installApk runs whatever resultCode the settings screen returns.
        if (requestCode == 100) {
            installApk();
        }
    }

    private void checkInstallPermission() {
        // From API 26 the app needs the per-app permission to install unknown apps. Without it,
        // the user is sent to that settings page for this package, and installation continues in
        // onActivityResult. Older versions install directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            boolean installAllowed = getPackageManager().canRequestPackageInstalls();
            //处理权限
            if (installAllowed) {
                installApk();
            } else {
                Uri packageUri = Uri.parse("package:" + getPackageName());
                Intent intent = new Intent(android.provider.Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageUri);
                startActivityForResult(intent, 100);
            }
        } else {
            installApk();
        }
    }

    /**
     * Returns true only when the archive parses, carries at least one signature, declares this
     * app's package name, and has a signature set equal to the installed app's. Comparing the
     * signatures as sets ignores their order. A failed lookup of the installed package returns
     * false.
     */
    private boolean hasMatchingSignature(String path) {
        PackageManager pm = getPackageManager();
        PackageInfo archive = pm.getPackageArchiveInfo(path, PackageManager.GET_SIGNATURES);
        if (archive == null || archive.signatures == null || archive.signatures.length == 0
                || !getPackageName().equals(archive.packageName)) {
            return false;
        }
        try {
            PackageInfo installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            if (installed.signatures == null) {
                return false;
            }
            return new HashSet<Signature>(Arrays.asList(installed.signatures))
                    .equals(new HashSet<Signature>(Arrays.asList(archive.signatures)));
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    private void installApk() {
        // An archive that fails the check gets the same format-error toast as a non-APK message
        // and is not installed.
        if (!hasMatchingSignature(apkPath)) {
            showToast(getString(R.string.new_version_format_error));
            return;
        }
        File dataDir = new File(apkPath);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (Build.VERSION.SDK_INT >= 24) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Uri uri = FileProvider.getUriForFile(this, "com.bj.winstar.forest.fileprovider", dataDir);
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
        } else {
            Uri uri = Uri.fromFile(dataDir);
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
        }
        startActivity(intent);
    }
}

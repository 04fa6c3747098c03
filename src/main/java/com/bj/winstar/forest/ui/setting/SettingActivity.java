/*
 * Settings screen with rows for coordinate format, network parameters, clearing the layer cache,
 * system location settings, this app's permission page and the version update, plus a logout
 * button. btnOnClick either acts on the spot or builds an intent that it starts at the end. The
 * update check goes through VersionPresenter, which answers through showMessage, dismissLoading
 * and showError. A downloaded APK path is kept in apkPath, and installApk checks its package name
 * and signature before installing; on Android O and up, a missing install permission sends the
 * user to a system page whose return, under request code 100, retries the install.
 */
package com.bj.winstar.forest.ui.setting;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.winstar.plugin.ActionSheetDialog;
import cn.winstar.plugin.util.VersionUtils;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bj.winstar.forest.AppDirectories;
import com.bj.winstar.forest.R;
import com.bj.winstar.forest.app.ForestApplication;
import com.bj.winstar.forest.base.BaseActivity;
import com.bj.winstar.forest.component.ActivityComponentImpl;
import com.bj.winstar.forest.component.AppComponent;
import com.bj.winstar.forest.helpers.DialogUtils;
import com.bj.winstar.forest.net.progress.ProgressListener;
import com.bj.winstar.forest.ui.setting.contract.AccountContract;
import com.bj.winstar.forest.ui.setting.presenter.VersionPresenter;
import com.bj.winstar.forest.util.SpHelper;
import com.bj.winstar.forest.util.ToastUtils;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SettingActivity extends BaseActivity<VersionPresenter> implements AccountContract.View2 {

    @BindView(R.id.tv_version_update)
    TextView tvVersion;
    @BindView(R.id.ll_permission)
    LinearLayout llPermission;
    @BindView(R.id.tool_bar)
    Toolbar mToolBar;
    @BindView(R.id.tv_title)
    TextView mTitle;
    /**
     * The picker returns a position in this list, and that position is what gets saved.
     */
    private List<String> coordinateItems;
    /**
     * Set by showMessage when a downloaded .apk arrives; read by installApk, also when it is
     * retried after the permission page.
     */
    private String apkPath;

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
                SettingActivity.this.finish();
            }
        });
        mTitle.setText(R.string.title_setting_activity);
        // Runtime permissions start at M, so below it the permission row is hidden.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            llPermission.setVisibility(View.GONE);
        }
        // Order matters: the picker's index 0, 1 or 2 refers to these labels in this order and is
        // stored as coordinateType.
        coordinateItems = new ArrayList<>();
        coordinateItems.add("经纬度十进制");
        coordinateItems.add("经纬度度分秒");
        coordinateItems.add("墨卡托投影");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_settings;
    }

    @Override
    public void initData() {

    }

    @OnClick({R.id.tv_net, R.id.tv_clear_cache, R.id.tv_location, R.id.tv_permission, R.id.tv_version_update, R.id
            .tv_coordinate})
    public void btnOnClick(View view) {
        // Stays null for the rows handled on the spot (coordinate picker, cache clearing, version
        // check), so nothing is started for them.
        Intent intent = null;
        switch (view.getId()) {
            case R.id.tv_coordinate: {
                DialogUtils.showOptionsPicker(this, coordinateItems, new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int options2, int options3, View view) {
                        SpHelper.getInstance().putInt("coordinateType", options1);
                    }
                }).show();
            }
            break;
            case R.id.tv_net: {
                intent = new Intent(this, ParameterActivity.class);
            }
            break;
            case R.id.tv_clear_cache: {
                // The cancel listener is empty, so only the confirm button starts the clearing.
                DialogUtils.createDialog(this, "提示", "是否确认删除图层缓存", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showLoadingDialogWithMessage("正在清除缓存");
                        // Runs on an io thread, so the loading dialog stays up until the cache is
                        // cleared.
                        Completable.fromAction(() -> clearDirectory(new File(AppDirectories.getCacheDir())))
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(() -> {
                                    hideLoadingDialog();
                                    ToastUtils.show(R.string.cache_clear);
                                });
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                }).show();
            }
            break;
            case R.id.tv_location: {
                intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
            }
            break;
            case R.id.tv_permission: {
                intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                // The package: uri opens this app's own details page.
                intent.setData(Uri.parse("package:" + getPackageName()));
            }
            break;
            case R.id.tv_version_update: {
                if (presenter != null) {
                    showLoadingDialogWithMessage(getString(R.string.check_version));
                    // Blocks repeated checks while one is running; showMessage and showError make
                    // the row clickable again.
                    tvVersion.setClickable(false);
                    String versionName = VersionUtils.getVersionName(this);
                    presenter.checkUpdate(versionName, new ProgressListener() {
                        @Override
                        public void onProgress(long currentBytes, long contentLength, boolean done) {
                            // Multiplies before dividing, so the long arithmetic keeps precision:
                            // 512 of 2048 bytes gives 51200 / 2048 = 25.
                            int progress = (int) (currentBytes * 100 / contentLength);
                            showLoadingDialogWithMessage(getString(R.string.progress_download, progress));
                        }
                    });
                }
            }
            break;
        }
        if (intent != null) {
            startActivity(intent);
        }
    }

    @OnClick(R.id.btn_exit)
    public void exitLogin() {
        DialogUtils.createActionSheet(this)
                .setTitle(getString(R.string.yes_or_no_quit))
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .addSheetItem("确认", ActionSheetDialog.SheetItemColor.Red, new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int position) {
                        // Logging out is left entirely to the application object.
                        ForestApplication.getInstance().logout();

                    }
                }).show();
    }

    @Override
    public void showMessage(String path) {
        tvVersion.setClickable(true);
        hideLoadingDialog();
        if (!TextUtils.isEmpty(path)) {
            if (path.endsWith(".apk")) {
                apkPath = path;
                installApkWithPermissionCheck();
            } else {
                showToast(getString(R.string.new_version_format_error));
            }
        }
    }

    @Override
    public void dismissLoading() {
        // Changes the loading dialog's text to the download message instead of closing it.
        showLoadingDialogWithMessage(getString(R.string.check_verison_download));
    }

    @Override
    public void showError(String message) {
        tvVersion.setClickable(true);
        hideLoadingDialog();
        // The message argument is not shown; a fixed string resource is used instead.
        showToast(getString(R.string.upload_version_new));
    }

    private void installApkWithPermissionCheck() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // From O on, installing another package needs the unknown-sources permission for this
            // app.
            boolean haveInstallPermission = getPackageManager().canRequestPackageInstalls();
            if (haveInstallPermission) {
                installApk();
            } else {
                Uri packageURI = Uri.parse("package:" + getPackageName());
                Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI);
                // Opens the system page where the user can allow this app to install packages; the
                // return arrives in onActivityResult as 100.
                startActivityForResult(intent, 100);
            }
        } else {
            installApk();
        }
    }

    /**
     * Returns true only when the archive can be parsed, declares this app's package name, and
     * carries signatures equal to those of the installed app. It returns false when this app's own
     * package info cannot be found.
     */
    private boolean isSignedAsThisApp(String path) {
        PackageManager pm = getPackageManager();
        PackageInfo archive = pm.getPackageArchiveInfo(path, PackageManager.GET_SIGNATURES);
        if (archive == null || !getPackageName().equals(archive.packageName)) {
            return false;
        }
        Signature[] archiveSignatures = archive.signatures;
        Signature[] ownSignatures;
        try {
            ownSignatures = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES).signatures;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
        // Arrays.equals needs the same length and order; an archive with no signatures is refused,
        // so two empty arrays never match.
        return archiveSignatures != null && archiveSignatures.length > 0
                && Arrays.equals(archiveSignatures, ownSignatures);
    }

    private void installApk() {
        // apkPath is null when no download has been reported, and the signature check refuses any
        // other package, so both cases end in the format error.
        if (apkPath == null || !isSignedAsThisApp(apkPath)) {
            showToast(getString(R.string.new_version_format_error));
            return;
        }
        File apkFile = new File(apkPath);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // NEW_TASK starts the installer in its own task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Uri contentUri = FileProvider.getUriForFile(this, "com.bj.winstar.forest.fileprovider", apkFile);
            intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
        } else {
            intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
        }
        startActivity(intent);
    }

    /**
     * Deletes the contents of dirFile depth-first but keeps dirFile itself. For a plain file, the
     * recursive call returns at once because listFiles gives null for anything that is not a
     * directory, and delete reports failure by returning false, which is ignored.
     */
    static void clearDirectory(File dirFile) {
        File[] files = dirFile.listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isDirectory()) {
                    clearDirectory(file);
                    try {
                        file.delete();
                    } catch (Exception e) {

                    }
                } else {
                    if (!file.exists())
                        continue;
                    clearDirectory(file);
                    try {
                        file.delete();
                    } catch (Exception e) {

                    }
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 100 comes back from the unknown-sources page; installApk runs again for any result
        // code.
        if (requestCode == 100) {
            installApk();
        }
    }
}

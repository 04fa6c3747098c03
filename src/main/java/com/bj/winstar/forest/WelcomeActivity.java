/*
 * Splash screen that counts down before moving on to the login or map screen. initView subscribes
 * to a countdown from 3 whose ticks update the skip label. When the countdown completes, or when
 * the ad area is tapped, navigateToNextScreen disposes the countdown and reads the "isLogin" flag.
 * A logged-in user goes through WelcomeActivityPermissions, which calls openMap once location,
 * wake-lock and storage permissions are held; any other user gets LoginActivity, and this activity
 * finishes.
 */
package com.bj.winstar.forest;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.bj.winstar.forest.base.BaseActivity;
import com.bj.winstar.forest.component.AppComponent;
import com.bj.winstar.forest.helpers.DialogUtils;
import com.bj.winstar.forest.ui.login.LoginActivity;
import com.bj.winstar.forest.ui.map.MapActivity;
import com.bj.winstar.forest.util.SpHelper;
import com.bj.winstar.forest.util.ViewHelper;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.Observable;

import java.util.concurrent.TimeUnit;

import permissions.dispatcher.PermissionRequest;

public class WelcomeActivity extends BaseActivity {

    @BindView(R.id.iv_ad)
    ImageView ivAd;
    @BindView(R.id.tv_skip)
    TextView tvSkip;
    @BindView(R.id.fl_ad)
    FrameLayout flAd;

    @BindString(R.string.skip)
    String skipStr;

    /**
     * A disposed CompositeDisposable also disposes anything added to it later. After
     * navigateToNextScreen or onDestroy, no countdown can keep running.
     */
    io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();

    @Override
    public int getLayoutId() {
        return R.layout.activity_welcome;
    }

    @Override
    public void setPresenter(AppComponent appComponent) {

    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        ViewHelper.setStatusBarColor(this, Color.TRANSPARENT, flAd);

        // 倒计时
        disposables.add(startCountdown(3)
                .doOnSubscribe(new Consumer<io.reactivex.disposables.Disposable>() {
                    @Override
                    public void accept(io.reactivex.disposables.Disposable disposable) throws Exception {
                        // Initial label, set at subscription and replaced by the first tick.
                        tvSkip.setText("\u8df3\u8fc7 4");
                    }
                })
                .subscribeWith(new io.reactivex.observers.DisposableObserver() {
                    @Override
                    public void onNext(Object o) {
                        // startCountdown(3) emits 3, 2, 1, 0, so the label shows skipStr followed
                        // by 4, 3, 2, 1.
                        update((Integer) o);
                    }

                    public void update(Integer count) {
                        tvSkip.setText(skipStr + (count + 1));
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                        // Runs right after the tick with value 0. The first tick is immediate, so
                        // this comes about three seconds after subscription.
                        navigateToNextScreen();
                    }
                }));
    }

    @Override
    public void initData() {

    }

    @Override
    protected void onDestroy() {
        if (disposables != null) {
            disposables.dispose();
        }
        super.onDestroy();
    }

    public void openMap() {
        Intent intent = new Intent();
        intent.setClass(this, MapActivity.class);
        startActivity(intent);
        finish();
    }

    @OnClick(R.id.fl_ad)
    public void onViewClicked() {
        navigateToNextScreen();
    }

    private void navigateToNextScreen() {

        // Disposing first stops the countdown, so a tap followed by the countdown completing
        // cannot navigate twice.
        if (disposables != null) {
            disposables.dispose();
        }
        // A missing flag counts as false, which leads to the login screen.
        boolean isLogin = SpHelper.getInstance().get("isLogin", Boolean.valueOf(false));
        if (isLogin) {
            // The activity does not finish here. openMap finishes it after starting the map, and
            // if permission is refused the activity stays on screen.
            WelcomeActivityPermissions.requestLocationPermission(this);
        } else {
            Intent intent = new Intent();
            intent.setClass(this, LoginActivity.class);
            startActivity(intent);
            finish();
        }
    }

    /**
     * 倒计时
     *
     * @param second 倒计时时长
     * @return 每秒发出剩余秒数的 Observable
     */
    public Observable<Integer> startCountdown(int second) {
        // A negative duration is clamped to 0. interval emits 0, 1, 2 and so on, starting
        // immediately; map turns these into start - n, and take(start + 1) stops after 0 and
        // completes. For 3 the values are 3, 2, 1, 0. Ticks are moved to the main thread, so
        // subscribers can update views.
        final int start = second < 0 ? 0 : second;
        return Observable.interval(0L, 1L, TimeUnit.SECONDS)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .map(new Function<Long, Integer>() {
                    @Override
                    public Integer apply(Long aLong) throws Exception {
                        return start - aLong.intValue();
                    }
                })
                .take(start + 1);
    }

//////////////////////////////////////////////////////////////////////////////////////////////////////
//////////////////////////////////////////////////////////////////////////////////////////////////////

    /**
     * 显示请求权限理由
     *
     * @param request 请求
     */
    public void showLocationRationale(final PermissionRequest request) {
        // Confirming continues the system request through request.proceed(). Cancelling goes to
        // the denied dialog through LocationPermissionRequest.cancel.
        DialogUtils.showConfirmDialog(this,
                getString(R.string.permission_hint),
                getString(R.string.permission_location_hint),
                v -> request.proceed(),
                v -> request.cancel()).show();
    }

    /**
     * 权限被拒绝后再次提示，确认时重新请求权限
     */
    public void showLocationDeniedDialog() {
        // Confirming starts the whole permission check again. Dismissing leaves the user on this
        // screen.
        DialogUtils.showConfirmDialog(this,
                getString(R.string.permission_hint),
                getString(R.string.permission_location_multi_hint),
                v -> WelcomeActivityPermissions.requestLocationPermission(this),
                v -> {
                }).show();
    }

    /**
     * 显示无永久请求权限提示
     */
    public void showLocationNeverAskToast() {
        showToast(getString(R.string.permission_never_toast_hint));
    }

    /**
     * 在接收到权限请求的回调之后,通过分发的方式分发给每个Permission处理 委托给 {@link WelcomeActivityPermissions#onLocationPermissionResult(
     * WelcomeActivity,int,int[])}
     *
     * @param requestCode  请求码
     * @param permissions  权限
     * @param grantResults 请求结果
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the results to WelcomeActivityPermissions, which acts only on its own request
        // code.
        WelcomeActivityPermissions.onLocationPermissionResult(this, requestCode, grantResults);
    }

}

/*
 * Login screen that checks both fields are filled, hands the credentials to the injected presenter
 * and, when the presenter reports back, either stays on the form or stores the user's session
 * values and moves to the map screen. The login button is disabled while a request is in flight
 * and re-enabled in showLoginResult. When data loads it starts the storage and location permission
 * flow in LoginPermissions, which calls back into the rationale, denial and never-ask methods
 * here. The agreement line under the form carries two clickable spans that open the agreement and
 * privacy pages.
 */
package com.bj.winstar.forest.ui.login;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bj.winstar.forest.R;
import com.bj.winstar.forest.base.BaseActivity;
import com.bj.winstar.forest.component.ActivityComponentImpl;
import com.bj.winstar.forest.component.AppComponent;
import com.bj.winstar.forest.db.bean.User;
import com.bj.winstar.forest.helpers.DialogUtils;
import com.bj.winstar.forest.helpers.TagAliasHelper;
import com.bj.winstar.forest.ui.map.MapActivity;
import com.bj.winstar.forest.ui.setting.HelperActivity;
import com.bj.winstar.forest.util.SpHelper;
import com.bj.winstar.forest.util.ToastUtils;
import com.umeng.analytics.MobclickAgent;

import permissions.dispatcher.PermissionRequest;

public class LoginActivity extends BaseActivity<LoginPresenter> implements
        LoginContract.View2 {
    @BindView(R.id.ll_bg)
    LinearLayout ll;
    @BindView(R.id.et_username)
    EditText etUserName;
    @BindView(R.id.et_password)
    EditText etPw;
    @BindView(R.id.btn_login)
    Button btnLogin;
    @BindView(R.id.tv_agree)
    TextView tvAgree;

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void setPresenter(AppComponent appComponent) {
        // Builds the activity component from the app component and injects this activity, so the
        // presenter used by loginClick is set.
        ActivityComponentImpl.builder().setAppComponent(appComponent).build().inject(this);
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        toggleSoftInput(etUserName);
        setupAgreementText();
    }

    @OnClick(R.id.btn_login)
    public void loginClick(View view) {
        String name = etUserName.getText().toString();
        // Only emptiness is checked; whitespace-only input reaches the presenter unchanged.
        if (name.isEmpty()) {
            showToast(getString(R.string.un_error));
            return;
        }

        String password = etPw.getText().toString();
        if (password.isEmpty()) {
            showToast(getString(R.string.pw_error));
            return;
        }

        showLoadingDialogWithMessage("正在登录，请稍后...");
        // Disabled so repeated taps cannot start a second login; in this class only
        // showLoginResult turns it back on.
        btnLogin.setClickable(false);
        if (presenter != null) {
            presenter.login(name, password);
        }
    }

    @Override
    public void initData() {
        // Permissions are requested on their own, independent of login; loginClick does not wait
        // for them to be granted.
        LoginPermissions.requestPermissions(this);
    }

    @Override
    public void showLoginResult(User user) {
        btnLogin.setClickable(true);
        hideLoadingDialog();
        // A null user or an id of zero or less counts as a failed login; the button and loading
        // dialog are already reset, so the form is simply left for another try.
        if (null == user || user.getId() <= 0) {
            return;
        }
        // Preferences and push registration are written before navigating, so the map screen
        // starts with the session values in place.
        saveLoginUser(user);
        navigateToMap();
    }

    //进入巡护页
    private void navigateToMap() {
        // Finishing first removes the login screen from the back stack, so Back from the map does
        // not return here.
        finish();
        ToastUtils.show(getString(R.string.login_true));
        Intent intent = new Intent(this, MapActivity.class);
        this.startActivity(intent);
    }

    //缓存巡护用户信息
    private void saveLoginUser(User user) {
        // Each login overwrites these keys with the ids of the user just returned; customerType is
        // taken from the user's type field.
        SpHelper.getInstance().put("isLogin", true);
        SpHelper.getInstance().putLong("loginUserId", user.getId());
        SpHelper.getInstance().putLong("currentCustomerId", user.getI_customer_id());
        SpHelper.getInstance().putLong("personId", user.getIPersonId());
        SpHelper.getInstance().putLong("personId", user.getIPersonId());
        SpHelper.getInstance().put("customerType", user.getI_type());
        // The user id, as text, is registered as the analytics sign-in and as the push alias, and
        // the customer and department ids are added as tags.
        MobclickAgent.onProfileSignIn(user.getId() + "");
        TagAliasHelper.getInstance().setAlias(user.getId() + "", 2);
        TagAliasHelper.getInstance().setTags(user.getI_customer_id() + "", 1);
        TagAliasHelper.getInstance().setTags(user.getI_dept_id() + "", 1);
    }

    //设置协议跳转
    private void setupAgreementText() {
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        // Span positions count UTF-16 characters in this text with an exclusive end: 4 to 15
        // covers the eleven characters between the first pair of book-title marks, 18 to 22 the
        // four between the second, so changing the text means recounting both ranges. The
        // LinkMovementMethod set below is what lets the TextView pass taps to the ClickableSpans.
        String value = "请阅读《巡护系统许可及服务协议》及《隐私政策》";
        ssb.append(value);
        // 用户协议
        ClickableSpan agreementClick = new ClickableSpan() {
            @Override
            public void onClick(View view) {

                // Both spans open HelperActivity and differ only in the type extra (1 here, 2 for
                // privacy) and the url extra.
                Intent intent = new Intent(LoginActivity.this, HelperActivity.class);
                intent.putExtra("type", 1);
                intent.putExtra("url", "http://home.patrol-system.example/openinstall/user_agreement.html");
                LoginActivity.this.startActivity(intent);

            }
        };
        ForegroundColorSpan cs = new ForegroundColorSpan(Color.parseColor("#ff4949"));
        // 隐私政策
        ClickableSpan confidClick = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(LoginActivity.this, HelperActivity.class);
                intent.putExtra("type", 2);
                intent.putExtra("url", "http://home.patrol-system.example/openinstall/privacy_policy.html");
                LoginActivity.this.startActivity(intent);

            }
        };
        ForegroundColorSpan conCs = new ForegroundColorSpan(Color.parseColor("#ff4949"));
        // 增加点击事件
        ssb.setSpan(agreementClick, 4, 15, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // 增加颜色
        ssb.setSpan(cs, 4, 15, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // 增加点击事件
        ssb.setSpan(confidClick, 18, 22, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // 增加颜色
        ssb.setSpan(conCs, 18, 22, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        tvAgree.setMovementMethod(LinkMovementMethod.getInstance());// 设置可点击
        tvAgree.setText(ssb);
    }

    // Runs once all requested permissions are granted; nothing more is needed here
    public void onPermissionsGranted() {

    }

    /**
     * Shown when the system says an explanation is due: confirming lets the pending request ask
     * the system again, declining goes through StoragePermissionRequest.cancel to the denial
     * dialog.
     */
    public void showStorageRationale(final PermissionRequest request) {
        DialogUtils.showConfirmDialog(this,
                getString(R.string.permission_hint),
                getString(R.string.permission_storage_hint),
                new View.OnClickListener() {
                    public void onClick(View view) {
                        request.proceed();
                    }
                },
                new View.OnClickListener() {
                    public void onClick(View view) {
                        request.cancel();
                    }
                }).show();
    }

    /**
     * Offered after a denial that can still be retried; confirming restarts the whole request
     * flow, which may show the rationale again, while the second button's handler is empty.
     */
    public void showPermissionsDeniedDialog() {
        DialogUtils.showConfirmDialog(this,
                getString(R.string.permission_hint),
                getString(R.string.permission_storage_multi_hint),
                new View.OnClickListener() {
                    public void onClick(View view) {
                        LoginPermissions.requestPermissions(LoginActivity
                                .this);
                    }
                },
                new View.OnClickListener() {
                    public void onClick(View view) {

                    }
                }).show();
    }

    /**
     * Reached when a denial leaves no rationale to show, so the user is only told by toast.
     */
    public void showNeverAskHint() {
        showToast(getString(R.string.permission_never_toast_hint));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
            @NonNull String[] permissions,
            @NonNull int[] grantResults) {
        // The result is forwarded so LoginPermissions can match its request code and choose
        // granted, never-ask or denied handling.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        LoginPermissions.handlePermissionResult(this,
                requestCode, grantResults);
    }
}

/*
 * Collects the old and the new password, asks SettingPresenter to change it, and handles the
 * answer in the FileContract.View2 callback showLoginResult. setPresenter injects the presenter.
 * The loading dialog opened on submit is closed in the callback whatever the result, and a success
 * logs the user out through the application.
 */
package com.bj.winstar.forest.ui.setting;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bj.winstar.forest.R;
import com.bj.winstar.forest.app.ForestApplication;
import com.bj.winstar.forest.base.BaseActivity;
import com.bj.winstar.forest.component.ActivityComponentImpl;
import com.bj.winstar.forest.component.AppComponent;
import com.bj.winstar.forest.ui.setting.contract.FileContract;
import com.bj.winstar.forest.ui.setting.presenter.SettingPresenter;

/**
 * Changes the password on the platform (SettingPresenter.changePassword(old, new)); on success the
 * user is logged out to sign in again.
 */
public class ChangePwdActivity extends BaseActivity<SettingPresenter> implements FileContract.View2 {

    private EditText etOldPwd;
    private EditText etNewPwd;

    @Override
    public int getLayoutId() {
        return R.layout.activity_change_pwd;
    }

    @Override
    public void setPresenter(AppComponent appComponent) {
        // Builds a component and injects this activity, which fills presenter; if presenter stays
        // null, the submit button does nothing.
        ActivityComponentImpl.builder().setAppComponent(appComponent).build().inject(this);
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        Toolbar toolbar = (Toolbar) findViewById(R.id.tool_bar);
        toolbar.setNavigationIcon(R.drawable.left_back_arrow);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ((TextView) findViewById(R.id.tv_title)).setText("修改密码");
        etOldPwd = (EditText) findViewById(R.id.et_old_pwd);
        etNewPwd = (EditText) findViewById(R.id.et_new_pwd);
        findViewById(R.id.btn_change_pwd).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The passwords are not trimmed, so spaces count as characters.
                String oldPwd = etOldPwd.getText().toString();
                String newPwd = etNewPwd.getText().toString();
                // An empty password is refused here, as the login screen refuses it.
                if (oldPwd.isEmpty() || newPwd.isEmpty()) {
                    showToast(getString(R.string.pw_error));
                    return;
                }
                if (presenter != null) {
                    showLoadingDialog();
                    // Sent as typed; the platform checks the old one.
                    presenter.changePassword(oldPwd, newPwd);
                }
            }
        });
    }

    /**
     * Receives the result of the password change.
     */
    @Override
    public void showLoginResult(boolean success) {
        // A failure has already been toasted by the observer.
        hideLoadingDialog();
        if (success) {
            showToast("密码修改成功，请重新登录");
            // The logout is handed to the application after the toast; this activity does not
            // finish itself here.
            ForestApplication.getInstance().logout();
        }
    }

    /**
     * Required by FileContract.View2; this screen has no file path to show.
     */
    @Override
    public void showFilePath(String filePath) {
    }
}

/*
 * ButterKnife binding for the login screen: the constructor looks up each annotated view in the
 * source hierarchy, assigns it to the activity's fields and wires the login button to loginClick,
 * and unbind reverses that. The base binding is set up first and torn down last, around this
 * class's own work.
 */
package com.bj.winstar.forest.ui.login;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bj.winstar.forest.R;
import com.bj.winstar.forest.base.BaseActivity_ViewBinding;

public class LoginActivity_ViewBinding extends BaseActivity_ViewBinding {
    private LoginActivity target;

    private View btnLoginView;

    @UiThread
    public LoginActivity_ViewBinding(final LoginActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // Each lookup throws if the id is missing or the view has the wrong type; the quoted text
        // names the field in that error.
        target.ll = Utils.findRequiredViewAsType(source, R.id.ll_bg, "field 'll'", LinearLayout.class);
        target.etUserName = Utils.findRequiredViewAsType(source, R.id.et_username, "field 'etUserName'", EditText.class);
        target.etPw = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPw'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'loginClick'");
        target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", Button.class);
        // Kept so unbind can remove the click listener after the activity field has been cleared.
        btnLoginView = view;
        // The debouncing listener ignores clicks that follow too closely on one it has just
        // accepted, so a double tap does not run loginClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.loginClick(clickedView);
            }
        });
        target.tvAgree = Utils.findRequiredViewAsType(source, R.id.tv_agree, "field 'tvAgree'", TextView.class);
    }

    @Override
    public void unbind() {
        LoginActivity target = this.target;
        if (target == null) {
            // A second unbind fails here because the first one nulled target.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.ll = null;
        target.etUserName = null;
        target.etPw = null;
        target.btnLogin = null;
        target.tvAgree = null;

        btnLoginView.setOnClickListener(null);
        btnLoginView = null;

        super.unbind();
    }
}

/*
 * Contact page: initView sets a toolbar whose back arrow finishes the activity, a fixed title and
 * a phone-number view whose tap hands off to ContactUsPermissions.requestCallPhone. The grant
 * result comes back through onRequestPermissionsResult, which also forwards to
 * ContactUsPermissions. callPhone, requestCallPermission and showNeverAskHint are the public
 * methods for the outcomes of that request. setPresenter is empty, so this screen takes nothing
 * from the AppComponent.
 */
package com.bj.winstar.forest.ui.setting;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.bj.winstar.forest.R;
import com.bj.winstar.forest.base.BaseActivity;
import com.bj.winstar.forest.component.AppComponent;
import com.bj.winstar.forest.helpers.DialogUtils;

import permissions.dispatcher.PermissionRequest;

/**
 * Service phone number; tapping it calls it once CALL_PHONE is granted (ContactUsPermissions).
 */
public class ContactUsActivity extends BaseActivity {

    private TextView tvPhone;

    @Override
    public int getLayoutId() {
        return R.layout.activity_contact_us;
    }

    @Override
    public void setPresenter(AppComponent appComponent) {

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
        ((TextView) findViewById(R.id.tv_title)).setText("联系我们");
        // Kept in a field because callPhone reads the number from this view's text later, so the
        // number shown in the layout is the number dialled.
        tvPhone = (TextView) findViewById(R.id.tv_phone);
        tvPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ContactUsPermissions.requestCallPhone(ContactUsActivity.this);
            }
        });
    }

    /**
     * CALL_PHONE granted: place the call.
     */
    public void callPhone() {
        // ACTION_CALL dials at once without the dialer screen and needs the CALL_PHONE permission
        // to be granted; without it the platform throws SecurityException.
        startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + tvPhone.getText())));
    }

    public void requestCallPermission(final PermissionRequest request) {
        // Rationale dialog: the confirm button calls request.proceed() to go on to the system
        // permission prompt, and the cancel button calls request.cancel() to drop the request.
        DialogUtils.showConfirmDialog(this, getString(R.string.permission_hint), "拨打电话需要电话权限",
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

    /**
     * Denied with "never ask again".
     */
    public void showNeverAskHint() {
        showToast(getString(R.string.permission_never_toast_hint));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // The base call runs first; the forwarded call then receives only requestCode and
        // grantResults, not the permission names.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        ContactUsPermissions.onRequestPermissionsResult(this, requestCode, grantResults);
    }
}

/*
 * Settings screen that shows the app name and version and opens the agreement, the privacy policy
 * or the contact screen. All three rows use this activity's onClick, which picks the target by
 * view id.
 */
package com.bj.winstar.forest.ui.setting;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import cn.winstar.plugin.util.VersionUtils;

import com.bj.winstar.forest.R;
import com.bj.winstar.forest.base.BaseActivity;
import com.bj.winstar.forest.component.AppComponent;

/**
 * Version, the agreement and privacy pages (HelperActivity, type 1 / 2, as on the login screen)
 * and the way to ContactUsActivity.
 */
public class AboutActivity extends BaseActivity implements View.OnClickListener {

    @Override
    public int getLayoutId() {
        return R.layout.activity_about;
    }

    /**
     * Left empty, because this screen has no presenter to inject.
     */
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
        ((TextView) findViewById(R.id.tv_title)).setText("关于");
        ((TextView) findViewById(R.id.tv_version)).setText(getString(R.string.app_name) + " V" + VersionUtils.getVersionName(this));
        // Only these three rows reach onClick, which is why its default branch can stand for the
        // contact row.
        findViewById(R.id.tv_agreement).setOnClickListener(this);
        findViewById(R.id.tv_privacy).setOnClickListener(this);
        findViewById(R.id.tv_contact).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        // Any other view that gets this listener would also fall to the default branch and open
        // ContactUsActivity.
        switch (v.getId()) {
            case R.id.tv_agreement:
                intent = new Intent(this, HelperActivity.class);
                // Types 1 and 2 match what the login screen sends HelperActivity for the same two
                // pages, and the page address goes in url.
                intent.putExtra("type", 1);
                intent.putExtra("url", "http://home.patrol-system.example/openinstall/user_agreement.html");
                break;
            case R.id.tv_privacy:
                intent = new Intent(this, HelperActivity.class);
                intent.putExtra("type", 2);
                intent.putExtra("url", "http://home.patrol-system.example/openinstall/privacy_policy.html");
                break;
            default:
                intent = new Intent(this, ContactUsActivity.class);
                break;
        }
        startActivity(intent);
    }
}

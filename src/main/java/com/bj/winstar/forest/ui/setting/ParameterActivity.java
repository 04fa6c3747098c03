/*
 * Shows a settings screen with three port entries and a toolbar whose back arrow closes the
 * screen. Tapping an entry opens ChangePortActivity with a "variable_id" extra that identifies the
 * port. The map port row sends 1002, the file service port row sends 1001 and the platform port
 * row sends 1000.
 */
package com.bj.winstar.forest.ui.setting;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bj.winstar.forest.R;
import com.bj.winstar.forest.base.BaseActivity;
import com.bj.winstar.forest.component.AppComponent;

public class ParameterActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView mTitle;
    @BindView(R.id.tool_bar)
    Toolbar mToolBar;


    @Override
    public int getLayoutId() {
        return R.layout.activity_paramenter;
    }

    @Override
    public void setPresenter(AppComponent appComponent) {

    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        // The navigation icon has to be set for the toolbar to show a tappable back arrow. Its
        // listener just finishes the activity.
        mToolBar.setNavigationIcon(R.drawable.left_back_arrow);
        mToolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTitle.setText(R.string.title_parameter_activity);

    }

    @Override
    public void initData() {

    }

    @OnClick({R.id.tv_map_port, R.id.tv_file_service_port, R.id.tv_platform_port})
    public void changePortActivity(View v) {
        // The intent is built before the switch, so an id that reaches default starts
        // ChangePortActivity with no "variable_id" extra. Only these three ids are bound to this
        // method.
        Intent intent = new Intent(this, ChangePortActivity.class);
        switch (v.getId()) {
            case R.id.tv_map_port:
                intent.putExtra("variable_id", 1002);
                break;
            case R.id.tv_file_service_port:
                intent.putExtra("variable_id", 1001);
                break;
            case R.id.tv_platform_port:
                intent.putExtra("variable_id", 1000);
                break;
            default:
                break;

        }
        // The same intent is used for all three rows; only the extra value differs.
        startActivity(intent);
    }
}

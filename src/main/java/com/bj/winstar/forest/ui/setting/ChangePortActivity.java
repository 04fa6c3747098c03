/*
 * Shows the stored server address for one key, then saves the edited value back to SpHelper and
 * closes, but only when the value is non-empty after trimming.
 */
package com.bj.winstar.forest.ui.setting;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bj.winstar.forest.R;
import com.bj.winstar.forest.base.BaseActivity;
import com.bj.winstar.forest.component.AppComponent;
import com.bj.winstar.forest.util.SpHelper;

/**
 * Edits one server address, chosen by ParameterActivity's variable_id: 1000 platform, 1001 file
 * server, 1002 map server. The repositories read it anew on the next screen.
 */
public class ChangePortActivity extends BaseActivity {

    private String key;

    @Override
    public int getLayoutId() {
        return R.layout.activity_change_port;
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
        // variable_id must be between 1000 and 1002 and maps to an index from 0 to 2; for example,
        // 1001 gives 1, which selects fileHttpAddress and the file server title. A missing extra
        // falls back to 1000.
        int index = getIntent().getIntExtra("variable_id", 1000) - 1000;
        // This key array and the title array must stay in the same order.
        key = new String[]{"platformHttpAddress", "fileHttpAddress", "mapHttpAddress"}[index];
        ((TextView) findViewById(R.id.tv_title)).setText(new String[]{"平台地址", "文件服务地址", "地图服务地址"}[index]);
        final EditText etAddress = (EditText) findViewById(R.id.et_address);
        // An unset key shows an empty field, not the default that other code falls back to.
        etAddress.setText(SpHelper.getInstance().getString(key, ""));
        findViewById(R.id.btn_save_address).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String address = etAddress.getText().toString().trim();
                // Only surrounding whitespace is removed; the text is not otherwise checked as an
                // address.
                if (address.isEmpty()) {
                    showToast("请输入地址");
                    return;
                }
                SpHelper.getInstance().putString(key, address);
                showToast("已保存");
                finish();
            }
        });
    }
}

/*
 * Shows the picture table screen: a toolbar with a back arrow and title, and a ViewPager of
 * picture pages with matching tabs. initView relies on the bound fields: it sets the title text
 * and makes the arrow finish the activity. It then hands the bound title array to a
 * PicturePagerAdapter. The reused activity_record_forest layout must provide the toolbar, title,
 * pager and tab layout ids.
 */
package com.bj.winstar.forest.ui.picture;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindArray;
import butterknife.BindString;
import butterknife.BindView;

import com.bj.winstar.forest.R;
import com.bj.winstar.forest.base.BaseActivity;
import com.bj.winstar.forest.component.AppComponent;
import com.bj.winstar.forest.ui.adapter.PicturePagerAdapter;

public class PictureTableActivity extends BaseActivity {
    @BindView(R.id.tool_bar)
    Toolbar mToolbar;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.vp)
    ViewPager vp;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindArray(R.array.picture_title)
    String[] titles;
    @BindString(R.string.title_any_time_picture)
    String title;

    @Override
    public void initData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_record_forest;
    }

    @Override
    public void initView(View v, Bundle savedInstanceState) {
        tvTitle.setText(title);
        mToolbar.setNavigationIcon(R.drawable.left_back_arrow);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        PicturePagerAdapter adapter = new PicturePagerAdapter(getSupportFragmentManager(), titles);
        // The tab layout is tied to the pager before the adapter is set; it follows the pager's
        // adapter change, so tabs appear once setAdapter runs.
        tabLayout.setupWithViewPager(vp);
        vp.setAdapter(adapter);
    }

    @Override
    public void setPresenter(AppComponent appComponent) {

    }
}

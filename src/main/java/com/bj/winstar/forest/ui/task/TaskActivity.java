/*
 * Hosts two tabs, local tasks and cloud data, as fragments in a ViewPager linked to a TabLayout.
 * It injects no presenter and leaves initData and hideProgress empty.
 */
package com.bj.winstar.forest.ui.task;

import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.bj.winstar.forest.R;
import com.bj.winstar.forest.base.BaseActivity;
import com.bj.winstar.forest.base.BaseFragment;
import com.bj.winstar.forest.component.AppComponent;
import com.bj.winstar.forest.ui.adapter.CustomPagerAdapter;

public class TaskActivity extends BaseActivity {
    /**
     * Tab titles, public and static so other classes can read them.
     */
    public static String titleLocal="本地";
    public static String titleCloud="云端数据";
    @BindView(R.id.appBar)
    AppBarLayout mAppBarLayout;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.vp)
    ViewPager vp;
    /**
     * Index 0 holds the local fragment and index 1 the cloud one; this order is the order of the
     * tabs.
     */
    private BaseFragment[] fragments=new BaseFragment[2];
    @Override
    public int getLayoutId() {
        return R.layout.activity_task;
    }

    @Override
    public void setPresenter(AppComponent appComponent) {

    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        fragments[0]= LocalTaskFragment.newInstance();
        fragments[1]=YunTaskFragment.newInstance();
        CustomPagerAdapter adapter=new CustomPagerAdapter(getSupportFragmentManager(),fragments,37);
        vp.setAdapter(adapter);
        // setupWithViewPager builds one tab per adapter page and takes tab titles from the
        // adapter.
        tabLayout.setupWithViewPager(vp);
    }

    @Override
    public void initData() {

    }

    @Override
    public void hideProgress() {

    }
}

/*
 * Hosts the SOS screen as a ViewPager with two pages, a new-report fragment followed by a history
 * fragment, and links a TabLayout to it. The order of the fragments array decides the order of the
 * tabs.
 */
package com.bj.winstar.forest.ui.sos;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.bj.winstar.forest.R;
import com.bj.winstar.forest.base.BaseActivity;
import com.bj.winstar.forest.base.BaseFragment;
import com.bj.winstar.forest.component.AppComponent;
import com.bj.winstar.forest.ui.adapter.CustomPagerAdapter;

/**
 * SOS求救界面
 */
public class SosActivity extends BaseActivity {
    @BindView(R.id.vp)
    ViewPager vp;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;

    /**
     * Fixed at two entries, filled in initView.
     */
    private BaseFragment[] fragments = new BaseFragment[2];
    public static String newTabTitle = "新建";
    public static String historyTabTitle = "历史";


    @Override
    public int getLayoutId() {
        return R.layout.activity_sos;
    }

    @Override
    public void setPresenter(AppComponent appComponent) {

    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        fragments[0] = NewSosFragment.attachPresenter();
        fragments[1] = HistorySOSFragment.newInstance();
        CustomPagerAdapter adapter = new CustomPagerAdapter(getSupportFragmentManager(), fragments, 39);
        vp.setAdapter(adapter);
        // setupWithViewPager creates one tab per adapter page and keeps tab selection and paging
        // in sync.
        tabLayout.setupWithViewPager(vp);
    }

    @Override
    public void initData() {

    }

    @Override
    public void hideProgress() {

    }
}

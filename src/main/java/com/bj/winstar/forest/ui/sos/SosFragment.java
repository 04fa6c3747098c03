/*
 * Container fragment with two tabs, one for a new SOS and one for history. initView fills a
 * two-slot fragment array, wraps it in CustomPagerAdapter on the child fragment manager, and links
 * the TabLayout to the ViewPager.
 */
package com.bj.winstar.forest.ui.sos;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.bj.winstar.forest.R;
import com.bj.winstar.forest.base.BaseFragment;
import com.bj.winstar.forest.component.AppComponent;
import com.bj.winstar.forest.ui.adapter.CustomPagerAdapter;

public class SosFragment extends BaseFragment {
    @BindView(R.id.vp)
    ViewPager vp;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    /**
     * Array index sets the page order: slot 0 is the new-SOS page and slot 1 is history.
     */
    private BaseFragment[] fragments = new BaseFragment[2];
    public static String newTabTitle = "新建";
    public static String historyTabTitle = "历史";

    public SosFragment() {
    }

    public static SosFragment newInstance() {
        Bundle args = new Bundle();
        SosFragment fragment = new SosFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        fragments[0] = NewSosFragment.attachPresenter();
        fragments[1] = HistorySOSFragment.newInstance();
        // Uses the child fragment manager because these pages live inside this fragment rather
        // than directly in the activity.
        CustomPagerAdapter adapter = new CustomPagerAdapter(getChildFragmentManager(), fragments, 39);
        vp.setAdapter(adapter);
        // Must come after setAdapter, since the tabs are built from the pages of the pager's
        // adapter.
        tabLayout.setupWithViewPager(vp);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_sos;
    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void setPresenter(AppComponent appComponent) {
    }

    @Override
    public void initData() {

    }
}

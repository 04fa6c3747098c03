/*
 * Hosts a two-page ViewPager with tabs. initView creates the local-task page and the cloud-task
 * page, hands both to a CustomPagerAdapter built on the child fragment manager, and links the
 * TabLayout to the pager so the tabs follow page changes. The presenter, progress and data hooks
 * inherited from BaseFragment are empty, so this container loads nothing itself.
 */
package com.bj.winstar.forest.ui.task;

import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.bj.winstar.forest.R;
import com.bj.winstar.forest.base.BaseFragment;
import com.bj.winstar.forest.component.AppComponent;
import com.bj.winstar.forest.ui.adapter.CustomPagerAdapter;

public class TaskFragment extends BaseFragment{
    public static String localTabTitle ="本地";
    public static String cloudTabTitle = "云端数据";
    @BindView(R.id.appBar)
    AppBarLayout mAppBarLayout;
    @BindView(R.id.vp)
    ViewPager vp;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;

    /**
     * Slot 0 holds the local page and slot 1 the cloud page; this array order is the page order
     * given to the adapter.
     */
    private BaseFragment[] fragments = new BaseFragment[2];

    @Override
    public void setPresenter(AppComponent appComponent) {

    }

    @Override
    public void hideProgress() {

    }

    /**
     * Attaches an empty argument Bundle, so getArguments() on the new fragment returns a bundle
     * rather than null.
     */
    public static TaskFragment newInstance() {
        Bundle bundle = new Bundle();
        TaskFragment fragment = new TaskFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {

        fragments[0] = LocalTaskFragment.newInstance();
        fragments[1] = YunTaskFragment.newInstance();
        // The child fragment manager makes both pages children of this fragment, so they follow
        // its lifecycle.
        CustomPagerAdapter adapter = new CustomPagerAdapter(getChildFragmentManager(), fragments, 37);
        vp.setAdapter(adapter);
        // Runs after setAdapter, so the tabs are built from the adapter already set on the pager.
        tabLayout.setupWithViewPager(vp);
    }

    @Override
    public void initData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_task;
    }

}

/*
 * Pages over a fixed array of fragments given by the caller, titling them from the task, record or
 * help-request title set chosen by pageType. A null array becomes empty, so getCount is then 0.
 */
package com.bj.winstar.forest.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.bj.winstar.forest.base.BaseFragment;
import com.bj.winstar.forest.ui.sos.SosActivity;
import com.bj.winstar.forest.ui.task.TaskFragment;

public class CustomPagerAdapter extends FragmentStatePagerAdapter {
    public static final String[] TASK_TITLES = new String[]{TaskFragment.localTabTitle, TaskFragment.cloudTabTitle};
    public static final String[] SOS_TITLES = new String[]{SosActivity.newTabTitle, SosActivity.historyTabTitle};
    public static final String[] RECORD_TITLES = new String[]{"填写记录","已填写"};

    private BaseFragment[] fragments;
    // 37: 任务, 38: 记录, 其他: 求助
    private int pageType = 38;

    public CustomPagerAdapter(FragmentManager fm, BaseFragment[] fragments, int pageType) {
        super(fm);
        this.fragments = fragments == null ? new BaseFragment[]{} : fragments;
        this.pageType = pageType;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        if(pageType == 37) {
            return TASK_TITLES[position];
        }else if(pageType == 38){
            return RECORD_TITLES[position];
        }
        return SOS_TITLES[position];
    }

    @Override
    public Fragment getItem(int i) {
        return fragments[i];
    }

    @Override
    public int getCount() {
        return fragments.length;
    }

    /**
     * POSITION_NONE makes the pager drop and rebuild every page on notifyDataSetChanged instead of
     * keeping existing ones.
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
  
}

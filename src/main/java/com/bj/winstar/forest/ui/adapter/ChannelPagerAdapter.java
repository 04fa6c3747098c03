/*
 * Builds the tabs of a channel pager whose kind is fixed at construction: type 34 gives three task
 * tabs, 37 two record tabs, and any other value two forest-data tabs. Each tab's fragment is
 * created from its title, and getCount returns that title array's length so positions stay within
 * the array.
 */
package com.bj.winstar.forest.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.bj.winstar.forest.base.BaseFragment;
import com.bj.winstar.forest.ui.channel.ForestDataFragment;
import com.bj.winstar.forest.ui.channel.TaskChannelFragment;
import com.bj.winstar.forest.ui.task.RecordOrTableFragment;

public class ChannelPagerAdapter extends FragmentPagerAdapter {
    public static final String[] TASK_TITLES = new String[]{ "所有", "未执行", "已执行"};
    public static final String[] FOREST_TITLES = new String[]{"未提交", "已提交"};
    public static final String[] RECORD_TITLES = new String[]{"填写记录", "已填写"};

    // 34: 任务, 37: 记录, 其他: 数据
    private int channelType;

    public ChannelPagerAdapter(FragmentManager fm,int type) {
        super(fm);
        this.channelType=type;
    }

    @Override
    public Fragment getItem(int i) {
        return createFragment(i);
    }

    /**
     * Called through getItem; FragmentPagerAdapter keeps fragments it has added in the
     * FragmentManager, so a new instance is made only for a page not already present.
     */
    public BaseFragment createFragment(int i){
        if(channelType == 34) {
            return TaskChannelFragment.newInstance(TASK_TITLES[i]);
        }
        else if(channelType == 37){
            return RecordOrTableFragment.newInstance(RECORD_TITLES[i]);
        }
        else {
            return ForestDataFragment.newInstance(FOREST_TITLES[i]);
        }
    }

    @Override
    public int getCount() {
        if(channelType == 34) {
            return TASK_TITLES.length;
        }else if(channelType == 37){
            return RECORD_TITLES.length;
        }
        else{
            return FOREST_TITLES.length;
        }
    }

    @Override
    public CharSequence getPageTitle(int position) {
        if(channelType == 34) {
            return TASK_TITLES[position];
        }
        else if(channelType == 37){
            return RECORD_TITLES[position];
        }
        else{
            return FOREST_TITLES[position];
        }
    }

    @Override
    public int getItemPosition(Object object) {
        // Delegating keeps the default POSITION_UNCHANGED, so existing pages are not recreated on
        // notifyDataSetChanged.
        return super.getItemPosition(object);
    }
}

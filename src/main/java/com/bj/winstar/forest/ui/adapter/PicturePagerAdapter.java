/*
 * Builds one PictureTableFragment page per title string and drops the existing pages whenever the
 * data set changes.
 */
package com.bj.winstar.forest.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.bj.winstar.forest.base.BaseFragment;
import com.bj.winstar.forest.ui.picture.PictureTableFragment;

public class PicturePagerAdapter extends FragmentPagerAdapter {
    private String[] titles;

    public PicturePagerAdapter(FragmentManager fm, String[] titles) {
        super(fm);
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return getFragment(position);
    }

    /**
     * Creates a new fragment on each call, so it does not return the page the pager currently
     * holds.
     */
    public BaseFragment getFragment(int position) {
        return PictureTableFragment.newInstance(titles[position]);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }

    @Override
    public int getCount() {
        // A null title array means no pages.
        return titles != null ? titles.length : 0;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager recreate every page on notifyDataSetChanged.
        return POSITION_NONE;
    }
}

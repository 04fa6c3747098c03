/*
 * Pages through a caller-supplied list of fragments with a state-saving pager adapter, pairing
 * each page with an optional HTML-formatted title.
 */
package com.bj.winstar.forest.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.text.Html;
import android.view.ViewGroup;

import java.util.List;

public class MyFragmentPagerAdapter extends FragmentStatePagerAdapter {

    /**
     * Elements must be Fragment instances, since getItem casts each one.
     */
    private List<?> fragments;
    private List<String> titles;

    @Override
    public Fragment getItem(int position) {
        return (Fragment) fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A null title list, or a position past its end, gives an empty title instead of an error.
        if (titles != null && position < titles.size()) {
            return Html.fromHtml(titles.get(position));
        } else {
            return "";
        }
    }

    /**
     * Protected, so it is built through a subclass or from this package.
     */
    protected MyFragmentPagerAdapter(FragmentManager fm, List<?> fragments, List<String> titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }
}

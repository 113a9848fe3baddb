/*
 * Serves a fixed list of fragments to a ViewPager, with the title at the same index.
 * FragmentPagerAdapter keeps each created fragment in the FragmentManager and calls getItem only
 * when none is found for that position.
 */
package com.dorromex.lmm.ui.dw.home.store.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages of a store-like screen (products, evaluations, merchant info); the tab titles come from
 * titleList so that TabLayout.setupWithViewPager can build the tabs.
 */
public class StorePageAdapter extends FragmentPagerAdapter {
    private List<String> titleList;
    private List<Fragment> fragments;

    public StorePageAdapter(FragmentManager fm, List<String> titleList, List<Fragment> fragments) {
        super(fm);
        this.titleList = titleList;
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // The page count follows fragments, so titleList needs at least as many entries or
        // getPageTitle throws IndexOutOfBoundsException.
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titleList.get(position);
    }
}

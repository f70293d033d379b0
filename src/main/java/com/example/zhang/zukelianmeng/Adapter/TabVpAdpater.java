/*
 * Feeds a ViewPager one Fragment per page from fragments and gives each page the title at the same
 * index in titles, so a TabLayout bound to the pager shows matching labels.
 */
package com.example.zhang.zukelianmeng.Adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 订单页的ViewPager：每页一个Fragment，标题给TabLayout用
 */
public class TabVpAdpater extends FragmentPagerAdapter {
    private List<Fragment> fragments;
    private List<String> titles;

    public TabVpAdpater(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // getCount uses only the fragment list, so titles needs at least as many entries as
        // fragments; a shorter titles list throws IndexOutOfBoundsException here.
        return titles.get(position);
    }
}

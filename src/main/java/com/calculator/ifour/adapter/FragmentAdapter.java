/*
 * Pages come from the given list by position, and the page count is its size, so the list order is
 * the page order.
 */
package com.calculator.ifour.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Serves a fixed list of pages to a child pager.
 */
public class FragmentAdapter extends FragmentPagerAdapter {
    private final List<Fragment> list;

    public FragmentAdapter(FragmentManager fm, List<Fragment> list) {
        super(fm);
        this.list = list;
    }

    @Override
    public Fragment getItem(int position) {
        // The same Fragment instance at this index is returned each time it is asked for.
        return list.get(position);
    }

    @Override
    public int getCount() {
        return list.size();
    }
}

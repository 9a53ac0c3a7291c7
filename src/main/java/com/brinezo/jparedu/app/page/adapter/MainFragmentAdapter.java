/*
 * Feeds a ViewPager2 from a fixed list of fragments: the page count is the list size and each
 * position gets the fragment at that index.
 */
package com.brinezo.jparedu.app.page.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.List;

/**
 * 主页各页签的页面
 */
public class MainFragmentAdapter extends FragmentStateAdapter {

    private final List<Fragment> fragments;

    public MainFragmentAdapter(FragmentActivity activity, List<Fragment> fragments) {
        super(activity);
        this.fragments = fragments;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // Position is used directly as a list index, so it must stay below the list size.
        return fragments.get(position);
    }

    @Override
    public int getItemCount() {
        return fragments.size();
    }
}

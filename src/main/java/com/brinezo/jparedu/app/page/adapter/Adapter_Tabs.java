/*
 * Supplies fragments and tab titles to a ViewPager through FragmentStatePagerAdapter, holding the
 * caller's lists by reference. The page count comes from the tab names and the pages from the
 * fragment list. The two lists must therefore be the same length and in the same order.
 */
package com.brinezo.jparedu.app.page.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.brinezo.jparedu.utils.CheckEmptyUtil;

import java.util.List;

public class Adapter_Tabs extends FragmentStatePagerAdapter {
    private List<Fragment> list_fragment;
    private List<String> list_tabName;


    public Adapter_Tabs(FragmentManager fm, List<String> list_tabName, List<Fragment> list_fragment) {
        super(fm);
        this.list_tabName = list_tabName;
        this.list_fragment = list_fragment;
    }

    @Override
    public Fragment getItem(int position) {
        // An empty fragment list yields null instead of throwing. A non-empty list shorter than
        // the tab-name list throws for the positions it lacks.
        if (!CheckEmptyUtil.isEmpty(list_fragment))
            return list_fragment.get(position);
        else return null;
    }

    @Override
    public int getCount() {
        // A null tab-name list gives zero pages, so getItem and getPageTitle are not asked for any
        // position.
        if (list_tabName != null)
            return list_tabName.size();
        else
            return 0;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Each page object is the Fragment itself, so a view belongs to a page when it is that
        // fragment's root view.
        return view == ((Fragment) object).getView();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return list_tabName.get(position);
    }

    /**
     * Skipping the superclass call leaves each fragment in the FragmentManager instead of removing
     * it and saving its state.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // pages are kept; nothing is destroyed
    }
}

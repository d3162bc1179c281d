/*
 * Supplies a ViewPager with a list of fragments and optional tab titles, paging them through
 * FragmentStatePagerAdapter.
 */
package com.talleza.wallets.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

public class FragmentAdapter<T extends Fragment> extends FragmentStatePagerAdapter {
    private List<T> fragments;
    private List<String> titles;

    public FragmentAdapter(FragmentManager fm, List<T> fragments, List<String> titles) {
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
    public int getItemPosition(Object object) {
         // Returning POSITION_NONE makes the pager treat every page as stale on
         // notifyDataSetChanged, so all pages are recreated from the current list.
         return POSITION_NONE;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // When titles are missing or too short, for example two titles for three fragments,
        // position 2 falls back to the base class title.
        if (titles != null && titles.size() > position) {
            return titles.get(position);
        } else {
            return super.getPageTitle(position);
        }
    }
}

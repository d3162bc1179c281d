/*
 * Caches one page view per position so newView builds each position's view only on its first
 * display, and later visits re-attach the same view. The list supplies both the page count and
 * getItem lookups.
 */
package com.talleza.wallets.base.adapters;

import android.support.v4.view.PagerAdapter;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * des:抽象ViewPagerAdapter
 */

public abstract class AbstractViewPagerAdapter<T> extends PagerAdapter {
    protected List<T> mData;
    /**
     * Keyed by page position; views stay in the cache after destroyItem detaches them from the
     * container.
     */
    private SparseArray<View> mViews;

    public AbstractViewPagerAdapter(List<T> data) {
        this.mData=data;
        mViews=new SparseArray<>(data.size());
    }

    public T getItem(int position) {
        return mData.get(position);
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // A cached view is reused as is; an unseen position calls newView once and stores the
        // result.
        View rootView=mViews.get(position);
        if (rootView==null) {
            rootView=newView(position);
            mViews.put(position,rootView);
        }
        container.addView(rootView);
        return rootView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(mViews.get(position));
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view==object;
    }

    public abstract View newView(int position);
}

/*
 * Pages through views the caller built beforehand. The same view instance is added when its page
 * is shown and removed when the page is destroyed, so no view is inflated here and each keeps its
 * state between visits.
 */
package com.talleza.wallets.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class StoreNavigationVPAdapter extends PagerAdapter {

    Context context ;
    List<View> views;
    public StoreNavigationVPAdapter(Context context, List<View> views) {
        this.context = context;
        this.views = views;
    }

    @Override
    public int getCount() {
        // The count is zero for a null or empty list.
        int size = 0;
        if (views != null && views.size() > 0) {
            size = views.size();
        }
        return size;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(views.get(position));
        return views.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}

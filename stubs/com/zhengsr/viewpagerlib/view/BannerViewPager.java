/* Stand-in for viewpagerlib (not served): a ViewPager for a banner; setPageListener gives it one page
 * per PageBean item, inflated from the layout and filled by the listener, with its dots in the
 * PageBean's indicator. Written from the callers. */
package com.zhengsr.viewpagerlib.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

import com.zhengsr.viewpagerlib.bean.PageBean;
import com.zhengsr.viewpagerlib.callback.PageHelperListener;

public class BannerViewPager extends ViewPager {

    public BannerViewPager(Context context) {
        super(context);
    }

    public BannerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * This stub never turns pages by itself or loops past the last page, unlike viewpagerlib's
     * banner, which can autoplay in a loop.
     */
    public <T> void setPageListener(PageBean bean, int layoutId, PageHelperListener<T> listener) {
        PagerBinder.bind(this, bean, layoutId, listener);
    }
}

/* Stand-in for viewpagerlib (not served): shared by BannerViewPager and GlideViewPager. Gives the
 * pager one page per item (the layout inflated and handed to the PageHelperListener), one dot per
 * page in the indicator, and shows the open view only on the last page. */
package com.zhengsr.viewpagerlib.view;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.zhengsr.viewpagerlib.bean.PageBean;
import com.zhengsr.viewpagerlib.callback.PageHelperListener;
import com.zhengsr.viewpagerlib.indicator.ZoomIndicator;

import java.util.List;

final class PagerBinder {

    private PagerBinder() {
    }

    static <T> void bind(final ViewPager pager, PageBean bean, final int layoutId, final PageHelperListener<T> listener) {
        @SuppressWarnings("unchecked")
        final List<T> items = (List<T>) bean.datas;
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return items.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View view = LayoutInflater.from(container.getContext()).inflate(layoutId, container, false);
                listener.getItemView(view, items.get(position));
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });

        final LinearLayout indicator = bean.indicator;
        final View openView = bean.openview;
        if (indicator != null) {
            int size = dp(indicator, 6);
            int margin = dp(indicator, 4);
            for (int i = 0; i < items.size(); i++) {
                View dot = new View(indicator.getContext());
                GradientDrawable shape = new GradientDrawable();
                shape.setShape(GradientDrawable.OVAL);
                shape.setColor(Color.WHITE);
                dot.setBackground(shape);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
                params.setMargins(margin, 0, margin, 0);
                indicator.addView(dot, params);
            }
        }
        ViewPager.SimpleOnPageChangeListener pageListener = new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (indicator != null) {
                    boolean zoom = indicator instanceof ZoomIndicator;
                    for (int i = 0; i < indicator.getChildCount(); i++) {
                        View dot = indicator.getChildAt(i);
                        boolean current = i == position;
                        dot.setAlpha(current ? 1f : 0.4f);
                        float scale = zoom && current ? 1.5f : 1f;
                        dot.setScaleX(scale);
                        dot.setScaleY(scale);
                    }
                }
                if (openView != null) {
                    openView.setVisibility(position == items.size() - 1 ? View.VISIBLE : View.GONE);
                }
            }
        };
        pager.addOnPageChangeListener(pageListener);
        pageListener.onPageSelected(pager.getCurrentItem());
    }

    private static int dp(View view, int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, view.getResources().getDisplayMetrics());
    }
}

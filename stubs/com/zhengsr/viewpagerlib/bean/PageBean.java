/* Stand-in for viewpagerlib (not served): what a BannerViewPager or GlideViewPager shows: the page
 * items, the indicator that gets one dot per page, and a view shown only on the last page.
 * Written from the callers. */
package com.zhengsr.viewpagerlib.bean;

import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public class PageBean {
    public final List<?> datas;
    public final LinearLayout indicator;
    public final View openview;

    PageBean(Builder<?> builder) {
        this.datas = builder.datas == null ? new ArrayList<Object>() : builder.datas;
        this.indicator = builder.indicator;
        this.openview = builder.openview;
    }

    public static class Builder<T> {
        private List<T> datas;
        private LinearLayout indicator;
        private View openview;

        public Builder<T> data(List<T> datas) {
            this.datas = datas;
            return this;
        }

        public Builder<T> indicator(LinearLayout indicator) {
            this.indicator = indicator;
            return this;
        }

        public Builder<T> openView(View openview) {
            this.openview = openview;
            return this;
        }

        public PageBean builder() {
            return new PageBean(this);
        }
    }
}

/*
 * Drives a looping ViewPager of store banners, each page narrower than the pager so that
 * neighbouring pages show at the edge. getCount multiplies the banner count by a static multiplier
 * shared by every instance. instantiateItem maps a position to a banner by remainder, loads its
 * image and forwards taps to the listener given at construction. The pager calls instantiateItem
 * and destroyItem as pages scroll in and out.
 */
package com.talleza.wallets.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talleza.utilslibrary.ImageLoader;
import com.talleza.wallets.R;
import com.talleza.wallets.mvp.model.store.StoreBannerBean;
import com.hyphenate.easeui.widget.EaseImageView;

import java.util.List;

public class StoreBannerAdapter extends PagerAdapter {
    private final Context context;
    private final List<StoreBannerBean> banners;
    /**
     * loopMultiplier 的值越大能滑动的次数越多
     * 如果不设置一个列表项数，并且划到底了会无法继续滑动
     * 设置成零也无法滑动
     */
    public static int loopMultiplier = 1000;
    /**
     * Receives the bean of a tapped page; it may be null, in which case taps do nothing.
     */
    final OnBannerClickListener listener;
    public StoreBannerAdapter(Context context, List<StoreBannerBean> banners, OnBannerClickListener listener) {
        this.context = context;
        this.banners = banners;
        this.listener = listener;
    }

    /**
     * Four banners with the default multiplier give 4000 pages; a null or empty list gives zero,
     * so the pager creates no pages.
     */
    @Override
    public int getCount() {
        // 我们设置成一个很大的数，这样就可以实现向左 向右都可以无限滑动
        if(banners!=null&&banners.size()>=1) {
            return loopMultiplier * banners.size();
        } else {
            return 0;
        }
    }
    /**
     * Each page takes 80% of the pager width, leaving part of the next page visible.
     */
    @Override
    public float getPageWidth(int position) {
        return 0.80f;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return object == view;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = LayoutInflater.from(context).inflate(R.layout.store_banner_item, container, false);
        EaseImageView imageView = (EaseImageView) view.findViewById(R.id.iv_ad);
        if(banners.size()!=0) {
            // Position 2001 with four banners selects index 1.
            StoreBannerBean bean = banners.get(position % banners.size());
            if (bean != null) {
                ImageLoader.with(context)
                        .load(bean.getImg_url())
                        .placeholder(R.mipmap.holder_bg_store_banner)
                        .error(R.mipmap.holder_bg_store_banner)
                        .into(imageView);
            }
            container.addView(view);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onBannerClick(bean);
                    }
                }
            });
        }
        return view;
    }

    public interface OnBannerClickListener {
       void onBannerClick(StoreBannerBean bean);
    }



    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

}

/*
 * Feeds a ViewPager of banner images that wraps around. The page count is padded far past the
 * number of banners, and each requested position maps onto a banner by remainder, so the same
 * images repeat as the user scrolls. Pages are inflated on demand and removed when the pager
 * destroys them.
 */
package com.talleza.wallets.adapter;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.talleza.utilslibrary.ImageLoader;
import com.talleza.wallets.R;
import com.talleza.wallets.mvp.model.home.BannerBean;

import java.util.List;

public class HomeBannerPageAdapter extends PagerAdapter {
    private Activity activity;
    private List<BannerBean> banners;

    public HomeBannerPageAdapter(Activity activity, List<BannerBean> banners) {
        this.activity = activity;
        this.banners = banners;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    /**
     * With three banners the pager sees 5003 pages.
     */
    @Override
    public int getCount() {
        // 我们设置成一个很大的数，这样就可以实现向左 向右都可以无限滑动
        return banners.size()+5000;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = LayoutInflater.from(activity).inflate(R.layout.home_banner_item, container, false);
        ImageView imageView = (ImageView) view.findViewById(R.id.loop_icon);
        String path = "";
        if (banners != null && banners.size() != 0) {
            int size = banners.size();
            // Position 7 with three banners gives index 1, the second banner.
            int itemId = position % size;
            BannerBean bean = banners.get(itemId);
            path = bean.getImg_src();
        }
        // The placeholder shows until the image has loaded.
        ImageLoader.with(activity)
                .load(path)
                .placeholder(R.mipmap.bg_banner_loading)
                .into(imageView);
        container.addView(view, 0);
        return view;
    }
}

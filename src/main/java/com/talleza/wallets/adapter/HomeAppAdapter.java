package com.talleza.wallets.adapter;

import android.widget.ImageView;

import com.a.a.a.a.c_2;
import com.a.a.a.a.f;
import com.talleza.utilslibrary.ImageLoader;
import com.talleza.wallets.R;
import com.talleza.wallets.mvp.model.home.HomeTabItem;

import java.util.List;

public class HomeAppAdapter extends c_2<HomeTabItem, f> {

    public HomeAppAdapter(final List<HomeTabItem> data) {
        super(R.layout.item_my_app_small, data);
    }

    @Override
    protected void a(f helper, HomeTabItem item) {
        ImageView appImg = helper.b(R.id.iv_tab_small);
        // the first slot shows a "more" icon when there are more than six apps
        if (helper.getAdapterPosition() == 0 && l.size() > 6) {
            ImageLoader.with(i).load(Integer.valueOf(R.mipmap.ic_my_app_more_small)).into(appImg);
        } else {
            ImageLoader.with(i).load(item.getLogo()).into(appImg);
        }
    }

}

package com.talleza.wallets.adapter;

import android.widget.TextView;

import com.a.a.a.a.c_2;
import com.a.a.a.a.f;
import com.talleza.wallets.R;

import java.util.List;

public class ServiceChangeDetailAdapter extends c_2<List<String>, f> {

    public ServiceChangeDetailAdapter(List<List<String>> data) {
        super(R.layout.item_service_change_detail_layout, data);
    }

    @Override
    protected void a(f helper, List<String> item) {
        TextView tvValue = helper.b(R.id.tv_value);
        StringBuilder stringBuilder = new StringBuilder();

        // Each value is followed by a space, so ["a","b"] shows "a b ". An empty list shows
        // nothing.
        for (String s : item) {
            stringBuilder.append(s).append(" ");
        }
        tvValue.setText(stringBuilder);
    }
}

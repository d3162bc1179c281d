package com.talleza.wallets.adapter;

import android.widget.TextView;

import com.a.a.a.a.c_2;
import com.a.a.a.a.f;
import com.talleza.wallets.R;

import java.util.List;

public class ServiceResultAdapter extends c_2<String, f> {

    public ServiceResultAdapter(List<String> data) {
        super(R.layout.item_service_result, data);
    }

    @Override
    protected void a(f helper, String item) {
        TextView tvResult = helper.b(R.id.tv_result);

        // Four leading tabs indent the first line of each result.
        tvResult.setText("\t\t\t\t" + item);
    }

    /**
     * The id follows the position string's hash; position 0 gives 48.
     */
    @Override
    public long getItemId(int position) {
        return String.valueOf(position).hashCode();
    }

}

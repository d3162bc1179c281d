/*
 * Renders a row of text tabs. The tab whose adapter position equals the selected position given at
 * construction shows its indicator and the selected text color. Every other tab hides its
 * indicator and uses the gray color.
 */
package com.talleza.wallets.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talleza.wallets.R;

import java.util.List;

public class FloatWindowTabAdapter extends BaseQuickAdapter<Object,BaseViewHolder> {
    private int selectedPosition = 0;
    private int labelCount;
    private List labels;

    public FloatWindowTabAdapter(int layoutResId, List data, int labelCount, int selectedPosition) {
        super(layoutResId, data);
        this.labelCount = labelCount;
        this.labels = data;
        this.selectedPosition = selectedPosition;
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        TextView leb = helper.getView(R.id.item_float_window_leb);
        View indicator = helper.getView(R.id.item_float_window_indicator);
        // Items must be Strings; any other type throws ClassCastException here.
        String leb_value = (String) item;
        leb.setText(leb_value);
        // The adapter position is compared, so with selectedPosition 2 only the third tab is
        // highlighted.
        if (helper.getAdapterPosition() == selectedPosition) {
            indicator.setVisibility(View.VISIBLE);
            leb.setTextColor(leb.getContext().getResources().getColor(R.color.blue_market_leb_text_select));
        } else {
            indicator.setVisibility(View.GONE);
            leb.setTextColor(leb.getContext().getResources().getColor(R.color.gray_market_text));
        }
        int labelCount = this.labelCount;
    }
}

/*
 * BaseQuickAdapter that fills one row layout in one of three ways. The way is fixed by the rowType
 * given at construction, not chosen per item. The list must hold ExternalWalletAddress items for
 * type 0 and ExternalRecord items for any other type. Child-view clicks are registered so that the
 * screen's item-child click listener receives them with the view id and position.
 */
package com.talleza.walletlib.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talleza.walletlib.mvp.model.ExternalRecord;
import com.talleza.walletlib.mvp.model.ExternalWalletAddress;
import com.talleza.wallets.R;

import java.util.List;

/**
 * Rows of the external-asset screens: saved withdrawal addresses (type 0), recharge records
 * (type 1) and withdrawal records (type 2).
 */
public class RowAdapter extends BaseQuickAdapter<Object, BaseViewHolder> {

    /**
     * There is no constant for type 1: every type other than 0 takes the record branch, and only
     * type 2 differs within it.
     */
    private static final int TYPE_ADDRESS = 0;
    private static final int TYPE_WITHDRAWAL = 2;

    /**
     * Fixed for the adapter's lifetime, so all rows of one adapter have the same kind.
     */
    private final int rowType;

    /**
     * The list is kept, not copied, so the screen refills it and calls notifyDataSetChanged.
     */
    @SuppressWarnings("unchecked")
    public RowAdapter(int layoutResId, List data, int rowType) {
        // The raw List is handed to BaseQuickAdapter as its data.
        super(layoutResId, data);
        this.rowType = rowType;
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        if (rowType == TYPE_ADDRESS) {
            // The cast needs the items to match rowType; an ExternalRecord in an address adapter
            // throws ClassCastException here.
            ExternalWalletAddress address = (ExternalWalletAddress) item;
            helper.setText(R.id.tv_row_address, address.getAddress());
            helper.setText(R.id.tv_row_remark, address.getRemark() == null ? "" : address.getRemark());
            // The top of the row picks the address; the delete button asks to remove it.
            helper.addOnClickListener(R.id.ly_row_top, R.id.tv_btn_row_delete);
        } else {
            ExternalRecord record = (ExternalRecord) item;
            // Amount and asset code are joined by a space, so amount 5 with code X shows "5 X",
            // and a missing code shows "5 ".
            helper.setText(R.id.tv_row_count, record.getAmount() + " " + (record.getAsset_code() == null ? "" : record.getAsset_code()));
            helper.setText(R.id.tv_row_address, record.getExternal_address() == null ? "" : record.getExternal_address());
            helper.setText(R.id.tv_row_createat, record.getCreated() == null ? "" : record.getCreated());
            helper.setText(R.id.tv_row_hashcode, record.getTxid() == null ? "" : record.getTxid());
            helper.setText(R.id.tv_row_remark, record.getRemark() == null ? "" : record.getRemark());
            // Every record can be taken to customer service; only a withdrawal can be applied for
            // again to the same address.
            helper.getView(R.id.tv_btn_row_reapply).setVisibility(rowType == TYPE_WITHDRAWAL ? View.VISIBLE : View.GONE);
            helper.addOnClickListener(R.id.tv_btn_row_check, R.id.tv_btn_row_reapply);
        }
    }
}

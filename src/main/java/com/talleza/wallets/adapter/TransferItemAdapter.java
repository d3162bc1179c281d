/*
 * Binds editable transfer rows: each row shows an asset's code, balance and available balance, and
 * lets the user type an amount that is kept in the item as its transfer price. On bind, a stored
 * amount above the available balance is cut down to it and a toast is shown. While the amount
 * field has focus, an AmountTextWatcher writes every edit back to that item, limiting decimals and
 * clamping to the available balance. The watcher is attached on focus and removed when focus
 * leaves, so a recycled field updates only the item it currently shows.
 */
package com.talleza.wallets.adapter;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talleza.wallets.R;
import com.talleza.wallets.mvp.model.mine.AssetItemData;
import com.talleza.wallets.util.ToastUtil;

import java.math.BigDecimal;
import java.util.List;

public class TransferItemAdapter extends BaseQuickAdapter<AssetItemData, BaseViewHolder> {

    private final List<AssetItemData> items;

    /**
     * 转账资产列表适配器
     */
    public TransferItemAdapter(List<AssetItemData> items) {
        super(R.layout.transfer_item, items);
        this.items = items;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final AssetItemData data) {
        final EditText transferAmount = helper.getView(R.id.et_price);
        TextView tv_code = helper.getView(R.id.tv_code);
        TextView tv_balance = helper.getView(R.id.tv_balance);
        TextView tv_balance_available = helper.getView(R.id.tv_balance_available);
        //设置删除事件
        helper.addOnClickListener(R.id.iv_del);

        tv_balance.setText("余额 " + data.getBalance());
        final String availableBalance = String.valueOf(data.getAvailable_balance());
        tv_balance_available.setText("可用 " + availableBalance);
        final String assetCode = data.getAsset_code();
        tv_code.setText(assetCode);

        String transferPrice = data.getTransferPrice();

        // Clearing focus first lets the focus listener from the previous bind remove its watcher,
        // so the setText calls below are not written into the previously shown item.
        transferAmount.clearFocus();
        if (!TextUtils.isEmpty(transferPrice)) {
            // A lone "." is skipped because BigDecimal cannot parse it; with available 5 and a
            // stored "7.5", for example, the field is reset to "5" and the item is updated to
            // match.
            if (!TextUtils.isEmpty(transferPrice) && !".".equals(transferPrice) && new BigDecimal(transferPrice).compareTo(new BigDecimal(availableBalance)) > 0) {
                //转让金额超过可用余额，显示警告
                ToastUtil.showShort(mContext, "不能超过" + assetCode + "可用余额");
                data.setTransferPrice(availableBalance);
                transferAmount.setText(availableBalance);
            } else {
                transferAmount.setText(transferPrice);
            }
            // Puts the cursor at the end of the restored amount.
            transferAmount.setSelection(transferAmount.getText().length());
        } else {
            transferAmount.setText("");
        }
        // A new watcher is built on each bind for this item, and it is attached only while the
        // field has focus.
        final AmountTextWatcher watcher = new AmountTextWatcher(data, transferAmount);
        transferAmount.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    transferAmount.addTextChangedListener(watcher);
                } else {
                    transferAmount.removeTextChangedListener(watcher);
                }
            }
        });
    }

    @Override
    public long getItemId(int position) {
        // Unlike the other adapters here, the id is simply the position.
        return position;
    }

    private class AmountTextWatcher implements android.text.TextWatcher {

        /**
         * Text as it was before the current edit, used to undo an edit that adds too many decimal
         * places.
         */
        private String previousText;
        private final AssetItemData data;

        public AmountTextWatcher(AssetItemData data, EditText editText) {
            // The available balance and code are captured when the watcher is made, so a later
            // change to the item does not affect the checks.
            this.availableBalance = String.valueOf(data.getAvailable_balance());
            this.assetCode = String.valueOf(data.getAsset_code());
            this.editText = editText;
            this.data = data;
        }


        private String availableBalance;
        private String assetCode;
        private EditText editText;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            this.previousText = s.toString();
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            String afterText = s.toString();
            if (!TextUtils.isEmpty(afterText)) {
                if (afterText.contains(".")) {
                    // Counts the dot plus the digits after it: "1.1234567" gives 8 and is kept,
                    // while "1.12345678" gives 9 and is reverted, so at most seven decimal places
                    // are accepted.
                    int length = afterText.length() - afterText.indexOf(".");
                    if (length > 8) {
                        //小数位过长时恢复为修改前的内容
                        afterText = previousText;
                        // This setText runs the watcher again with the restored text, since it
                        // stays attached while the field has focus.
                        editText.setText(afterText);
                        editText.setSelection(afterText.length());
                    }
                }
                if (!TextUtils.isEmpty(afterText)) {
                    // A lone "." is left as typed and stored without being compared.
                    if (!(afterText.startsWith(".") && afterText.length() == 1)) {
                        if (new BigDecimal(afterText).compareTo(new BigDecimal(availableBalance)) > 0) {
                            //转让金额超过可用余额，显示警告
                            editText.setText(availableBalance);
                            afterText = availableBalance;
                            editText.setSelection(availableBalance.length());
                            ToastUtil.showShort(mContext, "不能超过" + assetCode + "可用余额");
                        }
                    }
                }
            }
            // Whatever text remains, including an empty string, becomes the item's transfer price.
            data.setTransferPrice(afterText);
        }
    }
}

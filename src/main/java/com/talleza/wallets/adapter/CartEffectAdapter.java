/*
 * Binds the goods of one cart group into rows showing a check mark, image, name, specs, price,
 * postage and a quantity stepper. Each row change goes to CartGoodsListener along with this
 * adapter's groupIndex and the item's index in goods, so the listener can find the bean. Tapping
 * the info area opens GoodsDetailActivity directly instead. The quantity field is made
 * non-focusable and changed through the plus and minus buttons. Plus never passes the item's
 * stock, and a text watcher enables minus only above 1.
 */
package com.talleza.wallets.adapter;

import android.content.Intent;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talleza.utilslibrary.ImageLoader;
import com.talleza.wallets.R;
import com.talleza.wallets.mvp.model.store.CartGoodsBean;
import com.talleza.wallets.mvp.model.store.PriceBean;
import com.talleza.wallets.mvp.views.megastore.ui.GoodsDetailActivity;
import com.hyphenate.util.DensityUtil;

import java.util.List;

public class CartEffectAdapter extends BaseQuickAdapter<CartGoodsBean, BaseViewHolder> {

    private final CartGoodsListener listener;
    private final List<CartGoodsBean> goods;
    private final int groupIndex;

    /**
     * onCountChanged's last argument is -1 when minus could not step down or was clamped to stock,
     * 1 when plus hit the stock limit, and 0 for a plain step. onCountEdited's flag is true when
     * an entered value was corrected.
     */
    interface CartGoodsListener {
        void onCountChanged(int groupIndex, int pos, long value, int minusEnable);
        void onCountEdited(int groupIndex, int pos, long value, boolean fixedValue);
        void onItemClick(int groupIndex, int pos);
        void onCheckChanged(int groupIndex, int pos, boolean status);
    }

    public CartEffectAdapter(List<CartGoodsBean> goods, CartGoodsListener listener, int groupIndex) {
        super(R.layout.activity_list_cart_effect_item_item, goods);
        this.goods = goods;
        this.listener = listener;
        this.groupIndex = groupIndex;
    }

    @Override
    protected void convert(BaseViewHolder helper, CartGoodsBean item) {
        // indexOf depends on CartGoodsBean equality and returns the first match, so two equal
        // beans both report the first one's index; it is -1 if the item is not in goods.
        final int pos = goods.indexOf(item);
        ImageView btnCheck = (ImageView) helper.getView(R.id.iv_all_check);
        ImageView goodsImg = (ImageView) helper.getView(R.id.iv_goods_img);
        TextView tvGoodsName = (TextView) helper.getView(R.id.tv_goods_title);
        TextView tvPostage = (TextView) helper.getView(R.id.tv_postage);
        TextView tvSpecs = (TextView) helper.getView(R.id.tv_select_type);
        TextView tvPrice = (TextView) helper.getView(R.id.tv_price);
        ImageView btnMinus = (ImageView) helper.getView(R.id.iv_minus);
        ImageView btnPlus = (ImageView) helper.getView(R.id.iv_plus);
        EditText numEdit = (EditText) helper.getView(R.id.et_num);
        View divider = helper.getView(R.id.line);
        View numEditView = helper.getView(R.id.ll_num_edit);
        View rlInfo = helper.getView(R.id.rl_good_info);
        View llSpec  = helper.getView(R.id.ll_select_type);

        if (pos == goods.size()-1)
            divider.setVisibility(View.INVISIBLE);

        btnCheck.setImageResource(item.isCheckStatus() ? R.mipmap.ic_store_collect_all_select : R.mipmap.ic_address_un_select);

        PriceBean postageBean = item.getFreight_fee();
        if (postageBean != null) {
            String postageVal = postageBean.getPrice();
            String postageUnit = postageBean.getUnit();
            // Postage is set only when both value and unit are non-empty; otherwise the view keeps
            // whatever text it had.
            if (!TextUtils.isEmpty(postageVal) && !TextUtils.isEmpty(postageUnit)) {
                String postage = mContext.getResources().getString(R.string.store_postage, postageUnit, postageVal);
                SpannableString ss = new SpannableString(postage);
                // The span starts at offset 2 and covers the unit plus one more character, so it
                // expects the formatted string to put the unit at index 2; e.g. unit "USD" shrinks
                // characters 2 to 5 to 8dp.
                ss.setSpan(new AbsoluteSizeSpan(DensityUtil.dip2px(mContext, 8)), 2, 2 + postageUnit.length() + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                tvPostage.setText(ss);
            }
        }

        StringBuilder sb = new StringBuilder();
        List<String> specs = item.getSpec_key_name();
        if (specs != null) {
            // Each spec is wrapped in double quotes and followed by a space, so Red and XL give
            // "Red" "XL" with a trailing space; a null list gives empty text.
            for (int i = 0; i < specs.size(); i++) {
                sb.append("\"");
                sb.append(specs.get(i));
                sb.append("\"");
                sb.append(" ");
            }
        }
        tvSpecs.setText(sb);

        PriceBean priceBean = item.getGoods_price();
        if (priceBean != null) {
            String price = priceBean.getPrice();
            String unit = priceBean.getUnit();
            if (!TextUtils.isEmpty(price) && !TextUtils.isEmpty(unit)) {
                String priceContent = String.valueOf(unit + " " + price);
                SpannableString ss = new SpannableString(priceContent);
                // The text is unit, space, price, and the 11dp span covers the unit and the space,
                // e.g. "USD 12.50" shrinks its first four characters.
                ss.setSpan(new AbsoluteSizeSpan(DensityUtil.dip2px(mContext, 11)), 0, priceBean.getUnit().length() + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                tvPrice.setText(ss);
            }
        }

        tvGoodsName.setText(item.getGoods_name());
        ImageLoader.with(mContext).load(item.getOriginal_img()).placeholder(R.mipmap.holder_bg_store_goods).error(R.mipmap.holder_bg_store_goods).into(goodsImg);

        // Flips the bean's own check state and updates the icon whether or not a listener is set,
        // then reports the new state.
        btnCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                item.setCheckStatus(!item.isCheckStatus());
                btnCheck.setImageResource(item.isCheckStatus() ? R.mipmap.ic_store_collect_all_select : R.mipmap.ic_address_un_select);
                if (listener != null) {
                    listener.onCheckChanged(groupIndex, pos, item.isCheckStatus());
                }
            }
        });

        numEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                // When you lose the focus set the quantity
                if (!hasFocus) {
                    // Empty input and 0 both become 1, and values above stock drop to stock; each
                    // correction sets showNum, which is reported as fixedValue. Text that is not a
                    // number makes Long.parseLong throw.
                    String valStr = numEdit.getText().toString();
                    boolean showNum = false;
                    long goodsNum = 1;
                    if (!TextUtils.isEmpty(valStr)) {
                        goodsNum = Long.parseLong(valStr);
                        if (goodsNum == 0) {
                            goodsNum = 1;
                            showNum = true;
                        }
                        if (goodsNum > item.getStore_count()) {
                            showNum = true;
                            goodsNum = item.getStore_count();
                        }
                    } else {
                        showNum = true;
                    }
                    numEdit.setText(String.valueOf(goodsNum));

                    if (listener != null) {
                        listener.onCountEdited(groupIndex, pos, goodsNum, showNum);
                    }
                }
            }
        });

        numEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Refilling an emptied field with 1 calls this watcher again with "1", which then
                // disables minus.
                if (TextUtils.isEmpty(charSequence)) {
                    numEdit.setText(String.valueOf(1));
                    return;
                }

                long num = Long.parseLong(charSequence.toString());
                // Minus is disabled at 1 or below, which matches the minus handler: it steps down
                // only from 2 or more.
                if (num <= 1) {
                    btnMinus.setImageResource(R.mipmap.ic_store_cart_minus);
                    btnMinus.setEnabled(false);
                } else {
                    btnMinus.setImageResource(R.mipmap.ic_store_cart_minus_1);
                    btnMinus.setEnabled(true);
                }
            }
            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // Set after the watcher is attached, so the watcher runs for the bean's quantity and sets
        // the minus button's first state.
        numEdit.setText(String.valueOf(item.getGoods_num()));
        numEdit.setClickable(false);
        numEdit.setLongClickable(false);
        numEdit.setClickable(false);
        // With focus and text selection off, the field works as a display, and the plus and minus
        // buttons change the quantity.
        numEdit.setFocusable(false);
        numEdit.setFocusableInTouchMode(false);
        numEdit.setTextIsSelectable(false);

        btnMinus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty field falls back to the bean's goods_num. The bean is not updated here;
                // the new count goes only to the field and the listener.
                String valStr = numEdit.getText().toString();
                long count = 0;
                if (TextUtils.isEmpty(valStr)) {
                    count = item.getGoods_num();
                } else {
                    count = Long.parseLong(valStr);
                }

                boolean showNum = false;
                // Steps down only from 2 or more. E.g. 5 with stock 3 becomes 4, is clamped to 3
                // and reports -1; 1 stays 1 and also reports -1.
                if (count >= 2) {
                    count = count - 1;
                    if (count > item.getStore_count()) {
                        showNum = true;
                        count = item.getStore_count();
                    }
                } else {
                    showNum = true;
                }
                numEdit.setText(String.valueOf(count));

                if (listener != null) {
                    listener.onCountChanged(groupIndex, pos, count, showNum ? -1 : 0);
                }
            }
        });

        btnPlus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String valStr = numEdit.getText().toString();
                long count = 0;
                if (TextUtils.isEmpty(valStr)) {
                    count = item.getGoods_num();
                } else {
                    count = Long.parseLong(valStr);
                }

                boolean showNum = false;
                // At the stock limit the count stays and 1 is reported. Otherwise it rises by one
                // and is clamped: 7 with stock 3 becomes 8, then 3, reporting 1, while 2 with
                // stock 3 becomes 3 and reports 0.
                if (count != item.getStore_count()) {
                    count = count + 1;
                    if (count > item.getStore_count()) {
                        showNum = true;
                        count = item.getStore_count();
                    }
                } else {
                    showNum = true;
                }
                numEdit.setText(String.valueOf(count));
                if (listener != null) {
                    listener.onCountChanged(groupIndex, pos, count, showNum ? 1 : 0);
                }
            }
        });

        // The specs text, postage, name and spec row all report onItemClick; only the info area
        // opens the detail screen.
        tvSpecs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(groupIndex, pos);
                }
            }
        });

        tvPostage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(groupIndex, pos);
                }
            }
        });

        tvGoodsName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(groupIndex, pos);
                }
            }
        });

        llSpec.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(groupIndex, pos);
                }
            }
        });

        rlInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startGoodsDetail(item);
            }
        });
    }

    /**
     * Starts the detail screen from the adapter's context and passes the goods id under the
     * "goods_id" extra.
     */
    private void startGoodsDetail(CartGoodsBean item){
        Intent intent = new Intent();
        intent.setClass(mContext, GoodsDetailActivity.class);
        intent.putExtra("goods_id", item.getGoods_id());
        mContext.startActivity(intent);
    }

    /**
     * Uses the position as the item id.
     */
    @Override
    public long getItemId(int position) {
        // The id is the hash of the position's decimal text, not the position itself: position 5
        // gives "5".hashCode() = 53 and position 12 gives 1569.
        return String.valueOf(position).hashCode();
    }
}

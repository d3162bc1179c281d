/*
 * Binds each ordered goods item in an evaluation form. The top shows the image, name, spec, price,
 * postage and quantity. Below are three star bars, a text box and an image grid for the user to
 * fill in. Every input writes straight back into the bound CartGoodsBean (scores, text and the
 * image list), so the caller reads the results from the list it passed in. The image grid is a
 * nested EvalPreviewAdapter over the item's own URL list, with an "EMPTY" entry acting as the add
 * slot. Tapping that slot reports this item's position to OnPreviewClickListener.
 */
package com.talleza.wallets.adapter;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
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
import com.talleza.wallets.widget.StarBar;
import com.hyphenate.util.DensityUtil;

import java.util.List;

public class GoodsEvalPreviewAdapter extends BaseQuickAdapter<CartGoodsBean, BaseViewHolder> {

    private final OnPreviewClickListener listener;

    public GoodsEvalPreviewAdapter(List<CartGoodsBean> datas, OnPreviewClickListener listener) {
        super(R.layout.item_goods_eval_preview, datas);
        this.listener = listener;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final CartGoodsBean item) {
        // The adapter position is captured once while binding and held in an array so the inner
        // click listener can read it. Later moves of this row do not update it.
        final int[] pos = new int[]{helper.getAdapterPosition()};
        ImageView goodsImg = helper.getView(R.id.iv_goods_img);
        TextView goodsTitle = helper.getView(R.id.tv_goods_title);
        TextView tvPostage = helper.getView(R.id.tv_postage);
        TextView tvSelType = helper.getView(R.id.tv_select_type);
        TextView tvPrice = helper.getView(R.id.tv_price);
        View layoutVipContent = helper.getView(R.id.rv_content);
        TextView tvNum = helper.getView(R.id.tv_num);
        ImageView ivCheck = helper.getView(R.id.iv_check);
        ivCheck.setVisibility(View.GONE);

        EditText editText = helper.getView(R.id.et_eval);

        StarBar starEvalGoods = helper.getView(R.id.start_eval_goods);
        StarBar starExpressService = helper.getView(R.id.start_express_service);
        StarBar starService = helper.getView(R.id.start_service);

        TextView tvEvalGoods = helper.getView(R.id.tv_eval_goods);
        TextView tvExpressService = helper.getView(R.id.tv_express_service);
        TextView tvService = helper.getView(R.id.tv_service);

        View llContent = helper.getView(R.id.ll_content);

        RecyclerView rvImgs = helper.getView(R.id.rv_image);

        //配置运费
        PriceBean freightFee = item.getFreight_fee();
        if (freightFee != null) {
            String feePrice = freightFee.getPrice();
            String feeUnit = freightFee.getUnit();
            if (!TextUtils.isEmpty(feePrice) && !TextUtils.isEmpty(feeUnit)) {
                // The postage text comes from a format resource filled with the unit and the
                // price. The 8dp span runs from index 2 to 2 + unit length + 1, exclusive. For a
                // one-character unit that is end 4, so characters 2 and 3 are shrunk. This assumes
                // the formatted text puts the unit at index 2.
                String postage = this.mContext.getResources().getString(R.string.store_postage, feeUnit, feePrice);
                SpannableString ss = new SpannableString(postage);
                AbsoluteSizeSpan ons = new AbsoluteSizeSpan(DensityUtil.dip2px(this.mContext, 8));
                int start = 2;
                int end = start + feeUnit.length() + 1;
                ss.setSpan(ons, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                tvPostage.setText(ss);
            }
        }

        //配置选择的规格类型
        StringBuilder specSb = new StringBuilder();
        List<String> spec_key_name = item.getSpec_key_name();
        if (spec_key_name != null) {
            for (int i = 0; i < spec_key_name.size(); i++) {
                specSb.append("\"");
                specSb.append(spec_key_name.get(i));
                specSb.append("\"");
                specSb.append(" ");
            }
        }
        tvSelType.setText(specSb);

        //配置当前价格
        PriceBean price = item.getGoods_price();
        if (price != null) {
            String goodsPrice = price.getPrice();
            String goodsUnit = price.getUnit();
            if (!TextUtils.isEmpty(goodsPrice) && !TextUtils.isEmpty(goodsUnit)) {
                // The price reads as unit, space, price. The 11dp span covers the unit plus the
                // space: for unit "RMB" and price "12" it spans indices 0 to 4 and sizes "RMB ",
                // while "12" keeps the view's own text size.
                String priceNumber = goodsUnit + " " + goodsPrice;
                String stroncePrice = String.valueOf(priceNumber);
                SpannableString ss = new SpannableString(stroncePrice);
                AbsoluteSizeSpan ons = new AbsoluteSizeSpan(DensityUtil.dip2px(this.mContext, 11));
                ss.setSpan(ons, 0, price.getUnit().length() + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                tvPrice.setText(ss);
            }
        }

        tvNum.setText(String.valueOf("x" + item.getGoods_num()));
        goodsTitle.setText(item.getGoods_name());
        //配置图片
        ImageLoader.with(this.mContext).load(item.getOriginal_img())
                .placeholder(R.mipmap.holder_bg_store_goods)
                .timeout(R.mipmap.holder_bg_store_goods)
                .into(goodsImg);

        // A new listener is set on every bind and captures this item. The float mark is cut to an
        // int (3.5 becomes 3), stored on the item, and shown in the score label, which stays
        // hidden until the first change.
        starEvalGoods.setOnStarChangeListener(new StarBar.OnStarChangeListener() {
            @Override
            public void onStarChange(float mark) {
                int score = (int) mark;
                item.setStart_goods(score);
                tvEvalGoods.setText(mContext.getString(R.string.store_start_num, score));
                tvEvalGoods.setVisibility(View.VISIBLE);
            }
        });
        starExpressService.setOnStarChangeListener(new StarBar.OnStarChangeListener() {
            @Override
            public void onStarChange(float mark) {
                int score = (int) mark;
                item.setStart_express_service(score);
                tvExpressService.setText(mContext.getString(R.string.store_start_num, score));
                tvExpressService.setVisibility(View.VISIBLE);
            }
        });
        starService.setOnStarChangeListener(new StarBar.OnStarChangeListener() {
            @Override
            public void onStarChange(float mark) {
                int score = (int) mark;
                item.setStart_service(score);
                tvService.setText(mContext.getString(R.string.store_start_num, score));
                tvService.setVisibility(View.VISIBLE);
            }
        });

        // The URL list belongs to the item and is edited in place; it must not be null. The
        // "EMPTY" entry is the add slot, and the size limit counts it. With no slot, five images
        // get the slot appended, while six images get none. With a slot, five images plus the slot
        // (6 entries) keep it, and six images plus the slot (7 entries) drop it. So at most six
        // images are kept, and the slot shows only while there are fewer than six.
        final List<String> imageUrl = item.getImageUrl();
        int imgSize = 6;
        if (imageUrl.contains("EMPTY")) {
            imgSize = 7;
        }
        if (item.getImageUrl().size() < imgSize) {
            if (!imageUrl.contains("EMPTY")) {
                imageUrl.add(imageUrl.size(), "EMPTY");
            }
        } else {
            imageUrl.remove("EMPTY");
        }
        final EvalPreviewAdapter adapter = new EvalPreviewAdapter(imageUrl, true);
        rvImgs.setLayoutManager(new GridLayoutManager(mContext, 3));
        rvImgs.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.iv_clear: {
                        // The entry is removed by its grid position from the shared list. If no
                        // slot is left, the slot is re-added, so six images become five plus the
                        // slot. Only the nested grid is refreshed; the outer row is not rebound.
                        imageUrl.remove(position);
                        if (item.getImageUrl().size() < 7) {
                            if (!imageUrl.contains("EMPTY")) {
                                imageUrl.add(imageUrl.size(), "EMPTY");
                            }
                        }
                        adapter.notifyDataSetChanged();
                    }
                    break;
                    case R.id.empty: {
                        if (listener != null) {
                            // Images are never added to the list here. The caller receives the
                            // outer item position captured at bind and is expected to add to that
                            // item's list.
                            listener.onAddImage(pos[0]);
                        }
                    }
                    break;
                }
            }
        });

        // The watcher from the previous bind is removed before a new one is added, so a recycled
        // EditText writes only into the item bound to it now.
        Object oldWatcher = editText.getTag(R.id.et_eval);
        if (oldWatcher instanceof TextWatcher) {
            editText.removeTextChangedListener((TextWatcher) oldWatcher);
        }
        // The saved text is set before the new watcher is attached, so filling it in does not
        // trigger a write-back into the item.
        editText.setText(item.getEval_detail());
        TextWatcher evalWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                item.setEval_detail(s.toString());
            }
        };
        editText.addTextChangedListener(evalWatcher);
        // The watcher is stored under the EditText's own id as the tag key, so the next bind can
        // find and detach it.
        editText.setTag(R.id.et_eval, evalWatcher);
    }

    /**
     * Called when the add slot in an item's image grid is tapped. The position is that goods
     * item's adapter position at bind time.
     */
    public interface OnPreviewClickListener {
        void onAddImage(int position);
    }
}

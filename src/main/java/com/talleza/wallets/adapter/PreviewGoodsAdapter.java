/*
 * Binds each PreviewGoodsInfo into one goods row showing postage, spec names, price, quantity,
 * title and image, and routes taps on the row content to an optional OnGoodsClickListener. Each
 * tap goes through GoodsRowClickListener. It wraps the tap in an AspectJ join point and passes it
 * to a debounce check. That check reads and writes a last-click time held behind ClickFilterHook's
 * static accessors before it calls the listener. Item ids are derived from the row position, not
 * from the item.
 */
package com.talleza.wallets.adapter;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talleza.utilslibrary.ImageLoader;
import com.talleza.wallets.R;
import com.talleza.wallets.mvp.model.store.PreviewGoodsInfo;
import com.hyphenate.util.DensityUtil;
import com.talleza.wallets.util.aspectj.ClickFilterHook;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

import java.util.List;

public class PreviewGoodsAdapter extends BaseQuickAdapter<PreviewGoodsInfo, BaseViewHolder> {
   /**
    * May be null, as when PreviewOrderAdapter builds this adapter; doClick checks for null before
    * calling it.
    */
   final OnGoodsClickListener listener;

    public PreviewGoodsAdapter(List<PreviewGoodsInfo> list, OnGoodsClickListener listener) {
        super(R.layout.activity_list_preview_item_item, list);
        this.listener =  listener;
    }

    @Override
    protected void convert(BaseViewHolder holder, PreviewGoodsInfo itemInfo) {
        int adapterPosition =  holder.getAdapterPosition();
        ImageView iv_goods_img = holder.getView(R.id.iv_goods_img);
        TextView tv_goods_title = holder.getView(R.id.tv_goods_title);
        TextView tv_postage = holder.getView(R.id.tv_postage);
        TextView tv_select_type = holder.getView(R.id.tv_select_type);
        TextView tv_price = holder.getView(R.id.tv_price);
        View rv_content = holder.getView( R.id.rv_content);
        TextView tv_num = holder.getView(R.id.tv_num);


        String freight = itemInfo.getFreight();
        String asset_code = itemInfo.getAsset_code();
        // Postage is shown only for a non-empty freight other than "0" with a known asset code;
        // otherwise the view is cleared.
        if(!TextUtils.isEmpty(freight) && !"0".equals(freight) && !TextUtils.isEmpty(asset_code)){
            // The 8dp span covers indices 2 up to 2 + code length + 1 of the formatted text, e.g.
            // a 3-character code gives the range [2, 6); setSpan throws if the formatted text is
            // shorter than that end.
            String sb = mContext.getResources().getString(R.string.store_postage,asset_code,freight);
            SpannableString ss = new SpannableString(sb);
            int start =  2;
            int end =   start+asset_code.length()+1;
            ss.setSpan(new AbsoluteSizeSpan(DensityUtil.dip2px(mContext,8)), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            tv_postage.setText(ss);
        } else {
            tv_postage.setText("");
        }

        // Each spec name is wrapped in double quotes and followed by a space, so ["Red", "XL"]
        // becomes "Red" "XL" with a trailing space; a null list leaves the text empty.
        StringBuilder SpecNames= new StringBuilder();
        List<String> spec_name = itemInfo.getSpec_name();
        if(spec_name != null){
            for (int i = 0; i <spec_name.size() ; i++) {
                SpecNames.append("\"").append(spec_name.get(i)).append("\"").append(" ");
            }
        }
        tv_select_type.setText(SpecNames);

        String price = itemInfo.getPrice();
        // A price of "0" or an empty asset code clears the view; otherwise the code and its
        // following space are drawn at 11dp, e.g. "ABC 12.5" shrinks the range [0, 4).
        if(!"0".equals(price) && !TextUtils.isEmpty(asset_code)){
            String str = asset_code+" "+price;
            SpannableString priceStr = new SpannableString(str);
            priceStr.setSpan(new AbsoluteSizeSpan(DensityUtil.dip2px(mContext,11)), 0, asset_code.length()+1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            tv_price.setText(priceStr);
        } else {
            tv_price.setText("");
        }
        // Shows the quantity with an x prefix, e.g. 3 becomes "x3".
        tv_num.setText(String.valueOf("x"+itemInfo.getGoods_num()));
        tv_goods_title.setText(itemInfo.getGoods_name());

        ImageLoader
                .with(mContext)
                .load(itemInfo.getOriginal_img())
                .placeholder(R.mipmap.holder_bg_store_goods)
                .error(R.mipmap.holder_bg_store_goods)
                .into(iv_goods_img);

        // A new listener is set on every bind and captures the item bound now, so a recycled row
        // reports its current item rather than an earlier one.
        rv_content.setOnClickListener(new GoodsRowClickListener(this, itemInfo));
    }

    @Override
    public long getItemId(int position) {
        // The id is the hash of the position's decimal string, e.g. position 0 gives
        // "0".hashCode() = 48 and position 12 gives 1569; ids therefore follow positions, which is
        // what setHasStableIds in PreviewOrderAdapter relies on.
        return  String.valueOf(position).hashCode();
    }

    public interface OnGoodsClickListener{
        void onGoodsClick(PreviewGoodsInfo itemInfo);
    }

    static class GoodsRowClickListener implements View.OnClickListener {
        /**
         * Set once during class initialisation by ajc$preClinit and reused for every click.
         */
        private static JoinPoint.StaticPart ajc$tjp_0 = null;
        final PreviewGoodsAdapter adapter;
        final PreviewGoodsInfo info;

        static {
            ajc$preClinit();
        }

        GoodsRowClickListener(PreviewGoodsAdapter adapter, PreviewGoodsInfo previewGoodsInfo) {
            this.adapter = adapter;
            this.info = previewGoodsInfo;
        }

        /**
         * Builds the static join-point descriptor for execution of onClick(View), which onClick
         * pairs with each actual click.
         */
        private static void ajc$preClinit() {
            Factory factory = new Factory("PreviewItemAdapter2.java", GoodsRowClickListener.class);
            ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.talleza.wallets.adapter.PreviewItemAdapter2$1", "android.view.View", "view", "", "void"), 85);
        }

        /**
         * Calls the adapter's listener with this row's item, or does nothing when no listener was
         * given.
         */
        private static final void doClick(GoodsRowClickListener self, View view, JoinPoint joinPoint) {
            if (self.adapter.listener != null) {
                self.adapter.listener.onGoodsClick(self.info);
            }
        }

        // Drops clicks that come within ClickFilterHook's filter time of the last one; views tagged -100 always pass
        private static final void guardedClick(GoodsRowClickListener self, View view, JoinPoint thisJoinPoint, ClickFilterHook aspectClickFilterHook, ProceedingJoinPoint proceedingJoinPoint) {
            int i;
            View arg;
            // The first join-point argument is the clicked view that onClick passed in; a null
            // view, a missing tag or a non-Integer tag all count as 0.
            Object[] args = proceedingJoinPoint.getArgs();
            if (args.length == 0) {
                arg = null;
            } else {
                arg = (View) args[0];
            }
            if (arg != null) {
                Object tag = arg.getTag();
                if (tag == null || !(tag instanceof Integer)) {
                    i = 0;
                } else {
                    i = ((Integer) tag).intValue();
                }
            } else {
                i = 0;
            }
            try {
                // This bypass path returns without recording the click time, so it never holds
                // back later clicks.
                if (-100 == i) {
                    doClick(self, view, proceedingJoinPoint);
                    return;
                }
                // The last-click time is read through ClickFilterHook's static accessor, so an
                // accepted click on any view using the same hook starts a window that also blocks
                // this row.
                if (System.currentTimeMillis() - ClickFilterHook.ajc$inlineAccessFieldGet$com_talleza_wallets_util_aspectj_ClickFilterHook$com_talleza_wallets_util_aspectj_ClickFilterHook$sLastclick() < ClickFilterHook.ajc$inlineAccessFieldGet$com_talleza_wallets_util_aspectj_ClickFilterHook$com_talleza_wallets_util_aspectj_ClickFilterHook$FILTER_TIME()) {
                    Log.e("ClickFilterHook", "重复点击,已过滤" + String.valueOf(proceedingJoinPoint.getSignature().getClass()));
                    return;
                }
                // The time is recorded before dispatch, so the window is measured from the start
                // of the accepted click.
                ClickFilterHook.ajc$inlineAccessFieldSet$com_talleza_wallets_util_aspectj_ClickFilterHook$com_talleza_wallets_util_aspectj_ClickFilterHook$sLastclick(System.currentTimeMillis());
                doClick(self, view, proceedingJoinPoint);
            } catch (Throwable th) {
                th.printStackTrace();
            }
        }

        @Override
        public void onClick(View view) {
            // The join point carries this listener as both this and target and the view as its
            // only argument; guardedClick then decides whether doClick runs.
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, view);
            guardedClick(this, view, joinPoint, ClickFilterHook.aspectOf(), (ProceedingJoinPoint) joinPoint);
        }
    }
}

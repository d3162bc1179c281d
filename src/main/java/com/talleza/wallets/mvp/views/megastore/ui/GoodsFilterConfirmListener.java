/*
 * Applies the choices made in the filter dialog when its confirm control is tapped. The listener
 * shares the selected-asset and selected-brand lists with the dialog's adapter callbacks and with
 * the reset listener, so it reads whatever those have gathered. applyFilter writes the joined ids
 * and the price range into the activity's fields, reruns both goods-page searches and closes the
 * dialog. aroundClick puts the same tag and time-window throttle as the other filter listeners in
 * front of it, and it catches any Throwable the action raises.
 */
package com.talleza.wallets.mvp.views.megastore.ui;

import java.math.BigDecimal;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import com.talleza.wallets.util.aspectj.ClickFilterHook;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

class GoodsFilterConfirmListener implements View.OnClickListener {
    /**
     * Created once at class initialization; each click uses it to build a fresh join point that
     * carries this listener and the clicked view.
     */
    private static JoinPoint.StaticPart pointcut;
    final GoodsListActivity activity;
    /**
     * Holds the same list instances that the adapter callback fills and that the reset listener
     * clears, so this listener never copies them.
     */
    final List selectedAssets;
    final List selectedBrands;
    final EditText startPriceInput;
    final EditText endPriceInput;

    GoodsFilterConfirmListener(GoodsListActivity activity, List selectedAssets, List selectedBrands, EditText startPriceInput, EditText endPriceInput) {
        this.activity = activity;
        this.selectedAssets = selectedAssets;
        this.selectedBrands = selectedBrands;
        this.startPriceInput = startPriceInput;
        this.endPriceInput = endPriceInput;
    }

    static {
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        Factory ajc$tjp_0 = new Factory("GoodsListActivity.java", GoodsFilterConfirmListener.class);
        pointcut = ajc$tjp_0.makeSJP("method-execution", ajc$tjp_0.makeMethodSig("1", "onClick", "com.talleza.wallets.mvp.views.megastore.ui.GoodsListActivity$3", "android.view.View", "v", "", "void"), 348);
    }


    @Override
    public void onClick(View v) {
        JoinPoint joinPoint = Factory.makeJP(pointcut, this, this, v);

        aroundClick(this, v, joinPoint, ClickFilterHook.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    /**
     * Clears both builders first, so each confirm replaces the previous selection instead of
     * adding to it.
     */
    private static final void applyFilter(GoodsFilterConfirmListener listener, View v, JoinPoint joinPoint) {
        listener.activity.assetIds.delete(0, listener.activity.assetIds.length());
        listener.activity.brandIds.delete(0, listener.activity.brandIds.length());
        int i;

        // Each id is followed by "_", so ["3", "7"] becomes "3_7_", and an empty selection leaves
        // an empty string.
        if (listener.selectedAssets.size() != 0) {
            for (i = 0; i < listener.selectedAssets.size(); ++i) {
                listener.activity.assetIds.append((String) listener.selectedAssets.get(i)).append("_");
            }
        }

        if (listener.selectedBrands.size() != 0) {
            for (i = 0; i < listener.selectedBrands.size(); ++i) {
                listener.activity.brandIds.append((String) listener.selectedBrands.get(i)).append("_");
            }
        }

        // The price strings are read from the inputs on every confirm, so a cleared input sends an
        // empty price.
        listener.activity.startPrice = listener.startPriceInput.getText().toString();
        listener.activity.endPrice = listener.endPriceInput.getText().toString();
        // The order is checked only when both prices are present. Non-numeric text makes the
        // BigDecimal constructor throw, and aroundClick catches that, so no search runs.
        if (!TextUtils.isEmpty(listener.activity.startPrice) && !TextUtils.isEmpty(listener.activity.endPrice)) {
            BigDecimal start = new BigDecimal(listener.activity.startPrice);
            BigDecimal end = new BigDecimal(listener.activity.endPrice);
            // Swaps a reversed range in both the inputs and the fields; for example, a start of 50
            // and an end of 20 become 20 and 50 before searching.
            if (start.compareTo(end) > 0) {
                listener.startPriceInput.setText(listener.activity.endPrice);
                listener.endPriceInput.setText(listener.activity.startPrice);
                String temp = listener.activity.startPrice;
                listener.activity.startPrice = listener.activity.endPrice;
                listener.activity.endPrice = temp;
            }
        }

        // Each goods page searches with its own sort state. The first page passes "-1" as its type
        // and the second passes "1", which matches how the activity builds the fragments.
        listener.activity.goodsFragment.searchGoods(listener.activity.assetIds.toString(), listener.activity.brandIds.toString(), listener.activity.startPrice, listener.activity.endPrice, listener.activity.keyword, listener.activity.goodsSort.getSortField(), listener.activity.goodsSort.getOrder(), "-1", listener.activity.storeId);
        listener.activity.sortedGoodsFragment.searchGoods(listener.activity.assetIds.toString(), listener.activity.brandIds.toString(), listener.activity.startPrice, listener.activity.endPrice, listener.activity.keyword, listener.activity.sortedGoodsSort.getSortField(), listener.activity.sortedGoodsSort.getOrder(), "1", listener.activity.storeId);
        // The dialog is closed only after both searches are issued, so if an earlier step throws,
        // the dialog stays open.
        if (listener.activity.filterDialog.isShowing()) {
            listener.activity.filterDialog.dismiss();
        }

    }

    /**
     * With no arguments, or a tag that is not an Integer, the tag value stays 0 and the throttle
     * applies.
     */
    private static final void aroundClick(GoodsFilterConfirmListener listener, View v, JoinPoint joinPoint, ClickFilterHook hook, ProceedingJoinPoint proceedingJoinPoint) {

        Object[] args = proceedingJoinPoint.getArgs();
        int i = 0;
        View buttonView;
        if (args.length == 0) {
            buttonView = null;
        } else {

            buttonView = (View) args[0];
        }

        if (buttonView != null) {

            Object tag = buttonView.getTag();
            if (tag != null && tag instanceof Integer) {
                i = (Integer) tag;
            }
        }

        // Only an Integer tag of exactly -100 skips the time window, and that path leaves the
        // shared timestamp as it is.
        if (-100 == i) {

            try {

                applyFilter(listener, v, proceedingJoinPoint);
            } catch (Throwable e) {

                e.printStackTrace();
            }
        } else {

            // The last-click time and the window come from ClickFilterHook statics, so a recent
            // tap on any filter listener can block this one.
            if (System.currentTimeMillis() - ClickFilterHook.ajc$inlineAccessFieldGet$com_talleza_wallets_util_aspectj_ClickFilterHook$com_talleza_wallets_util_aspectj_ClickFilterHook$sLastclick() < ClickFilterHook.ajc$inlineAccessFieldGet$com_talleza_wallets_util_aspectj_ClickFilterHook$com_talleza_wallets_util_aspectj_ClickFilterHook$FILTER_TIME()) {

                Log.e("ClickFilterHook", "重复点击,已过滤" + proceedingJoinPoint.getSignature().getClass());
            } else {

                long now = System.currentTimeMillis();

                // Stored before applyFilter runs, so a failed attempt still blocks a retry until
                // the window passes.
                ClickFilterHook.ajc$inlineAccessFieldSet$com_talleza_wallets_util_aspectj_ClickFilterHook$com_talleza_wallets_util_aspectj_ClickFilterHook$sLastclick(now);

                try {

                    applyFilter(listener, v, proceedingJoinPoint);
                } catch (Throwable e) {

                    e.printStackTrace();
                }

            }
        }
    }
}

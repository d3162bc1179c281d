/*
 * Runs the shopping cart screen: it loads the cart through the presenter, keeps checkable goods
 * grouped by store in effectiveGoods and unavailable goods as a flat invalidGoods list, and shows
 * both in two recyclers above a recommendation fragment. Check, quantity and spec changes come
 * back through adapter callbacks and the spec screen's result, and each ends in recalcTotal. That
 * method sums checked goods per pay asset type and rebuilds cartIds, which checkout sends. Server
 * results arrive through the CartView callbacks and showInfo, which hands the cart to
 * bindCartList. initDataRx uses views bound in initViewRx, so those must be looked up first.
 */
package com.talleza.wallets.mvp.views.megastore.ui;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.talleza.wallets.R;
import com.talleza.wallets.adapter.CartEffectListAdapter;
import com.talleza.wallets.adapter.CartInvalidGoodsAdapter;
import com.talleza.wallets.adapter.TotalPriceAdapter;
import com.talleza.wallets.mvp.model.store.CartGoodsBean;
import com.talleza.wallets.mvp.model.store.CartGoodsItemBean;
import com.talleza.wallets.mvp.model.store.CartGoodsListBean;
import com.talleza.wallets.mvp.model.store.CartListBean;
import com.talleza.wallets.mvp.model.store.PriceBean;
import com.talleza.wallets.mvp.model.store.TotalPriceBean;
import com.talleza.wallets.mvp.presenter.stroes.store.CartPresenter2;
import com.talleza.wallets.mvp.presenter.stroes.store.ResponseLoadPresenter;
import com.talleza.wallets.mvp.views.megastore.CartView;
import com.talleza.wallets.mvp.views.megastore.ui.base.CustomActivity;
import com.talleza.wallets.util.OperaController;
import com.talleza.wallets.util.helpers.KeyboardStateHelper;
import com.hyphenate.util.DensityUtil;
import com.mylhyl.circledialog.CircleDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CartListActivity extends CustomActivity implements View.OnClickListener, CartEffectListAdapter.CartEffectCallback, CartView, OperaController.OperaListener {
    private TextView totalPriceView;
    private RecyclerView invalidRecycler, effectRecycler;
    private TextView invalidNumView, allCollectView, clearView, billButton, rightButton;
    private View emptyLayout, contentLayout, sameBillLayout;
    private ImageView allCheckImage;
    private TextView feeHintView, cartNumView;
    private CartInvalidGoodsAdapter invalidAdapter;
    private CartEffectListAdapter effectAdapter;
    private SmartRefreshLayout refreshLayout;
    /**
     * Set by onReceiveData for two action codes and consumed once in onResume, so a stale cart
     * reloads when the screen is next shown.
     */
    private boolean needRefresh;
    /**
     * Store groups of available goods, each holding its own goods list. This same list object is
     * handed to effectAdapter, so it is only ever cleared and refilled, never reassigned.
     */
    private List<CartGoodsItemBean> effectiveGoods;
    /**
     * Cart ids of the checked goods, each followed by "_". It is rebuilt from scratch by
     * recalcTotal, emptied by resetBill, and sent as is to the order preview on checkout.
     */
    private StringBuilder cartIds;
    private View unEffectLayout, bottomLayout, tagView;
    private View detailLayout, allSelectLayout, billContentLayout, totalDetailLayout, totalDetailTabLayout, editLayout;
    private ImageView priceDetailImage;
    private TextView priceDetailButton;
    private RecyclerView totalDetailRecycler;
    private RecommendFragment recommendFragment;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_list_cart;
    }

    /**
     * mPresenter is cast to CartPresenter2 for every cart request in this class, so this must keep
     * returning that type.
     */
    @Override
    protected ResponseLoadPresenter getPresenter() {
        return new CartPresenter2(this);
    }

    @Override
    protected void initDataRx() {
        // Lets onReceiveData get broadcasts; onDestroy undoes this registration.
        OperaController.getInstance().registerOperaListener(this);
        // Both lists are created before the adapters because each adapter keeps the reference it
        // is given.
        invalidGoods = new ArrayList<>();
        effectiveGoods = new ArrayList<>();

        effectRecycler.setLayoutManager(new LinearLayoutManager(this));
        effectAdapter = new CartEffectListAdapter(effectiveGoods, this);
        effectRecycler.setAdapter(effectAdapter);

        invalidRecycler.setLayoutManager(new LinearLayoutManager(this));
        invalidAdapter = new CartInvalidGoodsAdapter(invalidGoods);
        invalidRecycler.setAdapter(invalidAdapter);

        recommendFragment = new RecommendFragment();
        // Every page result ends the load-more animation; once the fragment reports no further
        // pages, load more stays off until a pull-to-refresh or onResume turns it back on.
        recommendFragment.setLoadMoreCallback(new RecommendFragment.LoadMoreCallback() {
            @Override
            public void onLoadingChanged(boolean canLoadMore) {
                refreshLayout.finishLoadMore();
                if (!canLoadMore)
                    refreshLayout.setEnableLoadMore(false);
            }
        });
        getSupportFragmentManager().beginTransaction().replace(R.id.container, recommendFragment).commitAllowingStateLoss();

        // The progress shown here is hidden by finishRefreshing, which both bindCartList and
        // showError call, so either outcome of the first load clears it.
        showProgress("");
        refreshData();
    }

    @Override
    protected void initViewRx() {
        cartNumView = (TextView) findViewById(R.id.tv_cart_num);
        effectRecycler = (RecyclerView) findViewById(R.id.rv_cart_effect);
        invalidRecycler = (RecyclerView) findViewById(R.id.rv_cart_invalid);
        unEffectLayout = (View) findViewById(R.id.ll_un_effect);
        invalidNumView = (TextView) findViewById(R.id.tv_invalid_num);
        allCollectView = (TextView) findViewById(R.id.tv_all_collect);
        clearView = (TextView) findViewById(R.id.tv_clear);

        emptyLayout = (View) findViewById(R.id.ll_empty);

        billButton = (TextView) findViewById(R.id.tv_bill);
        allCheckImage = (ImageView) findViewById(R.id.iv_all_check);
        totalPriceView = (TextView) findViewById(R.id.tv_total_price);
        feeHintView = (TextView) findViewById(R.id.tv_fee_hint);
        rightButton = (TextView) findViewById(R.id.tv_right);
        contentLayout = (View) findViewById(R.id.ll_content);
        bottomLayout = (View) findViewById(R.id.ll_bottom);
        billContentLayout = (View) findViewById(R.id.ll_bill_content);
        editLayout = (View) findViewById(R.id.ll_edit);
        sameBillLayout = (View) findViewById(R.id.rv_bill_same);
        detailLayout = (View) findViewById(R.id.ll_detail);
        allSelectLayout = (View) findViewById(R.id.ll_all_select);
        priceDetailButton = (TextView) findViewById(R.id.tv_price_detail);
        totalDetailLayout = (View) findViewById(R.id.rl_total_detail);
        totalDetailRecycler = (RecyclerView) findViewById(R.id.rv_total_detail);
        totalDetailTabLayout = (View) findViewById(R.id.ll_total_detail_tab);
        priceDetailImage = (ImageView) findViewById(R.id.iv_price_detail);
        tagView = (View) findViewById(R.id.tag);
        totalDetailRecycler.setLayoutManager(new LinearLayoutManager(this));
        // Tag 0 means the price detail panel is collapsed and the all-check icon is off. onClick
        // casts these tags to Integer, so they must be set before any click arrives.
        priceDetailButton.setTag(0);
        allCheckImage.setTag(0);
        cartIds = new StringBuilder();
        // The checkout button starts with a count of zero until recalcTotal sets a real count.
        billButton.setText(getString(R.string.store_cart_check, 0));
        ((TextView) (findViewById(R.id.tv_hint)))
                .setText(R.string.store_cart_empty_hint);

        refreshLayout = findViewById(R.id.refreshLayout);
//为larayout设置刷新和加载时的监听
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {            //刷新
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A refresh first re-enables load more, since the recommendation callback may have
                // turned it off, then reloads the cart and page one of the recommendations.
                refreshlayout.setEnableLoadMore(true);
                refreshData();
                recommendFragment.loadPage(1);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {           //加载
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Load more only pages the recommendation fragment; the cart itself is never
                // paged.
                recommendFragment.loadMore();
            }
        });

        billButton.setOnClickListener(this);
        allCheckImage.setOnClickListener(this);

        KeyboardStateHelper.getKeyboardStateObserver(this).setKeyboardVisibilityListener(new KeyboardStateHelper.OnKeyboardVisibilityListener() {
            @Override
            public void onKeyboardShow() {
            }

            @Override
            public void onKeyboardHide() {
                // Moving focus to the content container when the keyboard closes leaves no input
                // field inside the lists holding focus.
                contentLayout.requestFocus();
            }
        });

    }

    /**
     * Returns a + b × c as a plain decimal string, using BigDecimal so money sums avoid float
     * rounding. An empty a or b counts as 0, and an empty c counts as 1. For example, a "12.5", b
     * "3.20" and c "2" give 12.5 + 6.40 = "18.90". Any text that is not a number throws
     * NumberFormatException.
     */
    private String addPrices(String a, String b, String c) {
        if (TextUtils.isEmpty(a)) a = "0";
        if (TextUtils.isEmpty(b)) b = "0";
        if (TextUtils.isEmpty(c)) c = "1";
        return new BigDecimal(a).add(new BigDecimal(b).multiply(new BigDecimal(c))).toPlainString();
    }

    /**
     * The first argument is the currency unit and the second is the amount. For "¥" and "0" the
     * text becomes "¥ 0", and the 11dp size span covers indices 0 to 2, which is the unit and its
     * space. If either argument is empty, the view is left unchanged.
     */
    private void showTotalPrice(String price, String number) {
        if (TextUtils.isEmpty(price) || TextUtils.isEmpty(number)) return;
        String priceStr = price + " " + number;
        int priceLen = price.length() + 1;
        SpannableString spanText = new SpannableString(priceStr);
        spanText.setSpan(new AbsoluteSizeSpan(DensityUtil.dip2px(this, 11)), 0, priceLen, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        totalPriceView.setText(spanText);
    }

    @Override
    public void showMessage(String msg) {
        showToast(msg);
    }

    @Override
    public void onClick(View view) {
        // One handler serves every clickable view on the screen, dispatched on the view id.
        switch (view.getId()) {
            // Gathers the cart ids of every checked available good into an underscore-joined
            // string and a list. A single item is deleted at once, while two or more first need a
            // confirmation that shows the count.
            case R.id.tv_del: {
                StringBuilder builder = new StringBuilder();
                List<Integer> idList = new ArrayList<>();
                int cnt = 0;
                for (CartGoodsItemBean bean : effectiveGoods) {
                    for (CartGoodsBean goods : bean.getGoods_list()) {
                        if (goods.isCheckStatus()) {
                            cnt++;
                            builder.append(goods.getCart_id()).append("_");  //购物车ID
                            idList.add(goods.getCart_id());  //购物车ID
                        }
                    }
                }
                if (cnt == 0) {
                    showToast("请选择要删除的宝贝");
                } else if (cnt == 1) {
                    deleteCarts(builder, idList, true);
                } else {
                    new CircleDialog.Builder().setCanceledOnTouchOutside(false)
                            .setCancelable(false)
                            .setText(getString(R.string.store_del_cart_hint, cnt))
                            .setNegative(getString(R.string.dialog_btn_cancel), null)
                            .setPositive(getString(R.string.dialog_btn_sure), new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    deleteCarts(builder, idList, true);
                                }
                            })
                            .setNegative(getString(R.string.dialog_btn_cancel), null)
                            .show(getSupportFragmentManager());
                }
                break;
            }
            // Joins the goods ids of all invalid goods for the favourites request. The id list is
            // left empty and the flag passed is false.
            case R.id.tv_all_collect:  //全部加入收藏夹
                StringBuilder builder = new StringBuilder();
                List<Integer> idList = new ArrayList<>();
                for (CartGoodsBean bean : invalidGoods) {
                    builder.append(bean.getGoods_id()).append("_");  //收藏夹
                }
                confirmCollect(builder, idList, false);
                break;
            // Sends the goods ids of checked available goods to favourites, along with their cart
            // ids, and passes true as the flag. The builder stays empty when nothing is checked,
            // and that case only shows a toast.
            case R.id.tv_move_collect:  //移入收藏夹
                builder = new StringBuilder();
                idList = new ArrayList<>();
                for (CartGoodsItemBean bean : effectiveGoods) {
                    for (CartGoodsBean goods : bean.getGoods_list()) {
                        if (goods.isCheckStatus()) {
                            builder.append(goods.getGoods_id()).append("_");  //收藏夹
                            idList.add(goods.getCart_id());  //购物车ID
                        }
                    }
                }
                if (builder.length() == 0)
                    showToast("您还没有选择宝贝哦");
                else
                    ((CartPresenter2) mPresenter).clearCart(builder.toString(), idList, true);
                break;
            // Only after confirmation are the cart ids of every invalid good joined and deleted,
            // with the flag set to false.
            case R.id.tv_clear:
                new CircleDialog.Builder().setCanceledOnTouchOutside(false)
                        .setCancelable(false)
                        .setText(getString(R.string.store_del_cart_valid_hint))
                        .setNegative(getString(R.string.dialog_btn_cancel), null)
                        .setPositive(getString(R.string.dialog_btn_sure), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                StringBuilder builder = new StringBuilder();
                                List<Integer> idList = new ArrayList<>();
                                for (CartGoodsBean bean : invalidGoods) {
                                    builder.append(bean.getCart_id()).append("_");  //购物车ID
                                }
                                deleteCarts(builder, idList, false);
                            }
                        })
                        .setNegative(getString(R.string.dialog_btn_cancel), null)
                        .show(getSupportFragmentManager());
                break;
            case R.id.tv_bill:  //结算点击事件
                if (cartIds == null || cartIds.length() == 0) {
                    showToast("您还没有选择宝贝哦");
                    return;
                } else {
                    // split drops the trailing empty string, so "3_5_" counts as 2 ids. More than
                    // 10 checked goods blocks checkout.
                    if (cartIds.toString().split("_").length > 10) {
                        showToast("一次性下单最多只能购买10个商品");
                        return;
                    }
                    Intent intent = new Intent();
                    intent.setClass(this, PreviewOrderActivity.class);
                    intent.putExtra("cart_ids", cartIds.toString());
                    startActivity(intent);
                    // Setting tag 1 forces the shared branch below into its collapse path,
                    // whatever the panel's state was before.
                    priceDetailButton.setTag(1);
                }
                // 继续执行下面的分支, 收起价格明细
            case R.id.view_total_detail:
            case R.id.iv_price_detail:
            case R.id.tv_price_detail:
                // Tag 0 means the panel is collapsed, so a click opens the per-currency detail and
                // hides the all-select row. Otherwise the click closes the panel and restores the
                // row.
                if (((Integer) priceDetailButton.getTag() == 0)) {
                    priceDetailButton.setTag(1);
                    totalDetailLayout.setVisibility(View.VISIBLE);
                    totalDetailTabLayout.setVisibility(View.VISIBLE);
                    allSelectLayout.setVisibility(View.INVISIBLE);
                    priceDetailButton.setText(getString(R.string.store_cart_total_detail_hint_close));
                    priceDetailImage.setImageResource(R.mipmap.ic_store_cart_more);
                } else {
                    totalDetailLayout.setVisibility(View.GONE);
                    totalDetailTabLayout.setVisibility(View.GONE);
                    priceDetailButton.setTag(0);
                    allSelectLayout.setVisibility(View.VISIBLE);
                    priceDetailButton.setText(getString(R.string.store_cart_total_detail_hint_1));
                    priceDetailImage.setImageResource(R.mipmap.ic_store_cart_more_1);
                }
                break;
            case R.id.iv_all_check:
                // Tag 0 means the icon is off, so a click passes true to check everything. Passing
                // longClick true makes recalcTotal write that state onto every store and every
                // good.
                recalcTotal(((int) allCheckImage.getTag()) == 0, true, false);
                break;
            case R.id.tv_right:
                String rightString = rightButton.getText().toString();
                // With no available goods the edit toggle does nothing.
                if (effectiveGoods == null || effectiveGoods.size() <= 0) return;  //可用宝贝为空,该按钮不可用
                // The current mode is read from the button text: the edit label means the screen
                // is not yet in edit mode.
                if (getString(R.string.store_person_edit).equals(rightString)) {  //编辑
                    rightButton.setText(getString(R.string.complete));
                    rightButton.setTextColor(getResources().getColor(R.color.store_theme_color));
                    editLayout.setVisibility(View.VISIBLE);
                    billContentLayout.setVisibility(View.GONE);
                } else  //完成
                    exitEditMode();
                break;
        }
    }

    /**
     * Swaps the edit bar back for the checkout row and restores the menu text colour.
     */
    public void exitEditMode() {  // 退出编辑模式
        rightButton.setText(getString(R.string.store_person_edit));
        editLayout.setVisibility(View.GONE);
        billContentLayout.setVisibility(View.VISIBLE);
        rightButton.setTextColor(getResources().getColor(R.color.color_store_menu));
    }

    @Override
    public void onItemCheckChanged(int fatherPosition, int position) {  // 跳转到规格
        CartGoodsBean goodsBean = effectiveGoods.get(fatherPosition).getGoods_list().get(position);
        Intent intent = new Intent();
        intent.setClass(this, CartSpecsActivity.class);
        intent.putExtra("CartGoodsBean", goodsBean);
        intent.putExtra("fatherPosition", fatherPosition);
        intent.putExtra("position", position);
        intent.putExtra("goods_id", goodsBean.getGoods_id());
        intent.putExtra("cartId", goodsBean.getCart_id());
        intent.putExtra("goodsNum", goodsBean.getGoods_num());
        startActivityForResult(intent, 99);
    }

    /**
     * Updates the count locally before the server call and passes oldNum along, so a failed update
     * can be rolled back. If the count is unchanged, nothing is sent. For example, going from 2 to
     * 3 sends 3 with oldNum 2.
     */
    public void updateGoodsNum(int fatherPosition, int position, long num) {
        CartGoodsBean bean = effectiveGoods.get(fatherPosition).getGoods_list().get(position);
        long oldNum = bean.getGoods_num();
        if (oldNum != num) {
            bean.setGoods_num(num);
            ((CartPresenter2) mPresenter).addCartGoods(bean.getCart_id(), num, bean.getSpec_key(),bean.getPay_asset_type(), fatherPosition, position, oldNum);
        }
    }

    @Override
    public void onGoodsQuantityChanged(int fatherPosition, int position, long num, int type) {
        // Type -1 and type 1 report the lower and upper limits; in either case the given num still
        // goes through updateGoodsNum.
        if (type == -1)
            showToast("宝贝不能再少了");
        else if (type == 1)
            showToast("该宝贝不能购买更多了");
        updateGoodsNum(fatherPosition, position, num);
    }

    @Override
    public void onGoodsCheckChanged(int fatherPosition, int position, long num,boolean status) {
        // A true status only adds the out-of-range toast before the same quantity update.
        if (status) showToast("数量超出范围");
        updateGoodsNum(fatherPosition, position, num);
    }

    @Override
    public void onStoreCheckChanged(int position, boolean status) {
        effectiveGoods.get(position).setCheckStatus(status);
        boolean checkStatusAll = false;
        if (status) {
            checkStatusAll = true;
            for (CartGoodsItemBean bean : effectiveGoods)
                if (!bean.isCheckStatus()) {
                    checkStatusAll = false;
                    break;
                }
        }
        recalcTotal(checkStatusAll, false, false);
    }

    @Override
    public void updateCartGoods(CartGoodsBean goodsBean, int fatherPosition, int position) {
        effectiveGoods.get(fatherPosition).getGoods_list().get(position).setFreight_fee(goodsBean.getFreight_fee());
        effectAdapter.notifyDataSetChanged();
        refreshTotals();
    }

    @Override
    public void showUpdateError(Throwable e, int fatherPosition, int position, long num) {
        showToast(e.getMessage());
        effectiveGoods.get(fatherPosition).getGoods_list().get(position).setGoods_num(num);
        effectAdapter.notifyDataSetChanged();
    }

    @Override
    public void setAllChecked(boolean allSelect) {
        if (allSelect) {
            refreshData();
            showToast("加入收藏夹成功");
        } else {
            if (invalidGoods != null)
                invalidGoods.clear();
            if (effectiveGoods == null || effectiveGoods.size() == 0) {
                rightButton.setVisibility(View.INVISIBLE);
                bottomLayout.setVisibility(View.GONE);
                tagView.setVisibility(View.GONE);
                cartNumView.setVisibility(View.GONE);
                emptyLayout.setVisibility(View.VISIBLE);
            }
            invalidAdapter.notifyDataSetChanged();
            unEffectLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void showSelection(List<Integer> ids, boolean collect) {
        if (collect) {
            refreshData();
        } else {
            if (invalidGoods != null)
                invalidGoods.clear();
            invalidAdapter.notifyDataSetChanged();
            unEffectLayout.setVisibility(View.GONE);
            if (effectiveGoods == null || effectiveGoods.size() == 0) {
                rightButton.setVisibility(View.INVISIBLE);
                bottomLayout.setVisibility(View.GONE);
                tagView.setVisibility(View.GONE);
                cartNumView.setVisibility(View.GONE);
                emptyLayout.setVisibility(View.VISIBLE);
            }
        }
        refreshTotals();
    }

    @Override
    public void showCartError(Throwable e) {
        showToast(e.getMessage());
    }

    /**
     * onlyRefresh true recomputes sums and cartIds but leaves check flags, the all-check icon and
     * the adapter untouched.
     */
    private void refreshTotals() {
        recalcTotal(false, false, true);
    }

    /**
     * Stops the progress indicator and both the refresh and load-more animations, whichever of
     * them are running.
     */
    private void finishRefreshing() {
        hideProgress();
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    /**
     * Walks every checked good and sums price × quantity per pay asset type. unitList keeps the
     * first-seen order of types, and priceList holds each running total. For example, two type-A
     * goods, one at 2.5 × 2 and one at 1 × 3, give "5.0" and then "8.0". num counts checked rows,
     * not quantities.
     */
    public void recalcTotal(boolean checkOrNot, boolean longClick, boolean onlyRefresh) {
        List<String> unitList = new ArrayList<>();
        Map<String, String> priceList = new HashMap<>();
        cartIds.setLength(0);
        int num = 0;
        for (int i = 0; i < effectiveGoods.size(); i++) {  //可用宝贝
            CartGoodsItemBean bean = effectiveGoods.get(i);
            // Only an all-check click, with longClick true and onlyRefresh false, overwrites the
            // stored flags of stores and goods.
            if (longClick && !onlyRefresh) bean.setCheckStatus(checkOrNot);
            for (CartGoodsBean goodsBean : bean.getGoods_list()) {
                if (longClick && !onlyRefresh) goodsBean.setCheckStatus(checkOrNot);
                if (goodsBean.isCheckStatus()) {
                    String payAssetType = goodsBean.getPay_asset_type();//支付资产类型
                    PriceBean priceBean = goodsBean.getGoods_price();
                    String goodsNum = String.valueOf(goodsBean.getGoods_num());
                    if (unitList.contains(payAssetType)) {
                        String priceString = priceList.get(payAssetType);
                        priceList.put(payAssetType, addPrices(priceString, priceBean.getPrice(), goodsNum));
                    } else {
                        priceList.put(payAssetType, addPrices("0", priceBean.getPrice(), goodsNum));
                        unitList.add(payAssetType);
                    }
                    cartIds.append(goodsBean.getCart_id()).append("_");
                    num++;
                }
            }
        }
        // No checked goods, one pay type, or several: the first resets to "¥ 0", the second shows
        // one total with the fee hint, and the third fills the detail recycler with one row per
        // type.
        if (unitList.size() == 0) {
            sameBillLayout.setVisibility(View.VISIBLE);
            detailLayout.setVisibility(View.GONE);
            feeHintView.setVisibility(View.GONE);
            resetTotalPrice();
        } else if (unitList.size() == 1) {
            sameBillLayout.setVisibility(View.VISIBLE);
            detailLayout.setVisibility(View.GONE);
            feeHintView.setVisibility(View.VISIBLE);
            String unit = unitList.get(0);
            showTotalPrice(unit, priceList.get(unit));
        } else {
            sameBillLayout.setVisibility(View.GONE);
            detailLayout.setVisibility(View.VISIBLE);
            feeHintView.setVisibility(View.GONE);
            List<TotalPriceBean> priceBeanList = new ArrayList<>();
            for (int i = 0; i < unitList.size(); i++) {
                TotalPriceBean bean = new TotalPriceBean();
                String unit = unitList.get(i);
                String price = priceList.get(unitList.get(i));
                bean.setUnit(unit);
                bean.setTotal_price(price);
                priceBeanList.add(bean);
            }
            // A new adapter is built on each recalculation, so the detail list always matches the
            // latest sums.
            TotalPriceAdapter priceAdapter = new TotalPriceAdapter(priceBeanList, false);
            totalDetailRecycler.setAdapter(priceAdapter);
        }
        billButton.setText(getString(R.string.store_cart_check, num));
        // Skipping this when onlyRefresh is true matters because checkOrNot is then false, and the
        // call would otherwise clear the all-check icon.
        if (!onlyRefresh) {
            setAllCheckIcon(checkOrNot);
            effectAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Clears the selection ids, the totals, the all-check icon and the count without changing any
     * good's check flag.
     */
    public void resetBill() {
        sameBillLayout.setVisibility(View.VISIBLE);
        detailLayout.setVisibility(View.GONE);
        feeHintView.setVisibility(View.GONE);
        if (cartIds != null)
            cartIds.setLength(0);
        resetTotalPrice();
        setAllCheckIcon(false);
        billButton.setText(getString(R.string.store_cart_check, 0));
    }

    private void resetTotalPrice() {
        showTotalPrice("¥", "0");
    }

    /**
     * Reached through showInfo. It stops the loading indicators and resets the bill, then replaces
     * both lists in place. The empty layout shows only when there are neither available nor
     * invalid goods. When only invalid goods remain, the bottom bar and edit button are hidden.
     */
    protected void bindCartList(CartListBean cartListBean) {
        finishRefreshing();
        resetBill();
        if (cartListBean != null) {
            CartGoodsListBean cartList = cartListBean.getCartList();
            if (cartList != null) {
                List<CartGoodsItemBean> effective_goods = cartList.getEffective_goods();  //可用宝贝
                List<CartGoodsItemBean> invalid_goods = cartList.getInvalid_goods();  //不可用宝贝
                boolean empty = false;
                if (effective_goods == null || effective_goods.size() == 0) {
                    cartNumView.setVisibility(View.GONE);
                    empty = true;
                }
                effectiveGoods.clear();
                // addAll on a null list throws NullPointerException, so a null effective_goods is
                // skipped here; it is flagged as empty just above.
                if (effective_goods != null)
                    effectiveGoods.addAll(effective_goods);
                effectAdapter.notifyDataSetChanged();
                invalidGoods.clear();
                if (invalid_goods != null && invalid_goods.size() != 0) {
                    empty = false;
                    unEffectLayout.setVisibility(View.VISIBLE);
                    // Invalid goods arrive grouped and are flattened into one list, because their
                    // adapter shows single goods.
                    for (int i = 0; i < invalid_goods.size(); i++)
                        invalidGoods.addAll(invalid_goods.get(i).getGoods_list());
                } else {
                    unEffectLayout.setVisibility(View.GONE);
                }
                invalidAdapter.notifyDataSetChanged();
                if (empty) {
                    emptyLayout.setVisibility(View.VISIBLE);
                    tagView.setVisibility(View.GONE);
                    bottomLayout.setVisibility(View.GONE);
                    rightButton.setVisibility(View.INVISIBLE);
                } else {
                    resetTotalPrice();
                    tagView.setVisibility(View.INVISIBLE);
                    cartNumView.setVisibility(View.VISIBLE);
                    emptyLayout.setVisibility(View.GONE);
                    if (effectiveGoods.size() == 0) {
                        bottomLayout.setVisibility(View.GONE);
                        rightButton.setVisibility(View.INVISIBLE);
                    } else {
                        bottomLayout.setVisibility(View.VISIBLE);
                        rightButton.setVisibility(View.VISIBLE);
                    }
                }
            }
            // This block also runs when getCartList() is null, and it reads the counts from
            // getTotal_price().
            int orderColor = getResources().getColor(R.color.color_store_order_remark);
            String effectiveNum = String.valueOf(cartListBean.getTotal_price().getTotal_num());
            SpannableString spanText = new SpannableString(getString(R.string.store_cart_num, effectiveNum));
            // The colour spans begin at fixed offsets 1 and 4 of the formatted text, so each count
            // must sit at that position in its string resource.
            spanText.setSpan(new ForegroundColorSpan(orderColor), 1, effectiveNum.length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            cartNumView.setText(spanText);
            String invalidNum = String.valueOf(cartListBean.getTotal_price().getInvalid_num());
            SpannableString spanText1 = new SpannableString(getString(R.string.store_cart_num_un_effect, invalidNum));
            spanText1.setSpan(new ForegroundColorSpan(orderColor), 4, invalidNum.length() + 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            invalidNumView.setText(spanText1);
        }
    }

    /**
     * The builder is read only when the positive button is pressed, so the caller must not change
     * it after this call.
     */
    public void confirmCollect(StringBuilder builder, List<Integer> idList, boolean allSelect) {
        new CircleDialog.Builder().setCanceledOnTouchOutside(false)
                .setCancelable(false)
                .setText(getString(R.string.store_collect_cart_valid_hint))
                .setNegative(getString(R.string.dialog_btn_cancel), null)
                .setPositive(getString(R.string.dialog_btn_sure), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ((CartPresenter2) mPresenter).clearCart(builder.toString(), idList, allSelect);
                    }
                })
                .setNegative(getString(R.string.dialog_btn_cancel), null)
                .show(getSupportFragmentManager());
    }

    /**
     * The idList and flag go to the presenter unchanged, and the result returns through the
     * CartView callbacks.
     */
    public void deleteCarts(StringBuilder builder, List<Integer> idList, boolean allSelect) {
        ((CartPresenter2) mPresenter).deleteGoods(builder.toString(), idList, allSelect);
    }

    /**
     * Flat list of invalid goods, shared by reference with invalidAdapter. It is created in
     * initDataRx.
     */
    List<CartGoodsBean> invalidGoods;

    /**
     * The tag mirrors the icon: 1 means all checked and 0 means not. The iv_all_check click reads
     * it to decide the next state.
     */
    public void setAllCheckIcon(boolean allCheck) {
        if (allCheck) {
            allCheckImage.setTag(1);
            allCheckImage.setImageResource(R.mipmap.ic_store_collect_all_select);
        } else {
            allCheckImage.setTag(0);
            allCheckImage.setImageResource(R.mipmap.ic_address_un_select);
        }
    }

    @Override
    public void onReceiveData(int action, Object obj) {
        if (action == 6001 || action == 7001)
            needRefresh = true;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The returned bean replaces the row but keeps the row's current check state and cart id,
        // so the selection and later server calls stay keyed to the original cart entry.
        if (requestCode == 99 && resultCode == RESULT_OK) {
            CartGoodsBean ccgBean = (CartGoodsBean) data.getSerializableExtra("CartGoodsBean");
            // Missing position extras default to 0.
            int fatherPosition = data.getIntExtra("fatherPosition", 0);
            int position = data.getIntExtra("position", 0);
            CartGoodsBean goodsBean = effectiveGoods.get(fatherPosition).getGoods_list().get(position);
            ccgBean.setCheckStatus(goodsBean.isCheckStatus());
            ccgBean.setCart_id(goodsBean.getCart_id());
            effectiveGoods.get(fatherPosition).getGoods_list().set(position, ccgBean);
            effectAdapter.notifyDataSetChanged();
            // The new row may carry a different price or pay type, so totals are recomputed
            // without resetting selections.
            refreshTotals();
        }
    }

    @Override
    protected void showInfo(Object obj) {
        bindCartList((CartListBean) obj);
    }

    @Override
    protected void showError(Throwable e) {
        // On a failed load the spinners stop and the error text is shown as a toast; the lists
        // keep what they held.
        finishRefreshing();
        showToast(e.getMessage());
    }

    @Override
    protected void onDestroy() {
        // Releases the keyboard helper and stops broadcasts, the counterpart of the registration
        // in initDataRx.
        super.onDestroy();
        KeyboardStateHelper.releaseKeyboardStateHelper();
        OperaController.getInstance().unRegisterOperaListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The bill is reset before reloading so stale cart ids cannot be checked out, and the flag
        // is cleared so the reload happens only once for each broadcast.
        if (needRefresh) {
            refreshLayout.setEnableLoadMore(true);
            resetBill();
            needRefresh = false;
            refreshData();
            recommendFragment.loadPage(1);
        }
    }
}

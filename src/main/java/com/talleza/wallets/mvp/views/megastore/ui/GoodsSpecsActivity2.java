/*
 * Shows a bottom-anchored full-screen panel for one goods item, where the user picks one value per
 * spec group, one asset and a quantity, then either opens the order preview or adds the item to
 * the cart. The goods, the spec groups and the asset list arrive as Intent extras. Each choice is
 * held both as check flags on the spec values and in selectedIndexes. refreshSelection rebuilds
 * the item's spec key from those flags, and requestPrice hands that key to the presenter. Price
 * results come back through showInfo, which merges per-value totals and redraws the price. Every
 * exit goes through finish, which returns the edited goods object as the result.
 */
package com.talleza.wallets.mvp.views.megastore.ui;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.talleza.utilslibrary.ImageLoader;
import com.talleza.wallets.R;
import com.talleza.wallets.adapter.MTagAdapter;
import com.talleza.wallets.adapter.SpecFilterAdapter;
import com.talleza.wallets.adapter.SpecsAdapter;
import com.talleza.wallets.mvp.model.store.CartGoodsBean;
import com.talleza.wallets.mvp.model.store.CartSpecsBean;
import com.talleza.wallets.mvp.model.store.GoodsPriceBean;
import com.talleza.wallets.mvp.model.store.PriceBean;
import com.talleza.wallets.mvp.model.store.SpecFilterBean;
import com.talleza.wallets.mvp.model.store.SpecValueBean;
import com.talleza.wallets.mvp.presenter.stroes.store.GoodsPricePresenter;
import com.talleza.wallets.mvp.presenter.stroes.store.ResponseLoadPresenter;
import com.talleza.wallets.mvp.views.megastore.SpecsView;
import com.talleza.wallets.mvp.views.megastore.ui.base.CustomActivity;
import com.talleza.wallets.widget.TagFlowLayout;
import com.hyphenate.util.DensityUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class GoodsSpecsActivity2 extends CustomActivity implements View.OnClickListener, SpecsView {
    private TagFlowLayout assetFlowLayout;
    private TextView specsText;
    private TextView priceText;
    private ImageView goodsImage;
    private ImageView minusButton;
    private ImageView plusButton;
    private EditText numberEdit;

    private View confirmButton;
    private View contentView;
    private RecyclerView itemRecycler;
    private CartGoodsBean cartGoods;
    private GoodsPriceBean goodsPrice;
    private List<SpecFilterBean> specFilters;
    private SpecFilterAdapter specAdapter;
    private List<String> assets;

    /**
     * One slot per spec group, holding the index of the checked value in that group or -1 when
     * none is checked; onConfirm needs every slot set.
     */
    private int[] selectedIndexes;
    private String shareId;
    /**
     * Lower bound for the quantity: the text watcher puts it back into an empty field, and
     * disables the minus button at or below it.
     */
    private int minCount = 1;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_goods_spces;
    }

    @Override
    protected void initViewRx() {
        itemRecycler = (RecyclerView) findViewById(R.id.rv_item);
        specsText = (TextView) findViewById(R.id.tv_specs);
        priceText = (TextView) findViewById(R.id.tv_price);
        confirmButton = findViewById(R.id.tv_confirm);
        goodsImage = (ImageView) findViewById(R.id.ev_view);
        minusButton = (ImageView) findViewById(R.id.iv_minus);
        plusButton = (ImageView) findViewById(R.id.iv_plus);

        numberEdit = (EditText) findViewById(R.id.et_num);
        contentView = findViewById(R.id.ll_content);
        assetFlowLayout = (TagFlowLayout) findViewById(R.id.flowlayout);
    }

    @Override
    protected ResponseLoadPresenter getPresenter() {
        return new GoodsPricePresenter(this);
    }

    @Override
    protected void initDataRx() {
        // Anchors the window to the bottom with a popup animation and makes it fill the screen in
        // both directions.
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp;
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.popupWindowAnim);
            lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(lp);
        }

        shareId = getIntent().getStringExtra("share_id");

        cartGoods = (CartGoodsBean) getIntent().getSerializableExtra("CartGoodsBean");
        specFilters = (List<SpecFilterBean>) getIntent().getSerializableExtra("SpecFilterList");
        assets = (List<String>) getIntent().getSerializableExtra("AssetList");

        // Every group starts unselected (-1) until the spec key below or a tap checks a value.
        selectedIndexes = new int[specFilters.size()];
        for (int i = 0; i < selectedIndexes.length; i++) {
            selectedIndexes[i] = -1;
        }

        ((GoodsPricePresenter) mPresenter).setGoodsId(cartGoods.getGoods_id());

        // Shows the price carried by the goods item before any server price is loaded.
        showDefaultPrice();

        ImageLoader.with(this).load(cartGoods.getOriginal_img()).into(goodsImage);

        // Builds the summary as the fixed prefix followed by each spec name, then the asset, each
        // quoted; names "Red" and "L" with asset "A" give the prefix plus ` "Red" "L" "A"`.
        List<String> nameList = cartGoods.getSpec_key_name();
        StringBuilder selectSpecsBuilder = new StringBuilder("已选");
        if (nameList != null && nameList.size() != 0) {
            for (String name : nameList) {
                selectSpecsBuilder.append(" ").append("\"").append(name).append("\"");
            }
        }
        if (!TextUtils.isEmpty(cartGoods.getSelect_asset())) {
            selectSpecsBuilder.append(" ").append("\"").append(cartGoods.getSelect_asset()).append("\"");
        }
        specsText.setText(selectSpecsBuilder);

        String typeString = cartGoods.getSpec_key();
        if (!TextUtils.isEmpty(typeString)) {
            for (int i = 0; i < specFilters.size(); i++) {
                List<SpecValueBean> localList = specFilters.get(i).getSpec_value();
                for (int j = 0; j < localList.size(); j++) {
                    SpecValueBean localData = localList.get(j);
                    // Marks a value checked when its item_id equals one of the "_"-separated ids
                    // in the spec_key text. The last matching value in each group wins
                    // selectedIndexes[i].
                    localData.setCheckStatus(Arrays.asList(typeString.split("_")).contains(String.valueOf(localData.getItem_id())));
                    if (localData.isCheckStatus()) {
                        selectedIndexes[i] = j;
                    }
                }
            }
        }

        // A price is requested when a spec key already exists or there are no spec groups;
        // otherwise it waits until the user picks a value.
        if (!TextUtils.isEmpty(typeString) || specFilters == null || specFilters.size() == 0) {
            requestPrice();
        }

        // A value of 1 means the tapped asset was selected and becomes the whole selection; any
        // other value strips that asset's text from the current selection, so deselecting "A"
        // leaves "". Only the cached price is reused here and no new request is made.
        final SpecsAdapter adapter = new SpecsAdapter(assets, this, new SpecsAdapter.SpecsSelectListener() {
            @Override
            public void onSpecChanged(int position, int value) {
                String selectAsset = cartGoods.getSelect_asset();
                String asset = "";

                if (value == 1){
                    asset = assets.get(position);
                } else {
                    asset = selectAsset.replace(assets.get(position), "");
                }
                cartGoods.setSelect_asset(asset);
                refreshSelection();
                updatePriceByAsset();
            }
        });


        assetFlowLayout.setAdapter(adapter);

        // Preselects the tag of the currently selected asset when it appears in the list; the max
        // count of 1 keeps the asset choice single.
        int index =  assets.indexOf(cartGoods.getSelect_asset());
        if (index != -1)
            adapter.setSelectedPositionsArray(new int[]{index});
        assetFlowLayout.setMaxSelectCount(1);

        Log.e("=========", "size = " + specFilters.size());

        for (int i = 0; i < specFilters.size(); i++) {
        }

        // Taps on spec-group tags are routed to onSpecSelected with the group index and the value
        // index.
        specAdapter = new SpecFilterAdapter(specFilters, this, new MTagAdapter.OnTagSelectListener() {
            @Override
            public void onTagSelected(int typePosition, int localPosition) {
                onSpecSelected(typePosition, localPosition);
                Log.e("===========", "typePosition>>" + typePosition + ";>>" + "localPosition" + localPosition);
            }
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        itemRecycler.setLayoutManager(layoutManager);
        itemRecycler.setAdapter(specAdapter);

        // On focus loss, validates the typed quantity: "0" becomes 1, a value above the store
        // count is clamped to it (store count 5 and "8" give "5"), and any correction shows a
        // range toast and rewrites the text.
        numberEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    String s = numberEdit.getText().toString();
                    long dst = 1;
                    // an empty input is reset to 1 with a hint
                    boolean flag = true;
                    if (!TextUtils.isEmpty(s)) {
                        dst = Long.parseLong(s);
                        flag = false;
                        if (dst == 0) {
                            flag = true;
                            dst = 1;
                        }
                        if (dst > cartGoods.getStore_count()) {
                            flag = true;
                            dst = cartGoods.getStore_count();
                        }
                    }

                    if (flag) {
                        showToast("数量超过范围");

                        numberEdit.setText(String.valueOf(dst));
                    }
                }
            }
        });
        // An empty field is immediately refilled with minCount, which fires this watcher again
        // with that text. Otherwise the minus button is disabled at or below minCount, so "1"
        // disables it and "2" enables it.
        numberEdit.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (TextUtils.isEmpty(s)) {
                    numberEdit.setText(String.valueOf(minCount));
                } else {
                    long value = Long.parseLong(s.toString());

                    if (value <= minCount) {
                        minusButton.setImageResource(R.mipmap.ic_store_cart_minus);
                        minusButton.setEnabled(false);
                    } else {
                        minusButton.setImageResource(R.mipmap.ic_store_cart_minus_1);
                        minusButton.setEnabled(true);
                    }
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Set after the watcher is attached, so the minus button already matches the initial
        // quantity.
        numberEdit.setText(String.valueOf(cartGoods.getGoods_num()));
        // The field cannot be edited or focused directly; the quantity changes only through the
        // plus and minus buttons.
        numberEdit.setLongClickable(false);
        numberEdit.setClickable(false);
        numberEdit.setFocusable(false);
        numberEdit.setFocusableInTouchMode(false);
        numberEdit.setTextIsSelectable(false);
    }

    /**
     * Uses the goods item's own unit and price, and does nothing when either the item or its price
     * object is null.
     */
    private void showDefaultPrice() {
        if (cartGoods != null) {
            PriceBean priceBean = cartGoods.getGoods_price();
            if (priceBean != null) {
                showPrice(priceBean.getUnit(), priceBean.getPrice());
            }
        }
    }

    /**
     * Acts like a radio group that allows deselection: the tapped value toggles and all others in
     * the group are cleared. With value 1 checked, tapping 1 leaves the slot at -1, and tapping 2
     * sets it to 2. An out-of-range group skips the toggle but still refreshes the summary and
     * requests a price.
     */
    private void onSpecSelected(int typePosition, int localPosition) {
        if (specFilters != null && typePosition < specFilters.size()) {
            List<SpecValueBean> valueBeans = specFilters.get(typePosition).getSpec_value();

            for (int i = 0; i < valueBeans.size(); i++) {
                SpecValueBean value = valueBeans.get(i);

                if (i == localPosition) {
                    value.setCheckStatus(!value.isCheckStatus());
                    selectedIndexes[typePosition] = value.isCheckStatus() ? localPosition : -1;
                } else {
                    value.setCheckStatus(false);
                }
            }
            specAdapter.notifyDataSetChanged();
        }

        refreshSelection();
        requestPrice();
    }

    /**
     * With a loaded price result, the price is looked up by asset code in its asset map; otherwise
     * the item's own price text is used, with the asset code as the unit. If the lookup yields
     * nothing, showPrice reports an error.
     */
    private void updatePriceByAsset() {
        if (!isFinishing()) {
            String assetCode = cartGoods.getSelect_asset();

            if (!TextUtils.isEmpty(assetCode)) {
                String price = goodsPrice != null ? goodsPrice.getAsset_json().get(assetCode) : (cartGoods.getGoods_price() != null ? cartGoods.getGoods_price().getPrice() : null);
                showPrice(assetCode, price);
            } else {
                showDefaultPrice();
            }
        }
    }

    /**
     * A checked value that can no longer be selected is unchecked and its group slot reset. Other
     * checked values add their name and id. Ids 12 and 34 give the spec key "12_34_", with a
     * trailing separator. Returns true when anything was unchecked, so callers can ask for a fresh
     * price.
     */
    private boolean refreshSelection() {
        boolean hasRefresh = false;

        StringBuilder selectSpecsBuilder = new StringBuilder("已选");
        StringBuilder specsBuilder = new StringBuilder();
        ArrayList<String> nameList = new ArrayList<>();
        for (int i = 0; i < specFilters.size(); i++) {
            List<SpecValueBean> valueBeans = specFilters.get(i).getSpec_value();

            for (SpecValueBean value : valueBeans) {
                if (!value.isCanSelect() && value.isCheckStatus()) {
                    selectedIndexes[i] = -1;
                    value.setCheckStatus(false);
                    hasRefresh = true;

                } else if (value.isCheckStatus()) {
                    selectSpecsBuilder.append(" ").append(" \"").append(value.getItem()).append("\"");
                    specsBuilder.append(value.getItem_id()).append("_");
                    nameList.add(value.getItem());
                }
            }
        }
        cartGoods.setSpec_key(specsBuilder.toString());
        cartGoods.setSpec_key_name(nameList);

        if (!TextUtils.isEmpty(cartGoods.getSelect_asset())) {
            selectSpecsBuilder.append(" ").append("\"").append(cartGoods.getSelect_asset()).append("\"");
        }
        specsText.setText(selectSpecsBuilder);

        return hasRefresh;
    }

    /**
     * An empty key with spec groups present asks the presenter for the spec list. Otherwise
     * confirm stays disabled until onPriceLoaded enables it, and the key is passed on before
     * reloading.
     */
    public void requestPrice() {
        String typeString = cartGoods.getSpec_key();

        Log.e("=========","============typeString>>"+typeString);
        if (TextUtils.isEmpty(typeString) && specFilters != null && specFilters.size() != 0) {
            ((GoodsPricePresenter) mPresenter).loadSpecs();
        } else {
            confirmButton.setEnabled(false);
            ((GoodsPricePresenter) mPresenter).setSpecKey(typeString);
            refreshData();
        }
    }


    /**
     * Matches groups by title and values by item_id, copying each value's spec_total from the
     * first match. A null or empty list changes nothing. If the new totals make a checked value
     * unselectable, the selection is pruned and the price requested again, which starts another
     * round.
     */
    private void mergeSpecTotals(List<SpecFilterBean> specTotalFilters) {
        if (specTotalFilters != null && specTotalFilters.size() != 0) {
            for (SpecFilterBean bean : specFilters) {
                for (SpecFilterBean filterBean : specTotalFilters) {
                    if (bean.getSpec_title().equals(filterBean.getSpec_title())) {
                        List<SpecValueBean> beans1 = bean.getSpec_value();
                        List<SpecValueBean> beans2 = filterBean.getSpec_value();

                        for (SpecValueBean value : beans1) {
                            for (SpecValueBean value1 : beans2) {
                                if (value.getItem_id() == value1.getItem_id()) {
                                    value.setSpec_total(value1.getSpec_total());
                                    break;
                                }
                            }
                        }
                    }
                }
            }

            specAdapter.notifyDataSetChanged();

            if (refreshSelection()) {
                requestPrice();
            }
        }
    }

    /**
     * Reads the field, falling back to the item's goods_num when empty, and applies the step only
     * while the value is below 999. A result outside 1..store count shows a toast and leaves the
     * text unchanged: with a store count of 10, 10 + 1 is rejected, as is 1 - 1.
     */
    public void changeNumber(int change) {
        String editNum = numberEdit.getText().toString();
        long value = 1;
        if (TextUtils.isEmpty(editNum)) {
            value = cartGoods.getGoods_num();
        } else {
            value = Long.parseLong(editNum);
        }
        if (value < 999)
            value = value + change;

        if (value < 1 || value > cartGoods.getStore_count()) {
            showToast("数量超过范围");
        } else {
            numberEdit.setText(String.valueOf(value));
        }
    }

    /**
     * buyNow 1 opens the order preview, passing the count as cart_ids; any other value only
     * reports success. Both paths then finish with the goods as the result.
     */
    @Override
    public void showQuantity(int count, int buyNow) {
        hideProgress();

        if (buyNow == 1) {
            Intent intent = new Intent();
            intent.setClass(this, PreviewOrderActivity.class);
            intent.putExtra("cart_ids", String.valueOf(count));
            startActivity(intent);
        } else {
            showToast("加入购物车成功");
        }
        finish();
    }

    /**
     * Replaces the spec groups in place, keeping the same list object that was handed to the
     * adapter.
     */
    @Override
    public void showSpecs(CartSpecsBean specsBean) {
        if (specFilters != null) {
            specFilters.clear();
            specFilters.addAll(specsBean.getSpec_filter());
            specAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        if (id == R.id.iv_minus) {
            changeNumber(-1);

        } else if (id == R.id.iv_plus) {
            changeNumber(1);

        } else if (id == R.id.tv_add_cart || id == R.id.tv_confirm) {
            onConfirm(v);
        }
    }

    /**
     * Renders "unit price", with the unit and the following space at 11dp; unit "A" and price
     * "9.9" give "A 9.9" with the span over 0..2. An empty unit or price shows an error toast
     * instead.
     */
    private void showPrice(String unit, String price) {
        if (TextUtils.isEmpty(unit) || TextUtils.isEmpty(price)) {
            showToast("查询价格出错");
        } else {
            String content = unit + " " + price;
            SpannableString ss = new SpannableString(content);

            AbsoluteSizeSpan absSize = new AbsoluteSizeSpan(DensityUtil.dip2px(this, 11));
            ss.setSpan(absSize, 0, unit.length() + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            priceText.setText(ss);
        }
    }



    /**
     * Stores the result so later asset changes can read its asset map, and re-enables confirm that
     * requestPrice disabled. It then merges spec totals, which may trigger another request, and
     * redraws the price for the current asset.
     */
    protected void onPriceLoaded(GoodsPriceBean priceBean) {
        hideProgress();

        goodsPrice = priceBean;

        confirmButton.setEnabled(true);

        mergeSpecTotals(priceBean.getSpec_filter());

        updatePriceByAsset();
    }

    /**
     * Shows the error text and closes, which still returns the current goods through finish.
     */
    @Override
    protected void showError(Throwable e) {
        showToast(e.getMessage());
        finish();
    }

    @Override
    protected void showInfo(Object e) {
        onPriceLoaded((GoodsPriceBean) e);
    }

    @Override
    public void showSpecsError(Throwable e) {
        hideProgress();
        showToast(e.getMessage());
    }

    /**
     * Every close, including errors, returns RESULT_OK with the current goods so the caller sees
     * any changed selection. The exit animation is applied after super.finish.
     */
    @Override
    public void finish() {
        Intent intent = new Intent();
        intent.putExtra("CartGoodsBean", cartGoods);
        setResult(RESULT_OK, intent);

        super.finish();
        overridePendingTransition(R.anim.default_anim, R.anim.popupwindow_hidden_anim);
    }

    /**
     * Builds the spec key from selectedIndexes in group order and stops at the first unset group
     * with a toast naming it. The trailing separator is removed, so ids 12 and 34 give "12_34". An
     * asset must also be chosen, and an empty quantity counts as 1. The confirm button opens the
     * order preview directly with buyNow 1. Any other button adds to the cart, and the result
     * arrives in showQuantity.
     */
    public void onConfirm(View v) {
        StringBuilder specsBuilder = new StringBuilder();

        boolean hasCheck = true;
        for (int i = 0; i < selectedIndexes.length; i++) {
            if (selectedIndexes[i] == -1) {
                hasCheck = false;
                showToast(getString(R.string.store_buy_hint_1, specFilters.get(i).getSpec_title()));
                break;
            } else {
                specsBuilder.append(specFilters.get(i).getSpec_value().get(selectedIndexes[i]).getItem_id()).append("_");
            }
        }
        if (!TextUtils.isEmpty(specsBuilder)) {
            specsBuilder.delete(specsBuilder.length() - 1, specsBuilder.length());
        }

        if (hasCheck) {
            if (TextUtils.isEmpty(cartGoods.getSelect_asset())) {
                showToast(getString(R.string.store_buy_hint_1, getString(R.string.store_detail_support)));
            } else {
                cartGoods.setSpec_key(specsBuilder.toString());
                String goodsReay = numberEdit.getText().toString();
                long count = Long.parseLong(TextUtils.isEmpty(goodsReay) ? "1" : goodsReay) ;
                if (v.getId() == R.id.tv_confirm) {
                    Intent intent = new Intent();
                    intent.setClass(this, PreviewOrderActivity.class);
                    intent.putExtra("goodsNum", count);
                    intent.putExtra("spec_key", specsBuilder.toString());
                    intent.putExtra("asset_code", cartGoods.getSelect_asset());
                    intent.putExtra("goods_id", cartGoods.getGoods_id());
                    intent.putExtra("share_id", shareId);
                    intent.putExtra("buyNow", 1);
                    startActivity(intent);
                } else {
                    showProgress("");
                    ((GoodsPricePresenter) mPresenter).addToCart(count, specsBuilder.toString(), cartGoods.getSelect_asset(), shareId, 0);
                }
            }
        }
    }
}

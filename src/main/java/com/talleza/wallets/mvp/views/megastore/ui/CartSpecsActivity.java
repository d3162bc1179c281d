/*
 * Shows a bottom-docked sheet where the user picks one value in each spec group and one payment
 * asset for a cart item, then either sends an add-to-cart request or hands the edited item back to
 * the caller. initDataRx reads the item and its options from the intent, shows the saved choices
 * and requests the spec list; the loaded CartSpecsBean reaches showSpecs through showInfo. Each
 * tag tap goes through toggleSpecValue, updateSelectionText and loadSpecs, which asks the
 * presenter for a price; showGoodsPrice then merges stock totals and redraws the price. cartGoods
 * is the shared, mutated selection state, and checkedIndexes runs parallel to specFilters.
 */
package com.talleza.wallets.mvp.views.megastore.ui;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.talleza.utilslibrary.ImageLoader;
import com.talleza.wallets.R;
import com.talleza.wallets.adapter.MTagAdapter;
import com.talleza.wallets.adapter.SpecsAdapter;
import com.talleza.wallets.adapter.SpecFilterAdapter;
import com.talleza.wallets.mvp.model.store.CartGoodsBean;
import com.talleza.wallets.mvp.model.store.CartSpecsBean;
import com.talleza.wallets.mvp.model.store.GoodsPriceBean;
import com.talleza.wallets.mvp.model.store.PriceBean;
import com.talleza.wallets.mvp.model.store.SpecFilterBean;
import com.talleza.wallets.mvp.model.store.SpecValueBean;
import com.talleza.wallets.mvp.presenter.stroes.store.CartSpecsPresenter;
import com.talleza.wallets.mvp.presenter.stroes.store.ResponseLoadPresenter;
import com.talleza.wallets.mvp.views.megastore.GoodsView;
import com.talleza.wallets.mvp.views.megastore.ui.base.CustomActivity;
import com.talleza.wallets.widget.TagFlowLayout;
import com.hyphenate.util.DensityUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class CartSpecsActivity extends CustomActivity implements GoodsView {
    /**
     * RecyclerView that lists the spec groups through specAdapter, despite its name.
     */
    private RecyclerView selectedSpecsText;
    private TextView selectedSpecsText2;
    private TextView priceText, confirmButton;
    private ImageView goodsImage;
    private List<SpecFilterBean> specFilters;
    private List<String> assetNames;
    /**
     * One slot per spec group, holding the index of the checked value in that group or -1 when
     * none is checked.
     */
    private int[] checkedIndexes;
    private GoodsPriceBean goodsPrice;
    private CartGoodsBean cartGoods;
    private int fatherPosition, position;
    private int cartId;
    private long goodsNum;
    private String goodsId;
    private boolean isChange;
    private SpecFilterAdapter specAdapter;
    /**
     * True until the first spec list has been applied; it decides whether showSpecs rebuilds
     * everything or only swaps the filter list.
     */
    private boolean initialLoad;
    private TagFlowLayout tagLayout;

    /**
     * Keeps at most one checked value per group. Tapping the checked value unchecks it, and
     * tapping another moves the check. Example: value 2 is checked in group 0; tapping 2 sets
     * checkedIndexes[0] to -1, while tapping 1 sets it to 1 and clears 2. The label refresh and
     * price load run even when specIndex is out of range.
     */
    private void toggleSpecValue(int specIndex, int valueIndex) {
        if (specFilters != null) {
            if (specIndex < specFilters.size()) {
                List<SpecValueBean> specValues = specFilters.get(specIndex).getSpec_value();
                for (int i = 0; i < specValues.size(); i++) {
                    SpecValueBean specValue = specValues.get(i);
                    if (i == valueIndex) {
                        specValue.setCheckStatus(!specValue.isCheckStatus());
                        if (specValue.isCheckStatus()) {
                            checkedIndexes[specIndex] = valueIndex;
                        } else {
                            checkedIndexes[specIndex] = -1;
                        }
                    } else {
                        specValue.setCheckStatus(false);
                    }
                }
                specAdapter.notifyDataSetChanged();
            }
        }
        updateSelectionText();
        loadSpecs();
    }

    /**
     * Rebuilds the "已选" label and the item's spec_key and names from the current checks. It
     * returns true when a checked value has become unselectable, so callers know to reload.
     */
    private boolean updateSelectionText() {
        boolean changed = false;
        StringBuilder builder = new StringBuilder("已选");
        StringBuilder selectedValueKeys = new StringBuilder();
        ArrayList<String> selectedValues = new ArrayList<>();
        for (int i = 0; i < specFilters.size(); i++) {
            List<SpecValueBean> specValues = specFilters.get(i).getSpec_value();
            for (int y = 0; y < specValues.size(); y++) {
                SpecValueBean specValue = specValues.get(y);
                // An unselectable checked value is unchecked and its group reset, and continue
                // keeps it out of the key and the label.
                if (!specValue.isCanSelect() && specValue.isCheckStatus()) {
                    changed = true;
                    checkedIndexes[i] = -1;
                    specValue.setCheckStatus(false);
                    continue;
                }
                if (specValue.isCheckStatus()) {
                    builder.append(" \"").append(specValue.getItem()).append("\"").append(" ");
                    selectedValueKeys.append(specValue.getItem_id()).append("_");
                    selectedValues.add(specValue.getItem());
                }
            }
        }
        // This key keeps group order and a trailing "_", for example "12_7_". onConfirm later
        // sorts and trims it, giving "7_12".
        cartGoods.setSpec_key(selectedValueKeys.toString());
        cartGoods.setSpec_key_name(selectedValues);
        if (!TextUtils.isEmpty(cartGoods.getSelect_asset())) {
            builder.append(" ").append("\"").append(cartGoods.getSelect_asset()).append("\"");
        }
        selectedSpecsText2.setText(builder);
        return changed;
    }


    /**
     * With no values picked and specs already loaded, it only reloads the spec list. Since
     * initialLoad is cleared first, showSpecs just replaces the filters. Otherwise it requests the
     * price for the current key.
     */
    public void loadSpecs() {
        String selectedSpecKey = cartGoods.getSpec_key();
        if (TextUtils.isEmpty(selectedSpecKey) && (specFilters != null && specFilters.size() != 0)) {
            initialLoad = false;
            refreshData();
            return;
        }
        // Confirm stays off until showGoodsPrice turns it back on; after showPriceError it remains
        // off.
        confirmButton.setEnabled(false);
        ((CartSpecsPresenter) mPresenter).loadPrice(selectedSpecKey);
    }

    @Override
    public void showCartGoods(CartGoodsBean goodsBean) {
        // Callback for the presenter's cart response; the returned bean goes straight back to the
        // caller.
        returnResult(goodsBean);
    }

    /**
     * A null bean is ignored and confirm stays in its current state.
     */
    protected void showSpecs(CartSpecsBean cartSpecsBean) {
        if (cartSpecsBean != null) {
            if (initialLoad) {
                initialLoad = false;
                if (specFilters != null) {
                    specFilters.clear();
                    specFilters.addAll(cartSpecsBean.getSpec_filter());
                }
                if (assetNames != null) {
                    assetNames.clear();
                    assetNames.addAll(cartSpecsBean.getAsset_json_lists());
                }
                // Every group starts with no value checked before the saved key is applied.
                checkedIndexes = new int[specFilters.size()];
                for (int i = 0; i < checkedIndexes.length; i++) {
                    checkedIndexes[i] = -1;
                }
                String specKey = cartGoods.getSpec_key();
                // An empty saved key skips the restore step, so no price request is made here.
                if (!TextUtils.isEmpty(specKey)) {
                    for (int i = 0; i < specFilters.size(); i++) {
                        List<SpecValueBean> specValues = specFilters.get(i).getSpec_value();
                        for (int y = 0; y < specValues.size(); y++) {
                            SpecValueBean specValue = specValues.get(y);
                            // A value is marked checked when its item id is one of the "_"-separated
                            // parts of the saved spec_key.
                            specValue.setCheckStatus(Arrays.asList(specKey.split("_")).contains(String.valueOf(specValue.getItem_id())));
                            if (specValue.isCheckStatus()) {
                                checkedIndexes[i] = y;
                            }
                        }
                    }
                    // Requests price and stock totals for the restored selection.
                    loadSpecs();
                }
                specAdapter.notifyDataSetChanged();
                // Asset chips. Action 1 selects the tapped asset name. Any other action removes
                // that name from the current asset string with replace, so "USDT" with "USDT"
                // removed becomes "", and the price falls back to the original price.
                SpecsAdapter adapter = new SpecsAdapter(assetNames, this, isChange, cartGoods.getSelect_asset(), new SpecsAdapter.SpecsSelectListener() {
                    @Override
                    public void onSpecChanged(int position, int action) {
                        String selected = cartGoods.getSelect_asset();
                        if (action == 1) {
                            selected = assetNames.get(position);
                        } else {
                            selected = selected.replace(assetNames.get(position), "");
                        }
                        cartGoods.setSelect_asset(selected);
                        updateSelectionText();
                        refreshPrice();
                    }
                });
                tagLayout.setAdapter(adapter);
                // Pre-selects the chip matching the asset already on the item. A name not in the
                // list selects nothing.
                int selectedIndex = assetNames.indexOf(cartGoods.getSelect_asset());
                if (selectedIndex != -1) {
                    adapter.setSelectedPositionsArray(new int[]{selectedIndex});
                }
                // Only one payment asset can be selected at a time.
                tagLayout.setMaxSelectCount(1);
            } else {
                // Later loads only swap in the new filter list; assets, chips and checkedIndexes
                // are left as they are.
                if (specFilters != null) {
                    specFilters.clear();
                    specFilters.addAll(cartSpecsBean.getSpec_filter());
                    specAdapter.notifyDataSetChanged();
                }
            }
            confirmButton.setEnabled(true);
        }
    }

    @Override
    public void showGoodsPrice(GoodsPriceBean goodsPriceBean) {
        hideProgress();
        // Kept so that refreshPrice can look up the price of the selected asset in its asset_json
        // map.
        goodsPrice = goodsPriceBean;
        confirmButton.setEnabled(true);
        mergeSpecTotals(goodsPriceBean.getSpec_filter());
        refreshPrice();
    }

    /**
     * 更新规格库存
     */
    private void mergeSpecTotals(List<SpecFilterBean> specBeanlist) {
        if (specBeanlist != null && specBeanlist.size() != 0) {
            for (SpecFilterBean bean : specFilters) {
                for (SpecFilterBean filterBean : specBeanlist) {
                    if (bean.getSpec_title().equals(filterBean.getSpec_title())) {
                        List<SpecValueBean> SpecValueBeanNow = bean.getSpec_value();
                        List<SpecValueBean> SpecValueBeanNew = filterBean.getSpec_value();
                        for (SpecValueBean specValueBeanNow : SpecValueBeanNow) {
                            for (SpecValueBean specValueBeanNew : SpecValueBeanNew) {
                                if (specValueBeanNow.getItem_id() == specValueBeanNew.getItem_id()) {
                                    specValueBeanNow.setSpec_total(specValueBeanNew.getSpec_total());
                                    break;
                                }
                            }
                        }
                    }
                }
            }
            specAdapter.notifyDataSetChanged();
            // If the new totals made a checked value unselectable, it has been unchecked, so the
            // price is requested again with the smaller key.
            if (updateSelectionText()) {
                loadSpecs();
            }
        }
    }

    @Override
    public void showCartGoodsError(Throwable e) {
        hideProgress();
        showToast(e.getMessage());
        confirmButton.setEnabled(true);
    }

    @Override
    public void showPriceError(Throwable throwable) {
        // Confirm stays disabled until a later price or spec load enables it.
        confirmButton.setEnabled(false);
        showToast(throwable.getMessage());
    }

    /**
     * Skipped once the activity is finishing.
     */
    private void refreshPrice() {
        if (!isFinishing()) {
            String supportAsset = cartGoods.getSelect_asset();
            if (!TextUtils.isEmpty(supportAsset)) {
                // Before any price response arrives, the item's own price is shown under the
                // selected asset name; after that, the price is read from asset_json by asset
                // name.
                String price = goodsPrice != null ? (String) goodsPrice.getAsset_json().get(supportAsset) : (cartGoods.getGoods_price() != null ? cartGoods.getGoods_price().getPrice() : null);
                showPriceText(supportAsset, price);
            } else {
                showOriginalPrice();
            }
        }
    }

    /**
     * 显示商品原价
     */
    private void showOriginalPrice() {
        CartGoodsBean tempGoodsBean = cartGoods;
        if (tempGoodsBean != null) {
            PriceBean priceBean = tempGoodsBean.getGoods_price();
            if (priceBean != null) {
                showPriceText(priceBean.getUnit(), priceBean.getPrice());
            }
        }
    }

    private void showPriceText(String coinType, String price) {
        // When either part is empty, the previously shown text is kept.
        if (!TextUtils.isEmpty(coinType) && !TextUtils.isEmpty(price)) {
            String priceText = coinType + " " + price;
            SpannableString span = new SpannableString(priceText);
            // The smaller 11dp size covers the coin name and the following space. For "USDT 9.5"
            // that is characters 0 to 5.
            span.setSpan(new AbsoluteSizeSpan(DensityUtil.dip2px(this, 11)), 0, coinType.length() + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            this.priceText.setText(span);
        }
    }

    /**
     * 返回结果
     */
    private void returnResult(CartGoodsBean cartGoodsBean) {
        confirmButton.setEnabled(true);
        if (cartGoodsBean != null && cartGoodsBean.getSpec_key() != null) {
            Intent data = new Intent();
            data.putExtra("fatherPosition", fatherPosition);
            data.putExtra("CartGoodsBean", cartGoodsBean);
            data.putExtra("position", position);
            Log.e("AAAAAA", "aa>" + cartGoodsBean.getSpec_key());
            Log.e("AAAAAA", "aa>" + new Gson().toJson(cartGoodsBean.getSpec_key_name()));
            setResult(RESULT_OK, data);
            finish();
            return;
        }
        showToast("返回数据为空");
    }

    @Override
    public void finish() {
        super.finish();
        // Every close, including the error path, uses the slide-out animation.
        overridePendingTransition(R.anim.default_anim, R.anim.popupwindow_hidden_anim);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_cart_spces;
    }

    @Override
    protected ResponseLoadPresenter getPresenter() {
        return new CartSpecsPresenter(this);
    }

    @Override
    protected void initDataRx() {
        // Docks the window at the bottom at full width and height so it behaves like a popup
        // sheet.
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.popupWindowAnim);
            WindowManager.LayoutParams baseParams = window.getAttributes();
            baseParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            baseParams.height = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(baseParams);
        }
        // The CartGoodsBean extra must be present and have a goods price, since both are
        // dereferenced below without checks.
        cartGoods = (CartGoodsBean) getIntent().getSerializableExtra("CartGoodsBean");
        fatherPosition = getIntent().getIntExtra("fatherPosition", 0);
        position = getIntent().getIntExtra("position", 0);
        goodsId = getIntent().getStringExtra("goods_id");
        cartId = getIntent().getIntExtra("cartId", 0);
        goodsNum = getIntent().getLongExtra("goodsNum", 1l);
        isChange = getIntent().getBooleanExtra("isChange", false);
        ((CartSpecsPresenter) mPresenter).setGoodsId(goodsId);
        showOriginalPrice();
        ImageLoader.with(this).load(cartGoods.getOriginal_img()).into(goodsImage);
        List<String> specNames = cartGoods.getSpec_key_name();
        // The item's current price unit becomes the pre-selected asset, so refreshPrice and the
        // chips start from it.
        cartGoods.setSelect_asset(cartGoods.getGoods_price().getUnit());
        // The label is first built from the saved spec names, before the spec list has loaded.
        StringBuilder builder = new StringBuilder("已选");
        if (specNames != null && specNames.size() != 0) {
            for (String name : specNames) {
                builder.append(" ").append("\"").append(name).append("\"");
            }
        }
        if (!TextUtils.isEmpty(cartGoods.getSelect_asset())) {
            builder.append(" ").append("\"").append(cartGoods.getSelect_asset()).append("\"");
        }
        selectedSpecsText2.setText(builder);
        specFilters = new ArrayList();
        assetNames = new ArrayList<>();
        specAdapter = new SpecFilterAdapter(specFilters, this, new MTagAdapter.OnTagSelectListener() {
            @Override
            public void onTagSelected(int specIndex, int valueIndex) {
                toggleSpecValue(specIndex, valueIndex);
            }

        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        selectedSpecsText.setLayoutManager(linearLayoutManager);
        selectedSpecsText.setAdapter(specAdapter);
        // Confirm stays off until the first spec list arrives in showSpecs.
        confirmButton.setEnabled(false);
        // Set before refreshData so the first spec list goes through the full setup branch in
        // showSpecs.
        initialLoad = true;
        refreshData();
    }

    @Override
    protected void initViewRx() {
        selectedSpecsText = (RecyclerView) findViewById(R.id.rv_item);
        selectedSpecsText2 = this.findViewById(R.id.tv_specs);
        priceText = this.findViewById(R.id.tv_price);
        confirmButton = this.findViewById(R.id.tv_confirm);
        goodsImage = this.findViewById(R.id.ev_view);
        tagLayout = this.findViewById(R.id.flowlayout);
    }

    @Override
    protected void showError(Throwable throwable) {
        showToast(throwable.getMessage());
        finish();
    }

    /**
     * Click handler for the confirm button. A null checkedIndexes means no spec list was ever
     * applied, so the sheet just closes.
     */
    public void onConfirm(View view) {
        if (checkedIndexes == null) {
            finish();
            return;
        }
        confirmButton.setEnabled(false);
        StringBuilder specKeyBuilder = new StringBuilder();
        ArrayList<String> specKeyNames = new ArrayList<>();
        List<SpecValueBean> valueBeans = new ArrayList<>();
        boolean isOk = true;
        // Stops at the first group with nothing checked and names that group in the toast.
        for (int i = 0; i < checkedIndexes.length; i++) {
            if (checkedIndexes[i] == -1) {
                isOk = false;
                showToast(getString(R.string.store_buy_hint_1, specFilters.get(i).getSpec_title()));
                break;
            }
            valueBeans.add(specFilters.get(i).getSpec_value().get(checkedIndexes[i]));
        }
        if (valueBeans.size() != 0) {
            // Sorts by item_id so the key does not depend on group order: picks with ids 12 and 7
            // give "7_12".
            Collections.sort(valueBeans, new Comparator<SpecValueBean>() {
                @Override
                public int compare(SpecValueBean goods1, SpecValueBean goods2) {
                    if (goods1.getItem_id() > goods2.getItem_id()) {
                        return 1;
                    } else if (goods1.getItem_id() < goods2.getItem_id()) {
                        return -1;
                    }
                    return 0;
                }
            });
            for (SpecValueBean specValueBean : valueBeans) {
                specKeyBuilder.append(specValueBean.getItem_id()).append("_");
                specKeyNames.add(specValueBean.getItem());
            }
        }
        if (isOk) {
            // A payment asset is required as well. Confirm is turned back on here so the user
            // can choose an asset and confirm again.
            if (TextUtils.isEmpty(cartGoods.getSelect_asset())) {
                confirmButton.setEnabled(true);
                showToast(getString(R.string.store_buy_hint_1, getString(R.string.store_detail_support)));
                return;
            }
            if (!TextUtils.isEmpty(specKeyBuilder.toString())) {
                // Drops the trailing "_" left by the loop above.
                specKeyBuilder.delete(specKeyBuilder.length() - 1, specKeyBuilder.length());
            }
            cartGoods.setSpec_key(specKeyBuilder.toString());
            cartGoods.setSpec_key_name(specKeyNames);
            // When not editing, the presenter adds the item to the cart and its response comes
            // back through showCartGoods; when editing, the bean is returned right away.
            if (!isChange) {
                ((CartSpecsPresenter) mPresenter).addToCart(cartId, goodsNum, specKeyBuilder.toString(), cartGoods.getSelect_asset(), specKeyNames);
            } else {
                returnResult(cartGoods);
            }
        }
    }

    @Override
    protected void showInfo(Object loadData) {
        // Every load result is taken to be a CartSpecsBean.
        showSpecs((CartSpecsBean) loadData);
    }
}

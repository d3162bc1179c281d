/*
 * Shows an order preview before checkout and submits the order. It works from either a cart
 * selection or a single direct purchase, chosen by the "buyNow" intent extra. initDataRx hands the
 * intent parameters to OrderPreviewPresenter and starts a load; the result comes back through
 * showInfo, which refills the item and price lists and the address block. The address can be
 * replaced through MyAddressListActivity, which triggers a reload. On confirm, per-store notes are
 * sent as JSON. The presenter's answer arrives in showValue, which shows a toast, or in
 * showValues, which routes to a payment screen and closes this one.
 */
package com.talleza.wallets.mvp.views.megastore.ui;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talleza.wallets.R;
import com.talleza.wallets.adapter.PreviewOrderAdapter;
import com.talleza.wallets.adapter.TotalPriceV2Adapter;
import com.talleza.wallets.mvp.model.store.AddressBean;
import com.talleza.wallets.mvp.model.store.AddressItemBean;
import com.talleza.wallets.mvp.model.store.PreviewOrderBean;
import com.talleza.wallets.mvp.model.store.PreviewOrderInfo;
import com.talleza.wallets.mvp.model.store.TotalPriceBean2;
import com.talleza.wallets.mvp.presenter.stroes.PaySuccessActivity;
import com.talleza.wallets.mvp.presenter.stroes.store.OrderPreviewPresenter;
import com.talleza.wallets.mvp.presenter.stroes.store.ResponseLoadPresenter;
import com.talleza.wallets.mvp.views.megastore.PairView;
import com.talleza.wallets.mvp.views.megastore.ui.base.CustomActivity;
import com.talleza.wallets.util.OperaController;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PreviewOrderActivity extends CustomActivity implements View.OnClickListener, PairView, OperaController.OperaListener {

    private LinearLayout addressLayout;
    private TextView defaultLabel;
    private TextView receiverName;
    private TextView receiverTel;
    private TextView addressText;
    private RelativeLayout emptyAddressLayout;

    private RecyclerView cartList;
    private PreviewOrderAdapter cartAdapter;
    private List<PreviewOrderInfo> orderItems;

    private RecyclerView priceList;
    private TotalPriceV2Adapter priceAdapter;
    private ArrayList<TotalPriceBean2> priceItems;

    private RelativeLayout bottomLayout;
    private TextView totalText;

    /**
     * Address currently displayed; null when the preview returned none, and confirm is refused
     * while it stays null.
     */
    private AddressBean address;
    /**
     * 0 for the cart path and 1 for the direct-purchase path; forwarded to PayConfirmActivity as
     * "isShowAliPay".
     */
    private int buyNowMode;
    @Override
    protected int getLayoutID() {
        return R.layout.activity_preview_order;
    }

    @Override
    protected ResponseLoadPresenter getPresenter() {
        return new OrderPreviewPresenter(this);
    }

    @Override
    protected void initDataRx() {
        // Paired with the unregister call in onDestroy, so the shared controller does not keep
        // this activity after it is gone.
        OperaController.getInstance().registerOperaListener(this);
        // A missing or 0 "buyNow" extra selects the cart path, which uses only "cart_ids"; any
        // other value reads the goods count, spec, asset, goods and share extras for a direct
        // purchase.
        int type = getIntent().getIntExtra("buyNow", 0);
        if (type == 0) {
            String cartIds = getIntent().getStringExtra("cart_ids");
            String couponId ="";
            ((OrderPreviewPresenter)mPresenter).setProductInfo(cartIds,couponId);
            buyNowMode =0 ;
        } else {
            long count = getIntent().getLongExtra("goodsNum", 0);
            String cartAssetId = getIntent().getStringExtra("spec_key");
            String address_id = getIntent().getStringExtra("asset_code");
            String goodsItems = getIntent().getStringExtra("goods_id");
            String couponId = getIntent().getStringExtra("share_id");
            buyNowMode =1 ;
            ((OrderPreviewPresenter)mPresenter).setOrderParams(count,cartAssetId,address_id,goodsItems,couponId);
        }

        // These list instances are never replaced: showPreviewOrder clears and refills them in
        // place, then notifies the adapters.
        orderItems =new ArrayList<>();
        cartList.setLayoutManager(new LinearLayoutManager(this));
        cartAdapter = new PreviewOrderAdapter(orderItems);
        cartList.setAdapter(cartAdapter);

        priceItems = new ArrayList<>();
        priceList.setLayoutManager(new LinearLayoutManager(this));
        priceAdapter = new TotalPriceV2Adapter(priceItems);
        priceList.setAdapter(priceAdapter);

        // Loaded once the lists and adapters exist, since the result fills them.
        showProgress("");
        refreshData();
    }

    @Override
    protected void initViewRx() {
        addressLayout = findViewById(R.id.ll_address);
        defaultLabel = findViewById(R.id.tv_default);
        receiverName = findViewById(R.id.tv_receiver_name);
        receiverTel = findViewById(R.id.tv_receiver_tel);
        addressText = findViewById(R.id.tv_address);
        emptyAddressLayout = findViewById(R.id.rl_address_empty);

        cartList = findViewById(R.id.rv_cart_list);
        priceList = findViewById(R.id.rv_price_list);

        bottomLayout = findViewById(R.id.rl_bottom);
        totalText = findViewById(R.id.tv_total);

        addressLayout.setOnClickListener(this);
    }

    /**
     * A null bean closes the screen. Otherwise it replaces both lists, shows the bottom bar with
     * the goods total, and either shows the address or the empty-address placeholder.
     */
    protected void showPreviewOrder(PreviewOrderBean pOrder) {
        hideProgress();
        if(pOrder!=null){
            List<PreviewOrderInfo> info = pOrder.getOrder_list();
            // The list fields exist only after initDataRx has run; the adapters are notified
            // either way.
            if (orderItems != null) {
                orderItems.clear();
                orderItems.addAll(info);
            }
            cartAdapter.notifyDataSetChanged();

            List<TotalPriceBean2> prices = pOrder.getTotal_lists();
            if (priceItems != null) {
                priceItems.clear();
                priceItems.addAll(prices);
            }
            priceAdapter.notifyDataSetChanged();

            // 底部购买数量提示
            bottomLayout.setVisibility(View.VISIBLE);
            // The numeric total is turned into a string and inserted into the
            // store_preview_goos_num format resource.
            String goodsCount = String.valueOf(pOrder.getGoods_num_total());
            totalText.setText(getString(R.string.store_preview_goos_num, goodsCount));


            // The preview's address overwrites any address picked earlier, so after a reload the
            // screen shows what the server returned.
            address = pOrder.getAddress();
            if(address==null){
                emptyAddressLayout.setVisibility(View.VISIBLE);
                addressLayout.setVisibility(View.GONE);
            }else{
                showAddress();
            }
        }else{
            finish();
        }
    }
    /**
     * Requires a non-null address and is only called after a null check or after an address was
     * picked. It toggles the placeholder off and fills the receiver fields.
     */
    public void showAddress() {

        emptyAddressLayout.setVisibility(View.GONE);
        addressLayout.setVisibility(View.VISIBLE);
        defaultLabel.setVisibility(address.getIs_default() == 1 ? View.VISIBLE :  View.GONE);
        receiverName.setText(address.getConsignee());
        receiverTel.setText(address.getMobile());

        AddressItemBean province = address.getProvince();
        AddressItemBean city =  address.getCity();
        AddressItemBean district = address.getDistrict();
        AddressItemBean town = address.getTwon();

        // Null region parts are skipped, each present part is followed by a space, and the street
        // address comes last. For example, province "P", city "C", no district, town "T" and
        // address "12 Road" give "P C T 12 Road".
        StringBuilder addressInfo = new StringBuilder();
        if (province != null) addressInfo.append(province.getName()).append(" ");
        if (city != null) addressInfo.append(city.getName()).append(" ");
        if (district != null) addressInfo.append(district.getName()).append(" ");
        if (town != null) addressInfo.append(town.getName()).append(" ");
        addressInfo.append(address.getAddress());

        addressText.setText(addressInfo.toString());

    }

    @Override
    public void onClick(View v) {
        // Only ll_address gets this listener in initViewRx; the edit icon opens the same list with
        // the current address, and the add link opens it with null.
        switch (v.getId()) {

            case R.id.tv_go_add:
                openAddressList(null);
                break;
            case R.id.iv_edit:
            case R.id.ll_address:
                openAddressList(address);
                break;
            case R.id.tv_confirm:
                // Confirm needs an address; without one it shows a toast asking the user to add
                // one and sends nothing.
                if(address == null){
                    showToast("请添加地址");
                    return;
                }
                // Builds one JSON object of notes keyed by store id, adding only non-empty notes.
                // For example, store 7 with note "leave at door" and store 9 with no note give
                // {"7":"leave at door"}.
                JSONObject json = new JSONObject();
                for(int i = 0 ; i<orderItems.size() ;i ++){
                    // The try sits inside the loop, so a JSON error on one item is printed and the
                    // remaining items are still added.
                    try{

                        PreviewOrderInfo info = orderItems.get(i);
                        if(info != null) {
                            String note = info.getNote();
                            if(note != null && !TextUtils.isEmpty(note)){
                                json.put(String.valueOf(info.getStore_id()), note);
                            }
                        }

                    }catch (JSONException e){
                        e.printStackTrace();
                    }
                }
                // The progress indicator is hidden again in showValue, showValues or showError.
                showProgress("");
                ((OrderPreviewPresenter)mPresenter).submitOrder(json.toString());

                break;
        }
    }

    /**
     * Request code 99 is the value onActivityResult checks. "showDefault" is always true here.
     */
    public void openAddressList(AddressBean addressBean) {
        Intent intent = new Intent();
        intent.setClass(this, MyAddressListActivity.class);
        intent.putExtra("AddressBean", addressBean);
        intent.putExtra("showDefault",true);
        startActivityForResult(intent, 99);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 99) {
            // Cancelling keeps the current address and does not reload.
            if (resultCode == RESULT_OK) {
                // The picked address is shown at once, its id is passed to the presenter, and the
                // preview is reloaded so prices reflect it.
                address = (AddressBean) data.getSerializableExtra("AddressBean");
                showAddress();
                ((OrderPreviewPresenter)mPresenter).setSkuId(String.valueOf(address.getAddress_id()));
                refreshData();

            }
        }
    }


    @Override
    protected void showInfo(Object data) {
       // Expects a PreviewOrderBean; any other type fails the cast.
       showPreviewOrder((PreviewOrderBean) data);
    }


    /**
     * Any load or submit error shows its message and closes the screen, since there is no retry on
     * this page.
     */
    @Override
    protected void showError(Throwable e) {
        hideProgress();
        showToast(e.getMessage());
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        OperaController.getInstance().unRegisterOperaListener(this);
    }

    @Override
    public void onReceiveData(int dataType, Object data) {

    }

    /**
     * A single message only ends the progress and shows a toast; the screen stays open so the user
     * can confirm again.
     */
    @Override
    public void showValue(String values) {
        hideProgress();
        showToast(values);
    }

    /**
     * An empty first value goes straight to PaySuccessActivity. Otherwise PayConfirmActivity
     * receives it as "payUrl", the second value as "amount", and the purchase mode. In both cases
     * this screen finishes, so back does not return to the preview.
     */
    @Override
    public void showValues(String values1, String values2) {
        hideProgress();
        Intent intent = new Intent();
        if(TextUtils.isEmpty(values1)){
            intent.setClass(this, PaySuccessActivity.class);
        }else{
            intent.setClass(this, PayConfirmActivity.class);
            intent.putExtra("payUrl",values1);
            intent.putExtra("amount",values2);
            intent.putExtra("jump",true);
            intent.putExtra("isShowAliPay",buyNowMode);

        }

        startActivity(intent);
        finish();
    }
}

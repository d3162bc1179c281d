/*
 * Shows one after-sale service record, chosen by the "return_sn" intent extra. The user can expand
 * its goods, chat with the platform or the store, retry a failed load, or cancel a pending
 * application. View setup binds every widget first. Data setup then gives the service id to
 * ServiceDetailPresenter and starts a load; results arrive through showInfo into showDetail, and
 * failures through showError. showDetail rebuilds each section from the loaded bean and keeps the
 * bean in detail for the click handlers. showLoading posts operation type 20002 and closes the
 * screen.
 */
package com.talleza.wallets.mvp.views.megastore.ui;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.talleza.wallets.R;
import com.talleza.wallets.adapter.ImageAdapter;
import com.talleza.wallets.adapter.PreviewItemAdapter;
import com.talleza.wallets.adapter.ServiceChangeDetailAdapter;
import com.talleza.wallets.adapter.PriceDetailAdapter;
import com.talleza.wallets.adapter.ServiceResultAdapter;
import com.talleza.wallets.mvp.model.store.AddressBean;
import com.talleza.wallets.mvp.model.store.AddressItemBean;
import com.talleza.wallets.mvp.model.store.CartGoodsBean;
import com.talleza.wallets.mvp.model.store.ServiceDetailBean;
import com.talleza.wallets.mvp.presenter.stroes.store.ServiceDetailPresenter;
import com.talleza.wallets.mvp.presenter.stroes.store.ResponseLoadPresenter;
import com.talleza.wallets.mvp.views.friend.activity.ChatActivity;
import com.talleza.wallets.mvp.views.megastore.ui.base.CustomActivity;
import com.talleza.wallets.mvp.views.megastore.LoadView;
import com.talleza.wallets.util.OperaController;
import com.mylhyl.circledialog.CircleDialog;
import com.mylhyl.circledialog.callback.ConfigButton;
import com.mylhyl.circledialog.params.ButtonParams;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the click listener for its own buttons and as the LoadView callback for the presenter
 * built in getPresenter.
 */
public class ServiceDetailActivity extends CustomActivity<ServiceDetailBean> implements View.OnClickListener, LoadView{

    private View confirmButton;
    private View cancelButton;
    private TextView timeText;
    private TextView typeText;
    private TextView idText;
    private RecyclerView recyclerList;
    private TextView sumText;
    private ImageView sumArrow;
    /**
     * setErrorVisible toggles errorLayout against bottomLayout and successLayout, so the error
     * panel and the content are not shown together.
     */
    private View bottomLayout,errorLayout,successLayout;
    private TextView errorHint;
    private View errorButton;
    private TextView noteText;
    private View noteLayout;
    private View changeLayout;
    private View refundsLayout,imageLayout;
    private View sumLayout;
    private TextView receiverNameText;
    private TextView receiverTelText;
    private TextView addressText;
    private RecyclerView refundsList;
    private RecyclerView changeList;
    private RecyclerView imagesList;
    private RecyclerView serviceList;
    private TextView resultText;
    private View connectButton;
    private View resultLayout;
    /**
     * goodsList backs goodsAdapter and is cleared and refilled in place, so the adapter keeps the
     * same list and only needs notifyDataSetChanged.
     */
    private ArrayList<CartGoodsBean> goodsList;
    private PreviewItemAdapter goodsAdapter;
    /**
     * Last bean passed to showDetail, which may be null; the click handlers read the chat ids and
     * the goods list from it.
     */
    private ServiceDetailBean detail;

    /**
     * Filled from the launching intent; ServiceListActivity sets it from the tapped item.
     */
    private String returnSn;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_service_detail;
    }

    @Override
    protected ResponseLoadPresenter getPresenter() {
        return new ServiceDetailPresenter(this);
    }

    @Override
    protected void initDataRx() {
        Intent intent = getIntent();
        // Null if the extra is absent; it goes to the presenter unchanged.
        returnSn = intent.getStringExtra("return_sn");
        ((ServiceDetailPresenter)mPresenter).setServiceId(returnSn);

        goodsList  = new ArrayList<>();
        // recyclerList is assigned only in initViewRx, so that must already have run.
        recyclerList.setLayoutManager(new LinearLayoutManager(this));
        goodsAdapter = new PreviewItemAdapter(goodsList,null);
        recyclerList.setAdapter(goodsAdapter);
        // Loaded once goodsList and goodsAdapter exist, since showDetail writes into both.
        showProgress("");
        refreshData();
    }

    @Override
    protected void showInfo(ServiceDetailBean info) {
        showDetail(info);
    }

    @Override
    protected void initViewRx() {
        recyclerList = (RecyclerView) findViewById(R.id.rv_list);
        sumText = (TextView) findViewById(R.id.tv_sum);
        sumLayout = findViewById(R.id.ll_sum);
        sumArrow = (ImageView) findViewById(R.id.iv_sum);
        typeText = (TextView) findViewById(R.id.tv_service_type);
        timeText = (TextView) findViewById(R.id.tv_service_time);
        idText = (TextView) findViewById(R.id.tv_service_id);
        noteText = (TextView) findViewById(R.id.tv_service_note);
        noteLayout = findViewById(R.id.ll_service_note);
        bottomLayout = findViewById(R.id.ll_bottom);
        errorLayout = findViewById(R.id.ll_error);
        successLayout = findViewById(R.id.ll_success);
        errorButton = findViewById(R.id.btn_err);
        errorHint = (TextView) findViewById(R.id.err_hint);
        receiverNameText = (TextView) findViewById(R.id.tv_receiver_name);
        receiverTelText = (TextView) findViewById(R.id.tv_receiver_tel);
        addressText = (TextView) findViewById(R.id.tv_address);

        resultLayout = findViewById(R.id.ll_result);
        resultText = (TextView) findViewById(R.id.tv_result);
        serviceList = (RecyclerView) findViewById(R.id.rv_service_list);

        refundsLayout = findViewById(R.id.ll_refunds);
        changeLayout = findViewById(R.id.ll_change);
        connectButton = findViewById(R.id.tv_connect);
        cancelButton = findViewById(R.id.tv_cancel);
        confirmButton = findViewById(R.id.tv_confirm);
        refundsList = (RecyclerView) findViewById(R.id.rv_refunds_list);
        changeList = (RecyclerView) findViewById(R.id.rv_change_list);
        imageLayout = findViewById(R.id.ll_image);
        imagesList = (RecyclerView) findViewById(R.id.rv_imgs);
        // Attachment images scroll sideways, while the other lists are vertical.
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        imagesList.setLayoutManager(manager);

        refundsList.setLayoutManager(new LinearLayoutManager(this));
        changeList.setLayoutManager(new LinearLayoutManager(this));
        serviceList.setLayoutManager(new LinearLayoutManager(this));

        // All five clickable views share onClick, which dispatches on the view id.
        sumLayout.setOnClickListener(this);
        connectButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        errorButton.setOnClickListener(this);
    }

    @Override
    public void showLoading() {
        showProgress("");
        // 20002 is the operation type that ServiceListActivity's onReceiveData watches for, so it
        // reloads its list when it next resumes.
        OperaController.getInstance().doPost(20002,null);
        // The screen closes right after posting, so the record is not shown here again.
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ll_sum:
                // Cleared even when detail is null, so in that case the shown goods list empties.
                goodsList.clear();
                if(detail!=null){
                    List<CartGoodsBean> goodsList = detail.getReturn_list();
                    if(goodsList!=null){
                        // A tag of "1" means collapsed: the full return list is shown and the tag
                        // flips to "0". Any other tag value, an unset tag included, shows only the
                        // first item and restores the count label.
                        if("1".equals(sumText.getTag())){
                            this.goodsList.addAll(goodsList);
                            sumText.setText("收起");
                            sumText.setTag("0");
                            sumArrow.setImageResource(R.mipmap.ic_store_cart_more_1);
                        }
                        else{
                            // subList(0,1) needs at least one item. This row is only visible when
                            // showDetail found two or more items, so the bound holds.
                            this.goodsList.addAll(goodsList.subList(0,1));
                            sumArrow.setImageResource(R.mipmap.ic_store_cart_more);
                            sumText.setTag("1");
                            sumText.setText(getString(R.string.service_sum,String.valueOf(goodsList.size())));
                        }
                    }
                    goodsAdapter.notifyDataSetChanged();
                }
                break;
            case R.id.tv_connect:
                // Platform chat and store chat both go through startChat, which ignores an empty
                // id.
                startChat(detail.getPlatform_id());
                break;
            case R.id.tv_confirm:
                startChat(detail.getStore_link_id());
                break;
            case R.id.tv_cancel:
                // The positive button only dismisses the dialog. The negative button starts the
                // progress indicator and asks the presenter to remove the service.
                new CircleDialog.Builder()
                        .setTitle(getString(R.string.service_cancel_apply))
                        .setText(getString(R.string.service_cancel_tip))
                        .setPositive(getString(R.string.service_un_cancel), null)
                        .configPositive(new ConfigButton() {
                            @Override
                            public void onConfig(ButtonParams params) {
                                params.textColor = getResources().getColor(R.color.store_theme_color);
                            }
                        })
                        .setNegative(getString(R.string.service_cancel), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                showProgress("");
                                ((ServiceDetailPresenter) mPresenter).removeService();
                            }
                        })
                        .configNegative(new ConfigButton() {
                            @Override
                            public void onConfig(ButtonParams params) {
                                params.textColor = getResources().getColor(R.color.text_color_tier_one);
                            }
                        }).show(getSupportFragmentManager());
                break;
            case R.id.btn_err:
                //重试
                showProgress("");
                // Same reload as the first load, using the service id already set on the
                // presenter.
                refreshData();
                break;

        }
    }

    @Override
    protected void showError(Throwable e) {
        // The exception message is shown as the error hint as it stands; a null message leaves the
        // hint empty.
        hideProgress();
        setErrorVisible(true);
        errorHint.setText(e.getMessage());
    }

    /**
     * true shows only the error panel; false hides it and shows the content and the bottom bar.
     */
    private void setErrorVisible(boolean visible){
        if(visible){
            bottomLayout.setVisibility(View.GONE);
            successLayout.setVisibility(View.GONE);
            errorLayout.setVisibility(View.VISIBLE);
        }
        else{
            bottomLayout.setVisibility(View.VISIBLE);
            successLayout.setVisibility(View.VISIBLE);
            errorLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Fills every section from the bean; a null bean is stored in detail and the error panel is
     * shown. Most sections are hidden first and shown again only when their data is present, so
     * data missing from this load leaves no visible section behind.
     */
    protected void showDetail(ServiceDetailBean detail){
        hideProgress();
        // Hidden before the null check, so a failed load also hides the expand row.
        this.sumLayout.setVisibility(View.GONE);
        this.detail = detail;
        if(detail!=null){
            setErrorVisible(false);
            goodsList.clear();
            List<CartGoodsBean> goodsList = detail.getReturn_list();
            // A null return list is treated as empty, and the first item is added only when present.
            if(goodsList == null){
                goodsList = new ArrayList<>();
            }
            if(!goodsList.isEmpty()){
                // Collapsed by default to the first item; for example, a list of 3 shows one row
                // with a count label built from 3.
                this.goodsList.addAll(goodsList.subList(0,1));
            }
            goodsAdapter.notifyDataSetChanged();
            sumText.setText(getString(R.string.service_sum,String.valueOf(goodsList.size())));
            sumLayout.setVisibility(View.VISIBLE);

            // With zero or one item there is nothing to expand, so onClick's subList(0,1) is only
            // reached with two or more items.
            if(goodsList.size() <= 1){
                sumLayout.setVisibility(View.GONE);
            }

            // Overwritten further down by a fixed label chosen from getType.
            typeText.setText(detail.getType_msg());
            timeText.setText(detail.getApplication_time());
            idText.setText(detail.getReturn_sn());

            //售后说明
            String reason = detail.getReturn_reason();
            this.noteLayout.setVisibility(View.GONE);
            if(!TextUtils.isEmpty(reason)){
                this.noteText.setText(reason);
                this.noteLayout.setVisibility(View.VISIBLE);
            }
            this.cancelButton.setVisibility(View.GONE);
            // Cancel is offered only for status 0.
            if(detail.getStatus()== 0){
                this.cancelButton.setVisibility(View.VISIBLE);
            }
            List<String> images = detail.getImgs();
            this.imageLayout.setVisibility(View.GONE);
            // A null or empty image list hides the image section.
            if(images!=null&&images.size()!=0){
                this.imageLayout.setVisibility(View.VISIBLE);
                // A new adapter is built for each load rather than updating the old one.
                ImageAdapter adapter = new ImageAdapter(images);
                this.imagesList.setAdapter(adapter);
            }

            ServiceDetailBean.ReturnResult result = detail.getReturn_result();
            // A null result hides the result section; otherwise its title and content list are
            // shown.
            this.resultLayout.setVisibility(View.GONE);
            if (result!=null){
                this.resultLayout.setVisibility(View.VISIBLE);
                this.resultText.setText(result.getTitle());
                ServiceResultAdapter adapter = new ServiceResultAdapter(result.getContent());
                this.serviceList.setAdapter(adapter);
            }

            // Types 0 and 2 show the refund breakdown, labelled service_type_1 and service_type_2.
            // Type 1 shows the replacement goods and the delivery address under service_type_3.
            // Any other type shows neither section and keeps the service_type_1 label.
            int s_type = detail.getType();
            this.changeLayout.setVisibility(View.GONE);
            this.refundsLayout.setVisibility(View.GONE);
            typeText.setText(R.string.service_type_1);
            if(s_type == 0||s_type == 2){
                this.changeLayout.setVisibility(View.GONE);
                this.refundsLayout.setVisibility(View.VISIBLE);

                PriceDetailAdapter adapter = new PriceDetailAdapter(detail.getRefund_total(),true);
                this.refundsList.setAdapter(adapter);

                if(s_type==2){
                    typeText.setText(R.string.service_type_2);
                }
            }
            else if(s_type == 1){
                typeText.setText(R.string.service_type_3);
                this.changeLayout.setVisibility(View.VISIBLE);
                this.refundsLayout.setVisibility(View.GONE);

                ServiceChangeDetailAdapter adapter = new ServiceChangeDetailAdapter(detail.getChange_goods());
                this.changeList.setAdapter(adapter);

                AddressBean address = detail.getAddress();
                // With no address, the receiver fields keep whatever text they held before.
                if(address!=null){
                    this.receiverNameText.setText(address.getConsignee());
                    this.receiverTelText.setText(address.getMobile());

                    AddressItemBean province = address.getProvince();
                    AddressItemBean city = address.getCity();
                    AddressItemBean district = address.getDistrict();
                    AddressItemBean twon = address.getTwon();

                    // Each part that is present is followed by a space, then the street address;
                    // for example, province A, city B, no district or twon and address C give "A B
                    // C".
                    StringBuilder sb = new StringBuilder();
                    if(province!=null){
                        sb.append(province.getName());
                        sb.append(" ");
                    }
                    if(city!=null){
                        sb.append(city.getName());
                        sb.append(" ");
                    }

                    if(district!=null){
                        sb.append(district.getName());
                        sb.append(" ");
                    }

                    if(twon!=null){
                        sb.append(twon.getName());
                        sb.append(" ");
                    }
                    sb.append(address.getAddress());
                    this.addressText.setText(sb.toString());
                }
            }
        }
        else{
            setErrorVisible(true);
        }
    }

    /**
     * Does nothing for a null or empty id. Otherwise it opens ChatActivity on that conversation
     * with chat type 1 and is_store set.
     */
    private void startChat(String conversationId){
        if(!TextUtils.isEmpty(conversationId)){
            Intent intent = new Intent(this, ChatActivity.class);
            intent.putExtra("extra_chat_convesation_id",conversationId);
            intent.putExtra("extra_chat_type",1);
            intent.putExtra("is_store",true);
            startActivity(intent);
        }
    }

    @Override
    public void showLoadResult(String result) {
        // Ends any progress indicator and shows the presenter's message as a toast.
        hideProgress();
        showToast(result);
    }
}

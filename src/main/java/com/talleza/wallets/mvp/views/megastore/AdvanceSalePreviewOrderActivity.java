/*
 * Previews a single advance-sale purchase, gathers a delivery address when needed and submits the
 * order. initData reads the quantity and project from the intent. If shipping is 0 it asks the
 * presenter for addresses, which come back through handleAddressList, and it fills the goods panel
 * through showProject. Whichever address is chosen is drawn by showAddress, which also gives its
 * id to the presenter. Picking an address on the list screen returns through onActivityResult.
 * Confirm calls presenter.submitOrder, and the presenter answers through goToPayment, showMessage
 * or onLoadError, each of which hides the progress shown before submitting.
 */
package com.talleza.wallets.mvp.views.megastore;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.talleza.utilslibrary.ImageLoader;
import com.talleza.wallets.R;
import com.talleza.wallets.base.BaseAppActivity;
import com.talleza.wallets.mvp.model.store.AddressBean;
import com.talleza.wallets.mvp.model.store.AddressItemBean;
import com.talleza.wallets.mvp.model.store.CrowUpProjectDetailBean;
import com.talleza.wallets.mvp.presenter.stroes.PaySuccessActivity;
import com.talleza.wallets.mvp.presenter.stroes.store.AdvanceSalePreviewPresenter;
import com.talleza.wallets.mvp.views.megastore.ui.MyAddressListActivity;
import com.talleza.wallets.mvp.views.megastore.ui.PayConfirmActivity;
import com.talleza.wallets.util.MeasureUtils;
import com.hyphenate.easeui.widget.EaseImageView;

import java.util.List;

public class AdvanceSalePreviewOrderActivity extends BaseAppActivity implements View.OnClickListener {
    private View addressLayout;
    private TextView receiverName;
    private TextView receiverTel;
    private TextView addressText;
    private ImageView editIcon;

    private TextView goodName;
    private TextView goodNum;
    private TextView goodPrice;
    private EditText remarkEdit;
    private EaseImageView goodAvatar;

    private View emptyAddressView;

    private TextView totalText;
    private View bottomBar;
    private View defaultTag;

    private AdvanceSalePreviewPresenter presenter;

    /**
     * Currently chosen address; null until handleAddressList or an address-list result sets it,
     * and only required for confirming when shipping is 0.
     */
    private AddressBean address;
    /**
     * Quantity from the "goodsNum" extra, default 1; used both for the displayed total and for
     * submission.
     */
    private int goodsNum;
    private CrowUpProjectDetailBean project;

    @Override
    public void onClick(View v) {
        handleClick(v);
    }

    /**
     * Adding passes no address to the list screen, while editing or tapping the address card
     * passes the current one so it can be shown as selected.
     */
    private void handleClick(View view) {
        switch (view.getId()) {
            case R.id.tv_go_add:
                openAddressList(null);
                break;
            case R.id.iv_edit:
            case R.id.ll_address:
                openAddressList(address);
                break;
            // Confirm quietly does nothing without a project. It insists on an address only when
            // shipping is 0, and otherwise submits without one. The remark text is sent as typed,
            // which may be empty.
            case R.id.tv_confirm:
                if (project == null) {
                    return;
                }
                if (project.getShipping() == 0) {   //需提交地址
                    if (address == null) {
                        showToast("请添加地址");
                        return;
                    }
                }
                if (project != null) {
                    String goodsId = String.valueOf(project.getGoods_id());
                    showProgress("");
                    String msg = remarkEdit.getText().toString();
                    presenter.submitOrder(project.getShipping(), goodsId, goodsNum, msg);
                }
                break;
        }
    }

    /**
     * Requires a non-null address, since it is dereferenced at once. Each region part that is
     * present is followed by a space, and absent parts are skipped: with only province and city
     * set, the text is province, city, then the street address. It also pushes the address id to
     * the presenter, so a later submit uses the address on screen.
     */
    public void showAddress() {
        emptyAddressView.setVisibility(View.GONE);
        addressLayout.setVisibility(View.VISIBLE);
        defaultTag.setVisibility(address.getIs_default() == 1 ? View.VISIBLE : View.GONE);

        receiverName.setText(address.getConsignee());
        receiverTel.setText(address.getMobile());

        //省市区镇
        AddressItemBean province = address.getProvince();
        AddressItemBean city = address.getCity();
        AddressItemBean district = address.getDistrict();
        AddressItemBean twon = address.getTwon();
        StringBuilder sb = new StringBuilder();
        if (province != null) {
            sb.append(province.getName()).append(" ");
        }
        if (city != null) {
            sb.append(city.getName()).append(" ");
        }
        if (district != null) {
            sb.append(district.getName()).append(" ");
        }
        if (twon != null) {
            sb.append(twon.getName()).append(" ");
        }
        sb.append(address.getAddress());
        presenter.setAddressId(String.valueOf(address.getAddress_id()));
        addressText.setText(sb.toString());
    }

    /**
     * Request code 99 is the one onActivityResult checks; a null argument opens the list with
     * nothing preselected.
     */
    public void openAddressList(AddressBean addressBean) {
        Intent intent = new Intent();
        intent.setClass(this, MyAddressListActivity.class);
        intent.putExtra("AddressBean", addressBean);
        intent.putExtra("showDefault", true);
        startActivityForResult(intent, 99);
    }

    /**
     * A null project closes the screen; otherwise only the first image is loaded, and the total is
     * the quantity multiplied by the unit price, followed by the asset code.
     */
    public void showProject(CrowUpProjectDetailBean project) {
        hideProgress();
        if (project != null) {
            bottomBar.setVisibility(View.VISIBLE);
            if (project.getImg_show() != null && project.getImg_show().size() > 0) {
                ImageLoader.with(goodAvatar)
                        .load((String) project.getImg_show().get(0))
                        .into(goodAvatar);
            }
            goodName.setText(project.getProject_name());
            goodNum.setText(String.format("x%d", goodsNum));
            goodPrice.setText(String.format("%s %s", project.getPrice(), project.getAsset_code()));
            totalText.setText(String.format("%s %s", goodsNum * project.getPrice(), project.getAsset_code()));
        } else {
            finish();
        }
    }

    /**
     * An empty or null param means no payment step is needed, so the success screen opens;
     * otherwise the param goes to the payment confirmation screen tagged "advance_sale". Either
     * way this screen finishes.
     */
    public void goToPayment(String param) {
        hideProgress();
        Intent intent = new Intent();
        if (TextUtils.isEmpty(param)) {
            intent.setClass(this, PaySuccessActivity.class);
        } else {
            intent.setClass(this, PayConfirmActivity.class);
            intent.putExtra("param", param);
            intent.putExtra("jump", true);
            intent.putExtra("fromType", "advance_sale");
        }
        startActivity(intent);
        finish();
    }

    /**
     * Any load error ends the screen after showing the throwable's message.
     */
    public void onLoadError(Throwable throwable) {
        hideProgress();
        showToast(throwable.getMessage());
        finish();
    }


    /**
     * An empty or null list leaves the current address untouched. Otherwise the current address is
     * kept if it is in the list; else the first default address wins, falling back to the first entry.
     */
    public void handleAddressList(List<AddressBean> addresses) {
        if (addresses == null || addresses.size() == 0) {
            return;
        }
        if (address != null) {
            for (AddressBean addressBean : addresses) {
                // Ids are compared as strings so the match does not depend on the id's numeric
                // type; a match swaps in the freshly loaded instance of the same address.
                if (String.valueOf(addressBean.getAddress_id()).equals(String.valueOf(address.getAddress_id()))) {
                    address = addressBean;
                    showAddress();
                    return;
                }
            }
        }
        // Prefer the default address, otherwise the first one
        address = addresses.get(0);
        if (address.getIs_default() != 1) {
            // Scans from index 0 and stops at the first default, so with several defaults the
            // earliest wins.
            for (int i = 0; i < addresses.size(); i++) {
                AddressBean addressBean = addresses.get(i);
                if (addressBean.getIs_default() == 1) {
                    address = addressBean;
                    break;
                }
            }
        }
        if (address != null) {
            showAddress();
        }
    }

    public void showMessage(String message) {
        hideProgress();
        showToast(message);
    }


    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_advance_sale_preview_order);
    }

    @Override
    public void initDagger() {

    }

    @Override
    protected void initData() {
        presenter = new AdvanceSalePreviewPresenter(this);
        presenter.attachView(this);

        goodsNum = getIntent().getIntExtra("goodsNum", 1);
        // The "goods" extra is required: getShipping is called on it here, before showProject's
        // null branch could finish the screen.
        project = getIntent().getParcelableExtra("goods");
        if (project.getShipping() == 0) {   //需提交地址
            presenter.loadAddresses();
        } else {
            // No address is needed when shipping is not 0, so the add-address prompt is hidden;
            // the address card keeps its layout visibility.
            emptyAddressView.setVisibility(View.GONE);
        }
        showProject(project);
    }

    @Override
    public void initPresenter() {

    }

    @Override
    protected void initViewsAndListener() {
        mImmersionBar.barColor(R.color.white)
                .statusBarDarkFont(true)
                .fitsSystemWindows(false)
                .init();
        // Pads the title bar, because fitsSystemWindows is turned off for the immersive status
        // bar.
        MeasureUtils.setLayoutPadding(this, findViewById(R.id.titleBarGroup));
        TextView tvTitle = (TextView) findViewById(R.id.tv_top_title);
        tvTitle.setText(R.string.store_preview_order_title);
        findViewById(R.id.iv_top_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        addressLayout = findViewById(R.id.ll_address);
        goodName = (TextView) findViewById(R.id.tv_good_name);
        goodNum = (TextView) findViewById(R.id.tv_good_num);
        goodPrice = (TextView) findViewById(R.id.tv_good_price);
        remarkEdit = (EditText) findViewById(R.id.et_good_remark);
        goodAvatar = (EaseImageView) findViewById(R.id.img_good_avatar);
        receiverName = (TextView) findViewById(R.id.tv_receiver_name);
        receiverTel = (TextView) findViewById(R.id.tv_receiver_tel);
        addressText = (TextView) findViewById(R.id.tv_address);
        editIcon = (ImageView) findViewById(R.id.iv_edit);
        defaultTag = findViewById(R.id.tv_default);
        emptyAddressView = findViewById(R.id.rl_address_empty);
        totalText = (TextView) findViewById(R.id.tv_total);
        bottomBar = findViewById(R.id.ll_bottom);

        // Only the address card is registered here, and its clicks go to handleClick.
        addressLayout.setOnClickListener(this);
    }

    @Override
    public void loadData(int pageIndex, Object data) {

    }

    @Override
    public void loadMoreData(int pageIndex, Object data) {

    }

    @Override
    public void loadNoData(int type) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful result for request 99 is handled, and data must carry an "AddressBean"
        // extra. The returned address is drawn at once. Reloading the list then lets
        // handleAddressList match it by id and replace it with the fresh instance.
        if (requestCode == 99 && resultCode == RESULT_OK) {
            address = (AddressBean) data.getSerializableExtra("AddressBean");
            showAddress();
            presenter.setAddressId(String.valueOf(address.getAddress_id()));
            presenter.loadAddresses();
        }
    }
}

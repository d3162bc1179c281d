package com.talleza.wallets.mvp.views.wallet.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talleza.walletlib.adapter.RowAdapter;
import com.talleza.walletlib.mvp.model.ExternalWalletAddress;
import com.talleza.wallets.R;
import com.talleza.wallets.base.BaseAppActivity;
import com.talleza.wallets.mvp.presenter.asset.ExternalAddressPresenter;
import com.talleza.wallets.mvp.views.wallet.WalletTabView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * 外部转账选择地址
 */
public class ExternalAddressListActivity extends BaseAppActivity implements WalletTabView {
    /**
     * The title, list and empty view are bound by ExternalAddressListActivity_ViewBinding; each
     * must exist in the layout or binding throws.
     */
    @BindView(R.id.tv_top_title)
    TextView topNormalCenterName;
    @BindView(R.id.rc_address)
    RecyclerView rcAddress;
    @BindView(R.id.ly_empty)
    LinearLayout lyEmpty;
    @Inject
    ExternalAddressPresenter presenter;

    private RowAdapter adapter;
    private String assetCode;
    /**
     * The adapter holds this same list instance, so it is cleared and refilled in place and never
     * reassigned. ExternalAddressListActivity$3 reads it and presenter directly, so both stay
     * package-visible.
     */
    List<ExternalWalletAddress> addresses = new ArrayList<>();

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_external_address_list);
    }

    @Override
    public void initDagger() {
        mActivityComponent.inject(this);
    }

    @Override
    protected void initData() {
        // Loads using assetCode, which is read from the intent in initViewsAndListener. It is null
        // when the extra is absent.
        presenter.loadAddresses(assetCode);
    }

    @Override
    public void initPresenter() {
        presenter.setView(this);
    }

    @Override
    protected void initViewsAndListener() {
        mImmersionBar.barColor(R.color.bg_market).statusBarDarkFont(true).fitsSystemWindows(true).init();

        topNormalCenterName.setText(getString(R.string.select_wallet_address));
        assetCode = getIntent().getStringExtra("asset_code");
        rcAddress.setLayoutManager(new LinearLayoutManager(this));
        adapter = new RowAdapter(R.layout.row_external_address, addresses, 0);
        rcAddress.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The delete button asks for confirmation first. Tapping the row top returns its
                // address to the caller with -1 (Activity.RESULT_OK) and closes.
                if (view.getId()==R.id.tv_btn_row_delete) {
                    showDeleteDialog(position);
                }else if (view.getId()==R.id.ly_row_top) {
                    ExternalWalletAddress externalAddress = addresses.get(position);
                    Intent intent = new Intent();
                    intent.putExtra("address", externalAddress.getAddress());
                    setResult(-1,intent);
                    finish();
                }
            }
        });
    }

    /**
     * 删除地址提示
     */
    private void showDeleteDialog(int index) {
        View dialogView = this.getLayoutInflater().inflate(R.layout.dialog_delete_address, null, false);
        final AlertDialog dialog = new AlertDialog.Builder(ExternalAddressListActivity.this).setView(dialogView).show();
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialogView.findViewById(R.id.btn_dialog_cancel).setOnClickListener(new ExternalAddressListActivity$2(this, dialog));
        dialogView.findViewById(R.id.btn_dialog_sure_delete).setOnClickListener(new ExternalAddressListActivity$3(this, dialog, index));
    }

    @Override
    public void loadData(int type, Object o) {
        // Type 0 replaces the whole list. Type 1 confirms a deletion, and its payload is the
        // removed row's index.
        if(type==0){
            //加载地址列表数据
            addresses.clear();
            if(o!=null){
                try {
                    // A payload that is not a List throws here and is only printed. The list stays
                    // empty and the empty view shows.
                    addresses.addAll((List)o);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
            if(addresses.size()>0){
                lyEmpty.setVisibility(View.GONE);
                rcAddress.setVisibility(View.VISIBLE);
                // When the list is empty the recycler is hidden instead of refreshed.
                adapter.notifyDataSetChanged();
            }else{
                lyEmpty.setVisibility(View.VISIBLE);
                rcAddress.setVisibility(View.GONE);
            }
        }else if (type==1){
            showToast(getString(R.string.toast_delete_succed));
            // The payload must be an Integer inside the list's range. The same index drives the
            // removal and the animation, so rows below it move up by one.
            int index = (int) o;
            addresses.remove(index);
            adapter.notifyItemRemoved(index);
        }
    }

    @Override
    public void loadMoreData(int type, Object o) {

    }

    @Override
    public void loadNoData(int type) {
        if (type==0) {
            lyEmpty.setVisibility(View.VISIBLE);
            rcAddress.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 18 matches the request code used to open AddExternalAddressActivity. Only a RESULT_OK
        // return reloads the list.
        if (requestCode == 18 && resultCode==-1) {
            presenter.loadAddresses(assetCode);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.iv_top_back, R.id.tv_btn_submit_address})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_top_back:
                finish();
                break;
            case R.id.tv_btn_submit_address:
                Intent intent = new Intent(this, AddExternalAddressActivity.class);
                intent.putExtra("asset_code", assetCode);
                startActivityForResult(intent, 18);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches this view from the presenter once the activity is destroyed.
        presenter.detachView();
    }
}

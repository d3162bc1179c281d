/*
 * Shows the saved external addresses for one asset and lets the user pick, delete or add one.
 * initViewsAndListener reads the asset code from the intent and hands the shared addresses list to
 * a RowAdapter. initData asks the presenter for the list, and loadData receives type 0 for a full
 * list or type 1 for the index of a removed row. Picking a row returns its address to the caller
 * with RESULT_OK. The add button opens AddExternalAddressActivity with request code 18 and reloads
 * when it returns OK. The two delete-dialog listeners run their work through ClickFilterHook's
 * repeated-click check.
 */
package com.talleza.wallets.mvp.views.wallet.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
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
import com.talleza.wallets.util.aspectj.ClickFilterHook;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 外部转账选择地址
 */
public class ExternalAddressListActivity extends BaseAppActivity implements WalletTabView {
    @BindView(R.id.tv_top_title)
    TextView topNormalCenterName;
    @BindView(R.id.rc_address)
    RecyclerView rcAddress;
    @BindView(R.id.ly_empty)
    LinearLayout lyEmpty;
    /**
     * Injected in initDagger and package-visible because DeleteConfirmClickListener calls
     * deleteAddress on it directly.
     */
    @Inject
    ExternalAddressPresenter presenter;

    /**
     * Created in initViewsAndListener over the addresses list, so calls made before that method
     * runs would find it null.
     */
    private RowAdapter adapter;
    /**
     * Set only from the "asset_code" extra in initViewsAndListener; sent with every loadAddresses
     * call and forwarded to the add screen.
     */
    private String assetCode;
    /**
     * The adapter holds this same list instance, so it is cleared and refilled in place and never
     * reassigned. DeleteConfirmClickListener reads it and presenter directly, so both stay
     * package-visible.
     */
    List<ExternalWalletAddress> addresses = new ArrayList<>();

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_external_address_list);
    }

    @Override
    public void initDagger() {
        // Fills presenter, which initPresenter, initData and both dialog listeners dereference.
        mActivityComponent.inject(this);
    }

    @Override
    protected void initData() {
        // Uses assetCode, so it depends on initViewsAndListener having already read the extra.
        presenter.loadAddresses(assetCode);
    }

    @Override
    public void initPresenter() {
        // Paired with detachView in onDestroy.
        presenter.setView(this);
    }

    @Override
    protected void initViewsAndListener() {
        mImmersionBar.barColor(R.color.bg_market).statusBarDarkFont(true).fitsSystemWindows(true).init();

        topNormalCenterName.setText(getString(R.string.select_wallet_address));
        // getStringExtra gives null when the caller passed no "asset_code".
        assetCode = getIntent().getStringExtra("asset_code");
        rcAddress.setLayoutManager(new LinearLayoutManager(this));
        // The adapter keeps this list reference, so the in-place changes in loadData show up after
        // a notify call.
        adapter = new RowAdapter(R.layout.row_external_address, addresses, 0);
        rcAddress.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Each row has two clickable children: the delete button opens a confirmation
                // dialog, and the row top returns that row's address.
                if (view.getId()==R.id.tv_btn_row_delete) {
                    showDeleteDialog(position);
                }else if (view.getId()==R.id.ly_row_top) {
                    // position indexes addresses directly, because the adapter displays this same
                    // list.
                    ExternalWalletAddress externalAddress = addresses.get(position);
                    Intent intent = new Intent();
                    intent.putExtra("address", externalAddress.getAddress());
                    // The caller reads the chosen address from the "address" extra of this result.
                    setResult(RESULT_OK,intent);
                    finish();
                }
            }
        });
    }

    /**
     * 删除地址提示
     */
    private void showDeleteDialog(int index) {
        // Inflated with no parent because the dialog, not this activity's layout, hosts the view.
        View dialogView = this.getLayoutInflater().inflate(R.layout.dialog_delete_address, null, false);
        final AlertDialog dialog = new AlertDialog.Builder(ExternalAddressListActivity.this).setView(dialogView).show();
        // A transparent window background lets the inflated layout's own background and shape
        // show.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // Static nested listeners get the activity and dialog passed in explicitly.
        dialogView.findViewById(R.id.btn_dialog_cancel).setOnClickListener(new DeleteCancelClickListener(this, dialog));
        // The index is captured when the dialog opens; the confirm listener looks up
        // addresses.get(index) only when it is clicked.
        dialogView.findViewById(R.id.btn_dialog_sure_delete).setOnClickListener(new DeleteConfirmClickListener(this, dialog, index));
    }

    @Override
    public void loadData(int type, Object o) {
        // type 0 replaces the whole list, and type 1 reports one deleted row, with its index as
        // the payload.
        if(type==0){
            //加载地址列表数据
            addresses.clear();
            if(o!=null){
                try {
                    // A raw cast: a payload that is not a List throws inside the try, the trace is
                    // printed and the list stays empty.
                    addresses.addAll((List)o);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
            if(addresses.size()>0){
                lyEmpty.setVisibility(View.GONE);
                rcAddress.setVisibility(View.VISIBLE);
                adapter.notifyDataSetChanged();
            }else{
                lyEmpty.setVisibility(View.VISIBLE);
                rcAddress.setVisibility(View.GONE);
            }
        }else if (type==1){
            showToast(getString(R.string.toast_delete_succed));
            // The payload must be an Integer; null or any other type throws on this cast.
            int index = (int) o;
            // index is a primitive int, so this calls remove(int) and removes by position.
            // Deleting index 2 of five rows drops that element, and the rows after it shift down
            // by one.
            addresses.remove(index);
            // notifyItemRemoved refreshes only the removed row rather than rebinding the whole
            // list.
            adapter.notifyItemRemoved(index);
        }
    }

    /**
     * Paging is not used on this screen.
     */
    @Override
    public void loadMoreData(int type, Object o) {

    }

    @Override
    public void loadNoData(int type) {
        // Only type 0, the address list, switches to the empty view.
        if (type==0) {
            lyEmpty.setVisibility(View.VISIBLE);
            rcAddress.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 18 matches the request code used for AddExternalAddressActivity, so a successful add
        // refetches the list and shows the new address.
        if (requestCode == 18 && resultCode==RESULT_OK) {
            presenter.loadAddresses(assetCode);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and wires the @OnClick handler through
        // ExternalAddressListActivity_ViewBinding.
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
                // The result comes back to onActivityResult with request code 18.
                startActivityForResult(intent, 18);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.detachView();
    }

    /**
     * Cancel-button listener that dismisses the delete dialog, subject to the repeated-click
     * filter.
     */
    static class DeleteCancelClickListener implements View.OnClickListener {

        final AlertDialog dialog;
        final ExternalAddressListActivity activity;

        /**
         * Describes the onClick execution, is built once in the static initializer and is shared
         * by every instance.
         */
        private static JoinPoint.StaticPart ajc$tjp_0 = null;

        static {
            initJoinPoint();
        }

        DeleteCancelClickListener(ExternalAddressListActivity activity, AlertDialog dialog) {

            this.activity=activity;
            this.dialog=dialog;
        }


        private static void initJoinPoint() {
            // The Factory is keyed by file name and class, and makeSJP returns the static part for
            // the onClick signature.
            Factory factory=new Factory("ExternalAddressListActivity.java",DeleteCancelClickListener.class);
            ajc$tjp_0=factory.makeSJP("method-execution",
                    factory.makeMethodSig("1","onClick","com.talleza.wallets.mvp.views.wallet.activitys.ExternalAddressListActivity$2","android.view.View","v","",
                            "void"),95);

        }


        /**
         * The body that runs when a click passes the filter: it only closes the dialog.
         */
        private static final void dismiss_aroundBody0(DeleteCancelClickListener listener, View v, JoinPoint joinPoint) {
            listener.dialog.dismiss();
        }

        /**
         * Reads the clicked View from the join point's first argument and takes its tag if that
         * tag is an Integer. A tag of -100 runs the body at once. Otherwise the click is dropped
         * when the time since ClickFilterHook's shared last-click stamp is under FILTER_TIME. If
         * FILTER_TIME were 500, a click at 1200 after one at 1000 would be dropped because 200 <
         * 500.
         */
        private static final void dismiss_aroundBody1$advice(DeleteCancelClickListener listener, View v, JoinPoint joinPoint, ClickFilterHook clickFilterHook, ProceedingJoinPoint proceedingJoinPoint){
            View view=null;
            int resId=-1;
            Object [] methodArgs =proceedingJoinPoint.getArgs();
            view =(methodArgs.length ==0) ? null :(View) methodArgs[0];
            if(view !=null){
                Object tag=view.getTag();
                // A missing tag, or one of any other type, keeps resId at -1 and so goes through
                // the time check.
                if(tag!=null&&tag instanceof Integer){
                    resId=(Integer)tag;
                }
            }
            try{
                // a tag of -100 skips the repeated-click filter
                if(-100 ==resId){
                    dismiss_aroundBody0(listener,v,joinPoint);
                }else{
                    // The last-click stamp is read through a static accessor, so a recent click on
                    // any view filtered by the same hook can block this one.
                    if((System.currentTimeMillis()-ClickFilterHook.ajc$inlineAccessFieldGet$com_talleza_wallets_util_aspectj_ClickFilterHook$com_talleza_wallets_util_aspectj_ClickFilterHook$sLastclick())<ClickFilterHook.ajc$inlineAccessFieldGet$com_talleza_wallets_util_aspectj_ClickFilterHook$com_talleza_wallets_util_aspectj_ClickFilterHook$FILTER_TIME()){
                        Log.e("ClickFilterHook", "重复点击,已过滤"+proceedingJoinPoint.getSignature().getClass());
                        return;
                    }
                    // The stamp is updated before the body runs, so even a body that throws counts
                    // as the last click.
                    ClickFilterHook.ajc$inlineAccessFieldSet$com_talleza_wallets_util_aspectj_ClickFilterHook$com_talleza_wallets_util_aspectj_ClickFilterHook$sLastclick(System.currentTimeMillis());

                    dismiss_aroundBody0(listener,v,joinPoint);
                }
            }catch(Throwable  ex){
                ex.printStackTrace();
            }

        }

        @Override
        public void onClick(View v) {
            // Each click builds a new join point from the shared static part, with this listener
            // and the clicked view.
            JoinPoint dismiss_aroundBody1$advice$joinPoint=Factory.makeJP(ajc$tjp_0,this,this,v);
            dismiss_aroundBody1$advice(this,v,dismiss_aroundBody1$advice$joinPoint, ClickFilterHook.aspectOf(),(ProceedingJoinPoint)dismiss_aroundBody1$advice$joinPoint);
        }
    }

    /**
     * Confirm-button listener that closes the dialog and asks the presenter to delete the captured
     * row, behind the same repeated-click filter as the cancel listener.
     */
    static class DeleteConfirmClickListener implements View.OnClickListener {
        private static JoinPoint.StaticPart ajc$tjp_0 = null;

        static{
            initJoinPoint();
        }

        final AlertDialog dialog;
        final int position;
        final ExternalAddressListActivity activity;
        DeleteConfirmClickListener(ExternalAddressListActivity activity, AlertDialog dialog, int position) {
            this.activity=activity;
            this.dialog=dialog;
            this.position=position;
        }

        private static void initJoinPoint() {
            Factory factory =new Factory("ExternalAddressListActivity.java",DeleteConfirmClickListener.class);

            ajc$tjp_0=factory.makeSJP("method-execution",
                    factory.makeMethodSig("1","onClick","com.talleza.wallets.mvp.views.wallet.activitys.ExternalAddressListActivity$3","android.view.View","v","",
                            "void"),101);
        }

        private static final void deleteItem_aroundBody0(DeleteConfirmClickListener listener, View v, JoinPoint joinPoint) {
            listener.dialog.dismiss();
            // Looks up the row's id in the activity's list at click time and passes the position
            // too, which loadData type 1 expects back as its payload.
            listener.activity.presenter.deleteAddress(listener.position,listener.activity.addresses.get(listener.position).getId());
        }

        /**
         * Applies the same tag and time check as the cancel listener's advice, with
         * deleteItem_aroundBody0 as the body.
         */
        private static final void deleteItem_aroundBody1$advice(DeleteConfirmClickListener listener, View v, JoinPoint joinPoint, ClickFilterHook clickFilterHook, ProceedingJoinPoint proceedingJoinPoint){
            View view=null;
            int resId=-1;
            Object [] methodArgs =proceedingJoinPoint.getArgs();
            view =(methodArgs.length ==0) ? null :(View) methodArgs[0];
            if(view !=null){
                Object tag=view.getTag();
                if(tag!=null&&tag instanceof Integer){
                    resId=(Integer)tag;
                }
            }
            try{
                // a tag of -100 skips the repeated-click filter
                if(-100 ==resId){
                    deleteItem_aroundBody0(listener,v,joinPoint);
                }else{
                    if((System.currentTimeMillis()-ClickFilterHook.ajc$inlineAccessFieldGet$com_talleza_wallets_util_aspectj_ClickFilterHook$com_talleza_wallets_util_aspectj_ClickFilterHook$sLastclick())<ClickFilterHook.ajc$inlineAccessFieldGet$com_talleza_wallets_util_aspectj_ClickFilterHook$com_talleza_wallets_util_aspectj_ClickFilterHook$FILTER_TIME()){
                        Log.e("ClickFilterHook", "重复点击,已过滤"+proceedingJoinPoint.getSignature().getClass());
                        return;
                    }
                    // The stamp is shared with the cancel listener, so cancelling and then
                    // confirming inside FILTER_TIME drops the confirm.
                    ClickFilterHook.ajc$inlineAccessFieldSet$com_talleza_wallets_util_aspectj_ClickFilterHook$com_talleza_wallets_util_aspectj_ClickFilterHook$sLastclick(System.currentTimeMillis());

                    deleteItem_aroundBody0(listener,v,joinPoint);
                }
            }catch(Throwable  ex){
                ex.printStackTrace();
            }

        }

        @Override
        public void onClick(View v) {
            JoinPoint deleteItem_aroundBody1$advice$joinPoint=Factory.makeJP(ajc$tjp_0,this,this,v);
            // The hook instance comes from ClickFilterHook.aspectOf(), and the join point doubles
            // as the ProceedingJoinPoint.
            deleteItem_aroundBody1$advice(this,v,deleteItem_aroundBody1$advice$joinPoint, ClickFilterHook.aspectOf(),(ProceedingJoinPoint)deleteItem_aroundBody1$advice$joinPoint);
        }
    }
}

package com.talleza.wallets.mvp.views.home.activitys;

import android.support.v4.app.DialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.view.Gravity;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talleza.wallets.R;
import com.talleza.wallets.adapter.QuotaAdapter2;
import com.talleza.wallets.mvp.model.home.QuotaBean;
import com.talleza.wallets.mvp.presenter.home.QuotaPresenter;
import com.talleza.wallets.mvp.presenter.stroes.store.BaseListPresenter;
import com.talleza.wallets.mvp.views.home.QuotaView;
import com.talleza.wallets.mvp.views.megastore.ui.base.ListActivity;
import com.mylhyl.circledialog.CircleDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * @Purpose 免密支付额度设置
 */
public class QuotaSettingActivity extends ListActivity<List<QuotaBean>> implements QuotaView {

    private View headerView;
    private ArrayList<QuotaBean> quotaList;
    /**
     * Holds the open modify dialog so the dialog's cancel and confirm handlers can dismiss it.
     */
    DialogFragment dialogFragment;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_quota_setting;
    }

    @Override
    protected BaseListPresenter<List<QuotaBean>> createPresenter() {
        return new QuotaPresenter(this);
    }

    @Override
    public void showQuota(QuotaBean quota, int position) {
        finishLoading();
        // Only the limit is copied from the response; the rest of the entry in the list stays as
        // it is.
        quotaList.get(position).setLimit_amount(quota.getLimit_amount());
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showError2(Throwable e) {
        finishLoading();
        showToast(e.getMessage());
    }

    @Override
    protected void initListViews() {
        mImmersionBar.statusBarColor(R.color.transparent).statusBarDarkFont(false)
                .fitsSystemWindows(false).init();
        setTitle2("免密支付额度设置");
        // The header is inflated once and reused; it is attached to the adapter each time a
        // non-empty page arrives.
        headerView=getLayoutInflater().inflate(R.layout.activity_quota_setting_title,null,false );
        setLoadMoreEnabled(false);

    }

    @Override
    protected void showItems(List<QuotaBean> data, int page) {
        // An empty first page clears any rows already shown before the empty message, so stale
        // entries don't stay visible. An empty later page only ends paging.
        if(data==null||data.size()==0){
            if(page!=1){
                showNoMoreData();
            }else{
                if(quotaList!=null){
                    quotaList.clear();
                    adapter.notifyDataSetChanged();
                }

                showEmpty("还没有信任的资产哦");
            }
        }else{
            if(page==1){
                quotaList.clear();
            }
            // The page counter only advances when data actually arrived.
            this.page++;
            quotaList.addAll(data);
            adapter.addHeaderView(headerView);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void initListData() {
        // The list must exist before createAdapter runs, because the adapter is built over this
        // same list instance and later changes to it show through notifyDataSetChanged.
        quotaList = new ArrayList<>();
        adapter=createAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        requestFirstPage();
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener (){
            @Override
            public void onItemChildClick(BaseQuickAdapter  adapter, View view, int position) {
                // Only the modify button opens the dialog; clicks on other child views of a row
                // are ignored.
                if(view.getId()==R.id.tv_modify){
                    QuotaBean bean = quotaList.get(position);
                    showQuotaModifyDialog(bean,position);
                }
            }
        });

    }

    private void showQuotaModifyDialog(QuotaBean bean,final int position){
        dialogFragment = new CircleDialog.Builder().setBodyView(R.layout.dialog_quota_modify, new QuotaSettingActivity$2(this, bean, position))
                .setGravity(Gravity.CENTER)
                .setWidth(1)
                .show(getSupportFragmentManager());
    }

    @Override
    public void showError(Throwable e) {
        finishLoading();
        showToast(e.getMessage());
    }

    @Override
    protected BaseQuickAdapter createAdapter() {
        return new QuotaAdapter2(quotaList);
    }

}

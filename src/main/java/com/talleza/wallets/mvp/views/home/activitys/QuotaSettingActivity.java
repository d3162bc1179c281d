/*
 * Shows each asset's limit_amount in a list and lets the user change one limit at a time in a
 * dialog. A QuotaPresenter loads the rows into quotaList. QuotaAdapter2 shows that list under one
 * header view, and loading more is turned off. Tapping a row's modify view opens a CircleDialog
 * whose body listener fills in the asset code and the current limit, then wires the cancel and
 * confirm buttons. Both buttons pass through ClickFilterHook's repeated-click filter. Confirm
 * checks the amount against a per-asset ceiling, writes it into the row's bean and asks the
 * presenter to save it. showQuota or showError2 then ends the progress and redraws the rows.
 */
package com.talleza.wallets.mvp.views.home.activitys;

import android.support.v4.app.DialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talleza.wallets.R;
import com.talleza.wallets.adapter.QuotaAdapter2;
import com.talleza.wallets.mvp.model.home.QuotaBean;
import com.talleza.wallets.mvp.presenter.home.QuotaPresenter;
import com.talleza.wallets.mvp.presenter.stroes.store.BaseListPresenter;
import com.talleza.wallets.mvp.views.home.QuotaView;
import com.talleza.wallets.mvp.views.megastore.ui.base.ListActivity;
import com.talleza.wallets.util.aspectj.ClickFilterHook;
import com.mylhyl.circledialog.CircleDialog;
import com.mylhyl.circledialog.view.listener.OnCreateBodyViewListener;

import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * @Purpose 免密支付额度设置
 */
public class QuotaSettingActivity extends ListActivity<List<QuotaBean>> implements QuotaView {

    /**
     * Whether its parent is null is the only test for whether it is already in the adapter.
     */
    private View headerView;
    /**
     * Created in initListData and handed to QuotaAdapter2; rows change by editing this list in
     * place and then calling notifyDataSetChanged.
     */
    private ArrayList<QuotaBean> quotaList;
    /**
     * Holds the last dialog shown; the cancel and confirm listeners reach it through the activity
     * to dismiss it.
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

    /**
     * Expects position to index quotaList, as the confirm click passes the row's position to
     * loadQuota along with the bean.
     */
    @Override
    public void showQuota(QuotaBean quota, int position) {
        finishLoading();
        quotaList.get(position).setLimit_amount(quota.getLimit_amount());
        adapter.notifyDataSetChanged();
    }

    /**
     * Unlike showError, this also reloads the first page after the toast.
     */
    @Override
    public void showError2(Throwable e) {
        finishLoading();
        showToast(e.getMessage());
        // The row's bean already holds the unsaved limit, so the saved limits are read again.
        requestFirstPage();
    }

    @Override
    protected void initListViews() {
        mImmersionBar.statusBarColor(R.color.transparent).statusBarDarkFont(false)
                .fitsSystemWindows(false).init();
        setTitle2("免密支付额度设置");
        // The header is inflated once and reused; the first non-empty page attaches it to the
        // adapter.
        headerView=getLayoutInflater().inflate(R.layout.activity_quota_setting_title,null,false );
        // With loading more off, the list is expected to arrive as one page.
        setLoadMoreEnabled(false);

    }

    /**
     * An empty first page clears any old rows and shows the empty state, while an empty later page
     * only marks that there is no more data. A non-empty first page replaces the rows and a later
     * one appends; e.g. a first page of 3 beans leaves quotaList with those 3, attaches the header
     * and advances the page counter.
     */
    @Override
    protected void showItems(List<QuotaBean> data, int page) {
        if(data==null||data.size()==0){
            if(page!=1){
                showNoMoreData();
            }else{
                // Guards against a page arriving before initListData has created the list.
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
            // This is the base class's page counter, not the page parameter.
            this.page++;
            quotaList.addAll(data);
            // A reload finds the header attached already, and a view is added only once.
            if (headerView.getParent() == null) {
                adapter.addHeaderView(headerView);
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void initListData() {
        // Must exist before createAdapter hands it to QuotaAdapter2 and before requestFirstPage
        // fills it.
        quotaList = new ArrayList<>();
        adapter=createAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        requestFirstPage();
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener (){
            @Override
            public void onItemChildClick(BaseQuickAdapter  adapter, View view, int position) {
                // Only the modify view opens the dialog; other child clicks are ignored.
                if(view.getId()==R.id.tv_modify){
                    QuotaBean bean = quotaList.get(position);
                    showQuotaModifyDialog(bean,position);
                }
            }
        });

    }

    /**
     * The bean and position travel into the body listener, and the returned fragment is kept so
     * the buttons can dismiss it.
     */
    private void showQuotaModifyDialog(QuotaBean bean,final int position){
        dialogFragment = new CircleDialog.Builder().setBodyView(R.layout.dialog_quota_modify, new QuotaModifyDialogBodyListener(this, bean, position))
                .setGravity(Gravity.CENTER)
                .setWidth(1)
                .show(getSupportFragmentManager());
    }

    /**
     * Reports the error only, leaving the rows as they are.
     */
    @Override
    public void showError(Throwable e) {
        finishLoading();
        showToast(e.getMessage());
    }

    @Override
    protected BaseQuickAdapter createAdapter() {
        return new QuotaAdapter2(quotaList);
    }

    /**
     * Runs when CircleDialog builds the dialog body, and it is shared by both button listeners so
     * they can reach the activity, bean and position.
     */
    static class QuotaModifyDialogBodyListener implements OnCreateBodyViewListener {
        final QuotaSettingActivity activity;
        final QuotaBean bean;
        final int position;

        QuotaModifyDialogBodyListener(QuotaSettingActivity quotaSettingActivity, QuotaBean quotaBean, int i) {
            this.activity = quotaSettingActivity;
            this.bean = quotaBean;
            this.position = i;
        }

        @Override
        public void onCreateBodyView(final View view) {
            TextView textView = (TextView) view.findViewById(R.id.tv_code);
            final EditText editText = (EditText) view.findViewById(R.id.et_price);
            textView.setText(this.bean.getAsset_code());
            // For a limit of 500 the text is "500", and the cursor goes after its third character.
            String valueOf = String.valueOf(this.bean.getLimit_amount());
            editText.setText(valueOf);
            if (!TextUtils.isEmpty(valueOf)) {
                editText.setSelection(valueOf.length());
            }
            view.findViewById(R.id.tv_cancel).setOnClickListener(new ModifyCancelClickListener(this));
            view.findViewById(R.id.tv_confirm).setOnClickListener(new ModifyConfirmClickListener(this, editText));
        }
    }

    /**
     * Hides the keyboard and dismisses the dialog without touching the bean.
     */
    static class ModifyCancelClickListener implements View.OnClickListener {
        private static JoinPoint.StaticPart clickPointcut;
        final QuotaModifyDialogBodyListener listener;

        /**
         * Run once from the static block; every onClick builds its join point from the part it
         * stores.
         */
        private static void initPointcut() {
            Factory factory = new Factory("QuotaSettingActivity.java", ModifyCancelClickListener.class);
            clickPointcut = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.talleza.wallets.mvp.views.home.activitys.QuotaSettingActivity$2$1", "android.view.View", "v", "", "void"), 128);
        }

        private static final void performClick(ModifyCancelClickListener clickListener, View view, JoinPoint joinPoint) {
            clickListener.listener.activity.showHideImm(view);
            clickListener.listener.activity.dialogFragment.dismiss();
        }

        /**
         * Reads an Integer tag from the clicked view. Otherwise it drops the click when less than
         * ClickFilterHook's filter time has passed since the last accepted click, a time kept in
         * ClickFilterHook. With a filter time of T ms, a click T-1 ms after the last one is
         * dropped and one T ms after runs. Any Throwable from performClick is printed and
         * swallowed.
         */
        private static final void aroundClick(ModifyCancelClickListener clickListener, View view, JoinPoint joinPoint, ClickFilterHook clickFilterHook, ProceedingJoinPoint proceedingJoinPoint) {
            int i = 0;
            Object[] args = proceedingJoinPoint.getArgs();
            View clicked = args.length == 0 ? null : (View) args[0];
            if (clicked != null) {
                Object tag = clicked.getTag();
                if (tag != null && (tag instanceof Integer)) {
                    i = ((Integer) tag).intValue();
                }
            }
            // a view tagged -100 is not subject to the repeated-click filter
            if (-100 == i) {
                try {
                    performClick(clickListener, view, proceedingJoinPoint);
                    return;
                } catch (Throwable e) {
                    e.printStackTrace();
                    return;
                }
            }
            if (System.currentTimeMillis() - ClickFilterHook.ajc$inlineAccessFieldGet$com_talleza_wallets_util_aspectj_ClickFilterHook$com_talleza_wallets_util_aspectj_ClickFilterHook$sLastclick() < ClickFilterHook.ajc$inlineAccessFieldGet$com_talleza_wallets_util_aspectj_ClickFilterHook$com_talleza_wallets_util_aspectj_ClickFilterHook$FILTER_TIME()) {
                // A dropped click only logs, and the stored time is not moved, so rapid taps do
                // not stretch the window.
                Log.e("ClickFilterHook", "\u91cd\u590d\u70b9\u51fb,\u5df2\u8fc7\u6ee4" + proceedingJoinPoint.getSignature().getClass());
                return;
            }
            // Stored before performClick runs, so a click whose handler throws still counts for
            // the filter.
            ClickFilterHook.ajc$inlineAccessFieldSet$com_talleza_wallets_util_aspectj_ClickFilterHook$com_talleza_wallets_util_aspectj_ClickFilterHook$sLastclick(System.currentTimeMillis());
            try {
                performClick(clickListener, view, proceedingJoinPoint);
            } catch (Throwable e2) {
                e2.printStackTrace();
            }
        }

        static {
            initPointcut();
        }

        ModifyCancelClickListener(QuotaModifyDialogBodyListener bodyListener) {
            this.listener = bodyListener;
        }

        @Override
        public void onClick(View view) {
            // The view goes in as the join point's argument, which aroundClick reads back through
            // getArgs.
            JoinPoint joinPoint = Factory.makeJP(clickPointcut, this, this, view);
            aroundClick(this, view, joinPoint, ClickFilterHook.aspectOf(), (ProceedingJoinPoint) joinPoint);
        }
    }

    /**
     * Handles the dialog's confirm button: it validates the typed limit, applies it and starts the
     * save.
     */
    static class ModifyConfirmClickListener implements View.OnClickListener {
        private static JoinPoint.StaticPart clickPointcut;
        final QuotaModifyDialogBodyListener listener;
        final EditText amountInput;

        private static void initPointcut() {
            Factory factory = new Factory("QuotaSettingActivity.java", ModifyConfirmClickListener.class);
            clickPointcut = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.talleza.wallets.mvp.views.home.activitys.QuotaSettingActivity$2$2", "android.view.View", "v", "", "void"), 135);
        }

        /**
         * Empty input shows a toast and leaves the dialog open. The ceiling is 10000000 for asset
         * code LREC in any letter case and 10000 for every other code. For a non-LREC asset, 10000
         * passes and 10001 is refused, and a refused value leaves the dialog open with the bean
         * unchanged.
         */
        private static final void performClick(ModifyConfirmClickListener clickListener, View view, JoinPoint joinPoint) {
            String obj = clickListener.amountInput.getText().toString();
            if (TextUtils.isEmpty(obj)) {
                clickListener.listener.activity.showToast("请输入免密额度");
                return;
            }
            // Text that is not a whole number in long range makes parseLong throw; aroundClick
            // prints it, so the dialog stays open and nothing is saved.
            long parseLong = Long.parseLong(obj);
            String asset_code = clickListener.listener.bean.getAsset_code();
            if ("LREC".equalsIgnoreCase(asset_code)) {
                if (parseLong > 10000000) {
                    clickListener.listener.activity.showToast("LREC最大为10000000");
                    return;
                }
            } else if (parseLong > 10000) {
                clickListener.listener.activity.showToast(asset_code + "最大为10000");
                return;
            }
            // The bean is the same object that is held in the activity's list, so the new limit shows
            // in the row before the request returns; a failed request reads the saved limits again.
            clickListener.listener.bean.setLimit_amount(Long.parseLong(obj));
            clickListener.listener.activity.showHideImm(view);
            clickListener.listener.activity.dialogFragment.dismiss();
            // The progress shown here is cleared by finishLoading in showQuota, showError or
            // showError2.
            clickListener.listener.activity.showProgress("");
            ((QuotaPresenter) clickListener.listener.activity.presenter).loadQuota(clickListener.listener.bean, clickListener.listener.position);
        }

        /**
         * Uses the same filter as the cancel listener. Because the last-click time lives in
         * ClickFilterHook, a confirm tapped right after cancel, or right after a hooked tap in
         * another screen, is also dropped.
         */
        private static final void aroundClick(ModifyConfirmClickListener clickListener, View view, JoinPoint joinPoint, ClickFilterHook clickFilterHook, ProceedingJoinPoint proceedingJoinPoint) {
            int i = 0;
            Object[] args = proceedingJoinPoint.getArgs();
            View clicked = args.length == 0 ? null : (View) args[0];
            if (clicked != null) {
                Object tag = clicked.getTag();
                if (tag != null && (tag instanceof Integer)) {
                    i = ((Integer) tag).intValue();
                }
            }
            // a view tagged -100 is not subject to the repeated-click filter
            if (-100 == i) {
                try {
                    performClick(clickListener, view, proceedingJoinPoint);
                    return;
                } catch (Throwable e) {
                    e.printStackTrace();
                    return;
                }
            }
            if (System.currentTimeMillis() - ClickFilterHook.ajc$inlineAccessFieldGet$com_talleza_wallets_util_aspectj_ClickFilterHook$com_talleza_wallets_util_aspectj_ClickFilterHook$sLastclick() < ClickFilterHook.ajc$inlineAccessFieldGet$com_talleza_wallets_util_aspectj_ClickFilterHook$com_talleza_wallets_util_aspectj_ClickFilterHook$FILTER_TIME()) {
                Log.e("ClickFilterHook", "\u91cd\u590d\u70b9\u51fb,\u5df2\u8fc7\u6ee4" + proceedingJoinPoint.getSignature().getClass());
                return;
            }
            ClickFilterHook.ajc$inlineAccessFieldSet$com_talleza_wallets_util_aspectj_ClickFilterHook$com_talleza_wallets_util_aspectj_ClickFilterHook$sLastclick(System.currentTimeMillis());
            try {
                performClick(clickListener, view, proceedingJoinPoint);
            } catch (Throwable e2) {
                e2.printStackTrace();
            }
        }

        static {
            initPointcut();
        }

        /**
         * amountInput is the dialog's input field, and it is read only when confirm is clicked.
         */
        ModifyConfirmClickListener(QuotaModifyDialogBodyListener bodyListener, EditText editText) {
            this.listener = bodyListener;
            this.amountInput = editText;
        }

        @Override
        public void onClick(View view) {
            JoinPoint joinPoint = Factory.makeJP(clickPointcut, this, this, view);
            aroundClick(this, view, joinPoint, ClickFilterHook.aspectOf(), (ProceedingJoinPoint) joinPoint);
        }
    }
}

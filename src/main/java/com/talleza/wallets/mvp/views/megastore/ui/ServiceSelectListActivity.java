/*
 * Shows one order's goods as a single, non-paged list (CartGoodsBean rows loaded by
 * CartGoodsPresenter for the order id taken from the intent), where the user ticks rows one by one
 * or all at once and then confirms them to ServicePreviewActivity. goodsList is shared by the
 * adapter, the check handlers and the confirm step, and each bean's own check flag is the
 * selection state. The select-all icon's tag tracks whether every row is checked. The screen also
 * listens to OperaController from setup until destroy and closes itself on one operation id.
 */
package com.talleza.wallets.mvp.views.megastore.ui;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talleza.wallets.R;
import com.talleza.wallets.adapter.ServiceGoodsListAdapter;
import com.talleza.wallets.mvp.model.store.CartGoodsBean;
import com.talleza.wallets.mvp.presenter.stroes.store.BaseListPresenter;
import com.talleza.wallets.mvp.presenter.stroes.store.CartGoodsPresenter;
import com.talleza.wallets.mvp.views.megastore.ui.base.ListActivity;
import com.talleza.wallets.util.OperaController;

import java.util.ArrayList;
import java.util.List;

public class ServiceSelectListActivity extends ListActivity<List<CartGoodsBean>>
        implements View.OnClickListener, ServiceGoodsListAdapter.ServiceGoodsCheckListener,
        OperaController.OperaListener {
    /**
     * Created in initListData and handed to the adapter, so it is changed in place and the adapter
     * is notified afterwards.
     */
    private ArrayList<CartGoodsBean> goodsList;

    /**
     * Its tag holds 0 when not every row is checked and 1 when all are; onClick reads the tag to
     * pick the toggle direction.
     */
    private ImageView checkAllIcon;
    private View confirmButton;
    private View editLayout;

    /**
     * Order fields come from the launching intent and are passed on unchanged to
     * ServicePreviewActivity on confirm.
     */
    private long orderId;
    private String orderSn;
    private String orderType;

    @Override
    protected BaseListPresenter<List<CartGoodsBean>> createPresenter() {
        return new CartGoodsPresenter(this);
    }

    @Override
    public void onCheckChanged(int position, boolean isChecked) {
        // The icon is cleared first and set again only when this change was a check and no row is
        // left unchecked. With three rows, ticking the third while the other two are ticked sets
        // it; unticking any row leaves it cleared.
        setAllCheckIcon(false);
        if (isChecked) {
            boolean noNotChecked = true;
            for (int i = 0; i < goodsList.size(); i++) {
                if (!goodsList.get(i).isCheckStatus()) {
                    noNotChecked = false;
                }
            }

            if (noNotChecked) {
                setAllCheckIcon(true);
            }
        }

    }

    @Override
    protected void showItems(List<CartGoodsBean> results, int pageIndex) {
        // Refresh and load-more are turned off in initListData, so results normally come from the
        // first-page request; page 1 replaces the rows instead of adding to them.
        if (results != null && results.size() != 0) {
            if (pageIndex == 1) goodsList.clear();
            page++;
            goodsList.addAll(results);
            adapter.notifyDataSetChanged();
            editLayout.setVisibility(View.VISIBLE);
        } else {
            if (goodsList != null) {
                goodsList.clear();
                adapter.notifyDataSetChanged();
            }
            showEmpty("");
        }
    }

    @Override
    protected void initListViews() {
        checkAllIcon = (ImageView) findViewById(R.id.iv_all_check);
        confirmButton = findViewById(R.id.tv_confirm);
        editLayout = findViewById(R.id.ll_edit);
        // The tag must be set before any tap, because onClick unboxes it as an int and a missing
        // tag would fail there.
        checkAllIcon.setTag(0);
        checkAllIcon.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
    }

    @Override
    protected void initListData() {
        setTitle2(getString(R.string.store_order_service));

        // A missing extra gives an order id of 0.
        orderId = getIntent().getLongExtra("order_id", 0l);
        orderSn = getIntent().getStringExtra("order_sn");
        orderType = getIntent().getStringExtra("type");

        ((CartGoodsPresenter) presenter).setCartId(orderId);


        goodsList = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        adapter = new ServiceGoodsListAdapter(goodsList, this, true);
        recyclerView.setAdapter(adapter);
        // Both gestures are off, so the list is filled by a single request.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(false);
        // Requested once goodsList and the adapter exist, since showItems fills them.
        requestFirstPage();
        // Registered here and removed in onDestroy, so each created screen adds exactly one
        // listener and takes it away again.
        OperaController.getInstance().registerOperaListener(this);
    }

    @Override
    protected BaseQuickAdapter createAdapter() {
        return new ServiceGoodsListAdapter(goodsList, this, true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_list_service_goods;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.iv_all_check:
                // Marking all beans comes first, then the icon; the full notify redraws every row
                // from the updated bean flags.
                if ((int) checkAllIcon.getTag() == 0) {
                    setAllChecked(true);
                    setAllCheckIcon(true);
                } else {
                    setAllCheckIcon(false);
                    setAllChecked(false);
                }
                adapter.notifyDataSetChanged();
                break;
            case R.id.tv_confirm:
                // Selected rec ids are gathered twice: as a list and as one string with "_" after
                // each id, so ids 5 and 8 give "5_8_".
                StringBuilder recIds = new StringBuilder();
                ArrayList<String> recIdList = new ArrayList<>();
                for (int i = 0; i < goodsList.size(); i++) {
                    if (goodsList.get(i).isCheckStatus()) {
                        recIds.append(goodsList.get(i).getRec_id()).append("_");
                        recIdList.add(goodsList.get(i).getRec_id());
                    }
                }

                // With nothing selected a toast is shown and no screen is opened.
                if (recIdList.size() == 0) {
                    showToast("请选择商品");
                    return;
                }

                Intent intent = new Intent();
                intent.setClass(this, ServicePreviewActivity.class);
                intent.putStringArrayListExtra("rec_id_list", recIdList);
                intent.putExtra("recIds", recIds.toString());
                intent.putExtra("type", orderType);
                intent.putExtra("order_sn", orderSn);
                intent.putExtra("order_id", orderId);
                startActivity(intent);
                break;
        }
    }

    public void setAllChecked(boolean checked) {
        for (int i = 0; i < goodsList.size(); i++) {
            goodsList.get(i).setCheckStatus(checked);
        }
    }

    public void setAllCheckIcon(boolean checked) {
        if (checked) {
            checkAllIcon.setTag(1);
            checkAllIcon.setImageResource(R.mipmap.ic_store_collect_all_select);
        } else {
            checkAllIcon.setTag(0);
            checkAllIcon.setImageResource(R.mipmap.ic_address_un_select);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        OperaController.getInstance().unRegisterOperaListener(this);
    }

    @Override
    public void onReceiveData(int operaId, Object object) {
        // Only operation id 20001 closes this screen; other ids are ignored.
        if (operaId == 20001) {
            finish();
        }
    }
}

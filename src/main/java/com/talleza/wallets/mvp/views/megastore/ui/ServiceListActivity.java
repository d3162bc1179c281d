/*
 * Lists the user's after-sale service applications page by page and opens ServiceDetailActivity
 * for a tapped item, passing its return_sn. initListData builds the backing list and adapter,
 * loads the first page and registers for OperaController events. When operation type 20002
 * arrives, the list reloads from the first page at the next onResume. The listener is removed in
 * onDestroy.
 */
package com.talleza.wallets.mvp.views.megastore.ui;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talleza.wallets.R;
import com.talleza.wallets.adapter.MyOrderListAdapter;
import com.talleza.wallets.mvp.model.store.CartGoodsItemBean;
import com.talleza.wallets.mvp.model.store.ServiceListModel;
import com.talleza.wallets.mvp.presenter.stroes.store.ServiceListPresenter;
import com.talleza.wallets.mvp.presenter.stroes.store.BaseListPresenter;
import com.talleza.wallets.mvp.views.megastore.ui.base.ListActivity;
import com.talleza.wallets.util.OperaController;

import java.util.ArrayList;
import java.util.List;

public class ServiceListActivity extends ListActivity<ServiceListModel>
  implements MyOrderListAdapter.OrderActionListener, OperaController.OperaListener
{
  List<CartGoodsItemBean> itemList;
  private boolean pendingRefresh;
  
  protected BaseListPresenter<ServiceListModel> createPresenter()
  {
    return new ServiceListPresenter(this);
  }
  
  protected BaseQuickAdapter createAdapter()
  {
    return new MyOrderListAdapter(this.itemList, this);
  }
  
  protected void initListViews() {}
  
  protected void initListData()
  {
    setTitle2(getString(R.string.store_order_service));
    // The list must exist before createAdapter runs, because the adapter wraps this same list.
    this.itemList = new ArrayList();
    this.adapter = createAdapter();
    this.recyclerView.setLayoutManager(new LinearLayoutManager(this));
    this.recyclerView.setAdapter(this.adapter);
    requestFirstPage();
    OperaController.getInstance().registerOperaListener(this);
  }
  
  /**
   * index 1 is the first page. An empty or null first page clears the list and shows the empty
   * message, while an empty later page only reports that there is no more data. A non-empty page
   * replaces the list when index is 1 and appends otherwise, then advances page by one.
   */
  protected void showItems(ServiceListModel data, int index)
  {
    if ((data == null) || (data.getList() == null) || (data.getList().size() == 0))
    {
      if (index != 1)
      {
        showNoMoreData();
      }
      else
      {
        if (this.itemList != null)
        {
          this.itemList.clear();
          this.adapter.notifyDataSetChanged();
        }
        showEmpty("还没有售后申请的订单哦");
      }
    }
    else
    {
      if (index == 1) {
        this.itemList.clear();
      }
      this.page += 1;
      this.itemList.addAll(data.getList());
      this.adapter.notifyDataSetChanged();
    }
  }
  
  /**
   * The order action buttons do nothing here; only a goods tap is handled.
   */
  public void onSecondaryClick(CartGoodsItemBean info) {}
  
  public void onPrimaryClick(CartGoodsItemBean info) {}
  
  public void onGoodsClick(CartGoodsItemBean info)
  {
    Intent intent = new Intent();
    intent.setClass(this, ServiceDetailActivity.class);
    intent.putExtra("return_sn", info.getReturn_sn());
    startActivity(intent);
  }
  
  protected int getLayoutId()
  {
    return R.layout.activity_list_base_gray;
  }
  
  protected void onDestroy()
  {
    super.onDestroy();
    OperaController.getInstance().unRegisterOperaListener(this);
  }
  
  public void onReceiveData(int operaType, Object data)
  {
    // reload the list the next time this screen is resumed
    if (operaType == 20002) {
      this.pendingRefresh = true;
    }
  }
  
  protected void onResume()
  {
    super.onResume();
    // The flag is cleared after the request, so several events before one resume cause a single
    // reload.
    if (this.pendingRefresh)
    {
      requestFirstPage();
      this.pendingRefresh = false;
    }
  }
  
  public void showError(Throwable t)
  {
    super.showError(t);
  }
}

/*
 * Builds the asset dialog's body on SetReceiptActivity when the dialog is created. It shows the
 * left button wired to ReceiptAssetDialogCloseListener, sets the title, copies the activity's
 * assets into a fresh list and binds them to a RecyclerView through WalletItemAdapter.
 * activity.assets is read only at creation time, so entries added to it later do not appear.
 */
package com.talleza.wallets.mvp.views.home.activitys;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.talleza.wallets.R;
import com.talleza.wallets.adapter.WalletItemAdapter;
import com.talleza.wallets.mvp.model.mine.AssetItemData;
import com.mylhyl.circledialog.view.listener.OnCreateBodyViewListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Fills the asset dialog with the non-null entries of the activity's assets.
 */
class ReceiptAssetDialogBodyListener implements OnCreateBodyViewListener {
  final SetReceiptActivity activity;

  ReceiptAssetDialogBodyListener(SetReceiptActivity activity) {
    this.activity = activity;
  }
  
  @Override
  public void onCreateBodyView(View view) {
    View leftButton = view.findViewById(R.id.dialog_body_top_leftBnt);
    leftButton.setVisibility(View.VISIBLE);
    // The close listener receives this object so it can reach the activity's lockDialog through
    // it.
    leftButton.setOnClickListener(new ReceiptAssetDialogCloseListener(this));
    TextView textView = (TextView)view.findViewById(R.id.dialog_body_top_centerName);
    textView.setText("我信任的资产");
    // A new list is built, so the adapter never holds the activity's own list and never sees null
    // entries.
    List<AssetItemData> arrayList = new ArrayList<>();
    // Skipped when assets is null, which happens when the wallet has no asset list.
    if (activity.assets != null) for (AssetItemData assetItemData : activity.assets) {
      if (assetItemData != null) {
        // Writes the balance back unchanged, leaving the item as it was.
        assetItemData.setBalance(assetItemData.getBalance());
        arrayList.add(assetItemData);
      } 
    } 
    RecyclerView recyclerView = (RecyclerView)view.findViewById(R.id.myReceipt_recycler);
    // The activity supplies the Context, while the RecyclerView itself comes from the dialog's
    // inflated view.
    recyclerView.setLayoutManager(new LinearLayoutManager(activity));
    WalletItemAdapter walletItemAdapter = new WalletItemAdapter(R.layout.item_myproperty_info_1, arrayList, 3);
    recyclerView.setAdapter(walletItemAdapter);
  }
}

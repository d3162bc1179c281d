/*
 * Shows one store goods item as a RecyclerView with four fixed adapter slots: goods info, detail
 * content, a recommendation list and an end-of-recommendations flag. initViewRx binds the views
 * and the scroll and refresh listeners. initDataRx then builds the slot list and asks
 * StoreGoodsPresenter for the goods info and the first recommendation page; it uses detailList, so
 * initViewRx must run before it. The presenter answers through the GoodsDetailView callbacks,
 * which fill slots and stop the progress and refresh indicators. Three header tabs track the list:
 * a tap scrolls to the tab's slot, and scrolling updates scrollDistance, which switches between
 * the plain title and the tab bar and turns pull-to-refresh on or off.
 */
package com.talleza.wallets.mvp.views.megastore.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talleza.wallets.R;
import com.talleza.wallets.adapter.GoodsDetailAdapter;
import com.talleza.wallets.adapter.PopupNormalAdapter;
import com.talleza.wallets.mvp.model.store.CartGoodsBean;
import com.talleza.wallets.mvp.model.store.GoodsDetailBean;
import com.talleza.wallets.mvp.model.store.GoodsInfoBean;
import com.talleza.wallets.mvp.model.store.SpecFilterBean;
import com.talleza.wallets.mvp.model.store.StoreRecommendBean;
import com.talleza.wallets.mvp.presenter.stroes.store.ResponseLoadPresenter;
import com.talleza.wallets.mvp.presenter.stroes.store.StoreGoodsPresenter;
import com.talleza.wallets.mvp.views.friend.activity.ChatActivity;
import com.talleza.wallets.mvp.views.friend.activity.FriendContactActivity;
import com.talleza.wallets.mvp.views.megastore.GoodsDetailView;
import com.talleza.wallets.mvp.views.megastore.dialog.DrawerDialog;
import com.talleza.wallets.mvp.views.megastore.ui.base.CustomActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import butterknife.OnClick;

public class GoodsDetailActivity extends CustomActivity implements View.OnClickListener, GoodsDetailAdapter.GoodsDetailListener, GoodsDetailView {

    /**
     * shareDialog is built on the first share tap and reused after that; listDialog is rebuilt on
     * every showListDialog call.
     */
    Dialog shareDialog;
    Dialog listDialog;
    /**
     * Built from the goods detail on the first openSpecsActivity call, then replaced by whatever
     * the specs screen returns, so the next visit starts from the last selection.
     */
    CartGoodsBean cartGoodsBean;
    /**
     * Starts as the empty placeholder put in slot 0 by initDataRx and is replaced by showGoodsInfo
     * only when the response carries goods.
     */
    GoodsInfoBean goodsInfo;
    /**
     * assetList and specFilterList come from the last goods response and are only forwarded to the
     * specs screen.
     */
    private ArrayList<String> assetList;
    private ArrayList<SpecFilterBean> specFilterList;
    private View detailTitleLine;
    private TextView detailTitleView;
    private View goodsTitleLine;
    private TextView goodsTitleView;
    private View recommendTitleLine;
    private TextView recommendTitleView;
    private TextView titleView;
    private LinearLayoutManager layoutManager;
    private LinearLayout guideLayout;
    private ImageView collectIcon;
    /**
     * The tab number is also the adapter position of its slot: 0 goods, 1 detail, 2 recommend.
     */
    private int tabIndex = 0;
    /**
     * Accumulated vertical scroll in pixels. Below 100 the plain title shows; at 100 or more the
     * tab bar shows.
     */
    private int scrollDistance;
    /**
     * Set when a target slot was below the visible range; the next onScrolled call finishes
     * aligning it to the top.
     */
    private boolean needsScrollToPosition;
    /**
     * The same list object sits in slot 2, so pages are appended in place and the adapter sees
     * them.
     */
    private List<StoreRecommendBean> recommendList = new ArrayList<>();
    private RecyclerView detailList;
    private GoodsDetailAdapter goodsAdapter;
    /**
     * Slots are 0 GoodsInfoBean, 1 goods content, 2 recommend list, 3 Boolean end flag. Later code
     * only calls set, so the size stays four.
     */
    private List<Object> adapterItems;
    private SmartRefreshLayout refreshLayout;
    private String goodsId;
    private String shareId;
    /**
     * Recommendation page last requested, starting at 1; refresh and retry reset it to 1.
     */
    private int pageIndex = 1;
    private LinearLayout defaultLayout;
    private LinearLayout errLayout;
    private TextView errHintView;
    private ImageView shareIcon;

    /**
     * Each call builds a new bottom dialog from a layout that must contain rv_list and tv_ok, and
     * hands the data to PopupNormalAdapter.
     */
    private void showListDialog(int resId, List datas) {
        View contentView = getLayoutInflater().inflate(resId, null);
        RecyclerView listView = contentView.findViewById(R.id.rv_list);
        View btnConfirm = contentView.findViewById(R.id.tv_ok);
        PopupNormalAdapter listAdapter = new PopupNormalAdapter(datas);
        listView.setLayoutManager(new LinearLayoutManager(this));
        listView.setAdapter(listAdapter);
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The confirm button dismisses whichever dialog listDialog points to when it is
                // tapped.
                if (listDialog != null && listDialog.isShowing()) {
                    listDialog.dismiss();
                }
            }
        });

        listDialog = new Dialog(this, R.style.store_dialog_style);
        listDialog.setContentView(contentView);
        listDialog.setCancelable(true);
        listDialog.setCanceledOnTouchOutside(true);
        Window dialogWindow = listDialog.getWindow();
        // Bottom gravity plus MATCH_PARENT width makes the dialog a full-width bottom sheet.
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setWindowAnimations(R.style.popupWindowAnim);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(lp);

        // The dialog is shown only while the activity is not finishing, so no window is attached
        // to a closing activity.
        if ((!this.isFinishing()) && !listDialog.isShowing()) {
            listDialog.show();
        }
    }

    /**
     * The active tab gets the menu color and a visible underline. Inactive tabs keep their space
     * with INVISIBLE, so the layout does not shift.
     */
    private void setTabSelected(TextView titleView, View titleLine, boolean isActivated) {
        if (!isActivated) {
            titleView.setTextColor(getResources().getColor(R.color.text_color_tier_two));
            titleLine.setVisibility(View.INVISIBLE);
        } else {
            titleView.setTextColor(getResources().getColor(R.color.color_store_menu));
            titleLine.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Picks one of three ways by the target's place. Example: visible items 0 to 2 and target 1
     * gives child index 1, and smoothScrollBy its top brings it to the top. A target of 2 with
     * only 0 to 1 visible jumps there first and sets needsScrollToPosition.
     */
    private void scrollToTab(int position) {
        tabIndex = position;
        int firstPosition = layoutManager.findFirstVisibleItemPosition();
        int lastPosition = layoutManager.findLastVisibleItemPosition();

        if (position <= firstPosition) {
            detailList.scrollToPosition(position);
        } else if (position <= lastPosition) {
            // Child indexes count from the first visible item, so the adapter position is shifted
            // by firstPosition.
            int top = detailList.getChildAt(position - firstPosition).getTop();

            detailList.smoothScrollBy(0, top);
        } else {
            detailList.scrollToPosition(position);
            needsScrollToPosition = true;
        }

        // The distance is set from the heights of the first one or two attached children, so the
        // header switches at once and does not wait for scroll events. Position 0 leaves it
        // unchanged.
        if (position == 1) {
            if (detailList.getChildAt(0) != null) {
                scrollDistance = detailList.getChildAt(0).getMeasuredHeight();
            }
        } else if (position == 2) {
            if (detailList.getChildAt(0) != null && detailList.getChildAt(1) != null) {
                scrollDistance = detailList.getChildAt(0).getMeasuredHeight() + detailList.getChildAt(1).getMeasuredHeight();
            }
        }

        updateHeaderVisibility(tabIndex);
    }

    /**
     * Example: scrollDistance 40 shows the title and allows refresh; 250 hides the title and shows
     * the tab bar.
     */
    private void updateHeaderVisibility(int tabIndex) {
        if (scrollDistance < 100) {
            refreshLayout.setEnableRefresh(true);
            titleView.setVisibility(View.VISIBLE);
            guideLayout.setVisibility(View.GONE);
        } else {
            refreshLayout.setEnableRefresh(false);
            titleView.setVisibility(View.GONE);
            guideLayout.setVisibility(View.VISIBLE);
        }

        // The value -1 comes from onScrolled when no alignment is pending. The tab then follows
        // the first visible item.
        if (tabIndex == -1) {
            tabIndex = layoutManager.findFirstVisibleItemPosition();
        }
        selectTab(tabIndex);
    }

    private void setupRefreshListeners() {
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {

                // The page advances only once something has loaded. Example: after page 1 returned
                // items, the next load-more asks for page 2; with an empty list it asks for the
                // same page again.
                if (recommendList.size() != 0) {
                    pageIndex++;
                }
                ((StoreGoodsPresenter) mPresenter).loadRecommend(goodsId, pageIndex);
            }
        });

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {

                refreshLayout.setEnableLoadMore(true);
                // A refresh reloads goods info and the first recommend page; pageIndex returns to 1
                // so the list starts over.
                pageIndex = 1;
                ((StoreGoodsPresenter) mPresenter).loadRecommend(goodsId, pageIndex);
                ((StoreGoodsPresenter) mPresenter).loadGoodsInfo(goodsId);
            }
        });
    }

    /**
     * Exactly one tab is highlighted for indexes 0 to 2. Any other index, such as 3 from the flag
     * slot, leaves all three inactive.
     */
    private synchronized void selectTab(int index) {
        tabIndex = index;

        setTabSelected(goodsTitleView, goodsTitleLine, index == 0);
        setTabSelected(detailTitleView, detailTitleLine, index == 1);
        setTabSelected(recommendTitleView, recommendTitleLine, index == 2);
    }

    /**
     * A status of 0 leads to collectGoods and anything else to uncollectGoods. The presenter
     * answers through hideLoading and showEmpty, which set the status to 1 and 0.
     */
    private void toggleCollect() {
        if (goodsInfo != null) {
            if (goodsInfo.getUser_goods_collect_status() == 0) {
                ((StoreGoodsPresenter) mPresenter).collectGoods(goodsId);
            } else {
                ((StoreGoodsPresenter) mPresenter).uncollectGoods(goodsId);
            }
        }
    }

    /**
     * The dialog is created once and then reused. Its chat option passes the current goods detail
     * to FriendContactActivity.
     */
    private void showShareDialog() {
        if (shareDialog == null) {
            View contentView = getLayoutInflater().inflate(R.layout.dialog_store_share, null);
            View viewShareChat = contentView.findViewById(R.id.tv_share_chat);
            View viewCancel = contentView.findViewById(R.id.btn_cancel);

            viewShareChat.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FriendContactActivity.startShareGoods(GoodsDetailActivity.this, goodsInfo.getGoods());
                    if (shareDialog != null) {
                        shareDialog.dismiss();
                    }
                }
            });

            viewCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (shareDialog != null) {
                        shareDialog.dismiss();
                    }
                }
            });

            shareDialog = new Dialog(this, R.style.store_dialog_style);
            shareDialog.setContentView(contentView);
            shareDialog.setCanceledOnTouchOutside(true);
            shareDialog.setCancelable(true);
            Window dialogWindow = shareDialog.getWindow();
            // getWindow can return null, so window styling is skipped in that case.
            if (dialogWindow != null) {
                dialogWindow.setGravity(Gravity.BOTTOM);
                dialogWindow.setWindowAnimations(R.style.popupWindowAnim);
                WindowManager.LayoutParams lp = dialogWindow.getAttributes();
                lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
                dialogWindow.setAttributes(lp);
            }
        }

        if ((!this.isFinishing()) && !shareDialog.isShowing()) {
            shareDialog.show();
        }
    }

    /**
     * finish removes this screen, so going back from the error screen does not return to an empty
     * detail page.
     */
    private void startErrActivity() {
        Intent intent = new Intent(this, GoodsDetailErrActivity.class);
        startActivity(intent);
        this.finish();
    }

    /**
     * A status of 1 shows the followed icon; any other value shows the unfollowed one. Nothing is
     * drawn while the activity is finishing.
     */
    private void refreshCollectIcon() {
        if (goodsInfo == null || this.isFinishing()) {
            return;
        }

        int resId;
        int isCollected = goodsInfo.getUser_goods_collect_status();
        if (isCollected == 1) {
            resId = R.mipmap.ic_store_follow;
        } else {
            resId = R.mipmap.ic_store_un_follow;
        }

        collectIcon.setImageResource(resId);
    }

    /**
     * Stops the progress dialog and both the refresh and load-more animations. Every presenter
     * callback except the collect results and showInfo ends here.
     */
    private void finishLoading() {
        hideProgress();

        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }
    }

    /**
     * Opens the specs screen with request code 99, which onActivityResult matches. A new cart
     * entry starts at quantity 1; a reused entry keeps its returned values.
     */
    private void openSpecsActivity() {
        if (goodsInfo == null || goodsInfo.getGoods() == null) {
            return;
        }

        if (cartGoodsBean == null) {
            GoodsDetailBean goodsDetail = goodsInfo.getGoods();
            cartGoodsBean = new CartGoodsBean();
            cartGoodsBean.setOriginal_img(goodsDetail.getOriginal_img());
            cartGoodsBean.setGoods_price(goodsDetail.getGoods_price());
            cartGoodsBean.setStore_count(goodsDetail.getStore_count());
            cartGoodsBean.setGoods_id(goodsDetail.getGoods_id());
            cartGoodsBean.setGoods_num(1L);

        }

        Intent intent = new Intent();
        intent.setClass(this, GoodsSpecsActivity2.class);
        intent.putExtra("CartGoodsBean", cartGoodsBean);
        intent.putExtra("AssetList", assetList);
        intent.putExtra("SpecFilterList", specFilterList);
        intent.putExtra("share_id", shareId);
        startActivityForResult(intent, 99);
    }

    /**
     * Adapter callback that jumps the list to the detail slot.
     */
    @Override
    public void onLoadMore2() {
        scrollToTab(1);
    }

    /**
     * Routes adapter clicks by view id. Both the label and its container open the same action.
     */
    @Override
    public void onViewClick(int viewId) {
        switch (viewId) {
            case R.id.tv_specs:
            case R.id.ll_specs_content:
                openSpecsActivity();
                break;

            case R.id.tv_param:
            case R.id.ll_param_content:
                // The attribute list is shown only when the goods info carries one.
                if (goodsInfo.getGoods_attr_list() != null) {
                    showListDialog(R.layout.dialog_goods_param, goodsInfo.getGoods_attr_list());
                }
                break;

            case R.id.rv_support:
            case R.id.ll_support_content:
                if (goodsInfo != null && goodsInfo.getGoods() != null) {
                    // The support dialog lists the goods' asset_json entries.
                    showListDialog(R.layout.dialog_goods_support, goodsInfo.getGoods().getAsset_json());
                }
                break;
        }
    }

    /**
     * Any response restores the normal layout first. Goods present fill slots 0 and 1 and rebind
     * all of them; a missing body or goods leaves for the error screen.
     */
    @Override
    public void showGoodsInfo(GoodsInfoBean data) {
        finishLoading();

        defaultLayout.setVisibility(View.VISIBLE);
        errLayout.setVisibility(View.GONE);

        if (data != null && data.getGoods() != null) {
            shareIcon.setVisibility(View.VISIBLE);

            this.goodsInfo = data;

            adapterItems.set(0, goodsInfo);
            adapterItems.set(1, data.getGoods().getGoods_content());
            goodsAdapter.notifyDataSetChanged();
            assetList = data.getGoods().getGoods_asset_lists();
            specFilterList = data.getSpec_filter();

            refreshCollectIcon();
        } else {
            startErrActivity();
        }
    }

    /**
     * Swaps to the error layout with the message. The share icon is hidden because there is no
     * goods to share.
     */
    @Override
    public void showMessage(String msg) {
        finishLoading();

        defaultLayout.setVisibility(View.GONE);
        errLayout.setVisibility(View.VISIBLE);
        shareIcon.setVisibility(View.INVISIBLE);
        errHintView.setText(msg);
    }

    /**
     * The presenter supplies the page to keep, and pageIndex is overwritten with it before the
     * toast.
     */
    @Override
    public void showStatus(String msg, int requestPage) {
        this.pageIndex = requestPage;
        showToast(msg);
        finishLoading();
    }

    /**
     * Page 1 clears the list and resets the end flag. A non-empty page is appended. An empty page
     * turns load-more off and sets slot 3 to true; for example, page 3 coming back empty shows the
     * end marker until a refresh turns load-more back on.
     */
    @Override
    public void showRecommend(List<StoreRecommendBean> data, int requestPage) {
        if (requestPage == 1) {
            recommendList.clear();
            adapterItems.set(3, false);
            goodsAdapter.notifyItemChanged(3);
        }

        if (data.size() != 0) {
            recommendList.addAll(data);
            // Slot 2 already holds this list, so set plus notifyItemChanged(2) just rebinds the
            // grown list.
            adapterItems.set(2, recommendList);
            goodsAdapter.notifyItemChanged(2);
        } else {
            if (refreshLayout != null) {
                refreshLayout.setEnableLoadMore(false);
            }

            adapterItems.set(3, true);
            goodsAdapter.notifyItemChanged(3);
        }

        finishLoading();
    }

    /**
     * Failures only stop the indicators; the content already shown stays.
     */
    @Override
    protected void showError(Throwable throwable) {
        finishLoading();
    }

    @Override
    protected void showInfo(Object data) {

    }

    @Override
    public void hideLoading() {
        goodsInfo.setUser_goods_collect_status(1);
        // The icon is derived from the stored status, so the status is set before the redraw.
        refreshCollectIcon();
    }

    /**
     * Uncollect result: status 0 means not collected.
     */
    @Override
    public void showEmpty() {
        goodsInfo.setUser_goods_collect_status(0);
        refreshCollectIcon();
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_goods_detail_main;
    }

    @Override
    protected ResponseLoadPresenter getPresenter() {
        return new StoreGoodsPresenter(this);
    }

    @Override
    protected void initDataRx() {
        // goods_id keys every presenter request. share_id is only passed on to the specs screen.
        goodsId = getIntent().getStringExtra("goods_id");

        shareId = getIntent().getStringExtra("share_id");

        Log.e("========", "good is  =" + goodsId);

        adapterItems = new ArrayList<>();
        // A placeholder GoodsInfoBean keeps slot 0 non-null until the first goods response
        // arrives.
        goodsInfo = new GoodsInfoBean();
        adapterItems.add(goodsInfo);
        adapterItems.add("");
        adapterItems.add(recommendList);
        adapterItems.add(false);
        goodsAdapter = new GoodsDetailAdapter(this, adapterItems, this);
        // Stable ids let the adapter keep item views across the notify calls made by the
        // callbacks.
        goodsAdapter.setHasStableIds(true);
        detailList.setAdapter(goodsAdapter);
        // Both requests start once the adapter list exists, since their responses write into it.
        showProgress("");
        ((StoreGoodsPresenter) mPresenter).loadRecommend(goodsId, pageIndex);
        ((StoreGoodsPresenter) mPresenter).loadGoodsInfo(goodsId);
    }

    @Override
    protected void initViewRx() {
        titleView = (TextView) findViewById(R.id.tv_title);
        guideLayout = (LinearLayout) findViewById(R.id.ll_guide);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        detailList = findViewById(R.id.rv_detail);
        goodsTitleView = (TextView) findViewById(R.id.tv_title_goods);
        goodsTitleLine = findViewById(R.id.view_title_goods);
        detailTitleView = (TextView) findViewById(R.id.tv_title_detail);
        detailTitleLine = findViewById(R.id.view_title_detail);
        recommendTitleView = (TextView) findViewById(R.id.tv_title_recommend);
        recommendTitleLine = findViewById(R.id.view_title_recommend);
        collectIcon = (ImageView) findViewById(R.id.iv_collect);
        defaultLayout = (LinearLayout) findViewById(R.id.ll_default);
        errLayout = (LinearLayout) findViewById(R.id.ll_err);
        View errRef = findViewById(R.id.btn_err);
        errHintView = (TextView) findViewById(R.id.err_hint);
        shareIcon = (ImageView) findViewById(R.id.iv_share);
        // The retry button uses this activity's onClick; the other header views are bound through
        // the OnClick annotation.
        errRef.setOnClickListener(this);

        layoutManager = new LinearLayoutManager(this);
        detailList.setLayoutManager(layoutManager);
        setupRefreshListeners();
        detailList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Track the vertical offset; reset it once the list is back at the top
                scrollDistance = scrollDistance + (int) (1.0f * dy);
                // canScrollVertically(-1) is false only at the very top, which clears any drift in
                // the summed offset.
                if (!detailList.canScrollVertically(-1)) {
                    scrollDistance = 0;
                }

                int showTabIndex = -1;

                // The flag is cleared before smoothScrollBy, so the scroll events that follow do
                // not start another alignment.
                if (needsScrollToPosition) {
                    needsScrollToPosition = false;
                    int n = tabIndex - layoutManager.findFirstVisibleItemPosition();
                    // The bounds check skips the alignment when the target slot is still not
                    // attached after the jump.
                    if (0 <= n && n < detailList.getChildCount()) {
                        int top = detailList.getChildAt(n).getTop();
                        detailList.smoothScrollBy(0, top);
                    }
                    showTabIndex = tabIndex;
                }

                updateHeaderVisibility(showTabIndex);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only an OK result from request 99 replaces the cart entry; a cancel keeps the earlier
        // selection.
        if (requestCode == 99) {
            if (resultCode == Activity.RESULT_OK) {
                cartGoodsBean = (CartGoodsBean) data.getSerializableExtra("CartGoodsBean");
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_err: //加载失败重试
                // Retry restarts from page 1 and reloads both the goods info and the
                // recommendations.
                this.showProgress("");
                pageIndex = 1;
                ((StoreGoodsPresenter) mPresenter).loadRecommend(goodsId, pageIndex);
                ((StoreGoodsPresenter) mPresenter).loadGoodsInfo(goodsId);
                break;

        }
    }

    @OnClick({R.id.iv_record, R.id.iv_msg, R.id.iv_menu, R.id.ll_title_goods, R.id.iv_collect, R.id.iv_share
            , R.id.ll_title_detail, R.id.ll_title_recommend, R.id.tv_add_cart, R.id.btn_buy_now, R.id.iv_store})
    public void onViewClicked(View view) {
        // This local shadows the field. selectTab and scrollToTab write the field themselves.
        int tabIndex = 0;
        switch (view.getId()) {
            case R.id.iv_msg:
                if (goodsInfo.getStore() != null) {
                    // The store's qq value is used as the chat conversation id with chat type 1.
                    // Chat opens only when it is non-empty.
                    String qq = goodsInfo.getStore().getStore_qq();
                    if (!TextUtils.isEmpty(qq)) {
                        Intent chatIntent = new Intent(GoodsDetailActivity.this, ChatActivity.class);
                        chatIntent.putExtra("extra_chat_convesation_id", qq);
                        chatIntent.putExtra("extra_chat_type", 1);
                        startActivity(chatIntent);
                    }
                }
                return;

            case R.id.iv_menu:
                DrawerDialog.createDialog(this).show();
                return;

            case R.id.ll_title_goods:
                tabIndex = 0;
                selectTab(tabIndex);
                break;

            case R.id.ll_title_detail:
                tabIndex = 1;
                selectTab(tabIndex);
                break;

            case R.id.ll_title_recommend:
                tabIndex = 2;
                selectTab(tabIndex);
                // With no recommendations yet, the tab starts the load-more animation and requests
                // the current page.
                if (recommendList.size() == 0) {
                    refreshLayout.autoLoadMore();
                    ((StoreGoodsPresenter) mPresenter).loadRecommend(goodsId, pageIndex);
                }
                break;

            case R.id.iv_collect:
                toggleCollect();
                return;

            case R.id.iv_share:
                showShareDialog();
                return;

            case R.id.tv_add_cart:
            case R.id.btn_buy_now:
                openSpecsActivity();
                return;

            case R.id.iv_store:
                if (goodsInfo.getStore() == null) {
                    return;
                }
                // The store id is passed as an int extra to StoreMainActivity.
                int storeId = goodsInfo.getStore().getStore_id();

                Intent intent = new Intent();
                intent.setClass(this, StoreMainActivity.class);
                intent.putExtra("store_id", storeId);
                startActivity(intent);
                return;

            default:
                return;
        }
        // Reached only from the three tab cases; every other case returns first.
        scrollToTab(tabIndex);
    }
}

/*
 * Renders a product page as a RecyclerView with exactly four fixed rows. Row 0 is a GoodsInfoBean
 * with prices, banner, reviews and the store card. Row 1 is an HTML description string shown in a
 * JSBridgeWeb, row 2 a list of StoreRecommendBean shown in a two-column grid, and row 3 a Boolean
 * that toggles an end-of-list footer. Because the view type is the position itself, the item list
 * must hold those objects in that order. Clicks on the spec, param and support areas are forwarded
 * by view id to a GoodsDetailListener, which is also told when the user swipes left past the last
 * banner image. The store buttons and the review block start activities through small listener
 * classes that call back into this adapter.
 */
package com.talleza.wallets.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.Point;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talleza.utilslibrary.ImageLoader;
import com.talleza.wallets.R;
import com.talleza.wallets.mvp.model.store.EvalDetailBean;
import com.talleza.wallets.mvp.model.store.GoodsAttrBean;
import com.talleza.wallets.mvp.model.store.GoodsDetailBean;
import com.talleza.wallets.mvp.model.store.GoodsInfoBean;
import com.talleza.wallets.mvp.model.store.PriceBean;
import com.talleza.wallets.mvp.model.store.StoreBean;
import com.talleza.wallets.mvp.model.store.StoreRecommendBean;
import com.talleza.wallets.mvp.views.megastore.ui.GoodsDetailActivity;
import com.talleza.wallets.mvp.views.megastore.ui.StoreMainActivity;
import com.talleza.wallets.widget.JSBridgeWeb;
import com.talleza.wallets.widget.RoundImageView;
import com.hyphenate.easeui.widget.EaseImageView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

/**
 * Also acts as the View.OnClickListener for the spec, param and support areas, so those clicks all
 * arrive in onClick below.
 */
public class GoodsDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements View.OnClickListener {

    /**
     * Package-private so the click listener classes in this package can start activities from it;
     * it is also the Context for inflation, image loading and string resources.
     */
    final Activity activity;
    /**
     * Stored by reference; index i must hold the object type that view type i expects, because
     * binding casts the first two rows without checking.
     */
    private final List<Object> items;
    /**
     * May be null; every call through it is guarded.
     */
    private final GoodsDetailListener listener;

    public GoodsDetailAdapter(Activity activity, List<Object> items, GoodsDetailListener listener) {
        this.activity = activity;
        this.items = items;
        this.listener = listener;
    }

    /**
     * Makes description images fit the WebView width by forcing width="100%" and height="auto" on
     * every img tag, so <img src=a width=800> ends up with width="100%" height="auto". Any
     * exception during parsing returns the input string unchanged.
     */
    private String adaptImageWidth(String htmlStr) {
        try {
            Document doc = Jsoup.parse(htmlStr);

            for (Element link : doc.select("img")) {
                link.attr("width", "100%").attr("height", "auto");
            }
            // Serializing the parsed document yields a full html/head/body page even when the
            // input was only a fragment.
            htmlStr = doc.toString();
        } catch (Exception e) {
        }
        return htmlStr;
    }

    /**
     * Shared by the go-shop, shop-image and all-goods listeners; only the store id is passed to
     * StoreMainActivity.
     */
    public void openStore(GoodsDetailBean goods) {
        Intent intent = new Intent();
        intent.setClass(activity, StoreMainActivity.class);
        intent.putExtra("store_id", goods.getStore_id());
        activity.startActivity(intent);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Derived from the position's decimal string, so position 3 gives "3".hashCode() = 51; ids
     * depend only on position, never on content.
     */
    @Override
    public long getItemId(int position) {
        return String.valueOf(position).hashCode();
    }

    /**
     * The view type is the position itself, so each of the four rows has its own type, and
     * onCreateViewHolder maps 0 to 3 onto the four holder classes.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        List<StoreRecommendBean> recommendBeanList = null;
        // Row 0 fills every view of the product card; nothing is bound when the info bean or its
        // goods bean is null.
        if (holder instanceof GoodsDetailHolder) {
            GoodsInfoBean infoBean = (GoodsInfoBean) items.get(position);
            if (infoBean != null) {
                GoodsDetailBean goodsDetailBean = infoBean.getGoods();
                GoodsDetailHolder goodsDetailHolder = (GoodsDetailHolder) holder;
                if (goodsDetailBean != null) {
                    PriceBean priceBean = goodsDetailBean.getGoods_price();
                    //价格
                    if (priceBean != null) {
                        String unit = priceBean.getUnit();
                        String price = priceBean.getPrice();
                        // Price text is written only when both amount and unit are non-empty, so
                        // price "12.5" with unit "ABC" shows "12.5 ABC"; otherwise the text is
                        // left as it was.
                        if (!TextUtils.isEmpty(unit) && !TextUtils.isEmpty(price)) {
                            String str = price + " " + unit;
                            goodsDetailHolder.priceText.setText(str);
                        }
                    }
                    //原价
                    String market_price = goodsDetailBean.getMarket_price();
                    goodsDetailHolder.oldPriceText.setText(market_price);
                    // setFlags replaces the paint flags outright, so the old price keeps exactly
                    // strike-through plus anti-aliasing.
                    goodsDetailHolder.oldPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                    //商品标题
                    goodsDetailHolder.titleText.setText(goodsDetailBean.getGoods_name());
                    //邮费
                    PriceBean priceBean_post = goodsDetailBean.getFreight_fee();
                    String postage = "";
                    // Free shipping (flag 1) and a missing freight fee both show the
                    // store_postage_0 text; the null test also keeps the else branch from reading
                    // a missing fee. In the else branch the unit is passed before the price as the
                    // format arguments.
                    if (goodsDetailBean.getIs_free_shipping() == 1 || priceBean_post == null) {
                        postage = activity.getResources().getString(R.string.store_postage, (" "), (activity.getResources().getString(R.string.store_postage_0)));
                    } else {
                        String price = priceBean_post.getPrice();
                        String unit = priceBean_post.getUnit();
                        postage = activity.getResources().getString(R.string.store_postage, " " + unit , price);
                    }
                    goodsDetailHolder.postageText.setText(postage);
                    //地区
                    String warehouse_address = goodsDetailBean.getWarehouse_address();
                    // A null or empty warehouse address becomes an empty string, so the location
                    // line shows blank.
                    if(TextUtils.isEmpty(warehouse_address)){
                        warehouse_address = "";
                    }
                    goodsDetailHolder.locationText.setText(warehouse_address);
                    //销量
                    String month_sale_num = goodsDetailBean.getMonth_sale_num();
                    String sale = activity.getString(R.string.store_sale_num_mon, month_sale_num);
                    goodsDetailHolder.saleNumText.setText(sale);
                    //资产列表
                    List<PriceBean> supportList = goodsDetailBean.getAsset_json();
                    // The asset list has to be an ArrayList for this cast; a new support adapter
                    // is created on every bind.
                    final GoodsDetailSupportAdapter goodsDetailSupportAdapter = new GoodsDetailSupportAdapter((ArrayList<PriceBean>) supportList);
                    goodsDetailHolder.supportList.setAdapter(goodsDetailSupportAdapter);
                    goodsDetailHolder.supportContent.setOnClickListener(this);
                    // Tapping any asset row reports R.id.rv_support to the listener, the same id
                    // whichever row was tapped.
                    goodsDetailSupportAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            if (listener != null) {
                                listener.onViewClick(R.id.rv_support);
                            }
                        }
                    });
                    //规格参数
                    goodsDetailHolder.specsContent.setOnClickListener(this);
                    // Both spec views and both param views route through onClick, which forwards
                    // their view ids so the listener can tell them apart.
                    goodsDetailHolder.specsText.setOnClickListener(this);
                    goodsDetailHolder.paramContent.setOnClickListener(this);
                    goodsDetailHolder.paramText.setOnClickListener(this);
                    goodsDetailHolder.specsText.setText(infoBean.getTwo_spec_title());
                    goodsDetailHolder.paramText.setText(infoBean.getTwo_attr_title());
                    goodsDetailHolder.shareText.setText(infoBean.getTwo_attr_title());
                    //评论
                    if ("0".equals(infoBean.getGoods_comment_count())) {
                        // The comment count arrives as a string. Only the exact value "0" hides
                        // the review block; any other value, null included, shows it and expects
                        // getLast_goods_comment() to be non-null.
                        goodsDetailHolder.emptyText.setVisibility(View.VISIBLE);
                        goodsDetailHolder.evalContent.setVisibility(View.GONE);
                    } else {
                        goodsDetailHolder.emptyText.setVisibility(View.GONE);
                        goodsDetailHolder.evalContent.setVisibility(View.VISIBLE);

                        goodsDetailHolder.evalCountText.setText(infoBean.getGoods_comment_count());
                        EvalDetailBean evalDetailBean = infoBean.getLast_goods_comment();
                        goodsDetailHolder.evalDetailText.setText(evalDetailBean.getContent());
                        goodsDetailHolder.userNameText.setText(evalDetailBean.getNick_name());
                        goodsDetailHolder.evalTimeText.setText(evalDetailBean.getAdd_time());
                        ImageLoader.with(activity)
                                .load(evalDetailBean.getHead_image())
                                .placeholder(R.mipmap.ic_person_center_head_default)
                                .error(R.mipmap.ic_person_center_head_default)
                                .into(goodsDetailHolder.userImage);
                    }

                    //产品属性
                    ArrayList<GoodsAttrBean> goodsAttrBeanList = infoBean.getGoods_attr_list();
                    // A null or empty attribute list hides the param row and its divider;
                    // otherwise both are explicitly made visible again, so a rebind with
                    // attributes restores them.
                    if (goodsAttrBeanList == null || goodsAttrBeanList.size() == 0) {
                        goodsDetailHolder.paramContent.setVisibility(View.GONE);
                        goodsDetailHolder.divider.setVisibility(View.GONE);
                    } else {
                        goodsDetailHolder.paramContent.setVisibility(View.VISIBLE);
                        goodsDetailHolder.divider.setVisibility(View.VISIBLE);
                    }
                    //评论
                    goodsDetailHolder.evalContent.setOnClickListener(new EvalContentClickListener(this, goodsDetailBean));
                    //商铺图片
                    StoreBean storeBean = infoBean.getStore();
                    // The store card is filled only when a store bean exists; the fans count is
                    // turned into a string before formatting, while the three credit values are
                    // passed as returned.
                    if (storeBean != null) {
                        ImageLoader.with(activity)
                                .load(storeBean.getStore_logo())
                                .placeholder(R.mipmap.ic_store_default_header)
                                .error(R.mipmap.ic_store_default_header)
                                .into(goodsDetailHolder.shopImage);
                        goodsDetailHolder.shopNameText.setText(storeBean.getStore_name());
                        goodsDetailHolder.fansText.setText(activity.getString(R.string.store_fans_num, String.valueOf(storeBean.getFans())));
                        goodsDetailHolder.evalGoodsText.setText(activity.getString(R.string.goods_describe, storeBean.getStore_desccredit()));
                        goodsDetailHolder.evalServiceText.setText(activity.getString(R.string.goods_eval_service, storeBean.getStore_servicecredit()));
                        goodsDetailHolder.evalExpressText.setText(activity.getString(R.string.goods_eval_express, storeBean.getStore_deliverycredit()));
                    }

                    //商品轮播图
                    final List<String> bannerStrings = goodsDetailBean.getImages();
                    // The banner, indicator and swipe handling are set up only when at least one
                    // image URL exists, which also keeps array[0] below in bounds.
                    if (bannerStrings != null && bannerStrings.size() != 0) {
                        ArrayList<View> bannerViews = new ArrayList<>();
                        for (int i = 0; i < bannerStrings.size(); i++) {
                            // One page view per image URL, inflated from store_detail_banner and
                            // loaded with a placeholder.
                            View view = View.inflate(activity, R.layout.store_detail_banner, null);
                            EaseImageView imageView = view.findViewById(R.id.ev_view);
                            ImageLoader
                                    .with(activity)
                                    .load(bannerStrings.get(i))
                                    .placeholder(R.mipmap.holder_bg_store_goods)
                                    .into(imageView);
                            bannerViews.add(view);
                        }

                        // The first indicator starts selected because the pager opens on page 0.
                        Boolean[] array = new Boolean[bannerStrings.size()];
                        array[0] = true;
                        //indicator
                        final List<Boolean> stateList = Arrays.asList(array);
                        final GoodsDetailBannerIndicatorAdapter indicatorAdapter = new GoodsDetailBannerIndicatorAdapter(stateList);
                        goodsDetailHolder.indicatorList.setAdapter(indicatorAdapter);
                        final StoreNavigationVPAdapter bannerAdapter = new StoreNavigationVPAdapter(activity, bannerViews);
                        goodsDetailHolder.bannerPager.setAdapter(bannerAdapter);
                        // Detects a leftward swipe made while the last banner page is showing and
                        // reports it through onLoadMore2.
                        goodsDetailHolder.bannerPager.setOnTouchListener(new View.OnTouchListener() {

                            // The coordinates are kept in this listener instance between the DOWN
                            // and UP events of one gesture.
                            float downX;
                            float downY;
                            float upX;
                            float upY;

                            @Override
                            public boolean onTouch(View v, MotionEvent event) {
                                switch (event.getAction()) {
                                    case MotionEvent.ACTION_DOWN:
                                        downX = event.getX();
                                        downY = event.getY();
                                        break;
                                    case MotionEvent.ACTION_UP:
                                        upX = event.getX();
                                        upY = event.getY();
                                        // The threshold is a quarter of the display width in whole
                                        // pixels. On a 1080-pixel screen sWidth / 4 is 270, so
                                        // moving from x=900 to x=600 (300 pixels left) on the last
                                        // page triggers onLoadMore2, while moving from 900 to 700
                                        // does not.
                                        WindowManager manager = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
                                        Point displaySize = new Point();
                                        manager.getDefaultDisplay().getSize(displaySize);
                                        int sWidth = displaySize.x;
                                        // currentPage is written by onPageSelected; with 3 pages,
                                        // currentPage 2 equals totalPage - 1 and the swipe check
                                        // runs.
                                        int currentPage = goodsDetailHolder.currentPage;
                                        int totalPage = bannerAdapter.getCount();

                                        if (currentPage == (totalPage - 1)) {
                                            // 向左滑动
                                            if ((downX - upX) >= sWidth / 4 && listener != null) {
                                                listener.onLoadMore2();
                                            }
                                        }
                                        break;
                                    default:
                                        break;
                                }
                                // Returning false leaves the event unconsumed, so the ViewPager
                                // still performs its own paging.
                                return false;
                            }

                        });
                        goodsDetailHolder.bannerPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                            @Override
                            public void onPageScrolled(int i, float v, int i1) {

                            }

                            @Override
                            public void onPageSelected(int i) {
                                // Marks only the selected page true, so selecting page 1 of 3
                                // gives [false, true, false].
                                for (int j = 0; j < stateList.size(); j++) {
                                    stateList.set(j, j == i);
                                }
                                indicatorAdapter.notifyDataSetChanged();
                                // Recorded on the holder so the touch listener can tell when the
                                // last page is showing.
                                goodsDetailHolder.currentPage = i;
                            }

                            @Override
                            public void onPageScrollStateChanged(int i) {

                            }

                        });
                    }
                    //商铺按钮
                    goodsDetailHolder.allGoodsButton.setOnClickListener(new StoreButtonClickListener(this, goodsDetailBean));

                    //进入商店
                    goodsDetailHolder.goShopButton.setOnClickListener(new GoShopClickListener(this, goodsDetailBean));
                    //进入商店
                    goodsDetailHolder.shopImage.setOnClickListener(new ShopImageClickListener(this, goodsDetailBean));

                }
            }
        }

        // Row 1 is the HTML description; a null or empty string leaves the WebView untouched.
        if (holder instanceof IntroductionHolder) {
            IntroductionHolder introductionHolder = (IntroductionHolder) holder;
            String html = (String) items.get(position);
            if (!TextUtils.isEmpty(html)) {
                // Strips every backslash, so src=\"a.png\" becomes src="a.png", before the image
                // widths are adjusted.
                html = html.replace("\\", "");
                html = adaptImageWidth(html);
                // Loaded as UTF-8 text/html with no base URL and no history URL.
                introductionHolder.webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
            }
        }

        // Row 2 is the recommendation list. An item that is not a List makes the cast throw; the
        // exception is caught and printed, the list stays null and the early return below skips
        // the row.
        if (holder instanceof RecommendHolder) {
            try {
                recommendBeanList = (List<StoreRecommendBean>) items.get(position);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (recommendBeanList == null || recommendBeanList.size() == 0) {
                return;
            }
            // Only item clicks act: a tapped recommendation opens GoodsDetailActivity with its
            // goods id, while the check and support callbacks do nothing.
            StoreRecommendAdapter adapter = new StoreRecommendAdapter(recommendBeanList, new StoreRecommendAdapter.OnStoreActionListener() {
                @Override
                public void onCheckToggled(int position, boolean check) {

                }

                @Override
                public void onSupportToggled(int position, boolean support) {

                }

                @Override
                public void onItemClicked(StoreRecommendBean storeRecommendBean) {
                    if (storeRecommendBean != null) {
                        Intent intent = new Intent(activity, GoodsDetailActivity.class);
                        intent.putExtra("goods_id", storeRecommendBean.getGoods_id());
                        activity.startActivity(intent);
                    }
                }
            }, false);
            // A fresh two-column vertical staggered grid and a fresh adapter are set on every
            // bind.
            StaggeredGridLayoutManager grid = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
            RecommendHolder recommendHolder = (RecommendHolder) holder;
            recommendHolder.commendList.setLayoutManager(grid);
            recommendHolder.commendList.setAdapter(adapter);
        }

        // Row 3: a Boolean true shows the footer and false makes it INVISIBLE, so it keeps its
        // space; a non-Boolean item leaves it as it is.
        if (holder instanceof NoMoreHolder) {
            Object object = items.get(position);
            if (object instanceof Boolean) {
                ((NoMoreHolder) holder).noMoreView.setVisibility(((Boolean) object) ? View.VISIBLE : View.INVISIBLE);
            }
        }
    }

    // 重复点击由 ClickFilterHook 切面过滤
    @Override
    public void onClick(View view) {
        // Only the clicked view's id is passed on, so every view wired to this adapter needs a
        // distinct id for the listener to tell them apart.
        if (listener != null) {
            listener.onViewClick(view.getId());
        }
    }

    /**
     * viewType already equals the position and getItemViewType returns its argument, so the
     * remapping at the next line leaves it unchanged.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        viewType = getItemViewType(viewType);
        // Types 0 to 3 map to the card, description, recommendation and footer layouts, matching
        // the required order of items.
        if (viewType == 0) {
            holder = new GoodsDetailHolder(LayoutInflater.from(activity).inflate(R.layout.item_goods_detail, parent, false));
        } else if (viewType == 1) {
            holder = new IntroductionHolder(LayoutInflater.from(activity).inflate(R.layout.item_goods_introduction, parent, false));
        } else if (viewType == 2) {
            holder = new RecommendHolder(LayoutInflater.from(activity).inflate(R.layout.item_goods_recommend, parent, false));
        } else if (viewType == 3) {
            holder = new NoMoreHolder(LayoutInflater.from(activity).inflate(R.layout.item_no_more, parent, false));
        }
        return holder;
    }

    /**
     * Caches every view of the product card and sets up the two horizontal lists once per holder.
     */
    private class GoodsDetailHolder extends RecyclerView.ViewHolder {
        private ViewPager bannerPager;
        private RecyclerView indicatorList;

        private TextView priceText;
        private TextView oldPriceText;
        private TextView titleText;
        private TextView postageText;
        private TextView saleNumText;
        private TextView locationText;

        private RecyclerView supportList;
        private View supportContent;

        private final View paramContent;
        private final View specsContent;

        private TextView specsText;
        private TextView paramText;

        private RoundImageView shopImage;
        private TextView shopNameText;
        private TextView fansText;

        private TextView allGoodsButton;
        private TextView goShopButton;
        private final View divider;

        private final TextView shareText;
        private final TextView shareDetailText;
        private final View shareContainer;
        private final View shareLine;
        private final TextView emptyText;
        private final View evalContent;
        private final TextView evalCountText;
        private final ImageView userImage;
        private final TextView userNameText;
        private final TextView evalTimeText;
        private final TextView evalDetailText;
        private final TextView evalGoodsText;
        private final TextView evalServiceText;
        private final TextView evalExpressText;

        /**
         * Index of the banner page last selected; starts at 0 and is updated by onPageSelected.
         */
        private int currentPage;

        public GoodsDetailHolder(View itemView) {
            super(itemView);

            bannerPager = itemView.findViewById(R.id.bnner_view);
            indicatorList = itemView.findViewById(R.id.rv_banner_indicator);

            priceText = itemView.findViewById(R.id.tv_price);
            oldPriceText = itemView.findViewById(R.id.tv_price_old);
            titleText = itemView.findViewById(R.id.tv_title);
            postageText = itemView.findViewById(R.id.tv_postage);
            saleNumText = itemView.findViewById(R.id.tv_sale_num);
            locationText = itemView.findViewById(R.id.tv_location);

            supportList = itemView.findViewById(R.id.rv_support);
            supportContent = itemView.findViewById(R.id.ll_support_content);

            paramContent = itemView.findViewById(R.id.ll_param_content);
            specsContent = itemView.findViewById(R.id.ll_specs_content);
            specsText = itemView.findViewById(R.id.tv_specs);
            paramText = itemView.findViewById(R.id.tv_param);

            shopImage = itemView.findViewById(R.id.iv_shop_img);
            shopNameText = itemView.findViewById(R.id.tv_shop_name);
            fansText = itemView.findViewById(R.id.tv_fans_num);

            allGoodsButton = itemView.findViewById(R.id.btn_all_goods);
            goShopButton = itemView.findViewById(R.id.btn_go_shop);
            divider = itemView.findViewById(R.id.line);
            shareText = itemView.findViewById(R.id.tv_share);
            shareDetailText = itemView.findViewById(R.id.tv_share_detail);
            shareContainer = itemView.findViewById(R.id.ll_share);
            shareLine = itemView.findViewById(R.id.id_share_line);

            emptyText = itemView.findViewById(R.id.tv_empty);
            evalContent = itemView.findViewById(R.id.ll_eval_content);
            evalCountText = itemView.findViewById(R.id.tv_eval_num);
            userImage = itemView.findViewById(R.id.iv_user_img);
            userNameText = itemView.findViewById(R.id.tv_user_name);
            evalTimeText = itemView.findViewById(R.id.tv_eval_time);
            evalDetailText = itemView.findViewById(R.id.tv_eval_detail);
            evalGoodsText = itemView.findViewById(R.id.tv_eval_goods);
            evalServiceText = itemView.findViewById(R.id.tv_eval_service);
            evalExpressText = itemView.findViewById(R.id.tv_eval_express);

            LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
            // The asset list's layout manager refuses horizontal scrolling, so that list does not
            // scroll even though it is laid out horizontally.
            LinearLayoutManager layoutManagerBenefit = new LinearLayoutManager(activity) {
                @Override
                public boolean canScrollHorizontally() {
                    return false;
                }
            };
            indicatorList.setLayoutManager(layoutManager);
            supportList.setLayoutManager(layoutManagerBenefit);
            // Both the indicator and the asset list lay their items out horizontally.
            layoutManager.setOrientation(LinearLayout.HORIZONTAL);
            layoutManagerBenefit.setOrientation(LinearLayout.HORIZONTAL);
        }
    }

    private class IntroductionHolder extends RecyclerView.ViewHolder {

        public JSBridgeWeb webView;

        public IntroductionHolder(View itemView) {
            super(itemView);
            webView = (JSBridgeWeb) itemView.findViewById(R.id.webview);
            // The description WebView has JavaScript enabled, a default font size of 12 and
            // SINGLE_COLUMN layout.
            WebSettings webSettings = webView.getSettings();
            //设置是否可以执行JavaScript脚本
            webSettings.setJavaScriptEnabled(true);
            webSettings.setDefaultFontSize(12);
            webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        }
    }

    /**
     * Holds the nested recycler that shows the recommendation grid.
     */
    private class RecommendHolder extends RecyclerView.ViewHolder {
        RecyclerView commendList;
        private final View recommendContainer;

        public RecommendHolder(View itemView) {
            super(itemView);
            commendList = (RecyclerView) itemView.findViewById(R.id.rv_commend);
            recommendContainer = itemView.findViewById(R.id.ll_recommend);
        }
    }

    /**
     * Holds the end-of-list footer whose visibility is set by the Boolean item.
     */
    private class NoMoreHolder extends RecyclerView.ViewHolder {

        private final View noMoreView;

        public NoMoreHolder(View itemView) {
            super(itemView);
            noMoreView = itemView.findViewById(R.id.ll_no_more);
        }
    }

    /**
     * Host callbacks: onViewClick receives the id of a clicked spec, param or support view
     * (R.id.rv_support for asset rows), and onLoadMore2 fires on a left swipe of at least a
     * quarter screen from the last banner page.
     */
    public interface GoodsDetailListener {
        void onViewClick(int id);
        void onLoadMore2();
    }

}

/*
 * Fills list rows for one of four record kinds, chosen once by the constructor's type: notices,
 * share-detail entries, version update notes, and crowd-sale items. Crowd rows run a one-second
 * countdown per row, kept as a view tag so that a recycled view can cancel the old one. Buying
 * runs through a chain of static dialogs: amount input, order detail with a fee lookup,
 * pay-password entry, a server password check, then key-pair lookup, seed decryption, a balance
 * check, and the buy request or a top-up hint. The dialog steps share the WalletHelper cache for
 * fee and asset data.
 */
package com.talleza.wallets.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseViewHolder;
import com.talleza.databaselibrary.dao.KeyPairDao;
import com.talleza.databaselibrary.entity.UserKeypairInfo;
import com.talleza.utilslibrary.ImageLoader;
import com.talleza.utilslibrary.mvp.view.BaseActivity;
import com.talleza.utilslibrary.mvp.view.PagingView;
import com.talleza.utilslibrary.retrofit.RequestHelper;
import com.talleza.utilslibrary.retrofit.SimpleObserver;
import com.talleza.utilslibrary.util.StringUtils;
import com.talleza.wallets.R;
import com.talleza.wallets.base.BaseOperationPresenter;
import com.talleza.wallets.base.BaseRequestPresenter;
import com.talleza.wallets.mvp.model.ChargeBean;
import com.talleza.wallets.mvp.model.crowd.CrowdBuyBean;
import com.talleza.wallets.mvp.model.crowd.CrowdItemAssetBean;
import com.talleza.wallets.mvp.model.crowd.CrowdListItemBean;
import com.talleza.wallets.mvp.model.crowd.CrowdMineAssetBean;
import com.talleza.wallets.mvp.model.home.NoticeBean;
import com.talleza.wallets.mvp.model.logins.UpDataBean;
import com.talleza.wallets.mvp.model.mine.AccountAssetBean;
import com.talleza.wallets.mvp.model.mine.AssetItemData;
import com.talleza.wallets.mvp.model.mine.ShareDetailItemBean;
import com.talleza.wallets.mvp.views.crowd.CountdownFormatter;
import com.talleza.wallets.mvp.views.crowd.CrowdDetailActivity;
import com.talleza.wallets.util.AccountUtils;
import com.talleza.wallets.util.MeasureUtils;
import com.talleza.wallets.util.assest.WalletHelper;
import com.talleza.wallets.util.helpers.rxbus.RxBusHelper;
import com.talleza.wallets.util.helpers.rxbus.RxCrowBuyMessage;
import com.talleza.wallets.widget.PasswordEditText;
import com.talleza.wallets.wxapi.WXPayEntryActivity;
import com.mylhyl.circledialog.CircleDialog;
import com.mylhyl.circledialog.callback.ConfigTitle;
import com.mylhyl.circledialog.params.TitleParams;
import com.mylhyl.circledialog.view.listener.OnCreateBodyViewListener;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 通知列表适配器
 */
public class MsgCenterAdapter extends WalletItemAdapter {
    /**
     * Fixed at construction and used for every row by convert's switch; a value outside 0 to 3
     * matches no case, so rows get no data.
     */
    private int viewType;

    /**
     * The raw data list must hold elements of the bean type that the type value expects, otherwise
     * the cast in convert throws ClassCastException when the row is bound.
     */
    public MsgCenterAdapter(int layoutResId, List data, int type) {
        super(layoutResId, data);
        this.viewType = type;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, Object item) {
        switch (viewType) {
            case 0:
                NoticeBean noticeBean = (NoticeBean) item;
                if (noticeBean != null) {
                    baseViewHolder.setText(R.id.msgInfo_tv_title, noticeBean.getTitle());
                    baseViewHolder.setText(R.id.msgInfo_tv_time, StringUtils.formatDateTime(noticeBean.getUpdated()));
                    baseViewHolder.setText(R.id.msgInfo_tv_content, noticeBean.getContent());
                }
                break;

            case 1:
                ShareDetailItemBean shareItemBean = (ShareDetailItemBean) item;
                if (shareItemBean == null) return;
                // The name field is given a fixed width of 30% of the screen width before its text
                // is set, e.g. a 1080-pixel-wide screen gives (int)(1080 * 0.3) = 324 pixels.
                DisplayMetrics dm = MeasureUtils.getDisplayMetrics(mContext);
                TextView infoTv = (TextView) baseViewHolder.getView(R.id.share_detail_name);
                TextView numIcon = (TextView) baseViewHolder.getView(R.id.tv_share_num);
                ViewGroup.LayoutParams params = infoTv.getLayoutParams();
                params.width = (int) (dm.widthPixels * 0.3);
                String fullInfo = shareItemBean.getNick();
                infoTv.setLayoutParams(params);
                infoTv.setText(fullInfo);
                numIcon.setText(shareItemBean.getRecommend_total());
                TextView addressTv = (TextView) baseViewHolder.getView(R.id.share_detail_time);
                addressTv.setText(StringUtils.formatDateTime(shareItemBean.getCreated()));
                ImageView rightSignIv = (ImageView) baseViewHolder.getView(R.id.share_detail_sign);
                // The arrow shows only for entries flagged to have a next level; without it the
                // time text is centred in its view.
                if (shareItemBean.isShowNext()) {
                    rightSignIv.setVisibility(View.VISIBLE);
                } else {
                    rightSignIv.setVisibility(View.GONE);
                    addressTv.setGravity(Gravity.CENTER);
                }
                break;

            case 2:
                UpDataBean upDateInfo = (UpDataBean) item;
                if (upDateInfo != null) {
                    // The title is the localized version label followed directly by the version
                    // string.
                    baseViewHolder.setText(R.id.msg_center_item_title, baseViewHolder.itemView.getContext().getString(R.string.version_code) + upDateInfo.getVersion());
                    baseViewHolder.setText(R.id.msg_center_item_time, StringUtils.formatDateTime(upDateInfo.getUpdated()));
                    TextView mTextView = baseViewHolder.getView(R.id.msg_center_item_content);
                    String content = upDateInfo.getRemark();
                    if (!StringUtils.isEmpty(content)) {
                        StringBuffer sBuffer = new StringBuffer();
                        // Each '-'-separated piece of the remark goes on its own line, followed by
                        // one extra blank line, e.g. "a-b" becomes "a\nb\n\n". An empty remark
                        // leaves the content view untouched.
                        String[] buff = content.split("-");
                        for (String temp : buff) {
                            sBuffer.append(temp).append("\n");
                        }
                        String s = sBuffer.append("\n").toString();
                        mTextView.setText(s);
                    }
                }
                break;
            //众筹列表适配
            case 3:
                // Crowd rows come either as a purchase wrapper, whose inner asset_dto is bound and
                // the wrapper passed on as the purchase record, or as a plain list item, bound
                // with no purchase record. A null wrapper or null inner item leaves the row
                // unbound.
                if (item instanceof CrowdMineAssetBean) {
                    CrowdMineAssetBean bean = (CrowdMineAssetBean) item;
                    if (bean == null) return;
                    CrowdListItemBean dtoBean = bean.getAsset_dto();
                    if (dtoBean == null) return;
                    bindCrowdItem(baseViewHolder, dtoBean, bean);
                } else {
                    CrowdListItemBean bean = (CrowdListItemBean) item;
                    if (bean == null) return;
                    bindCrowdItem(baseViewHolder, bean, null);
                }

                break;
        }
    }

    /**
     * Binds one crowd-sale row from item. Status 1 to 5 picks the buy button, badges and
     * countdown. A non-null mineBean marks a row from the user's own purchases: the buy button and
     * timer are hidden and the purchased quantity and cost are shown instead. Shared views are
     * reset first because rows are reused.
     */
    private void bindCrowdItem(BaseViewHolder baseViewHolder, CrowdListItemBean item, CrowdMineAssetBean mineBean) {
        ImageView logoImg = baseViewHolder.getView(R.id.item_crowd_logoImg);
        TextView codeName = baseViewHolder.getView(R.id.item_crowd_codeName);
        TextView priceEqTv = baseViewHolder.getView(R.id.item_crowd_priceEq);
        TextView timerTv = baseViewHolder.getView(R.id.item_crowd_timerShow);
        TextView secondState = baseViewHolder.getView(R.id.item_crowd_secondState);
        LinearLayout stateGroup = baseViewHolder.getView(R.id.item_crowd_stateGroup);

        TextView state = baseViewHolder.getView(R.id.item_crowd_state);
        TextView stateType = baseViewHolder.getView(R.id.item_crowd_stateType);

        LinearLayout releaseGroup = baseViewHolder.getView(R.id.item_crowd_releaseGroup);
        TextView releaseType = baseViewHolder.getView(R.id.item_crowd_releaseType);
        TextView release = baseViewHolder.getView(R.id.item_crowd_release);

        TextView collectCodeName = baseViewHolder.getView(R.id.item_crowd_collectCodeName);
        TextView totalTv = baseViewHolder.getView(R.id.item_crowd_total);

        TextView itemCrowdLimit = baseViewHolder.getView(R.id.item_crowd_limit);
        //立即购买
        TextView waitBuy = baseViewHolder.getView(R.id.item_crowd_wait_buy);
        //我的认购
        LinearLayout buyMineGroup = baseViewHolder.getView(R.id.item_crowd_group_buyTotal);

        // The logo loads only when asset data is present, with the launcher icon as the error
        // image.
        CrowdItemAssetBean mAsset = item.getAsset();
        if (mAsset != null)
            ImageLoader.with(mContext).load(mAsset.getLogo()).error(R.mipmap.ic_launcher).into(logoImg);
        codeName.setText(item.getAsset_code());
        totalTv.setText(StringUtils.formatWithPattern(item.getTotal(), ""));

        String tempPriceEq = StringUtils.formatDouble(item.getCollect_price());
        // Price line such as "1ABC=<formatted price>XYZ", where ABC is the sold asset and XYZ the
        // asset paid with.
        priceEqTv.setText(String.format("1%s=%s%s", item.getAsset_code(), tempPriceEq, item.getCollect_asset_code()));

        collectCodeName.setText(item.getCollect_asset_code());

        // Purchase limit shown as "min-max CODE", each bound formatted with an empty pattern.
        itemCrowdLimit.setText(String.format("%s-%s %s",
                StringUtils.formatWithPattern(item.getBuy_min(), ""),
                StringUtils.formatWithPattern(item.getBuy_max(), ""),
                item.getAsset_code()));


        // Share raised in percent to two places: amount/total*10000 rounded, then divided by 100.
        // E.g. amount 250, total 1000 gives 2500, then 25.0. States 3 to 5 show the formatted
        // text, and a value of 100 or more switches the state colour to white.
        long rate = Math.round(item.getAmount() / item.getTotal() * 10000);
        double total_rate = rate / 100.0;
        String rateStr = StringUtils.formatDecimal(total_rate, 2);


        // The whole row opens the detail screen for this item's id; fromPurchased is added only
        // for purchase rows.
        baseViewHolder.getView(R.id.crowd_all_click).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, CrowdDetailActivity.class);
                intent.putExtra("asset_dto_id", item.getId());
                if (mineBean != null)
                    intent.putExtra("fromPurchased", true);
                mContext.startActivity(intent);
            }
        });

        // Reset steps for reused rows: clear a buy listener left from an earlier item, hide the
        // amount-left group, and stop the countdown stored on this timer view. Without
        // removeCallbacks, an earlier item's runnable would keep writing its time into this view.
        waitBuy.setOnClickListener(null);
        baseViewHolder.getView(R.id.item_crowd_raiseLeftGroup).setVisibility(View.GONE);
        Object oldCountdown = timerTv.getTag(R.id.item_crowd_timerShow);
        if (oldCountdown instanceof Runnable) timerTv.removeCallbacks((Runnable) oldCountdown);
        // Status values 1 to 5 each get their own styling; any other value keeps only the shared
        // resets above.
        switch (item.getStatus()) {
            case 1:
                stateGroup.setVisibility(View.INVISIBLE);
                waitBuy.setText(mContext.getString(R.string.frag_home_crowd_text6));
                waitBuy.setBackgroundResource(R.drawable.shape_bg_crowd_buy_wait1);
                if (!TextUtils.isEmpty(item.getBegin())) {
                    // Stores the milliseconds from now until the start time on the item, then
                    // replaces the raw begin text with its formatted form.
                    item.setTrans_begin(StringUtils.parseDateToMillis(item.getBegin()) - System.currentTimeMillis());
                    item.setBegin(StringUtils.formatDateTime(item.getBegin()));
                    // Each tick takes 1000 from the remaining time stored on the item, so the
                    // count is not re-read from the clock. E.g. a start 10 s away stores 10000,
                    // and the first tick, one second after posting, shows 9000 formatted.
                    Runnable countdown = new Runnable() {
                        String timeText = "00:00:00";

                        @Override
                        public void run() {
                            long suc = item.getTrans_begin() - 1000;
                            item.setTrans_begin(suc);
                            timeText = CountdownFormatter.formatCountdown(suc, false);
                            // The "started" text appears once the stored remaining time reaches
                            // 0 or below, and the countdown then stops. Any other value shows the
                            // countdown prefix followed by the formatted time.
                            if (suc <= 0) {
                                timerTv.setText(mContext.getString(R.string.frag_home_crowd_text55));
                                return;
                            } else {
                                timerTv.setText(mContext.getString(R.string.frag_home_crowd_text3) + timeText);
                            }
                            timerTv.postDelayed(this, 1000);
                        }
                    };
                    // Keyed by the timer view's id so that the next bind of this view can find and
                    // cancel this runnable.
                    timerTv.setTag(R.id.item_crowd_timerShow, countdown);
                    timerTv.postDelayed(countdown, 1000);
                }

                break;
            case 2:
                baseViewHolder.getView(R.id.item_crowd_raiseLeftGroup).setVisibility(View.VISIBLE);
                // Amount left to raise is total minus amount already raised.
                baseViewHolder.setText(R.id.item_crowd_raiseLeft, StringUtils.formatWithPattern(item.getTotal() - item.getAmount(), ""));

                stateGroup.setVisibility(View.VISIBLE);
                waitBuy.setText(mContext.getString(R.string.frag_home_crowd_text14));
                waitBuy.setBackgroundResource(R.drawable.shape_bg_crowd_buy_wait);
                // State text is white once the rate reaches 100%, otherwise red.
                state.setTextColor(total_rate >= 100 ? mContext.getResources().getColor(R.color.white) : mContext.getResources().getColor(R.color.red_one));
                // This status computes its percentage separately through calculateScaled on
                // amount/total*100 and shows the Float result, not the rateStr used by states 3 to
                // 5.
                state.setText(String.valueOf(((Float) StringUtils.calculateScaled(-1, 2, 3, new BigDecimal(item.getAmount() / item.getTotal() * 100))).floatValue()) + "%");

                if (!TextUtils.isEmpty(item.getEnd())) {
                    // Same countdown scheme as status 1, counting down to the end time with its
                    // own prefix and finished text.
                    item.setTrans_end(StringUtils.parseDateToMillis(item.getEnd()) - System.currentTimeMillis());
                    item.setEnd(StringUtils.formatDateTime(item.getEnd()));
                    Runnable countdown = new Runnable() {
                        String timeText = "00:00:00";

                        @Override
                        public void run() {
                            long suc = item.getTrans_end() - 1000;
                            item.setTrans_end(suc);
                            timeText = CountdownFormatter.formatCountdown(suc, false);
                            if (suc <= 0) {
                                timerTv.setText(mContext.getString(R.string.frag_home_crowd_text56));
                                // removeCallbacks drops any queued copy, and run returns before
                                // the postDelayed at the end, so the runnable is not queued again.
                                timerTv.removeCallbacks(this);
                                return;
                            } else {
                                timerTv.setText(mContext.getString(R.string.frag_home_crowd_text2) + timeText);
                            }
                            timerTv.postDelayed(this, 1000);
                        }
                    };
                    timerTv.setTag(R.id.item_crowd_timerShow, countdown);
                    timerTv.postDelayed(countdown, 1000);
                }

                // Buying needs a wallet: if the create-wallet dialog is shown, nothing else
                // happens. The cast requires the button's context to be an Activity. The price and
                // codes are read from the item at click time.
                waitBuy.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (AccountUtils.isShowCreateWalletDialog((Activity) waitBuy.getContext()))
                            return;
                        String unit = item.getCollect_asset_code();
                        String code = item.getAsset_code();
                        int id = item.getId();
                        double singlePrice = item.getCollect_price();
                        showBuyInputDialog(mContext, unit, code, id, singlePrice);
                    }
                });
                break;
            case 3:
                // Status 3 hides the timer and shows the second-state badge with its own text and
                // background.
                timerTv.setVisibility(View.GONE);
                secondState.setVisibility(View.VISIBLE);
                secondState.setBackgroundResource(R.mipmap.bg_crowd_detail_state2);
                secondState.setText(mContext.getString(R.string.frag_home_crowd_text15));
                stateType.setText(mContext.getString(R.string.frag_home_crowd_text5));
                stateGroup.setBackgroundResource(R.mipmap.bg_crowd_state2);
                state.setTextColor(total_rate >= 100 ? mContext.getResources().getColor(R.color.white) : mContext.getResources().getColor(R.color.text_color_tier_one));
                state.setText(rateStr + "%");
                waitBuy.setVisibility(View.INVISIBLE);
                break;
            case 4:
                waitBuy.setVisibility(View.INVISIBLE);
                timerTv.setVisibility(View.GONE);
                releaseGroup.setVisibility(View.VISIBLE);
                stateGroup.setBackgroundResource(R.mipmap.bg_crowd_state2);
                releaseType.setText(mContext.getString(R.string.frag_home_crowd_text16));
                // Release rate as a fraction to a percent with two places: 0.1234 gives
                // round(1234.0) = 1234, then 12.34, then "12.34%"; the %% in the pattern prints a
                // literal percent sign.
                release.setText(String.format("%s%%", StringUtils.formatDecimal(Math.round(item.getRelease_rate() * 10000) / 100.0, 2)));

                stateType.setText(mContext.getString(R.string.frag_home_crowd_text5));
                state.setTextColor(total_rate >= 100 ? mContext.getResources().getColor(R.color.white) : mContext.getResources().getColor(R.color.text_color_tier_one));
                state.setText(rateStr + "%");
                break;
            case 5:
                waitBuy.setVisibility(View.INVISIBLE);
                timerTv.setVisibility(View.GONE);
                releaseGroup.setVisibility(View.VISIBLE);
                releaseType.setText(mContext.getString(R.string.frag_home_crowd_text17));
                // Status 5 shows a fixed 100% released.
                release.setText("100%");
                releaseGroup.setBackgroundResource(R.drawable.shape_crowd_release_end);

                stateType.setText(mContext.getString(R.string.frag_home_crowd_text5));
                stateGroup.setBackgroundResource(R.mipmap.bg_crowd_state2);
                state.setTextColor(total_rate >= 100 ? mContext.getResources().getColor(R.color.white) : mContext.getResources().getColor(R.color.text_color_tier_one));
                state.setText(rateStr + "%");
                break;

        }

        if (mineBean != null) {
            buyMineGroup.setVisibility(View.VISIBLE);
            // Cost of the user's holding is collect price times quantity held.
            double amountTotal = mineBean.getAmount();
            double amountTotalDouble = item.getCollect_price() * amountTotal;

            // Costs below 1 go through calculateScaled and costs of 1 or more use the ".00"
            // pattern. E.g. price 0.02 and 30 held gives 0.6, the first branch; price 2 and 30
            // held gives 60, the second.
            if (amountTotalDouble < 1.0) {
                String bestDouble = (String) StringUtils.calculateScaled(-1, 2, 2, new BigDecimal(amountTotalDouble));
                baseViewHolder.setText(R.id.item_crowd_group_buyMineTotal, bestDouble + item.getCollect_asset_code());
            } else
                baseViewHolder.setText(R.id.item_crowd_group_buyMineTotal, StringUtils.formatWithPattern(item.getCollect_price() * amountTotal, ".00") + item.getCollect_asset_code());
            baseViewHolder.setText(R.id.item_crowd_group_buyMineAmm, StringUtils.formatWithPattern(amountTotal, "") + item.getAsset_code());

            // Purchase rows hide the timer and buy button whatever their status, and set the
            // second badge and release group per status below.
            timerTv.setVisibility(View.GONE);
            waitBuy.setVisibility(View.INVISIBLE);
            switch (item.getStatus()) {
                case 2:
                    secondState.setVisibility(View.VISIBLE);
                    secondState.setText(mContext.getString(R.string.frag_home_crowd_text4));
                    secondState.setBackgroundResource(R.mipmap.bg_crowd_detail_state3);
                    releaseGroup.setVisibility(View.GONE);
                    break;
                case 3:
                    secondState.setVisibility(View.VISIBLE);
                    secondState.setText(mContext.getString(R.string.frag_home_crowd_text15));
                    secondState.setBackgroundResource(R.mipmap.bg_crowd_detail_state2);
                    releaseGroup.setVisibility(View.GONE);
                    break;
                case 4:
                    secondState.setVisibility(View.GONE);
                    releaseGroup.setVisibility(View.VISIBLE);
                    break;
                case 5:
                    secondState.setVisibility(View.VISIBLE);
                    secondState.setText(mContext.getString(R.string.frag_home_crowd_text5));
                    secondState.setBackgroundResource(R.mipmap.bg_crowd_detail_state5);
                    releaseGroup.setVisibility(View.GONE);
                    break;
                // For a status outside 2 to 5 the method returns here, so the state group keeps
                // the visibility set above instead of being hidden.
                default:
                    return;
            }
            stateGroup.setVisibility(View.GONE);
        }
    }

    /**
     * Opens the amount-input dialog only when the context is a BaseActivity; otherwise nothing
     * happens. The anonymous text watcher and confirm button cannot share plain local variables
     * they change, so the latest amount text and total are kept in one-element arrays.
     */
    public static void showBuyInputDialog(Context context, String unit, String code, int id, double singlePrice) {
        if (context instanceof BaseActivity) {
            BaseActivity activity = (BaseActivity) context;

            final double[] total = new double[1];
            final String[] amountStr = new String[1];

            CircleDialog.Builder builder = new CircleDialog.Builder();
            // The confirm button's listener captures this fragment so it can dismiss the dialog.
            DialogFragment fragment = builder.create();
            builder.setBodyView(R.layout.dialog_crowd_buy_input, new OnCreateBodyViewListener() {
                @Override
                public void onCreateBodyView(View view) {
                    EditText editText = view.findViewById(R.id.crowd_buy_inputEdit);

                    TextView totalTv = view.findViewById(R.id.crowd_buy_showTotal);
                    TextView codeTv = view.findViewById(R.id.crowd_buy_inputEditCode);
                    totalTv.setText("0.00" + unit);
                    codeTv.setText(code);

                    editText.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                        }

                        @Override
                        public void afterTextChanged(Editable s) {
                            // Clearing the field resets the stored amount and total and shows a
                            // zero total.
                            if (TextUtils.isEmpty(s)) {
                                amountStr[0] = null;
                                total[0] = 0;
                                totalTv.setText("0.00" + unit);
                            } else {
                                Editable editable = s;
                                amountStr[0] = editable.toString();
                                try {
                                    // Total is price times amount through calculateScaled, cast to
                                    // Double. Text that BigDecimal cannot parse, such as a lone
                                    // ".", throws NumberFormatException and resets the state just
                                    // like an empty field.
                                    total[0] = (Double) StringUtils.calculateScaled(2, 2, 1, new BigDecimal(singlePrice),
                                            new BigDecimal(amountStr[0]));
                                } catch (NumberFormatException e) {
                                    amountStr[0] = null;
                                    total[0] = 0;
                                    totalTv.setText("0.00" + unit);
                                    return;
                                }
                                // The total is shown as the raw double followed by the unit.
                                totalTv.setText(total[0] + unit);
                            }
                        }
                    });
                }
            })
                    .setCanceledOnTouchOutside(true)
                    .setCancelable(true)
                    .setNegative(activity.getString(R.string.cancel), null)
                    .setPositive(activity.getString(R.string.dialog_btn_sure), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The input dialog closes before the checks, so a missing wallet or
                            // empty amount simply ends the flow. Otherwise the amount text is
                            // parsed again and the order detail dialog opens.
                            fragment.dismiss();
                            if (AccountUtils.isShowCreateWalletDialog(activity)) return;
                            if (TextUtils.isEmpty(amountStr[0])) return;
                            MsgCenterAdapter.showBuyDetailDialog(activity, unit, code, id, Double.valueOf(amountStr[0]), Double.valueOf(total[0]));
                        }
                    })
                    .show(activity.getSupportFragmentManager());
        }
    }


    /**
     * 检验输入的支付密码是否正确
     *
     * @param payPwd 支付密码
     */
    public static void verifyPayPassword(DialogFragment fragment, Activity activity, final String payPwd, String userId, BaseOperationPresenter.CheckPayPwdCallBack callBack) {
        // The activity must also implement PagingView, or this cast throws. An empty password only
        // shows a toast and sends no request.
        final PagingView v = (PagingView) activity;
        if (StringUtils.isEmpty(payPwd)) {
            v.showToast(activity.getResources().getString(R.string.import_wallet_toast2));
            return;
        }
        v.showProgress(activity.getResources().getString(R.string.import_wallet_toast3));
        Map<String, String> map = new HashMap<>();
        map.put("pay_pwd", payPwd);
        map.put("user_id", String.valueOf(userId));

        RequestHelper.subscribeWithDefaults(activity, new BaseRequestPresenter().getServerApi(activity).checkPayPassword(map), new SimpleObserver<Integer>() {
            @Override
            public void onNext(Integer response) {
                // On a response the progress hides and the callback receives the server result and
                // the password before the dialog is dismissed. On error the dialog stays open and
                // the error message is shown as a toast.
                v.hideProgress();
                callBack.checkResult(response, payPwd);
                if (fragment != null)
                    fragment.dismiss();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                v.hideProgress();
                v.showToast(e.getMessage());
            }
        });
    }

    /**
     * Sends the buy request with a progress indicator. Either result dismisses the given dialog.
     * Success shows a toast and posts an RxCrowBuyMessage on the RxBus for its subscribers.
     * Failure shows the error message in a centred toast.
     */
    private static void submitCrowdBuy(DialogFragment dialog, BaseActivity activity, CrowdBuyBean bean) {
        activity.showProgress("");
        RequestHelper.subscribeWithDefaults(activity, new BaseRequestPresenter().getServerApi(activity).buyCrowd(bean), new SimpleObserver<Integer>() {
            @Override
            public void onNext(Integer response) {
                activity.hideProgress();
                if (dialog != null) dialog.dismiss();
                activity.showToast(activity.getString(R.string.frag_home_crowd_text54));
                RxBusHelper.getInstance().send(new RxCrowBuyMessage());
            }

            @Override
            public void onError(Throwable e) {
                activity.hideProgress();
                if (dialog != null) dialog.dismiss();
                Toast toast = Toast.makeText(activity, e.getMessage(), Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            }
        });
    }

    /**
     * Password dialog whose info area depends on type. infos[0] is the user id sent with the
     * password, so every call needs at least one entry. Types 3, 4 and 5 also read infos[1] and
     * infos[2] and throw ArrayIndexOutOfBoundsException with fewer than three.
     */
    public static void showPayPasswordDialog(RxAppCompatActivity activity, int type, BaseOperationPresenter.CheckPayPwdCallBack chkPwdSuccess, String... infos) {
        CircleDialog.Builder builder = new CircleDialog.Builder();
        DialogFragment fragment = builder.create();
        builder.setCanceledOnTouchOutside(false)
                .setCancelable(true)
                .setBodyView(R.layout.dialog_body_pay_pwd, new OnCreateBodyViewListener() {
                    @Override
                    public void onCreateBodyView(View view) {
                        LinearLayout linInfoContainer = view.findViewById(R.id.dialog_payPwd_InfoContainer);
                        TextView tvTransferSum = view.findViewById(R.id.dialog_payPwd_sumShow);
                        TextView tvToAdAddress = view.findViewById(R.id.dialog_payPwd_typeName);
                        TextView tvTransactionFee = view.findViewById(R.id.dialog_payPwd_hint);
                        TextView title = view.findViewById(R.id.dialog_payPwd_title);
                        TextView delaType = view.findViewById(R.id.dialog_payPwd_delaType);
                        title.setText(activity.getResources().getString(R.string.asset_trust_dialog_title));
                        PasswordEditText txtPwd = (PasswordEditText) view.findViewById(R.id.dialog_payPwd_editText);
                        LinearLayout layoutKeyboard = (LinearLayout) view.findViewById(R.id.keyboard);
                        // Every leaf view under the keyboard layout becomes a key for the password
                        // field.
                        bindKeypadClicks(layoutKeyboard, txtPwd);
                        switch (type) {
                            // Type 1 hides both the info block and the fee line; type 2 hides the
                            // info block and loads the fee.
                            case 1:
                                linInfoContainer.setVisibility(View.GONE);
                                tvTransactionFee.setVisibility(View.GONE);
                                break;
                            case 2:
                                linInfoContainer.setVisibility(View.GONE);
                                showTransactionFee(activity, tvTransactionFee);
                                break;
                            case 3:
                                String contractName = infos[1];
                                String sumStr = infos[2];
                                if (!StringUtils.isEmpty(contractName))
                                    tvToAdAddress.setText(contractName);

                                if (!StringUtils.isEmpty(sumStr))
                                    tvTransferSum.setText(sumStr);

                                delaType.setText(activity.getString(R.string.transfer_doc_topName));
                                showTransactionFee(activity, tvTransactionFee);

                                break;
                            case 4:
                                String addressToType = infos[1];
                                tvToAdAddress.setVisibility(View.GONE);
                                String phoneOrType = infos[2];
                                if (!StringUtils.isEmpty(addressToType)) {
                                    tvToAdAddress.setText(addressToType);
                                }
                                if (!StringUtils.isEmpty(addressToType)) {
                                    tvTransferSum.setText(activity.getString(R.string.charge_succeed_docs4) + phoneOrType);
                                }
                                delaType.setText(activity.getString(R.string.refer_succeed_docs1));
                                // Type 4 shows a fixed 0.01% fee instead of loading one.
                                tvTransactionFee.setText(activity.getString(R.string.dialog_body_cost_charge1) + "0.01%");

                                break;
                            case 5:
                                String contractName2 = infos[1];
                                String sumStr2 = infos[2];
                                if (!StringUtils.isEmpty(contractName2))
                                    tvToAdAddress.setText(contractName2);

                                if (!StringUtils.isEmpty(sumStr2))
                                    tvTransferSum.setText(sumStr2);

                                delaType.setText(R.string.baseoperation_pay_toal);
                                showTransactionFee(activity, tvTransactionFee);

                                break;
                        }
                        // Filling the password field starts server verification; the callback runs
                        // only after the server answers.
                        txtPwd.setPasswordFullListener(new PasswordEditText.PasswordFullListener() {
                            @Override
                            public void passwordFull(String pwd) {
                                MsgCenterAdapter.verifyPayPassword(fragment, activity, pwd, infos[0], chkPwdSuccess);
                            }
                        });
                        view.findViewById(R.id.dialog_payPwd_closeBnt).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                fragment.dismiss();
                            }
                        });
                    }
                }).show(activity.getSupportFragmentManager());
    }

    /**
     * Shows the transaction fee from the cached wallet settings if present, as label, fee and
     * native asset code. Otherwise it fetches the settings and shows the same text on success
     * without storing them here. A failed fetch leaves the fee view as it was.
     */
    private static void showTransactionFee(Activity activity, TextView tvTransactionFee) {
        ChargeBean mChargeData = WalletHelper.getInstance(activity).getmChargeData();
        if (mChargeData == null) {
            RequestHelper.subscribeWithDefaults(activity, new BaseRequestPresenter().getServerApi(activity).getWalletSettings(),
                    new SimpleObserver<ChargeBean>() {
                        @Override
                        public void onNext(ChargeBean response) {
                            if (response != null) {
                                String trFee = activity.getString(R.string.dialog_body_cost_charge) + response.getTransaction_fee() + response.getNative_asset();
                                tvTransactionFee.setVisibility(View.VISIBLE);
                                tvTransactionFee.setText(trFee);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {

                        }
                    });

        } else {
            String trFee = activity.getString(R.string.dialog_body_cost_charge) + mChargeData.getTransaction_fee() + mChargeData.getNative_asset();
            tvTransactionFee.setVisibility(View.VISIBLE);
            tvTransactionFee.setText(trFee);
        }
    }

    /**
     * Order confirmation dialog. It shows the total twice, the amount to receive, and the current
     * local time as yyyy-MM-dd HH:mm:ss. Each opening fetches wallet settings afresh and caches
     * them in WalletHelper, which showTransactionFee later reads.
     */
    static void showBuyDetailDialog(BaseActivity activity, String unit, String code, int id, double amountGet, double total) {
        CircleDialog.Builder builder = new CircleDialog.Builder();
        DialogFragment fragment = builder.create();
        builder.setBodyView(R.layout.dialog_crowd_buy_detail, new OnCreateBodyViewListener() {
            @Override
            public void onCreateBodyView(View view) {
                TextView showTotalTv = view.findViewById(R.id.crowd_buy_detailTotal);
                TextView showGetTv = view.findViewById(R.id.crowd_buy_detailAmount);
                TextView tvPriceTotal = view.findViewById(R.id.crowd_buy_detailPriceTotal);
                TextView tvButTime = view.findViewById(R.id.crowd_buy_detailButTime);
                TextView tvShowFree = view.findViewById(R.id.crowd_buy_detailShowFree);

                showTotalTv.setText(total + unit);
                tvPriceTotal.setText(total + unit);
                showGetTv.setText(amountGet + code);
                Date curTime = new Date();
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                String timeText = simpleDateFormat.format(curTime);
                tvButTime.setText(timeText);


                io.reactivex.Observable observable = new BaseRequestPresenter().getServerApi(activity).getWalletSettings();
                RequestHelper.subscribeWithDefaults(activity, observable, new SimpleObserver<ChargeBean>() {
                    @Override
                    public void onNext(ChargeBean response) {
                        if (response != null) {
                            WalletHelper.getInstance(activity).setmChargeData(response);
                            // The fee is formatted through calculateScaled and shown after its
                            // label with a fixed asset code.
                            String fee = (String) StringUtils.calculateScaled(-1, 5, 2, new BigDecimal(response.getTransaction_fee()));
                            tvShowFree.setText(activity.getString(R.string.frag_home_crowd_text43) + fee + "WEC");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("==========", "error = " + e.getMessage());
                    }
                });

                // A click on this view starts payment: it opens the type-2 password dialog with
                // the stored user id as its only info entry.
                View close = view.findViewById(R.id.order_detail_cancel);
                close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //输入支付密码
                        String userId = activity.getSharedPreferences("walletSetting", Context.MODE_PRIVATE).getString("id", "");
                        showPayPasswordDialog(activity, 2, new BaseOperationPresenter.CheckPayPwdCallBack() {
                            @Override
                            public void checkResult(int count, String payPwd) {
                                // Runs after the server answers the password check. The detail
                                // dialog closes, the key pair is looked up by user id, and the
                                // seed is decrypted with the entered password. Any exception in
                                // these steps, including Integer.valueOf on an empty id, goes to
                                // errorKeyPairData.
                                fragment.dismiss();
                                String pubKey;
                                try {
                                    UserKeypairInfo keypairInfo1 = KeyPairDao.findByUserId(userId);
                                    if (null == keypairInfo1) {
                                        AccountUtils.errorKeyPairData(activity);
                                        return;
                                    }
                                    pubKey = keypairInfo1.getWalletAddress();
                                    String seed = AccountUtils.decrySeed(userId, payPwd, 1);
                                    CrowdBuyBean bean = new CrowdBuyBean(pubKey, amountGet, id, seed, Integer.valueOf(userId));
                                    //判断当前资产是否够用
                                    if (hasEnoughBalance(activity, unit, total)) {
                                        //执行购买请求
                                        submitCrowdBuy(fragment, activity, bean);
                                    } else {
                                        showCrowdHintDialog(activity, unit);
                                    }
                                } catch (Exception e) {
                                    AccountUtils.errorKeyPairData(activity);
                                }
                            }

                            @Override
                            public void closeDialog() {

                            }
                        }, userId);
                    }
                });
            }
        })
                .setCanceledOnTouchOutside(true)
                .setCancelable(true)
                .show(activity.getSupportFragmentManager());
    }


    /**
     * Hint dialog naming the short asset; its positive button opens WXPayEntryActivity.
     */
    private static void showCrowdHintDialog(RxAppCompatActivity activity, String code) {
        CircleDialog.Builder builder = new CircleDialog.Builder();

        builder.setCanceledOnTouchOutside(true)
                .setCancelable(true)
                .setTitle(activity.getString(R.string.hint))
                .configTitle(new ConfigTitle() {
                    @Override
                    public void onConfig(TitleParams params) {
                        params.gravity = Gravity.CENTER;
                    }
                })
                .setText(activity.getString(R.string.frag_home_crowd_text44) + code + activity.getString(R.string.frag_home_crowd_text45))
                .setNegative(activity.getString(R.string.cancel), null)
                .setPositive(activity.getString(R.string.frag_home_crowd_text46), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(activity, WXPayEntryActivity.class);
                        activity.startActivity(intent);
                    }
                })
                .show(activity.getSupportFragmentManager());
    }

    /**
     * Looks through the cached wallet assets for an entry whose code equals code, scales its
     * balance through calculateScaled, and returns true as soon as amount does not exceed it. No
     * cached data, no asset list or no matching entry gives false.
     */
    private static boolean hasEnoughBalance(Context ctx, String code, double amount) {
        AccountAssetBean assetBean = WalletHelper.getInstance(ctx).getWalletAssetBean();
        if (assetBean != null) {
            List<AssetItemData> assetItemDataList = assetBean.getAssets();
            if (assetItemDataList != null) {
                for (AssetItemData itemData : assetItemDataList) {
                    if (itemData.getAsset_code().equals(code)) {
                        double balance = (Double) StringUtils.calculateScaled(2, 2, 1, new BigDecimal(itemData.getBalance()));
                        if (amount <= balance)
                            return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * 设置键盘点击监听器
     */
    private static void bindKeypadClicks(View rootView, PasswordEditText txtPwd) {
        if (rootView instanceof ViewGroup) {
            //递归遍历所有子控件
            ViewGroup rootViewGroup = (ViewGroup) rootView;
            final int nChildCount = rootViewGroup.getChildCount();
            for (int i = 0; i < nChildCount; ++i) {
                bindKeypadClicks(rootViewGroup.getChildAt(i), txtPwd);
            }
        } else {
            //标记为 -100 的按键不受重复点击过滤影响
            rootView.setTag(-100);
            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (v instanceof TextView) {
                        TextView txt = (TextView) v;
                        String txtKey = txt.getText().toString().trim();
                        txtPwd.inputKey(txtKey);
                    }
                    if (v instanceof ImageView) {
                        txtPwd.deleteKey();
                    }
                }
            });
        }
    }
}

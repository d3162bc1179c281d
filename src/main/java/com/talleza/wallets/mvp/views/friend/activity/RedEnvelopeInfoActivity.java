/*
 * Shows the details of one red envelope passed as a parcelable intent extra: the sender's avatar,
 * name and message, the current user's own share if they received one, and a status line. A second
 * boolean extra, defaulting to personal, decides whether that line uses personal or group wording.
 * The received-log list is handed to the presenter's bindLogs after its layout manager is set. The
 * top bar is recolored red and yellow, and its right button opens the records screen.
 */
package com.talleza.wallets.mvp.views.friend.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.talleza.utilslibrary.ImageLoader;
import com.talleza.utilslibrary.business.ActivityStack;
import com.talleza.utilslibrary.util.StringUtils;
import com.talleza.wallets.R;
import com.talleza.wallets.base.BaseAppActivity;
import com.talleza.wallets.mvp.model.friend.ReceiveLog;
import com.talleza.wallets.mvp.model.friend.RedEnvelopeInfo;
import com.talleza.wallets.mvp.presenter.friend.RedEnvelopeInfoPresenter;
import com.talleza.wallets.mvp.views.friend.FriendSelectView;
import com.talleza.wallets.util.user.UserInfoHelper;
import com.hyphenate.easeui.widget.EaseImageView;

public class RedEnvelopeInfoActivity extends BaseAppActivity implements FriendSelectView {

    @BindView(R.id.tv_top_title)
    TextView topNormalName;
    @BindView(R.id.tv_top_right_save)
    TextView topNormalRightBtn;
    @BindView(R.id.avatar)
    EaseImageView avatar;
    @BindView(R.id.red_envelope_info_desc)
    TextView desc;
    @BindView(R.id.red_envelope_info_random_icon)
    ImageView randomIcon;
    @BindView(R.id.red_envelope_info_msg)
    TextView redEnvelopeMark;
    @BindView(R.id.red_envelope_info_amount)
    TextView amount;
    @BindView(R.id.red_envelope_info_code)
    TextView assetCode;
    @BindView(R.id.received_result_desc)
    TextView resultDesc;
    @BindView(R.id.received_out_time_hint)
    TextView timeoutHint;
    @BindView(R.id.received_num_views)
    View numViews;
    @BindView(R.id.received_list)
    RecyclerView receivedList;
    @BindView(R.id.iv_top_back)
    ImageView topNormalBackImg;
    @BindView(R.id.titleBarGroup)
    View titleBar;
    @BindView(R.id.divide)
    View divide;
    /**
     * Assigned by the inject call in initDagger and attached to this view in initPresenter.
     */
    RedEnvelopeInfoPresenter presenter;

    @Override
    public void initContentView() {
        setContentView(R.layout.activity_red_envelope_result);
    }

    @Override
    public void initDagger() {
        mActivityComponent.inject(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void initPresenter() {
        presenter.attachView(this);
    }

    @Override
    public void initViewsAndListener() {
        // Tints the status bar the same red as the title bar and divider, with light status icons.
        mImmersionBar.statusBarColor(R.color.color_red_envelope_red).statusBarDarkFont(false).init();
        int red = getResources().getColor(R.color.color_red_envelope_red);
        int yellow = getResources().getColor(R.color.color_red_envelope_yellow);
        titleBar.setBackgroundColor(red);
        topNormalBackImg.setImageResource(R.mipmap.ic_red_envelope_back);
        topNormalRightBtn.setText(R.string.btn_red_enveloper_record);
        topNormalRightBtn.setTextColor(yellow);
        topNormalRightBtn.setVisibility(View.VISIBLE);
        topNormalName.setTextColor(yellow);
        divide.setBackgroundColor(red);

        RedEnvelopeInfo item = getIntent().getParcelableExtra("extra_red_envelope_message");
        // Without the envelope nothing below can be filled, so the user gets a toast and the
        // screen closes before any field is read.
        if (item == null) {
            showToast(getString(R.string.get_data_failed));
            finish();
            return;
        }
        String msg = item.getRemark();
        // An empty remark falls back to the default message; otherwise the stored text is passed
        // through fromUnicodeEscape before display.
        String remark = TextUtils.isEmpty(msg) ? getString(R.string.default_red_envelope_msg) :
                StringUtils.fromUnicodeEscape(msg);
        redEnvelopeMark.setText(remark);

        // The default avatar shows while the image loads, and every fetched variant is cached on
        // disk.
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.ic_default_avatar_ease)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        ImageLoader.with(this).load(item.getUser_head_img()).apply(options).into(avatar);
        String somebody = item.getUser_nick();
        desc.setText(String.format(getString(R.string.somebody_red_enve), somebody));
        // Type 2 is the random envelope, the only one that shows the random icon.
        randomIcon.setVisibility(item.getType() == 2 ? View.VISIBLE : View.GONE);
        boolean isPersonal = getIntent().getBooleanExtra("extra_red_envelope_from", true);
        // Finds the first log whose user id, as a string, equals the current user's id, and shows
        // that amount with the asset code. If none matches, the share row keeps its layout
        // visibility.
        if(item.getLogs()!=null) {
            for (ReceiveLog r : item.getLogs()) {
                if (String.valueOf(r.getUser_id()).equals(UserInfoHelper.getCurrentUser().getId())) {
                    amount.setText(String.valueOf(r.getAmount()));
                    assetCode.setText(item.getAsset_code());
                    numViews.setVisibility(View.VISIBLE);
                    break;
                }
            }
        }

        // Status 0 appends the waiting text and shows the timeout hint, statuses 1 and 2 append
        // their own texts, and any other status leaves just the header.
        if (isPersonal) {
            String resultDescText = String.format(getString(R.string.person_r_e_desc_header),
                    String.valueOf(item.getNum()), String.valueOf(item.getTotal()), item.getAsset_code());
            if (item.getStatus() == 0) {
                resultDescText += getString(R.string.r_e_waiting_for_receive);
                timeoutHint.setVisibility(View.VISIBLE);
            } else if (item.getStatus() == 1) {
                resultDescText += getString(R.string.person_received);
            } else if (item.getStatus() == 2) {
                resultDescText += getString(R.string.r_d_expried);
            }
            resultDesc.setText(resultDescText);
        } else {
            // Group wording: statuses 0 and 2 show the received count as num minus rest_num out of
            // num, e.g. 5 envelopes with 2 left gives 3 of 5; status 1 shows num only. Any other
            // status leaves resultDesc untouched.
            if (item.getStatus() == 0) {
                resultDesc.setText(String.format(getString(R.string.group_r_e_desc_header), (item.getNum() -
                        item.getRest_num()), item.getNum(), String.valueOf(item.getTotal()), item.getAsset_code()));
            } else if (item.getStatus() == 1) {
                resultDesc.setText(String.format(getString(R.string.group_r_e_received_desc_header),
                        item.getNum(), String.valueOf(item.getTotal()), item.getAsset_code()));
            } else if (item.getStatus() == 2) {
                resultDesc.setText(String.format(getString(R.string.group_r_e_expired_desc_header), (item.getNum
                        () - item.getRest_num()), item.getNum(), String.valueOf(item.getTotal()), item.getAsset_code()));
            }
        }
        // The RecyclerView needs its layout manager before the presenter attaches items;
        // isFinished is true once no envelopes remain.
        receivedList.setLayoutManager(new LinearLayoutManager(this));
        boolean isFinished = item.getRest_num() == 0;
        presenter.bindLogs(isPersonal, isFinished, receivedList, item);

    }

    @Override
    public void loadNoData(int dataType) {

    }

    @Override
    public void loadMoreData(int dataType, Object data) {

    }

    @Override
    public void loadData(int dataType, Object data) {

    }


    /**
     * Back finishes through ActivityStack; the right button opens the records screen.
     */
    @OnClick({R.id.iv_top_back, R.id.tv_top_right_save})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.iv_top_back:
                ActivityStack.getInstance().finishCurrentActivity();
                break;
            case R.id.tv_top_right_save:
                startActivity(new Intent(RedEnvelopeInfoActivity.this, RedEnveRecordsActivity.class));
                break;

        }
    }
}

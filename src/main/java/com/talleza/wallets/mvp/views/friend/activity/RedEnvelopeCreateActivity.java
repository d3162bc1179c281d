/*
 * Builds the send-red-envelope screen for one friend or for a group, picked by a boolean intent
 * extra that defaults to personal. The injected presenter handles asset loading, input watching,
 * the asset picker and the create request. This activity switches between the normal type 1 and
 * the random type 2, relabels the inputs and shows the total it is given through
 * setAmountAndCount. The type switch is a clickable span in chnageType; a tap flips envelopeType
 * and redraws the labels and the total from the last stored amount and count.
 */
package com.talleza.wallets.mvp.views.friend.activity;

import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talleza.utilslibrary.business.ActivityStack;
import com.talleza.utilslibrary.util.StringUtils;
import com.talleza.wallets.R;
import com.talleza.wallets.base.BaseAppActivity;
import com.talleza.wallets.mvp.model.mine.AssetItemData;
import com.talleza.wallets.mvp.presenter.friend.RedEnvelopeCreatePresenter;
import com.talleza.wallets.mvp.views.friend.FriendSettingView;
import com.talleza.wallets.util.AccountUtils;

/**
 * 发红包
 */

public class RedEnvelopeCreateActivity extends BaseAppActivity implements FriendSettingView {

    @BindView(R.id.send_red_envelope_value_lab)
    TextView valueLeb;
    @BindView(R.id.send_red_envelope_change_type)
    TextView chnageType;
    @BindView(R.id.send_red_envelope_group_random)
    ImageView randamImg;
    @BindView(R.id.send_red_envelope_value)
    EditText valueEt;
    @BindView(R.id.send_red_envelope_group_member)
    TextView groupMemberAmount;
    @BindView(R.id.send_red_envelope_amount_layout)
    LinearLayout amountLayout;
    @BindView(R.id.send_red_envelope_amount)
    EditText amountEt;
    @BindView(R.id.send_red_envelope_message)
    EditText messageEt;
    @BindView(R.id.send_red_envelope_total_value)
    TextView totalValueTv;
    @BindView(R.id.send_red_envelope_total_code)
    TextView totalValueCode;
    @BindView(R.id.titleBarGroup)
    View view;
    @BindView(R.id.tv_top_title)
    TextView topName;
    @BindView(R.id.tv_top_right_save)
    TextView topRightBtn;
    @BindView(R.id.send_red_envelope)
    TextView sendRedEnvelope;
    @BindView(R.id.send_red_envelope_value_code)
    TextView valueCode;

    /**
     * Intent extra keys: a boolean where true, the default, means personal; the group id string;
     * and an int member count that reads as -1 when absent.
     */
    public static String extraRedEnvelopesType = "extra_red_envelopes_type";
    public static String extraGroupId = "extra_group_id";
    public static String extraMemberCounter = "extra_member_counter";

    /**
     * Assigned by the inject call in initDagger; the other callbacks dereference it.
     */
    RedEnvelopeCreatePresenter presenter;
    //红包类型区分
    private boolean personal = true;
    //普通红包 1   随机红包 2
    private int envelopeType = 2;

    /**
     * Builds head text plus switch text, starting from the random-type strings and swapping both
     * for type 1. The clickable span and the blue span both start at the head's last character, so
     * the head string must be non-empty or the start index becomes -1.
     */
    private void refreshTypeSwitchText() {
        String switchTypeName = getString(R.string.luck_red_enve_head);
        String switchText = getString(R.string.luck_red_enve_change_btn);
        if (envelopeType == 1) {
            switchTypeName = getString(R.string.normal_red_enve_head);
            switchText = getString(R.string.normal_red_enve_change_btn);
        }

        SpannableStringBuilder ssb = new SpannableStringBuilder();
        ssb.append(switchTypeName + switchText);

        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // Flip between 1 and 2, relabel (which rebuilds this text), then recompute the
                // total from the stored fields, since the span cannot read the inputs.
                envelopeType = (envelopeType == 1 ? 2 : 1);
                refreshEnvelopeType();
                refreshTotalValue(amountValue, memberCount);
            }
        };
        ssb.setSpan(clickableSpan, switchTypeName.length() - 1, switchTypeName.length() + switchText
                .length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        chnageType.setText(ssb);
        int fontNormalColor = getResources().getColor(R.color.text_color_tier_two);
        int fontColor = getResources().getColor(R.color.blue_one);

        ForegroundColorSpan gfcs = new ForegroundColorSpan(fontColor);
        ssb.setSpan(gfcs, switchTypeName.length() - 1, switchTypeName.length() + switchText.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        chnageType.setText(ssb);
    }

    /**
     * Last values passed to setAmountAndCount, kept so a type toggle can recompute the total; both
     * start at 0.
     */
    private double amountValue;
    private int memberCount;
    //刷新总额
    private void refreshTotalValue(double value, int count) {
        if (personal) {
            totalValueTv.setText(String.valueOf(value));
        } else {
            String total = String.valueOf(envelopeType == 1 ? StringUtils.formatDoubleWithScale(value * count, 2)
                    : value);
            if (total.contains(".") && total.indexOf(".") > 0) {
                while (total.length() - total.indexOf(".") <= 2) {
                    total += "0";
                }
            }
            totalValueTv.setText(total);
        }
    }

    /**
     * Type 1 labels the input as a single envelope's amount and hides the random icon; type 2
     * labels it as the total and shows the icon. The switch text is rebuilt afterwards so its
     * wording matches.
     */
    public void refreshEnvelopeType() {
        if (envelopeType == 1) {//普通红包隐藏随机图标
            valueLeb.setText(R.string.single_red_enve_amount);
            randamImg.setVisibility(View.GONE);
        } else {
            valueLeb.setText(R.string.total_red_enve_amount);
            randamImg.setVisibility(View.VISIBLE);

        }
        refreshTypeSwitchText();
    }

    public void setAmountAndCount(double value, int count) {
        amountValue = value;
        memberCount = count;
        refreshTotalValue(value, count);
    }

    @Override
    public void initContentView() {

        setContentView(R.layout.activity_red_envelopes);
    }

    @Override
    public void initDagger() {
        mActivityComponent.inject(this);
    }

    @Override
    protected void initData() {
        presenter.loadSelectedAsset();

    }

    @Override
    public void initPresenter() {
        presenter.attachView(this);

    }

    /**
     * Puts the code beside the amount input and beside the total; a null item changes nothing, and
     * an unbound label is skipped.
     */
    public void showAssetCode(AssetItemData assetItemData) {
        if (assetItemData != null) {
            if (valueCode != null)
                valueCode.setText(assetItemData.getAsset_code());
            if (totalValueCode != null)
                totalValueCode.setText(assetItemData.getAsset_code());
        }
    }

    /**
     * Personal mode forces type 1, hides the count row and the random icon, and never builds the
     * switch text. Group mode reads the group id, labels the inputs for the default random type,
     * and shows the member count only when that extra was sent.
     */
    @Override
    public void initViewsAndListener() {
        view.setBackgroundColor(Color.WHITE);
        topName.setText(R.string.send_red_envelope);
        personal = getIntent().getBooleanExtra(extraRedEnvelopesType, true);

        if (personal) {
            envelopeType = 1;
            valueLeb.setText(R.string.money_acount);
            amountLayout.setVisibility(View.GONE);
            randamImg.setVisibility(View.GONE);
        } else {
            groupId = getIntent().getStringExtra(extraGroupId);

            refreshEnvelopeType();

            int count = getIntent().getIntExtra(extraMemberCounter, -1);
            if (count == -1)
                groupMemberAmount.setVisibility(View.GONE);
            else
                groupMemberAmount.setText(String.format(getString(R.string.title_group_member_amount), count));
        }
        // Runs in both modes, so in personal mode groupId is null here.
        presenter.addInputWatchers(groupId, valueEt, amountEt);

        topRightBtn.setVisibility(View.VISIBLE);
        topRightBtn.setText(R.string.btn_red_enveloper_record);
        // Required for the ClickableSpan in chnageType to receive taps.
        chnageType.setMovementMethod(LinkMovementMethod.getInstance());
    }


    private String groupId;

    @OnClick({R.id.iv_top_back, R.id.send_red_envelope_changeAccount, R.id.send_red_envelope,
            R.id.tv_top_right_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.send_red_envelope:
                // Creation is only requested when the authorization check passes; the presenter
                // receives the raw fields plus the current mode and type.
                if (AccountUtils.isUserAuthorized(this, true))
                    presenter.createRedEnvelope(personal, valueEt, amountEt, messageEt, envelopeType);
                break;
            case R.id.send_red_envelope_changeAccount:
                presenter.showAssetDialog();
                break;
            case R.id.tv_top_right_save:
                startActivity(new Intent(RedEnvelopeCreateActivity.this, RedEnveRecordsActivity.class));
                break;
            case R.id.iv_top_back:
                ActivityStack.getInstance().finishCurrentActivity();
                break;
        }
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

}

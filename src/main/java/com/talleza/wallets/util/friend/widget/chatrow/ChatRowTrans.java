/*
 * Renders a chat row for an asset transfer or payment. onInflateView sets the message direction
 * from a message-id attribute and inflates the matching layout, onFindViewById binds its views,
 * and onSetUpView fills them. A JSON pay list attribute is parsed with Gson into
 * EmAssetTransPayInfo entries. The three ids listed take a payment branch; any other id takes a
 * transfer branch, whose caption also depends on direction.
 */
package com.talleza.wallets.util.friend.widget.chatrow;

import android.content.Context;
import android.text.TextUtils;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.talleza.utilslibrary.util.StringUtils;
import com.talleza.wallets.R;
import com.talleza.wallets.mvp.model.wallet.EmAssetTransPayInfo;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.ChatParams;
import com.hyphenate.easeui.widget.chatrow.EaseChatRowText;

import java.util.List;

public class ChatRowTrans extends EaseChatRowText {


    private TextView msgView;
    private TextView tvFee;
    private TextView tvAccountType;

    public ChatRowTrans(Context context, EMMessage message, int position, BaseAdapter
            adapter) {
        super(context, message, position, adapter);
    }

    @Override
    protected void onFindViewById() {
        percentageView = (TextView) findViewById(R.id.percentage);
        msgView = (TextView) findViewById(R.id.row_activate_msg);
        tvFee = (TextView) findViewById(R.id.row_activate_fee);
        tvAccountType = (TextView)findViewById(R.id.row_account_type);
    }

    @Override
    protected void onInflateView() {
        // Only MESSAGE_TRANS_SEND makes the row a sent one; the three listed ids and any other id,
        // including a missing one read as -1, become received.
        if (message.getIntAttribute(ChatParams.ARRT_MESSAGE_ID, -1) == ChatParams
                .MESSAGE_TRANS_SEND) {
            message.setDirection(EMMessage.Direct.SEND);
        } else if(message.getIntAttribute(ChatParams.ARRT_MESSAGE_ID, -1) ==
                100009 || message.getIntAttribute(ChatParams.ARRT_MESSAGE_ID,
                -1) == 100010 || message.getIntAttribute(ChatParams.ARRT_MESSAGE_ID, -1) == 100011){
            message.setDirection(EMMessage.Direct.RECEIVE);
        }else {
            message.setDirection(EMMessage.Direct.RECEIVE);
        }
        // Inflation has to come before onFindViewById, because the views are looked up inside this
        // layout.
        inflater.inflate(message.direct() == EMMessage.Direct.RECEIVE ? R.layout.row_chat_received_trans : R
                .layout.row_chat_sent_trans, this);
    }

    @Override
    public void onSetUpView() {
        int msgType = message.getIntAttribute(ChatParams.ARRT_MESSAGE_ID, -1);
        boolean isFriend = message.getBooleanAttribute("is_friend", false);
        String sendTel = message.getStringAttribute("send_tel", "");
        String sendNickname = message.getStringAttribute("send_nickname", "");
        String receiveNickname = message.getStringAttribute("receive_nickname", "");
        String sendHeadImg = message.getStringAttribute("send_head_img", "");
        String listJson = message.getStringAttribute("pay_list", "");
        String sn = message.getStringAttribute("sn", "");

        Gson gson = new Gson();
        // Gson returns null for an empty string, so a missing pay_list leaves list null; malformed
        // JSON makes fromJson throw JsonSyntaxException.
        List<EmAssetTransPayInfo> list = gson.fromJson(listJson, new TypeToken<List<EmAssetTransPayInfo>>(){}.getType());

        if(message.getIntAttribute(ChatParams.ARRT_MESSAGE_ID, -1) == 100009 || message.getIntAttribute(ChatParams.ARRT_MESSAGE_ID, -1) == 100010 || message.getIntAttribute(ChatParams.ARRT_MESSAGE_ID, -1) == 100011){

            // More than one entry shows a fixed multi-asset label; exactly one shows its formatted
            // amount with the asset code joined directly, with no space; a null or empty list
            // shows a plain payment label.
            if(list!=null && list.size() > 1){
                msgView.setText("多资产付款");
            }else{
                EmAssetTransPayInfo info = list != null && !list.isEmpty() ? (EmAssetTransPayInfo)list.get(0) : null;
                if(info != null){
                    msgView.setText(StringUtils.formatStringNumber(info.getAmount()) + info.getAsset_code());
                }else{
                    msgView.setText("付款");
                }
            }
            // Without a receiver nickname the caption names the payment code as the target;
            // otherwise the nickname is appended.
            if(TextUtils.isEmpty(receiveNickname)){
                tvFee.setText("付款给付款码");
            }else{
                tvFee.setText("付款给" + receiveNickname);
            }
            tvAccountType.setText("资产支付");
        }else{
            tvAccountType.setText(tvAccountType.getContext().getResources().getString(R.string.asset_trans));

            // The same choice as in the payment branch, except that a single entry puts a space
            // between the amount and the asset code.
            if(list!=null && list.size() > 1){
                msgView.setText("多资产转账");
            }else{
                EmAssetTransPayInfo info = list != null && !list.isEmpty() ? (EmAssetTransPayInfo)list.get(0) : null;
                if(info != null){
                    msgView.setText(StringUtils.formatStringNumber(info.getAmount()) + " " + info.getAsset_code());
                }else{
                    msgView.setText("转账");
                }
            }
            // A received row gets the fixed "arrived" label; a sent row names the receiver when a
            // nickname is present and a generic "transferred" label when not.
            if (message.direct() == EMMessage.Direct.RECEIVE) {
                tvFee.setText("已到帐");
            } else {
                if(!TextUtils.isEmpty(receiveNickname)){
                    tvFee.setText(String.format("转账给%s", receiveNickname));
                }else{
                    tvFee.setText("已转账");
                }

            }
        }
    }
}

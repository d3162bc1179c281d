/*
 * Renders an activation chat row whose side comes from a message-id attribute rather than from the
 * stored direction. onInflateView first rewrites the message's direction from that id and inflates
 * the sent or received layout. onFindViewById then binds views inside that layout, so it must run
 * after inflation. onSetUpView sets the caption by direction and shows an amount with an asset
 * code, both read from message attributes.
 */
package com.talleza.wallets.util.friend.widget.chatrow;

import android.content.Context;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talleza.utilslibrary.util.StringUtils;
import com.talleza.wallets.R;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.ChatParams;
import com.hyphenate.easeui.widget.chatrow.EaseChatRowText;

public class ChatRowActivate extends EaseChatRowText {


	private TextView msgView;
	private TextView tvFee;
	public ChatRowActivate(Context context, EMMessage message, int position, BaseAdapter
			adapter) {
		super(context, message, position, adapter);
	}

	@Override
	protected void onFindViewById() {
		percentageView = (TextView) findViewById(R.id.percentage);
		msgView = (TextView) findViewById(R.id.row_activate_msg);
		tvFee = (TextView) findViewById(R.id.row_activate_fee);
	}

	@Override
	protected void onInflateView() {
		// Ids other than the two activation values leave the stored direction as it was; setting
		// it here makes the direct() checks below and in onSetUpView agree with the chosen layout.
		if(message.getIntAttribute(ChatParams.ARRT_MESSAGE_ID, -1) == ChatParams
				.MESSAGE_ACTIVE_SEND){
			message.setDirection(EMMessage.Direct.SEND);
		}else if(message.getIntAttribute(ChatParams.ARRT_MESSAGE_ID, -1) == ChatParams.MESSAGE_ACTIVE_RECEIVE){
			message.setDirection(EMMessage.Direct.RECEIVE);
		}
		inflater.inflate(message.direct() == EMMessage.Direct.RECEIVE ? R.layout
				.row_chat_received_activate : R
				.layout.row_chat_sent_activate, this);
	}

	@Override
	public void onSetUpView() {
		if(message.direct() == EMMessage.Direct.RECEIVE){
			msgView.setText(R.string.title_help_active_reci_msg);
		}else{
			msgView.setText(R.string.title_help_active_send_msg);
		}
		//amount
		String strAmount = message.getStringAttribute(ChatParams.ARRT_AMOUNT, "0.00");
		// Double.valueOf throws NumberFormatException on a non-numeric amount, while a missing
		// attribute falls back to "0.00" and parses to 0.0.
		double dAmount = StringUtils.roundToDouble(Double.valueOf(strAmount), 2);
		//asset code
		String assetCode = message.getStringAttribute(ChatParams.ARRT_ASSET_CODE, " ");
		// %s prints the double in its default string form, so an amount of 2.5 shows as "2.5"
		// followed by the asset code, not "2.50".
		tvFee.setText(String.format("%s %s", dAmount, assetCode));
	}
}

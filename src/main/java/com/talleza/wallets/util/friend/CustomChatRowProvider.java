/*
 * Maps chat messages to custom row presenters and to view type numbers. Only text messages are
 * matched. Each method tests attributes in a fixed order, and the first match wins, so a message
 * carrying several flags takes the earliest branch. getCustomChatRow picks the presenter, while
 * getCustomChatRowType returns a number that also separates sent from received rows.
 * getCustomChatRowTypeCount bounds those numbers.
 */
package com.talleza.wallets.util.friend;

import android.widget.BaseAdapter;

import com.talleza.wallets.util.friend.widget.presenter.ChatRedEnvelopePresenter;
import com.talleza.wallets.util.friend.widget.presenter.ShareGoodsEnvelopePresenter;
import com.talleza.wallets.util.friend.widget.presenter.ShareNewsEnvelopePresenter;
import com.talleza.wallets.util.friend.widget.presenter.WalletActivatePresenter;
import com.talleza.wallets.util.friend.widget.presenter.WalletTransPresenter;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.ChatParams;
import com.hyphenate.easeui.widget.chatrow.EaseCustomChatRowProvider;
import com.hyphenate.easeui.widget.presenter.EaseChatRowPresenter;
import com.hyphenate.easeui.widget.presenter.EaseChatVideoPresenter;

public class CustomChatRowProvider implements EaseCustomChatRowProvider {

    /**
     * Voice and video calls use their own values in getCustomChatRowType, apart from envelopes
     * and activation.
     */
    private static final int MESSAGE_TYPE_SENT_REDENVELOPE = 1;
    private static final int MESSAGE_TYPE_RECV_REDENVELOPE = 2;
    private static final int MESSAGE_TYPE_SENT_ACTIVATE = 3;
    private static final int MESSAGE_TYPE_RECV_ACTIVATE = 4;

    /**
     * Share, transfer, payment code and call types use 20 to 32, apart from the 1 to 4 group and
     * the literal 5, 6 and 9 returned in getCustomChatRowType; every type number must stay
     * distinct.
     */
    private static final int MESSAGE_TYPE_SENT_SHARE_GOODS = 20;
    private static final int MESSAGE_TYPE_RECV_SHARE_GOODS = 21;
    private static final int MESSAGE_TYPE_SENT_SHARE_NEWS = 22;
    private static final int MESSAGE_TYPE_RECV_SHARE_NEWS = 23;
    private static final int MESSAGE_TYPE_SENT_TRANS = 24;
    private static final int MESSAGE_TYPE_RECV_TRANS = 25;
    /**
     * These three pair with message ids 100009, 100010 and 100011 and ignore the message's
     * direction.
     */
    private static final int MESSAGE_TYPE_PAYMENT_CODE_PAY = 26;
    private static final int MESSAGE_TYPE_PAYMENT_CODE_RECEIVER = 27;
    private static final int MESSAGE_TYPE_PAYMENT_CODE_BEYOND = 28;
    private static final int MESSAGE_TYPE_SENT_VOICE_CALL = 29;
    private static final int MESSAGE_TYPE_RECV_VOICE_CALL = 30;
    private static final int MESSAGE_TYPE_SENT_VIDEO_CALL = 31;
    private static final int MESSAGE_TYPE_RECV_VIDEO_CALL = 32;


    public CustomChatRowProvider() {
    }

    @Override
    public EaseChatRowPresenter getCustomChatRow(EMMessage message, int position, BaseAdapter adapter) {
        // Non-text messages skip every check and return null.
        if (message.getType() == EMMessage.Type.TXT) {
            //voice call or video call
            if (message.getBooleanAttribute("is_voice_call", false) || message.getBooleanAttribute("is_video_call", false)) {
                // Call flags are tested before the envelope flags, so a message with both gets the
                // call presenter.
                return new EaseChatVideoPresenter();
            } else if (message.getBooleanAttribute("em_is_red_envelope", false) || message.getBooleanAttribute("em_is_received_red_envelope", false)) {//是否是红包消息
                // Both the envelope and its receipt share this presenter and one pair of row
                // types, split only by direction.
                return new ChatRedEnvelopePresenter();
            } else if (message.getBooleanAttribute("em_is_goods", false)) {//是否是分享商品
                return new ShareGoodsEnvelopePresenter();
            } else if (message.getBooleanAttribute("em_is_news", false)) {//是否是新闻资讯
                return new ShareNewsEnvelopePresenter();
            } else if (message.getIntAttribute(ChatParams.ARRT_MESSAGE_ID, -1) == ChatParams.MESSAGE_ACTIVE_SEND || message.getIntAttribute(ChatParams.ARRT_MESSAGE_ID, -1) == ChatParams.MESSAGE_ACTIVE_RECEIVE) {
                //激活钱包
                return new WalletActivatePresenter();
            } else if (message.getIntAttribute(ChatParams.ARRT_MESSAGE_ID, -1) == ChatParams.MESSAGE_TRANS_SEND ||
                    message.getIntAttribute(ChatParams.ARRT_MESSAGE_ID, -1) == ChatParams.MESSAGE_TRANS_RECEIVE ||
                    message.getIntAttribute(ChatParams.ARRT_MESSAGE_ID, -1) == 100009 ||
                    message.getIntAttribute(ChatParams.ARRT_MESSAGE_ID, -1) == 100010 ||
                    message.getIntAttribute(ChatParams.ARRT_MESSAGE_ID, -1) == 100011) {
                //转账
                return new WalletTransPresenter();
            }

        }
        // Reached by non-text messages and by text messages matching none of the checks above,
        // including recall and conference messages, which still get their own type numbers from
        // getCustomChatRowType.
        return null;
    }

    /**
     * 自定义消息类型
     */
    @Override
    public int getCustomChatRowType(EMMessage message) {
        // Recall, conference and invite are checked before envelopes and shares, so a message
        // flagged for both gets the earlier number.
        if (message.getType() == EMMessage.Type.TXT) {
            if (message.getBooleanAttribute("is_voice_call", false)) {
                // Voice and video calls have their own type numbers; these checks must stay ahead
                // of the envelope and activation branches.
                return message.direct() == EMMessage.Direct.RECEIVE ? MESSAGE_TYPE_RECV_VOICE_CALL : MESSAGE_TYPE_SENT_VOICE_CALL;
            } else if (message.getBooleanAttribute("is_video_call", false)) {
                return message.direct() == EMMessage.Direct.RECEIVE ? MESSAGE_TYPE_RECV_VIDEO_CALL : MESSAGE_TYPE_SENT_VIDEO_CALL;
            } else if (message.getBooleanAttribute("message_recall", false)) {
                // 9, 5 and 6 are literals, not constants, so a new constant must avoid them.
                return 9;
            } else if (!"".equals(message.getStringAttribute("conferenceId", ""))) {
                // Any non-empty conferenceId selects 5; an absent attribute defaults to the empty
                // string and falls through.
                return 5;
            } else if ("invite".equals(message.getStringAttribute("em_conference_op", ""))) {
                // Only the exact lowercase op "invite" matches.
                return 6;
            } else if (message.getBooleanAttribute("em_is_red_envelope", false) || message.getBooleanAttribute("em_is_received_red_envelope", false)) {
                // For example, an incoming envelope or receipt gives 2, and an outgoing one gives
                // 1.
                return message.direct() == EMMessage.Direct.RECEIVE ? MESSAGE_TYPE_RECV_REDENVELOPE : MESSAGE_TYPE_SENT_REDENVELOPE;
            } else if (message.getBooleanAttribute("em_is_goods", false)) {
                return message.direct() == EMMessage.Direct.RECEIVE ? MESSAGE_TYPE_RECV_SHARE_GOODS : MESSAGE_TYPE_SENT_SHARE_GOODS;
            } else if (message.getBooleanAttribute("em_is_news", false)) {
                return message.direct() == EMMessage.Direct.RECEIVE ? MESSAGE_TYPE_RECV_SHARE_NEWS : MESSAGE_TYPE_SENT_SHARE_NEWS;
            } else if (message.getIntAttribute(ChatParams.ARRT_MESSAGE_ID, -1) == ChatParams.MESSAGE_ACTIVE_SEND) {
                // This branch also rewrites the message's direction to SEND, so a message with the
                // send activation id is drawn as outgoing whatever its stored direction, and the
                // change stays on the message after this call; getCustomChatRow does no such
                // rewrite.
                message.setDirection(EMMessage.Direct.SEND);
                return MESSAGE_TYPE_SENT_ACTIVATE;
            } else if (message.getIntAttribute(ChatParams.ARRT_MESSAGE_ID, -1) == ChatParams.MESSAGE_ACTIVE_RECEIVE) {
                // The receive activation id keeps the message's existing direction.
                return MESSAGE_TYPE_RECV_ACTIVATE;
            } else if (message.getIntAttribute(ChatParams.ARRT_MESSAGE_ID, -1) == ChatParams.MESSAGE_TRANS_SEND) {
                // Transfer ids map to a type from the id alone; the message's direction is not
                // consulted.
                return MESSAGE_TYPE_SENT_TRANS;
            } else if (message.getIntAttribute(ChatParams.ARRT_MESSAGE_ID, -1) == ChatParams.MESSAGE_TRANS_RECEIVE) {
                return MESSAGE_TYPE_RECV_TRANS;
            } else if (message.getIntAttribute(ChatParams.ARRT_MESSAGE_ID, -1) == 100009) {
                return MESSAGE_TYPE_PAYMENT_CODE_PAY;
            } else if (message.getIntAttribute(ChatParams.ARRT_MESSAGE_ID, -1) == 100010) {
                return MESSAGE_TYPE_PAYMENT_CODE_RECEIVER;
            } else if (message.getIntAttribute(ChatParams.ARRT_MESSAGE_ID, -1) == 100011) {
                return MESSAGE_TYPE_PAYMENT_CODE_BEYOND;
            }

        }
        // Returned for non-text messages and for text messages with no matching flag or id.
        return 0;
    }

    @Override
    public int getCustomChatRowTypeCount() {
        // 9999 is reported as the type count so every value returned above, up to 32, stays inside
        // the adapter's range.
        return 10000-1;
    }

}

/* Stand-in for the app's EaseUI EaseCommonUtils (the module is missing): maps the app's chat type to a conversation
 * type, builds the app's own kinds of message (red envelope sent / received, shared goods, shared news, big
 * expression) as text messages carrying the attributes the app's chat rows and presenters read back, and gives a
 * message's one-line digest. */
package com.hyphenate.easeui.utils;

import android.content.Context;

import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.EaseConstant;

public class EaseCommonUtils {

    public static EMConversation.EMConversationType getConversationType(int chatType) {
        if (chatType == EaseConstant.CHATTYPE_SINGLE) {
            return EMConversation.EMConversationType.Chat;
        } else if (chatType == EaseConstant.CHATTYPE_GROUP) {
            return EMConversation.EMConversationType.GroupChat;
        }
        return EMConversation.EMConversationType.ChatRoom;
    }

    public static EMMessage createRedEnvelopeSendMessage(String toChatUsername, String redEnvelopeMsg, int redEnvelopeId) {
        EMMessage message = EMMessage.createTxtSendMessage(redEnvelopeMsg, toChatUsername);
        message.setAttribute("em_is_red_envelope", true);
        message.setAttribute("em_red_envelope_id", redEnvelopeId);
        message.setAttribute("em_red_envelope_msg", redEnvelopeMsg);
        return message;
    }

    /** The notice that the current user opened someone's red envelope; the envelope's sender is told by senderTel. */
    public static EMMessage createRedEnvelopeReceivedMessage(Context context, String toChatUsername, int redEnvelopeId,
                                                             String senderNick, String senderTel, String receiverNick) {
        EMMessage message = EMMessage.createTxtSendMessage("", toChatUsername);
        message.setAttribute("em_is_received_red_envelope", true);
        message.setAttribute("em_red_envelope_id", redEnvelopeId);
        message.setAttribute("em_red_envelope_sender_nick", senderNick);
        message.setAttribute("em_red_envelope_sender", senderTel);
        message.setAttribute("em_red_envelope_receiver_nick", receiverNick);
        return message;
    }

    public static EMMessage createShareGoodsMessage(Context context, String toChatUsername, String goodsId, String imageUrl,
                                                    String goodsName, String freightFee, String price, String salesSum) {
        EMMessage message = EMMessage.createTxtSendMessage(goodsName, toChatUsername);
        message.setAttribute("em_is_goods", true);
        message.setAttribute("em_goods_id", goodsId);
        message.setAttribute("em_goods_img_url", imageUrl);
        message.setAttribute("em_goods_name", goodsName);
        message.setAttribute("em_goods_freight_fee", freightFee);
        message.setAttribute("em_goods_price", price);
        message.setAttribute("em_goods_sales_sum", salesSum);
        return message;
    }

    public static EMMessage createShareNewsMessage(Context context, String toChatUsername, String newsId, String imageUrl,
                                                   String title, String subtitle) {
        EMMessage message = EMMessage.createTxtSendMessage(title, toChatUsername);
        message.setAttribute("em_is_news", true);
        message.setAttribute("em_news_id", newsId);
        message.setAttribute("em_news_img_url", imageUrl);
        message.setAttribute("em_news_name", title);
        message.setAttribute("em_news_content", subtitle);
        return message;
    }

    public static EMMessage createExpressionMessage(String toChatUsername, String expressionName, String identityCode) {
        EMMessage message = EMMessage.createTxtSendMessage("[" + expressionName + "]", toChatUsername);
        message.setAttribute(EaseConstant.MESSAGE_ATTR_IS_BIG_EXPRESSION, true);
        if (identityCode != null) {
            message.setAttribute(EaseConstant.MESSAGE_ATTR_EXPRESSION_ID, identityCode);
        }
        return message;
    }

    /** A text message's text; for the other kinds, their kind and what identifies them. */
    public static String getMessageDigest(EMMessage message) {
        if (message == null || message.getBody() == null) {
            return "";
        }
        if (message.getBody() instanceof EMTextMessageBody) {
            String text = ((EMTextMessageBody) message.getBody()).getMessage();
            return text != null ? text : "";
        }
        return message.getBody().toString();
    }
}

/*
 * Picks the preview text for red envelope receipt messages, which carry the
 * em_is_received_red_envelope flag. A received receipt for someone else's envelope gives null. A
 * received receipt whose sender phone matches the current user gives a notice with the receiver's
 * nickname. A sent receipt gives a notice with the sender's nickname. getUsableLastMessage runs
 * isOtherReceivedRedEnvelope first, so the first case returns before any formatting.
 */
package com.talleza.wallets.util.friend;

import com.talleza.wallets.TallezaWalletsApp;
import com.talleza.wallets.R;
import com.talleza.wallets.util.user.UserInfoHelper;
import com.hyphenate.chat.EMMessage;

public class CusMessageUtil {

    /**
     * 获取可用的lastmsg
     */
    public static String getUsableLastMessage(EMMessage msg) {
        String showMsg = null;
        if (isOtherReceivedRedEnvelope(msg)) {
            return null;
        }
        // Messages without the receipt flag skip both branches and return null.
        if (msg.getBooleanAttribute("em_is_received_red_envelope", false)) {
            if (msg.direct() == EMMessage.Direct.RECEIVE) {
                String senderTel = msg.getStringAttribute("em_red_envelope_sender", "");
                if (senderTel.equals(UserInfoHelper.getCurrentUser().getTel())) {
                    showMsg = String.format(TallezaWalletsApp.getAppContext().getString(R.string.other_received_your_red_envelope),
                            msg.getStringAttribute("em_red_envelope_receiver_nick", ""));
                }
            } else {
                showMsg = String.format(TallezaWalletsApp.getAppContext().getString(R.string.received_hint),
                        msg.getStringAttribute("em_red_envelope_sender_nick", ""));
            }
        }
        // Stays null when a received receipt's sender phone does not match the current user.
        return showMsg;
    }

    public static boolean isOtherReceivedRedEnvelope(EMMessage msg) {
        if (!msg.getBooleanAttribute("em_is_received_red_envelope", false)) {
            return false;
        }
        if (msg.direct() == EMMessage.Direct.RECEIVE) {
            String senderTel = msg.getStringAttribute("em_red_envelope_sender", "");
            if (!senderTel.equals(UserInfoHelper.getCurrentUser().getTel())) {
                return true;
            }
        }
        return false;
    }
}

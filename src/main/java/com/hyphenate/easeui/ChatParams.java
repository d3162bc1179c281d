/*
 * Shared constants for the chat UI: fixed account IDs, integer codes for message kinds, payment
 * and transfer states, item codes and string keys for message attributes. The fields marked final
 * are compile-time constants, while the non-final ones below can be reassigned by any code at
 * runtime.
 */
package com.hyphenate.easeui;

public class ChatParams {


    /**
     * Account IDs are kept as strings, so their leading zeros are part of the value and a match
     * needs the exact text.
     */
    public static final String IM_KEFU_ACCOUNT = "008600000000001";
    public static final String IM_HELPER_ACCOUNT = "008600000000002";
    public static final String IM_HELPER_STORE = "008600000000003";

    /**
     * Call codes come in sent/received pairs, voice as 1 and 2 and video as 3 and 4, and the code
     * 9 used for recall stays clear of them.
     */
    public static final int MESSAGE_TYPE_SENT_VOICE_CALL = 1;
    public static final int MESSAGE_TYPE_RECV_VOICE_CALL = 2;
    public static final int MESSAGE_TYPE_SENT_VIDEO_CALL = 3;
    public static final int MESSAGE_TYPE_RECV_VIDEO_CALL = 4;
    /**
     * conference invite message
     */
    public static final int MESSAGE_TYPE_CONFERENCE_INVITE = 5;
    /**
     * send live invite message
     */
    public static final int MESSAGE_TYPE_LIVE_INVITE = 6;
    /**
     * recall message
     */
    public static final int MESSAGE_TYPE_RECALL = 9;

    /**
     * 支付
     */
    public static final int PAYMENT_CODE_PAY = 100009;

    /**
     * 收款
     */
    public static final int PAYMENT_CODE_RECEIVER = 100010;

    /**
     * 超出额度
     */
    public static final int PAYMENT_CODE_BEYOND = 100011;

    /**
     * These codes, unlike the payment codes above, are not final, so any code can overwrite them;
     * their values 100005 to 100008 sit just below the payment codes 100009 to 100011, so the two
     * groups do not collide.
     */
    public static int MESSAGE_ACTIVE_SEND = 100005;

    public static int MESSAGE_ACTIVE_RECEIVE = 100006;

    public static int MESSAGE_TRANS_SEND = 100007;

    public static int MESSAGE_TRANS_RECEIVE = 100008;


    /**
     * Attribute key names, also non-final, so a reassignment changes the key for every later
     * reader.
     */
    public static String ARRT_SEND_HEAD_IMG = "send_head_img";
    public static String ARRT_SEND_NICK_NAME = "send_nickname";
    public static String ARRT_SEND_TEL = "send_tel";
    public static String ARRT_ASSET_CODE = "asset_code";
    public static String ARRT_AMOUNT = "amount";
    public static String ARRT_APP_NAME = "app_name";
    public static String ARRT_OUT_TRADE_NO = "out_trade_no";
    public static String ARRT_IS_FRIEND = "is_friend";
    public static String ARRT_PAY_LIST = "pay_list";
    /**
     * The pay-time key is the short name dt, so any lookup has to use this exact string and not
     * one built from the field name.
     */
    public static String ARRT_PAY_TIEM = "dt";
    public static String ARRT_USER_ID = "user_id";
    public static String ARRT_MESSAGE_ID = "message_id";


    /**
     * publish voice call invitation
     */
    public final static int ITEM_VOICE_CALL = 13;
    /**
     * publish video call invitation
     */
    public final static int ITEM_VIDEO_CALL = 14;
    /**
     * publish conference call invitation
     */
    public final static int ITEM_CONFERENCE_CALL = 15;
    /**
     * publish live streaming invitation
     */
    public final static int ITEM_LIVE = 16;
    /**
     * publish file
     */
    public final static int ITEM_FILE = 12;
    /**
     * publish video
     */
    public final static int ITEM_VIDEO = 11;

    /**
     * message attribute: nickname
     */
    public static final String MESSAGE_ATTR_NICKNAME = "em_nickname";
    /**
     * message attribute: avatar URL
     */
    public static final String MESSAGE_ATTR_AVATAR_URL = "em_avatar_url";
    /**
     * message attribute: group nickname
     */
    public static final String MESSAGE_ATTR_GROUP_NICK = "em_group_nick";
}

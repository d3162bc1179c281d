/* Stand-in for EaseUI's EaseConstant (the app's EaseUI module is missing): the chat types the app passes around
 * ("extra_chat_type": 1 single, 2 group) and the attribute keys of a big-expression message. */
package com.hyphenate.easeui;

public class EaseConstant {
    public static final int CHATTYPE_SINGLE = 1;
    public static final int CHATTYPE_GROUP = 2;
    public static final int CHATTYPE_CHATROOM = 3;

    public static final String MESSAGE_ATTR_IS_BIG_EXPRESSION = "em_is_big_expression";
    public static final String MESSAGE_ATTR_EXPRESSION_ID = "em_expression_id";
}

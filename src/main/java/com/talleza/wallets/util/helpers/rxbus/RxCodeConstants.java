/*
 * Defines the int main codes that RxBusHelper compares with a message's codeMain when filtering by
 * code. Each value is distinct, running from 1 to 6.
 */
package com.talleza.wallets.util.helpers.rxbus;

/**
 * Main codes for {@link RxBusBaseMessage}.
 */
public class RxCodeConstants {

    //切换页面
    public static final int JUMP_TYPE_WALLET_AESSET=1;

    //重绘页面
    public static final int JUMP_TYPE_WALLET_AESSET_FAILED=2;
    public static final int JUMP_TYPE_WALLET_AESSET_SUCCEED=3;

    // 退群
    public static final int QUITE_GROUP_SUCCEED=4;

    // 群成员编辑
    public static final int MEMBER_EDIT_SUCCEED=5;

    public static final int NEW_REQUEST_NOTIFY = 6;

}

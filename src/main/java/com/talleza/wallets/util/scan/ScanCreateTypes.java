package com.talleza.wallets.util.scan;

/**
 * 二维码创建和接受 类型
 */

public class ScanCreateTypes {
    /**
     * 转账二维码
     */
    public static final int CREATE_SCAN_TYPE_TRANSFER = 1;

    /**
     * 显示用户信息 支持 邀请/添加
     */
    public static final int CREATE_SCAN_TYPE_PRESON = 2;

    /**
     * 商家收款二维码
     */
    public static final int ACCEPT_SCAN_TYPE_COMMERC = 3;

    /**
     * 代币冲值激活
     */
    public static final int RECHARGE_ACTIVATE = 4;

    /**
     * 加入群
     */
    public static final int CREATE_SCAN_TYPE_GROUP = 5;

    /**
     * 跳转到 weex页面
     */
    public static final int CREATE_SCAN_TYPE_WEEX = 99;

    /**
     * 外部商家付款码
     */
    public static final int CREATE_SCAN_TYPE_EXTER_MERCHANT = 1000;

    /**
     * PC端订单付款码
     */
    public static final int CREATE_SCAN_TYPE_PC_MERCHANT = 10010;

}

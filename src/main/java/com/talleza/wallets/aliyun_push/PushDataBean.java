/*
 * Declares an empty class with no fields or methods.
 */
package com.talleza.wallets.aliyun_push;

public class PushDataBean {
}

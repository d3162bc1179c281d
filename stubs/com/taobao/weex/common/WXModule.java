/* Stand-in for Weex (not served): the base class of a module whose @JSMethod methods a page's JS may call. */
package com.taobao.weex.common;

/**
 * Empty in this stub, unlike Weex, whose WXModule holds the WXSDKInstance it serves in
 * mWXSDKInstance.
 */
public abstract class WXModule {
}

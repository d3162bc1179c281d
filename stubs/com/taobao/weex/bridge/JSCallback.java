/* Stand-in for Weex (not served): the callback through which a module method answers the page's JS. */
package com.taobao.weex.bridge;

public interface JSCallback {
    void invoke(Object data);
}

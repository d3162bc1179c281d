package com.talleza.wallets.util.drag;

/**
 * ViewHolder 被拖动时的回调
 */
public interface OnDragVHListener {
    /**
     * 开始拖动
     */
    void onItemSelected();

    /**
     * 拖动结束
     */
    void onItemFinish();
}

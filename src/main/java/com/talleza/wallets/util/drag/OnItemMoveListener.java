package com.talleza.wallets.util.drag;

/**
 * 拖动排序时由适配器移动数据
 */
public interface OnItemMoveListener {
    void onItemMove(int fromPosition, int toPosition);
}

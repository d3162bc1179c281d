/*
 * Routes a tap on a member grid cell using the position captured at bind. A position below
 * members.size() reports that member, a position equal to size asks to add a member, and size + 1
 * asks to remove one. It reads the adapter's members list and listener when the click happens, so
 * a listener set after binding is still used, and it does nothing when the listener is null.
 */
package com.talleza.wallets.adapter;

import android.view.View;

class MemberClickListener implements View.OnClickListener {
    final GroupMemberAdapter outer;
    final int position;

    MemberClickListener(GroupMemberAdapter outer, int position) {
        this.outer = outer;
        this.position = position;
    }

    private void handleClick() {
        if (outer.listener == null) {
            return;
        }
        if (position < outer.members.size()) {
            outer.listener.onMemberClick(outer.members.get(position));
        } else if (position == outer.members.size()) {
            outer.listener.onAddMember();
        } else if (position == outer.members.size() + 1) {
            outer.listener.onRemoveMember();
        }
    }

    @Override
    public void onClick(View v) {
        //防重复点击由 ClickFilterHook 切面统一处理
        handleClick();
    }
}

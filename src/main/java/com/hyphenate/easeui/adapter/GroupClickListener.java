/*
 * Click listener for one group row that passes each click to ClickFilterHook rather than acting on
 * it at once. onClick builds an AspectJ join point, puts this listener, the view and that join
 * point into a GroupClickListenerClosure, and hands the closure to the hook. When the closure
 * runs, onClickAroundBody passes the stored group to the adapter's GroupListListener, provided one
 * is set.
 */
package com.hyphenate.easeui.adapter;

import android.view.View;

import com.talleza.databaselibrary.entity.GroupEntity;
import com.talleza.wallets.util.aspectj.ClickFilterHook;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class GroupClickListener implements View.OnClickListener {
    private final GroupAdapter adapter;
    private final GroupEntity groupEntity;

    GroupClickListener(GroupAdapter groupAdapter,GroupEntity groupEntity){
        this.adapter=groupAdapter;
        this.groupEntity = groupEntity;
    }

    /**
     * Static join point description, filled once by the static block before any click can happen.
     */
    private static JoinPoint.StaticPart ajc$tjp_0 = null;

    static {
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("GroupAdapter.java", GroupClickListener.class);
        ajc$tjp_0 = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("1", "onClick", "com.hyphenate.easeui.adapter.GroupAdapter$1", "android.view.View", "v", "", "void"), 55);
    }

    /**
     * Original click body, run through the click filter aspect.
     */
    static final void onClickAroundBody(GroupClickListener adapter, View v, JoinPoint joinPoint) {
        // With no listener set, the click does nothing.
        if(adapter.adapter.mListener !=null){
            adapter.adapter.mListener.onGrouupClick(adapter.groupEntity);
        }
    }

    @Override
    public void onClick(View v) {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, v);
        ClickFilterHook aspectOf = ClickFilterHook.aspectOf();
        // The order listener, view, join point must match the order GroupClickListenerClosure
        // reads the entries in.
        Object[] objects = {this, v, joinPoint};
        aspectOf.clickFilterHook(new GroupClickListenerClosure(objects).linkClosureAndJoinPoint(69648));
    }
}

/*
 * Holds the listener, view and join point that ClickFilterHook gets, and when run it takes them
 * out by position to call GroupClickListener.onClickAroundBody.
 */
package com.hyphenate.easeui.adapter;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class GroupClickListenerClosure extends AroundClosure {
    public GroupClickListenerClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        GroupClickListener.onClickAroundBody(
                (GroupClickListener) state[0],
                (View) state[1],
                (JoinPoint) state[2]);
        // Click handling returns nothing, so the closure gives back null.
        return null;
    }
}

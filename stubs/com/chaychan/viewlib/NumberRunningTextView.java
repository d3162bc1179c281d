/* Stand-in for chaychan viewlib's NumberRunningTextView (not served): a TextView whose
 * setContent(number) counts up from zero to the number, keeping its decimal places; text that is
 * not a number is shown as it is. Written from the callers. */
package com.chaychan.viewlib;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import java.math.BigDecimal;

public class NumberRunningTextView extends TextView {

    private static final long DURATION = 1000;

    private ValueAnimator animator;

    public NumberRunningTextView(Context context) {
        super(context);
    }

    public NumberRunningTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setContent(final String content) {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        final BigDecimal target;
        try {
            target = new BigDecimal(content == null ? "" : content.trim());
        } catch (NumberFormatException e) {
            setText(content);
            return;
        }
        final int scale = Math.max(0, target.scale());
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float fraction = (Float) animation.getAnimatedValue();
                if (fraction >= 1f) {
                    setText(content.trim());
                } else {
                    BigDecimal value = target.multiply(new BigDecimal(fraction)).setScale(scale, BigDecimal.ROUND_HALF_UP);
                    setText(value.toPlainString());
                }
            }
        });
        animator.start();
    }
}

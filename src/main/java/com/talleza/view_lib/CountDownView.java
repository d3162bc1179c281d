/*
 * Countdown widget built from an inflated layout of hour, minute and second text views plus two
 * dividers, driven by an inner CountDownTimer. Each tick redraws seconds, but minutes only when
 * the second count reads 59 and hours only when minutes and seconds both read 59. An optional
 * listener can supply the text shown for each unit and receives the remaining milliseconds on
 * every tick. Only the first setCountDown call, of either overload, starts a timer.
 */
package com.talleza.view_lib;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

public class CountDownView extends LinearLayout {
    //秒
    //分钟
    //小时
    private TextView secondView, minuteView, hourView, dividerView1, dividerView2;

    private OnTimeChangeListener listener;

    private CountDownTickTimer timer;

    /**
     * Never read or changed.
     */
    private Boolean started = false;

    /**
     * The three text fields only serve as scratch storage for the assignments inside onTick's
     * conditions.
     */
    class CountDownTickTimer extends CountDownTimer {
        private String secondText = null;
        private String minuteText = null;
        private String hourText = null;

        public CountDownTickTimer(long millisInFuture, long
                countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // The listener may return null to fall back to the plain number. For example, 59,400
            // ms left shows 59 seconds.
            if (listener != null && (secondText = listener.getSecondText(
                    (millisUntilFinished/ 1000) % 60)) != null) {
                secondView.setText(secondText);
            } else {
                secondView.setText((millisUntilFinished/ 1000) % 60 + "");
            }

            long seconds = millisUntilFinished / 1000;
            // For example, 7,199,000 ms gives 7199 seconds: second 59, minute 3599 / 60 = 59 and
            // hour 1, so all three views update to show 1, 59, 59.
            if (seconds % 60 == 59) {
                if (listener != null
                        && (minuteText = listener.getMinuteText(seconds % 3600 / 60)) != null) {
                    minuteView.setText(minuteText);
                } else {
                    minuteView.setText(seconds % 3600 / 60 + "");
                }
            }
            if (seconds % 3600 / 60 == 59 && seconds % 60 == 59) {
                if (listener != null && (hourText = listener.getHourText(seconds / 3600)) != null) {
                    hourView.setText(hourText);
                } else {
                    hourView.setText(seconds / 3600 + "");
                }
            }

            if (listener != null) {
                // Called on every tick after the views are updated, with the unrounded remaining
                // milliseconds.
                listener.onTick2(millisUntilFinished);
            }
        }

        @Override
        public void onFinish() {

        }
    }

    public interface OnTimeChangeListener {
        String getHourText(long hour);

        String getMinuteText(long minute);

        String getSecondText(long second);

        /**
         * 毫秒
         *
         * @param remainTime
         */
        void onTick2(long remainTime);
    }


    /**
     * The three-argument constructor does not inflate the layout, so the view fields
     * stay null and setters throw.
     */
    public CountDownView(Context context) {
        this(context, null);
    }

    public CountDownView(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The two-argument inflate attaches the layout's views directly to this LinearLayout,
        // which is why findViewById works on it afterwards.
        inflater.inflate(R.layout.countdownlayout, this);
        hourView = (TextView) findViewById(R.id.tv_hour);
        minuteView = (TextView) findViewById(R.id.tv_min);
        secondView = (TextView) findViewById(R.id.tv_sec);
        dividerView1 = (TextView) findViewById(R.id.tv_divider1);
        dividerView2 = (TextView) findViewById(R.id.tv_divider2);
    }

    public CountDownView(Context context, AttributeSet attrs, int
            defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 毫秒
     * @param millisInFuture
     * @param countDownInterval
     */
    public void setCountDown(long millisInFuture, long countDownInterval){
        // Later calls, even with different values, are ignored because timer is never cleared.
        if(timer == null){
            timer = new CountDownTickTimer(millisInFuture, countDownInterval);
            timer.start();
        }
    }

    public void setCountDown(long hour, long min, long sec) {
        if (timer == null) {
            // All three views are filled before starting because onTick rewrites minutes and hours
            // only at their 59 rollovers.
            hourView.setText(hour + "");
            minuteView.setText(min + "");
            secondView.setText(sec + "");
            // For example, 1 h 30 min 0 s gives 3,600,000 + 1,800,000 = 5,400,000 ms, ticking once
            // per second.
            timer = new CountDownTickTimer((((hour * 60) * 60) * 1000) + (min
                    * 60 * 1000) + (sec * 1000), 1000);
            timer.start();
        }
    }

    public void setOnTimeChangeListener(OnTimeChangeListener listener) {
        this.listener = listener;
    }

    public void setTextSize(float size) {
        // TextView.setTextSize(float) takes scaled pixels. The same size is applied to the digits
        // and both dividers.
        hourView.setTextSize(size);
        minuteView.setTextSize(size);
        secondView.setTextSize(size);
        dividerView1.setTextSize(size);
        dividerView2.setTextSize(size);
    }
}

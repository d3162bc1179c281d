/* Stand-in for IndicatorSeekBar (not served): the bubble of an IndicatorSeekBar that rides above
 * its thumb; setTopContentView puts the caller's view there. Written from the callers. */
package com.warkiz.widget;

import android.view.View;

public class Indicator {

    private final IndicatorSeekBar seekBar;

    Indicator(IndicatorSeekBar seekBar) {
        this.seekBar = seekBar;
    }

    public void setTopContentView(View topContentView) {
        seekBar.setTopContent(topContentView);
    }
}

/* Stand-in for KLineChart (not served): what the main chart draws over the prices: the moving
 * averages (MA) or nothing more (NONE). Written from the callers. */
package com.github.fujianlian.klinechart.draw;

public enum Status {
    MA,
    NONE
}

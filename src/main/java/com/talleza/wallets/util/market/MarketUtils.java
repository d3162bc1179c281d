/*
 * Decides whether a market item is open for trading now by turning its daily begin and end times
 * into today's timestamps and comparing.
 */
package com.talleza.wallets.util.market;

import com.talleza.wallets.mvp.model.market.MarketStatusBean;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class MarketUtils {
    /**
     * True when the item has no time limit; otherwise true only when now lies between begin and
     * end, both inclusive.
     */
    public static boolean checkTrandTime(MarketStatusBean item) {
        //判断当前时间是否在交易时间内
        if (item.getTradeTimeLimit()) {
            long timeMils = System.currentTimeMillis();

            long startTimeTradeMils = parseTime(timeMils, item.getTradeTimeBegin());
            long endTimeTradeMils = parseTime(timeMils, item.getTradeTimeEnd());

            if (timeMils < startTimeTradeMils || timeMils > endTimeTradeMils) {
                return false;
            }
        }
        return true;
    }

    /**
     * Joins today's date in the default time zone with a time such as "09:30:00" and parses the
     * result; an unparsable time gives 0.
     */
    private static long parseTime(long timeMils, String time) {
        SimpleDateFormat sdf0 = new SimpleDateFormat("yyyy-MM-dd");
        String timeStr = sdf0.format(new Date(timeMils));

        timeStr = timeStr + " " + time;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date tradeTimeDay = null;
        try {
            tradeTimeDay = sdf.parse(timeStr);
            return tradeTimeDay.getTime();

        } catch (ParseException e) {
            e.printStackTrace();
            return 0;
        }
    }
}

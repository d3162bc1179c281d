/*
 * Turns a millisecond count into a zero-padded countdown string, reusing one static buffer across
 * calls.
 */
package com.talleza.wallets.mvp.views.crowd;

public class CountdownFormatter {
    /**
     * Shared by every call and cleared at the start of each; toString hands back a new String, so
     * a later call does not change an earlier result.
     */
    private static StringBuffer buffer = new StringBuffer();

    // Formats a duration in milliseconds as [DDd:]HH:MM:SS; without days the hours cover the whole duration.
    public static String formatCountdown(long countdown, boolean isAddDay){
        buffer.setLength(0);
        final Integer second = 1000;
        final Integer minute = second * 60;
        final Integer hour = minute * 60;
        final Integer day = hour * 24;
        // Integer division drops the sub-second remainder, so 1999 ms formats as "00:00:01".
        final Long days = countdown / day;
        Long hours = (countdown - days * day) / hour;
        final Long minutes = (countdown - days * day - hours * hour) / minute;
        final Long seconds = (countdown - days * day - hours * hour - minutes * minute) / second;
        if (isAddDay) {
            if (days > 0) {
                if (days < 10){buffer.append("0");}
                buffer.append(days).append("d:");
            }
        } else {
            // Recomputes hours from the whole duration: 90000000 ms gives 25 hours, so the result
            // is "25:00:00" here and "01d:01:00:00" with days added.
            hours = countdown / hour;
        }
        if (hours > 0) {
            if (hours < 10){buffer.append("0");}
            buffer.append(hours).append(":");
        }else if(0 == hours)buffer.append("00:");
        if (minutes > 0) {
            if (minutes < 10){buffer.append("0");}
            buffer.append(minutes).append(":");
        }else if(0 == minutes)buffer.append("00:");
        if (seconds > 0) {
            if (seconds < 10){buffer.append("0");}
            buffer.append(seconds);
        }else if(0 == seconds)buffer.append("00");
        return buffer.toString();
    }
}

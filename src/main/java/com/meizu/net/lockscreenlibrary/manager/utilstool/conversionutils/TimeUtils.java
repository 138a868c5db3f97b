package com.meizu.net.lockscreenlibrary.manager.utilstool.conversionutils;

import java.util.Calendar;

/**
 * 时间工具
 */
public class TimeUtils {

    /**
     * True when both times fall on the same calendar day in the device's time zone. For example
     * 23:59 and 00:01 of the next day are different days although two minutes apart.
     */
    public static boolean isSameDay(long time1, long time2) {
        Calendar c1 = Calendar.getInstance();
        c1.setTimeInMillis(time1);
        Calendar c2 = Calendar.getInstance();
        c2.setTimeInMillis(time2);
        return c1.get(Calendar.ERA) == c2.get(Calendar.ERA)
                && c1.get(Calendar.YEAR) == c2.get(Calendar.YEAR)
                && c1.get(Calendar.DAY_OF_YEAR) == c2.get(Calendar.DAY_OF_YEAR);
    }
}

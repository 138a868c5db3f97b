/*
 * Turns a past timestamp in milliseconds into a short relative label from app resources. The label
 * is "just now" under a minute, whole minutes under an hour, and whole hours while the time is
 * still today. Anything older gets a date pattern, chosen by plural resource from the number of
 * days back.
 */
package app.news.util;

import android.content.Context;
import android.content.res.Resources;
import android.text.format.DateFormat;

import com.meizu.flyme.media.news.lite.R;

import java.util.Calendar;

/**
 * 计算相对时间
 */
public class RelativeTimeUtils {
    public static final int FORMAT_CHINESE = 1;
    private static final int INTERVAL = 60000;
    private static final int INTERVAL_HOUR = 3600000;
    private static final int INTERVAL_DAY = 86400000;

    /**
     * formatRelativeTime
     *
     * @param time       time
     * @param context    context
     * @param format     format，{@link #FORMAT_CHINESE} 使用中文格式
     * @param withoutDay withoutDay
     * @return time
     */
    public static String formatRelativeTime(long time, Context context, int format, boolean withoutDay) {

        Resources mResources = context.getResources();
        Calendar currentTime = Calendar.getInstance();
        // A future time gives a negative difference and so the "just now" text.
        long timeElapsed = currentTime.getTimeInMillis() - time;
        if (timeElapsed < INTERVAL) {
            return mResources.getString(R.string.news_lite_just_now);
        } else if (timeElapsed < INTERVAL_HOUR) {
            // Integer division floors, so 119999 ms gives 1 minute.
            int minute = (int) (timeElapsed / INTERVAL);
            return mResources.getQuantityString(R.plurals.news_lite_minute_ago, minute, minute);
        } else {
            // 今天已过去的毫秒数
            long libraToday = currentTime.get(Calendar.HOUR_OF_DAY) * INTERVAL_HOUR +
                    currentTime.get(Calendar.MINUTE) * INTERVAL +
                    currentTime.get(Calendar.SECOND) * 1000 +
                    currentTime.get(Calendar.MILLISECOND);
            // Hours are used only while the moment is still today; at 02:00, something 3 hours old
            // falls to the day branch.
            if (timeElapsed < libraToday) {
                long hour = timeElapsed / INTERVAL_HOUR;
                return mResources.getQuantityString(R.plurals.news_lite_hour_ago, (int) hour, hour);
            } else {
                // Days back are counted from today's midnight, plus one. At 02:00, a time 3 hours
                // old gives (10800000 - 7200000) / 86400000 + 1 = 1.
                int days = (int) ((timeElapsed - libraToday) / INTERVAL_DAY + 1);

                int plural;

                if (format == FORMAT_CHINESE) {
                    plural = withoutDay ? R.plurals.news_lite_before_today_chinese_year : R.plurals.news_lite_before_today_chinese;
                } else {
                    plural = withoutDay ? R.plurals.news_lite_before_today_year
                            : R.plurals.news_lite_before_today;
                }

                // The day count only picks a pattern from the plural resource, and withoutDay
                // selects the "_year" set. DateFormat then fills that pattern from the timestamp
                // itself.
                String pattern = mResources.getQuantityString(plural, days);
                return DateFormat.format(pattern, time).toString();
            }
        }
    }
}

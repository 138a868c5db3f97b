package util;

import java.util.Locale;

import utils.NumberFormatUtils;

/** A video's duration and play count as the news cards show them. */
public final class VideoFormatUtils {

    private VideoFormatUtils() {
    }

    /** Seconds as "m:ss", or "h:mm:ss" from an hour on. */
    public static String formatDuration(int seconds) {
        int s = Math.max(0, seconds);
        if (s >= 3600) {
            return String.format(Locale.US, "%d:%02d:%02d", s / 3600, s % 3600 / 60, s % 60);
        }
        return String.format(Locale.US, "%d:%02d", s / 60, s % 60);
    }

    public static String formatPlayCount(int count) {
        return NumberFormatUtils.format(count);
    }
}

package utils;

import java.util.Locale;

/** Counts as the news cards show them: as they are below 10,000, then in units of 10,000 ("1.2万"). */
public final class NumberFormatUtils {

    private NumberFormatUtils() {
    }

    public static String format(long count) {
        if (count < 10000) {
            return String.valueOf(Math.max(0, count));
        }
        return String.format(Locale.US, "%.1f万", count / 10000f).replace(".0万", "万");
    }
}

package utils;

import java.util.Locale;

/**
 * Short counts for list items: below ten thousand the number itself, above it in units of ten
 * thousand (万) with one decimal, e.g. 12345 gives "1.2万" and 20000 gives "2万".
 */
public class NumberFormatUtils {
    private static final int TEN_THOUSAND = 10000;

    public static String format(long count) {
        if (count < TEN_THOUSAND) {
            return String.valueOf(count);
        }
        String text = String.format(Locale.US, "%.1f", count / (double) TEN_THOUSAND);
        if (text.endsWith(".0")) {
            text = text.substring(0, text.length() - 2);
        }
        return text + "万";
    }
}

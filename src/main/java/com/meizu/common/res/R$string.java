/*
 * Integer identifiers for string entries, kept as constants with no methods. The values rise with
 * name order, so the six date-time unit names are consecutive.
 */
package com.meizu.common.res;

public final class R$string {
    private R$string() {
    }

    public static final int alwaysUse = 2131886171;

    public static final int date_time_set = 2131886226;

    /**
     * The units run day, hour, min, month, sec, year (2131886563 to 568). That is alphabetical,
     * not size order.
     */
    public static final int mz_date_time_day = 2131886563;

    public static final int mz_date_time_hour = 2131886564;

    public static final int mz_date_time_min = 2131886565;

    public static final int mz_date_time_month = 2131886566;

    public static final int mz_date_time_sec = 2131886567;

    public static final int mz_date_time_year = 2131886568;

    public static final int mz_network_unavailable_hint = 2131886569;

    public static final int mz_wif_setting_dialog_message = 2131886633;

    public static final int mz_wif_setting_dialog_set = 2131886634;
}

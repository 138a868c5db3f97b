/*
 * Integer identifiers for dimension entries, kept as constants with no methods; the values rise in
 * declaration order, and the declarations are in name order.
 */
package com.meizu.common.res;

public final class R$dimen {
    private R$dimen() {
    }

    public static final int mz_alert_dialog_max_height = 2131166561;

    /**
     * Left and right padding names sort next to each other, so their values are consecutive:
     * 2131166617 and 2131166618.
     */
    public static final int mz_card_list_item_padding_left = 2131166617;

    public static final int mz_card_list_item_padding_right = 2131166618;

    public static final int mz_group_list_footer_height = 2131166647;

    public static final int mz_list_item_padding_left = 2131166857;

    public static final int mz_list_item_padding_right = 2131166858;
}

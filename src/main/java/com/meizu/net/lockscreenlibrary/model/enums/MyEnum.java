package com.meizu.net.lockscreenlibrary.model.enums;

import android.text.TextUtils;

/**
 * The type names that the server sends in its JSON ("type" of a nav entry or block, "product_type" of a special)
 * and the path segments of the stats event_path, each with the text it is matched against.
 */
public class MyEnum {

    /** Kinds of page a nav entry opens. */
    public enum PageType {
        FEED("feed"),
        SPECIAL("special"),
        CATEGORY("category");

        private final String mValue;

        PageType(String value) {
            mValue = value;
        }

        public String getValue() {
            return mValue;
        }
    }

    /** Kinds of block in a page's "blocks" array. */
    public enum BlockType {
        BANNER("banner"),
        TITLE("title"),
        CONFIG_TITLE("config_title"),
        THEME_RANK("theme_rank"),
        PAP_RANK("pap_rank"),
        PAP_RANK_SLIDE_LINE("pap_rank_slide_line"),
        RING_RANK("ring_rank"),
        FONT_RANK("font_rank"),
        UNKNOWN("unknown");

        private final String mValue;

        BlockType(String value) {
            mValue = value;
        }

        public String getValue() {
            return mValue;
        }

        /** The block type whose value equals the text, ignoring case; UNKNOWN for any other text. */
        public static BlockType parseBlockType(String value) {
            for (BlockType type : values()) {
                if (type.mValue.equalsIgnoreCase(value)) {
                    return type;
                }
            }
            return UNKNOWN;
        }
    }

    /** Kinds of data a block holds. */
    public enum BlockDataType {
        SPECIAL("special");

        private final String mValue;

        BlockDataType(String value) {
            mValue = value;
        }

        public String getValue() {
            return mValue;
        }
    }

    /** Kinds of list an ad request is made for. */
    public enum ADType {
        PAP_RANK("pap_rank_ad"),
        PAP_CATEGORY("pap_category_ad");

        private final String mValue;

        ADType(String value) {
            mValue = value;
        }

        public String getValue() {
            return mValue;
        }
    }

    /** Kinds of product a special holds; the value is also the key of the special's item array. */
    public enum ProductType {
        WALLPAPERS("wallpapers"),
        UNKNOWN("unknown");

        private final String mValue;

        ProductType(String value) {
            mValue = value;
        }

        public String getValue() {
            return mValue;
        }

        /** The product type whose value equals the text, ignoring case; UNKNOWN for any other text. */
        public static ProductType parseProductType(String value) {
            for (ProductType type : values()) {
                if (!TextUtils.isEmpty(value) && type.mValue.equalsIgnoreCase(value)) {
                    return type;
                }
            }
            return UNKNOWN;
        }
    }

    /** Segments of the stats event path that tell where an item was opened from. */
    public enum uxipPath {
        MAIN_THEME("main_theme"),
        MAIN_PAP("main_wallpaper"),
        MAIN_FONT("main_font"),
        MAIN_RING("main_ringtone"),
        RANK("rank"),
        CATEGORY("category"),
        COMPAIGN_WEB_ACTIVITY("compaign_web_activity"),
        RANK_MORE_ACTIVITY("rank_more_activity"),
        RELATED_RECOMMEND("related_recommend"),
        SPECIAL_THEME_DETAIL("special_theme_detail"),
        SPECIAL_PAP_DETAIL("special_wallpaper_detail"),
        SPECIAL_FONT_DETAIL("special_font_detail"),
        SPECIAL_RING_DETAIL("special_ringtone_detail"),
        THEME_LOCAL("theme_local"),
        THEME_COLLECT("theme_collect"),
        THEME_HISTORY("theme_history"),
        PAP_LOCAL("wallpaper_local"),
        PAP_COLLECT("wallpaper_collect"),
        PAP_HISTORY("wallpaper_history"),
        FONT_LOCAL("font_local"),
        FONT_COLLECT("font_collect"),
        FONT_HISTORY("font_history"),
        COUPON_FROM_LABEL("coupon_from_label"),
        COUPON_FROM_DIALOG("coupon_from_dialog"),
        COUPON_FROM_NOTIFICATION("coupon_from_notification"),
        COUPON_FROM_ACCOUNT("coupon_from_account"),
        EXPORT_WALLPAPER("export_wallpaper"),
        EXPORT_THEME("export_theme"),
        EXPORT_FONT("export_font"),
        THEME_PREVIEW_ACTIVITY("theme_preview_activity");

        private final String mValue;

        uxipPath(String value) {
            mValue = value;
        }

        public String getValue() {
            return mValue;
        }
    }
}

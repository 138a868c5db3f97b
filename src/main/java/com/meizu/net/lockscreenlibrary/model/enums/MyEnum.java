package com.meizu.net.lockscreenlibrary.model.enums;

/**
 * Type names of the content service's blocks, pages, ads and products, and the page path
 * fragments the stats read. The values are the lower-case names (product types: Constants.TYPE_*).
 */
public class MyEnum {

    public enum BlockType {
        PAP_RANK("pap_rank"),
        PAP_RANK_SLIDE_LINE("pap_rank_slide_line"),
        BANNER("banner"),
        CONFIG_TITLE("config_title"),
        TITLE("title"),
        THEME_RANK("theme_rank"),
        RING_RANK("ring_rank"),
        FONT_RANK("font_rank"),
        UNKNOWN("unknown");

        private final String value;

        BlockType(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }

        /**
         * UNKNOWN for a type not listed here (or null), so a switch over the result never fails.
         */
        public static BlockType parseBlockType(String type) {
            for (BlockType blockType : values()) {
                if (blockType.value.equalsIgnoreCase(type)) {
                    return blockType;
                }
            }
            return UNKNOWN;
        }
    }

    public enum BlockDataType {
        SPECIAL("special");

        private final String value;

        BlockDataType(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    public enum PageType {
        FEED("feed"),
        SPECIAL("special"),
        CATEGORY("category");

        private final String value;

        PageType(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    public enum ADType {
        PAP_RANK("ad_pap_rank"),
        PAP_CATEGORY("ad_pap_category");

        private final String value;

        ADType(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    public enum ProductType {
        THEMES("themes"),
        WALLPAPERS("wallpapers"),
        RINGTONES("ringtones"),
        FONTS("fonts"),
        UNKNOWN("unknown");

        private final String value;

        ProductType(String value) {
            this.value = value;
        }

        /**
         * Also the key under which a special's detail answer holds its items.
         */
        public String getValue() {
            return value;
        }

        /**
         * UNKNOWN for a type not listed here (or null).
         */
        public static ProductType parseProductType(String type) {
            for (ProductType productType : values()) {
                if (productType.value.equalsIgnoreCase(type)) {
                    return productType;
                }
            }
            return UNKNOWN;
        }
    }

    public enum uxipPath {
        SPECIAL_THEME_DETAIL("special_theme_detail"),
        SPECIAL_FONT_DETAIL("special_font_detail"),
        SPECIAL_PAP_DETAIL("special_pap_detail"),
        SPECIAL_RING_DETAIL("special_ring_detail"),
        RELATED_RECOMMEND("related_recommend"),
        MAIN_THEME("main_theme"),
        MAIN_PAP("main_pap"),
        MAIN_FONT("main_font"),
        MAIN_RING("main_ring"),
        RANK("rank"),
        CATEGORY("category"),
        COMPAIGN_WEB_ACTIVITY("compaign_web_activity"),
        RANK_MORE_ACTIVITY("rank_more_activity"),
        THEME_LOCAL("theme_local"),
        THEME_COLLECT("theme_collect"),
        THEME_HISTORY("theme_history"),
        PAP_LOCAL("pap_local"),
        PAP_COLLECT("pap_collect"),
        PAP_HISTORY("pap_history"),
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

        private final String value;

        uxipPath(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }
}

/*
 * Defines property keys and coded values used with the page identifiers, again only as public
 * string constants. Extending the page class lets callers reach page names and property keys
 * through one class name. Several constants share text: PAPER_ID and FROM_PAPER_ID are both
 * "from_paper_id"; TYPE, UPDATE_TYPE and UPDATE_INCREMENTAL_RESULT_TYPE are all "type"; and
 * NO_ERROR, START_DETAIL_PAGE, TYPE_UPDATE_INCREMENTAL and TYPE_START_UPDATE_INCREMENTAL_AGAIN are
 * all "1". A stored value alone cannot show which of these constants produced it.
 */
package com.meizu.net.lockscreenlibrary.manager.utilshelper.statshelper;

public class UsageStatsHelperProperty extends UsageStatsHelperPage {
    public static final String TYPE = "type" ;
    public static final String THEME_ID = "theme_id" ;
    public static final String FONT_ID = "font_id" ;
    public static final String RING_ID = "ring_id" ;
    public static final String VERSION_NAME = "versionName";
    public static final String VERSION_CODE = "version_code";
    public static final String PAPER_ID = "from_paper_id" ;

    public static final String POSITION = "position" ;
    public static final String SPECIAL_ID = "special_id" ;
    public static final String CATEGORY_ID = "category_id" ;
    public static final String ADVERTISE_ID = "advertise_id";

    public static final String LIVEPAPER_ID = "livepaper_id";
    public static final String LOCKSCREENPOSTER_ID = "lockscreenposter_id";

    public static final String ZK_AD_ID = "zk_ad_id";
    public static final String ZK_H5_URL = "zk_h5_url";
    public static final String ZK_PAPER_ID = "zk_paper_id";


    public static final String IS_HAVE_LINK = "is_have_link" ;
    public static final String START_PAGE = "start_page" ;

    public static final String STATUS = "status";
    /**
     * The error codes "12" to "15" and success "1" are strings, so they must be compared with
     * equals; "12" never equals the int 12.
     */
    public static final String ERROR_SPACE_NO_ENOUGH = "12" ;
    public static final String ERROR_CHECK_PATCH_LICENSE = "13" ;
    public static final String ERROR_MTPK_NOT_EXIST = "14" ;
    public static final String ERROR_CHECK_NEW_MTPK_LICENSE = "15" ;
    public static final String NO_ERROR = "1" ;

    public static final String PACKAGE_NAME = "package_name" ;


    public static final String PAPER_WEIGHT = "weight" ;
    public static final String IMEI = "imei" ;
    public static final String OS_NAME = "os" ;

    public static final String CATEGORY = "category" ;
    public static final String NATIVE = "native" ;
    public static final String ONLINE = "online" ;
    public static final String MEIZU_PAPER_ID = "meizu_paper_id";

    public static final String FROM_PAPER_POSITION = "from_paper_position";
    public static final String FROM_CP_ID = "from_cp_id";
    public static final String FROM_PAPER_ID = "from_paper_id";

    /**
     * Both start values are digit strings, "0" and "1", and are written under the START_PAGE key.
     */
    public static final String START_BROWSER_PAGE = "0" ;
    public static final String START_DETAIL_PAGE = "1" ;

    public static final String KEYBOARD_SKIN_ID = "keyboard_skin_id";

    /**
     * These two values are identical to the TYPE_PAGE_BROWSE and TYPE_PAGE_LOCK constants below,
     * so either pair yields the same string.
     */
    public static final String SLIDE_PAGE_BROWSE = "lock_poster_browse_page";
    public static final String SLIDE_PAGE_LOCK = "lock_screen_page";

    public static final String SLIDE_DIRECTION_LEFT = "slide_left";
    public static final String SLIDE_DIRECTION_RIGHT = "slide_right";

    public static final String BADGE_ID="badge_id";

    public static final String FONT_IDENTIFIER="font_identifier";
    public static final String BADGE_IDENTIFIER="badge_identifier";

    public static final String KEYBOARD_SKIN_IDENTIFIER="keyboard_identifier";
    public static final String LIVE_PAPER_IDENTIFIER="livepaper_identifier";

   //LockScreenposters
    public static final String STAY_TIME="stay_time";
    public static final String TYPE_PAGE_BROWSE = "lock_poster_browse_page";
    public static final String TYPE_PAGE_LOCK = "lock_screen_page";
    public static final String STATS_PROPERTIES = "stats_properties";

    //版本升级相关
    public static final String TYPE_UPDATE_FULL_PACKAGE = "0";//全量安装包
    public static final String TYPE_UPDATE_INCREMENTAL = "1";//增量安装包
    public static final String TYPE_DOWNLOAD_FULL_PACKAGE = "2";//增量安装包时，若下载全量安装包的状态
    public static final String TYPE_START_UPDATE_INCREMENTAL_AGAIN = "1";
    //增量更新的结果(增量包失败时的类型)
    public static final String TYPE_UPDATE_SUCCESS = "0";//增量更新成功
    /**
     * Failure is "3", which stays clear of the install-type values "0" to "2", whereas success "0"
     * coincides with the full-package value.
     */
    public static final String TYPE_UPDATE_FAILED = "3";//增量更新失败
    /**
     * Both keys are "type", the same text as TYPE, so a map keyed by these strings holds only one
     * of their values at a time.
     */
    public static final String UPDATE_TYPE = "type";//升级之前的安装类型
    public static final String UPDATE_INCREMENTAL_RESULT_TYPE = "type";//增量安装包的结果类型
    //性能/加载耗时
    public static final String LOADING_TIME="loading_time";

}

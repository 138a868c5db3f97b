/*
 * Holds string constants that UsageStatsHelper inherits and passes as event names. When one of
 * them reaches onUsageEvent as the name, it goes to trackEvent unchanged, so each value is exactly
 * the event identifier that gets recorded. Changing a value therefore changes the event that is
 * reported, not just a Java symbol. The constants are grouped by feature with comment headings,
 * and most carry a short note on the action they record. In the shown code, only the detail-page,
 * slide, app-start and auto-change-guide names are referenced.
 */
package com.meizu.net.lockscreenlibrary.manager.utilshelper.statshelper;

/**
 * Extends UsageStatsHelperProperty, so UsageStatsHelper sees both sets of constants by inheritance
 * alone, without any qualification.
 */
public class UsageStatsHelperAction extends UsageStatsHelperProperty {
    //actions
    public static final String KEYGUARD_PAGE_NAME = "keyguard_page";
    public static final String CLICK_START_LOCK_POSTER = "click_start_lock_poster";
    /**
     * Sent by UsageStatsHelper.reportDetailExposure with page "detail_web_activity", loading_time
     * and the poster fields.
     */
    public static final String EXPOSE_DETAILS_PAGE = "details_page_exposure";
    public static final String CLICK_CATEGORY = "click_category";
    public static final String CLICK_NEXT_WALLPAPER = "click_next_wallpaper";
    public static final String CLICK_AD = "click_ad";
    public static final String AUTO_CLOSE_AUTO_PAPER = "auto_close_auto_paper";
    public static final String SET_AUTO_CHANGE_PAPER = "set_auto_change_paper";
    /**
     * The value is the literal event identifier, so it must match exactly what has already been
     * recorded under this name.
     */
    public static final String CLICK_SETTING_PAGE = "click_setteing_page";
    /**
     * Sent by UsageStatsHelper.onStartAppEvent together with version_code, version_name and
     * process_name.
     */
    public static final String APP_START = "app_start";
    public static final String CLOSE_SCREEN = "close_screen";  //关屏
    public static final String RECEIVE_PUSH_MSG = "receive_push_msg"; //收到推送
    public static final String PUSH_SWITCH_STATUS = "push_switch_status"; //推送开关
    /**
     * Has a different value from CLICK_DISLIKE_WALLPAPER, so the two are recorded as separate
     * events despite the matching note.
     */
    public static final String CLICK_DISLIKE_PAPER = "click_dislike_paper";//不喜欢
    public static final String CLICK_SAVE_PAPER = "click_save_paper";//点击保存
    public static final String CLICK_SAVE_LOCK_WALLPAPER = "click_save_wallpaper";//点击保存，锁屏外的品牌坛
    public static final String CLICK_BAIBIAN_WALLPAPER = "click_Baibian_wallpaper";//点击百变按钮，锁屏内的品牌坛保存
    public static final String CLICK_CHECK_PAPER_DETAIL = "click_check_paper_detail";//点击查看详情
    public static final String CLICK_APPLY_PAPER = "click_apply_paper";//点击应用
    public static final String CLICK_DISLIKE_WALLPAPER = "click_dislike_wallpaper";//不喜欢
    public static final String CLICK_MORE_PAPER = "click_more_paper";//更多锁屏海报
    public static final String CLICK_MZ_AD = "click_mz_ad";//魅族广告点击
    public static final String CLICK_ZK_AD = "click_zk_ad";//zk广告点击
    public static final String CLICK_ZK_OPEN = "click_zk_open";//zk广告跳转
    public static final String CLICK_CLOSE_AD = "click_close_ad";//zk广告流覆盖时，点击收起时的统计
    public static final String CLICK_SETTING_FREQUENCY = "click_setting_frequency";  //切换时间
    public static final String CLICK_SETTING_DOWNLOAD_ON_WIFI = "click_setting_downloadonwifi";  //仅wifi下更新
    public static final String SHOW_GUIDE_CHANGE_WALLPAPER = "show_guide_changewallpaper";  //自动更换引导
    public static final String CLICK_GUIDE_CHANGE_WALLPAPER = "click_guide_changewallpaper";  //点击自动更换引导
    /**
     * This constant and CLICK_AUTO_CHANGE_GUIDE are the only names that make onUsageEvent also
     * write the event to the log file.
     */
    public static final String EXPOSE_AUTO_CHANGE_GUIDE = "autochange_guide_exposure";
    public static final String CLICK_AUTO_CHANGE_GUIDE = "click_autochange_guide";
    public static final String CLICK_SETTING_AUTO_CHANGE = "click_setting_autochange";  //自动更换开关
    public static final String CLICK_SETTING_SHOW_TEXT = "click_setting_show_text";  //文字开关
    public static final String LOCK_SCREEN_POSTER_ACTIVITY = "lock_screen_poster_activity";  //点击按钮唤醒锁屏的统计
    public static final String REAL_START_LOCK_POSTER = "real_start_lock_poster";       //真正唤醒LockScreenPosterActivity统计
    public static final String AUTO_CLOSE_LOCK_POSTER = "auto_close_lock_poster";  //智能收起
    public static final String EVENT_CHOOSE_CATEGORY = "category_choose";  //锁屏海报选择了4个分类中的一个
    public static final String LOCK_POSTER_BROWSE_PAGE_DOWN = "lock_poster_browse_page_down"; //上拉
    public static final String WALLPAPER_STAY_TIME = "single_poster_stay_time";
    /**
     * The value is the generic "click_setting", not a string derived from the constant's name.
     */
    public static final String CLICK_VARIED_WALLPAPER_SETTING = "click_setting";//点击设置
    public static final String CLICK_VARIED_WALLPAPER_LINK = "click_varied_wallpaper_link";//点击变动壁纸
    public static final String EXPOSE_LOCK_GUIDE_PAGE = "expose_lock_guide_page";  //曝光引导页
    public static final String CLICK_SETTING_GALLERYLOCKSCREEN = "click_setting_gallerylockscreen";  //点击GallaryLockscreen
    public static final String EXPOSE_LOCK_WALLPAPER = "expose_lock_wallpaper";  //展示锁屏海报
    public static final String EXPOSE_LS_WALLPAPER = "expose_ls_wallpaper";
    public static final String EXPOSE_ZK_AD_H5_PAGE = "expose_zk_ad_h5_page";  //展示zk广告h5的H5
    public static final String APPLY_CHANGE_WALLPAPER = "apply_change_wallpaper";  //设置自动壁纸
    public static final String EXPOSE_ZK_AD_FINNAL = "expose_zk_ad_finnal";  //展示终极广告
    public static final String EXPOSE_ZK_AD_PAGE = "expose_zk_ad_page";  //锁屏上展示zk的广告
    public static final String CLICK_KEYGUARD_VARIED_LINK = "click_keyguard_varied_link"; //点击变动壁纸的链接
    public static final String CLICK_TURN_LOCAL_PAP = "click_turn_local_pap";//点击 《保存当前锁屏桌面背景图》跳转
    public static final String CLICK_RESTORE_PAPER = "click_restore_paper";//点击 恢复默认跳转
    public static final String CLICK_NEVER_NO_LOCK_TIP = "click_never_no_lock_tip";//点击 关闭限制对话框，永不提示。
    public static final String EXPOSE_ZK_GUIDE = "zk_guide_page";//zk广告引导页
    /**
     * Sent by UsageStatsHelper.onSlideEvent with page, direction and version fields and an empty
     * page argument.
     */
    public static final String SLIDE_DIRECTION_QUANTITY = "slide_direction_quantity";//滑动方向

    //品牌坛广告
    public static final String USER_IMEI = "user_imei";  //用于接收用户的IMEI的事件
    /**
     * The NEWS_AD_ constants all have values in the ad_..._event form except NEWS_AD_CLOSE, whose
     * value is plain "ad_close".
     */
    public static final String NEWS_AD_REQUEST = "ad_request_event";  //广告请求
    public static final String NEWS_AD_EXPOSURE = "ad_view_event";  //广告曝光
    public static final String NEWS_AD_CLICK = "ad_click_event";  //广告点击
    public static final String NEWS_AD_RETURN = "ad_return_event";  //信息流切换
    public static final String NEWS_AD_FAILED = "ad_failed_event";  //广告请求失败
    public static final String NEWS_AD_CLOSE = "ad_close";  //广告关闭

    //解锁首页and 资讯首页
    public static final String START_FROM_PUSH = "start_from_push"; //是否从推送进入
    /**
     * The value pairs with LOCK_POSTER_BROWSE_PAGE_DOWN rather than following the NEWS_LITE_
     * prefix of the constant's name.
     */
    public static final String NEWS_LITE_MAIN_PAGE_UP = "lock_poster_browse_page_up"; //上拉时候发送的时间数
    public static final String NEWS_LITE_PAGE_EXPOSURE = "information_page_exposure";  //资讯主页面曝光统计事件
    public static final String APP_STAY_TIME = "browse_stay_time";  //资讯首页面停留时间统计事件
    public static final String CATEGORY_PAGE_ITEM_CLICK = "page_up_click_category";  //资讯分类点击统计事件
    public static final String NOTIFICATION_BAR_PUSH_STATUS = "notification_bar_push_event";  //来自状态栏推送

    //资讯统计项
    public static final String NEWS_LITE_PAGE_CLOSE = "information_page_close";  //资讯收页面
    public static final String NEWS_LITE_CLICK_HOTSPOT = "click_hotspot";
    public static final String NEWS_LITE_STAY_TIME = "page_up_stay_time";  //详情页资讯停留时间
    /**
     * Sent by UsageStatsHelper.reportDetailStayTime, and kept distinct from NEWS_LITE_STAY_TIME
     * ("page_up_stay_time").
     */
    public static final String DETAIL_PAGE_STAY_TIME = "page_stay_time";  //详情页停留时间

    //滚屏
    public static final String CLICK_SETTING_FESTIVAL_WALLPAPER = "set_festival_wallpaper_status";  //滚屏pop开关
    /**
     * In this group the constant names say FESTIVAL, but several values do not contain that word.
     */
    public static final String APPLY_FESTIVAL_WALLPAPER = "apply_festival_wallpaper";  //设置滚屏壁纸
    public static final String DOWNLOAD_FESTIVAL_WALLPAPER_FAIL = "download_wallpaper_fail"; //壁纸请求下载的图片失败
    public static final String REQUEST_FESTIVAL_WALLPAPER_FAIL = "request_wallpaper_fail"; //壁纸请求返回非正确值
    public static final String DOWNLOAD_FESTIVAL_WALLPAPER_SUCCESS = "download_wallpaper_success"; //壁纸请求下载的图片成功
    public static final String START_REQUEST_WALLPAPER = "start_request_wallpaper";  //开始请求的统计
    public static final String WALLPAPER_RESPONSE_ERROR = "wallpaper_response_error";  //返回非正确值的统计
    public static final String START_DOWNLOAD_WALLPAPER = "start_download_wallpaper";  //开始下载
    /**
     * Its value ends in "ad_paper", not "ad_wallpaper".
     */
    public static final String CLICK_SETTING_AD_WALLPAPER = "click_setting_ad_paper";
    public static final String SET_CWALLPAPER_DESKTOP = "set_cwallpaper_desktop";

    //权限对话框
    public static final String EXPOSE_PERMISSION_DIALOG = "permission_dialog_exposure";
    public static final String CLICK_PERMISSION_DIALOG = "click_permission_dialog";


}

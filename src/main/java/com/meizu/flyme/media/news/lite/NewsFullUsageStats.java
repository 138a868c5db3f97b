/*
 * Each public report method builds a new map, fills the shared fields, adds its own event keys and
 * hands the map to reportEvent, which logs it and sends it with the host package name. Most non-ad
 * events get algoVer, business_id and version_name from putBaseParams, where short-video events
 * prefix the algorithm version. Ad events and the uninstall bar fill business_id and version_name
 * themselves and carry no algoVer. Feed item and article events also go to NewsFullMarkingReport
 * after the usage event. isUsageStatsValid lets callers check that UsageStatsProxy can be obtained
 * before reporting.
 */
package com.meizu.flyme.media.news.lite;

import androidx.annotation.NonNull;

import com.meizu.advertise.api.AdManager;

import java.util.HashMap;
import java.util.Map;

import news.util.NewsLog;
import usagestats.UsageStatsProxy;

/**
 * Builds parameter maps for usage events and sends them through UsageStatsProxy; feed item events
 * also go to NewsFullMarkingReport.
 */
public class NewsFullUsageStats {

    /**
     * newsType picks both the content type and whether the topic id is kept; sourceType matters
     * only when newsType is neither 1 nor 5. Example: newsType 5 gives contentType small_video,
     * special_topic_id 0, and an algoVer of MZ_NEWS_IN_ followed by the channel's version. Only
     * the exposure event also calls reportClientShow.
     */
    public static void reportFeedItemExposure(final int subChannelId, int newsType, final int sourceType, final int cpId,
                                              final long articleId, final long specialTopicId, int pos,
                                              @NonNull NewsItem item) {
        Map<String, String> params = new HashMap<>();
        putBaseParams(subChannelId, isSmallVideo(newsType), params);
        // sub_channelid is added here rather than in putBaseParams. Events without this line lack
        // the key, as the complain, dislike and uninstall events do.
        params.put("sub_channelid", String.valueOf(subChannelId));
        params.put("positionId", String.valueOf(pos));
        params.put("contentType", contentTypeOf(newsType, sourceType));
        params.put("special_topic_id", specialTopicIdOf(specialTopicId, newsType));
        params.put("cp_id", String.valueOf(cpId));
        params.put("article_id", String.valueOf(articleId));
        reportEvent("feed_item_exposure", params);

        // The marking report gets the same filtered topic id as the usage map, so both record 0
        // for non-topic items.
        NewsFullMarkingReport.reportFeedItemEvent("feed_item_exposure", item, subChannelId, pos,
                specialTopicIdOf(specialTopicId, newsType));
        NewsFullMarkingReport.reportClientShow(subChannelId, item, articleId, sourceType);
    }

    /**
     * Sends the same map as reportFeedItemExposure under a different event name. No client-show
     * report is sent on click.
     */
    public static void reportFeedItemClick(final int subChannelId, int newsType, final int sourceType, final int cpId,
                                           final long articleId, final long specialTopicId, int pos,
                                           @NonNull NewsItem item) {
        Map<String, String> params = new HashMap<>();
        putBaseParams(subChannelId, isSmallVideo(newsType), params);
        params.put("sub_channelid", String.valueOf(subChannelId));
        params.put("positionId", String.valueOf(pos));
        params.put("contentType", contentTypeOf(newsType, sourceType));
        params.put("special_topic_id", specialTopicIdOf(specialTopicId, newsType));
        params.put("cp_id", String.valueOf(cpId));
        params.put("article_id", String.valueOf(articleId));
        reportEvent("feed_item_click", params);
        NewsFullMarkingReport.reportFeedItemEvent("feed_item_click", item, subChannelId, pos,
                specialTopicIdOf(specialTopicId, newsType));
    }

    /**
     * putCommonParams leaves algoVer unprefixed, unlike the short-video click below.
     */
    public static void reportHotVideoExposure(final int subChannelId, final int cpId) {
        Map<String, String> params = new HashMap<>();
        putCommonParams(subChannelId, params);
        params.put("sub_channelid", String.valueOf(subChannelId));
        params.put("cp_id", String.valueOf(cpId));
        reportEvent("hot_video_exposure", params);
    }

    public static void reportHotVideoClick(final int subChannelId, final int cpId) {
        Map<String, String> params = new HashMap<>();
        putCommonParams(subChannelId, params);
        params.put("sub_channelid", String.valueOf(subChannelId));
        params.put("cp_id", String.valueOf(cpId));
        reportEvent("hot_video_click", params);
    }

    public static void reportMoreVideoExposure(final int subChannelId, final int cpId) {
        Map<String, String> params = new HashMap<>();
        putCommonParams(subChannelId, params);
        params.put("sub_channelid", String.valueOf(subChannelId));
        params.put("cp_id", String.valueOf(cpId));
        reportEvent("more_video_exposure", params);
    }

    public static void reportMoreVideoClick(final int subChannelId, final int cpId) {
        Map<String, String> params = new HashMap<>();
        putCommonParams(subChannelId, params);
        params.put("sub_channelid", String.valueOf(subChannelId));
        params.put("cp_id", String.valueOf(cpId));
        reportEvent("more_video_click", params);
    }

    public static void reportMoreVideoShortClick(final int subChannelId, final int cpId) {
        Map<String, String> params = new HashMap<>();
        // Passing true marks this as a small-video event, so algoVer carries the MZ_NEWS_IN_
        // prefix; type is fixed to video_short.
        putBaseParams(subChannelId, true, params);
        params.put("sub_channelid", String.valueOf(subChannelId));
        params.put("cp_id", String.valueOf(cpId));
        params.put("type", "video_short");
        reportEvent("more_videoshort_click", params);
    }

    public static void reportMoreNewsClick(final int subChannelId) {
        Map<String, String> params = new HashMap<>();
        putCommonParams(subChannelId, params);
        params.put("sub_channelid", String.valueOf(subChannelId));
        reportEvent("more_news_click", params);
    }

    public static void reportSlideLoad(final int subChannelId, final int act, final int cpId) {
        Map<String, String> params = new HashMap<>();
        putCommonParams(subChannelId, params);
        params.put("sub_channelid", String.valueOf(subChannelId));
        // act is sent unchanged as action_value.
        params.put("action_value", String.valueOf(act));
        params.put("cp_id", String.valueOf(cpId));
        reportEvent("slide_load", params);
    }

    public static void reportComplainConfirmClick(int subChannelId, long articleId, int cpId, String reason) {
        Map<String, String> params = new HashMap<>();
        putCommonParams(subChannelId, params);
        params.put("article_id", String.valueOf(articleId));
        params.put("cp_id", String.valueOf(cpId));
        // reason is stored as given. A null reason becomes a null value, which HashMap accepts.
        params.put("reason", reason);
        reportEvent("complain_confirm_click", params);
    }

    public static void reportComplainButtonClick(int subChannelId, long articleId, int cpId) {
        Map<String, String> params = new HashMap<>();
        putCommonParams(subChannelId, params);
        params.put("article_id", String.valueOf(articleId));
        params.put("cp_id", String.valueOf(cpId));
        reportEvent("complain_button_click", params);
    }

    public static void reportDislikeReasonConfirm(int subChannelId, long articleId, int cpId) {
        Map<String, String> params = new HashMap<>();
        putCommonParams(subChannelId, params);
        params.put("article_id", String.valueOf(articleId));
        params.put("cp_id", String.valueOf(cpId));
        reportEvent("dislike_reason_confirm", params);
    }

    public static void reportChangeClick(final int subChannelId, final int cpId, final int res) {
        Map<String, String> params = new HashMap<>();
        putCommonParams(subChannelId, params);
        params.put("sub_channelid", String.valueOf(subChannelId));
        // The second argument is sent as action_value and the third as cp_id.
        params.put("action_value", String.valueOf(cpId));
        params.put("cp_id", String.valueOf(res));
        reportEvent("change_click", params);
    }

    /**
     * articleId and cpId arrive as strings and are stored as they are. special_topic_id is always
     * 0 and action_value always 1 for a view. The marking report receives position -1 and the from
     * source.
     */
    public static void reportArticleView(NewsItem item, int subChannelId, String articleId, String cpId, String from) {
        NewsFullManager manager = NewsFullManager.getInstance();
        Map<String, String> params = new HashMap<>();
        putCommonParams(subChannelId, params);
        params.put("sub_channelid", String.valueOf(subChannelId));
        // from_page carries the host package name, the same value as business_id.
        params.put("from_page", manager.getPackageName());
        params.put("type", "article");
        params.put("special_topic_id", "0");
        params.put("action_value", "1");
        params.put("article_id", articleId);
        params.put("cp_id", cpId);
        reportEvent("view_article", params);

        NewsFullMarkingReport.reportArticleEvent("view_article", item, subChannelId, -1, from);
    }

    public static void reportArticleViewTime(final int subChannelId, final String articleId,
                                             final String cpId, final String time, NewsItem item) {
        NewsFullManager manager = NewsFullManager.getInstance();
        Map<String, String> params = new HashMap<>();
        putCommonParams(subChannelId, params);
        params.put("sub_channelid", String.valueOf(subChannelId));
        params.put("from_page", manager.getPackageName());
        params.put("type", "article");
        params.put("special_topic_id", "0");
        // The viewing time string becomes action_value. It is also passed to the marking report
        // together with a fixed 0.
        params.put("action_value", time);
        params.put("article_id", articleId);
        params.put("cp_id", cpId);
        reportEvent("view_article_time", params);

        NewsFullMarkingReport.reportArticleDetailEvent("view_article_time", item, time, "0", subChannelId);
    }

    /**
     * Ad events skip putBaseParams, so they carry no algoVer. mzad_location_type is always 1, and
     * sdk_version_name comes from AdManager.getApiVersion.
     */
    public static void reportMzadReturnEvent(final int subChannel, String mzad_id, final int ader) {
        NewsFullManager manager = NewsFullManager.getInstance();
        Map<String, String> params = new HashMap<>();
        params.put("mzad_id", mzad_id);
        params.put("mzad_location_type", "1");
        params.put("sub_channelid", String.valueOf(subChannel));
        params.put("business_id", manager.getPackageName());
        params.put("version_name", manager.getVersionName());
        params.put("ader", String.valueOf(ader));
        params.put("sdk_version_name", String.valueOf(AdManager.getApiVersion()));
        reportEvent("mzad_return_event", params);
    }

    /**
     * orientation is sent as type, res as cp_id, and cpId as ader.
     */
    public static void reportMzadViewEvent(final int subChannel, final int orientation, final String mzad_id,
                                           final int res, final int cpId) {
        NewsFullManager manager = NewsFullManager.getInstance();
        Map<String, String> params = new HashMap<>();
        params.put("type", String.valueOf(orientation));
        params.put("mzad_id", mzad_id);
        params.put("mzad_location_type", "1");
        params.put("sub_channelid", String.valueOf(subChannel));
        params.put("business_id", manager.getPackageName());
        params.put("version_name", manager.getVersionName());
        params.put("cp_id", String.valueOf(res));
        params.put("ader", String.valueOf(cpId));
        params.put("sdk_version_name", String.valueOf(AdManager.getApiVersion()));
        reportEvent("mzad_view_event", params);

    }

    /**
     * developerId is sent as ader. This event has no type or cp_id key.
     */
    public static void reportMzadRequestEvent(int subChannelId, String mzad_id, int developerId) {
        NewsFullManager manager = NewsFullManager.getInstance();
        Map<String, String> params = new HashMap<>();
        params.put("mzad_id", mzad_id);
        params.put("mzad_location_type", "1");
        params.put("sub_channelid", String.valueOf(subChannelId));
        params.put("business_id", manager.getPackageName());
        params.put("version_name", manager.getVersionName());
        params.put("ader", String.valueOf(developerId));
        params.put("sdk_version_name", String.valueOf(AdManager.getApiVersion()));
        reportEvent("mzad_request_event", params);
    }

    /**
     * orientation is sent as type and cpId as ader. No cp_id key is sent.
     */
    public static void reportMzadDislikeClick(final int subChannel, final int orientation,
                                              final String mzad_id, final int cpId) {
        NewsFullManager manager = NewsFullManager.getInstance();
        Map<String, String> params = new HashMap<>();
        params.put("type", String.valueOf(orientation));
        params.put("mzad_id", mzad_id);
        params.put("mzad_location_type", "1");
        params.put("sub_channelid", String.valueOf(subChannel));
        params.put("business_id", manager.getPackageName());
        params.put("version_name", manager.getVersionName());
        params.put("ader", String.valueOf(cpId));
        params.put("sdk_version_name", String.valueOf(AdManager.getApiVersion()));
        reportEvent("mzad_dislike_click", params);

    }

    /**
     * orient is sent as type, res as cp_id, and cpId as ader, the same layout as
     * reportMzadViewEvent under the name mzad_click_event.
     */
    public static void reportMzadClick(final int subChannelId, final int orient, final String mzad_id,
                                       final int res, final int cpId) {
        NewsFullManager manager = NewsFullManager.getInstance();
        Map<String, String> params = new HashMap<>();
        params.put("type", String.valueOf(orient));
        params.put("mzad_id", mzad_id);
        params.put("mzad_location_type", "1");
        params.put("sub_channelid", String.valueOf(subChannelId));
        params.put("business_id", manager.getPackageName());
        params.put("version_name", manager.getVersionName());
        params.put("cp_id", String.valueOf(res));
        params.put("ader", String.valueOf(cpId));
        params.put("sdk_version_name", String.valueOf(AdManager.getApiVersion()));
        reportEvent("mzad_click_event", params);
    }

    /**
     * 5 is the same value that contentTypeOf maps to small_video, so the prefixed algoVer and that
     * label always go together.
     */
    private static boolean isSmallVideo(int newsType) {
        return newsType == 5;
    }

    /**
     * Not tied to a channel, so it has no algoVer or sub_channelid. option is the only
     * event-specific field.
     */
    public static void reportUninstallBarShow(final int option) {
        NewsFullManager manager = NewsFullManager.getInstance();
        Map<String, String> params = new HashMap<>();
        params.put("business_id", NewsFullManager.getInstance().getPackageName());
        params.put("option", String.valueOf(option));
        params.put("version_name", manager.getVersionName());
        reportEvent("uninstall_bar_show", params);
    }

    /**
     * This logs before sending. UsageStatsProxy.getInstance is not guarded here, so an
     * IllegalStateException from it reaches the caller of any report method; isUsageStatsValid
     * lets callers check first.
     */
    private static void reportEvent(String event, Map<String, String> params) {
        NewsLog.info("NewsFullUsageStats", event, params);
        // The host package name is passed next to the event name, and it is also stored under
        // business_id in the map.
        UsageStatsProxy.getInstance().trackEvent(event, NewsFullManager.getInstance().getPackageName(),
                params);
    }

    /**
     * Used by every event that is not a short video, which gives algoVer with no prefix.
     */
    private static void putCommonParams(int subChannelId, @NonNull Map<String, String> params) {
        putBaseParams(subChannelId, false, params);
    }

    /**
     * The newsType check runs first, so contentType is read only for other types. Examples as
     * (newsType, contentType): (1, 11) gives special_id, (5, 0) gives small_video, (0, 11) gives
     * video, and (0, 3) gives article.
     */
    private static String contentTypeOf(int newsType, int contentType) {
        switch (newsType) {
            case 1:
                return "special_id";
            case 5:
                return "small_video";
            default:
                switch (contentType) {
                    case 11:
                        return "video";
                    default:
                        return "article";
                }
        }
    }

    // 只有专题类型才上报专题 id，其余上报 0
    public static String specialTopicIdOf(long specialId, int newsType) {
        // Example: specialId 42 with newsType 1 gives "42"; with newsType 5 it gives "0".
        if (newsType == 1) {
            return String.valueOf(specialId);
        } else {
            return String.valueOf(0);
        }
    }

    /**
     * The version is looked up for the sub channel on each call. With version v3, useAlgoFromNews
     * true yields MZ_NEWS_IN_v3 and false yields v3. A null version yields MZ_NEWS_IN_null in the
     * first case and a null value in the second.
     */
    private static void putBaseParams(int subChannelId, boolean useAlgoFromNews,
                                      @NonNull Map<String, String> params) {
        NewsFullManager manager = NewsFullManager.getInstance();
        String algoVersion = manager.getAlgoVersion(subChannelId);
        params.put("algoVer", useAlgoFromNews ? "MZ_NEWS_IN_" + algoVersion : algoVersion);
        params.put("business_id", manager.getPackageName());
        params.put("version_name", manager.getVersionName());
    }

    /**
     * Returns false only when getInstance throws IllegalStateException, which is logged; other
     * exceptions propagate. A non-null instance gives true. The instance is not kept, so each
     * report method calls getInstance again.
     */
    public static boolean isUsageStatsValid() {
        UsageStatsProxy usageStats = null;
        try {
            usageStats = UsageStatsProxy.getInstance();
        } catch (IllegalStateException e) {
            e.printStackTrace();
            NewsLog.error("NewsFullUsageStats", "isUsageStatsValid false %s", e.toString());
            return false;
        }
        return (usageStats != null);
    }

}

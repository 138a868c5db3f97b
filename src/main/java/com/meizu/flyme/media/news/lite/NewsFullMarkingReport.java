/*
 * Sends analytics events to a stats server on a single background thread. reportArticleEvent,
 * reportFeedItemEvent and reportArticleDetailEvent each build a parameter set with EventBuilder
 * and pass it to sendEventReport. sendEventReport serializes the set to JSON, adds device and app
 * fields, and signs the result with a per-request random key, a nonce and a server-calibrated
 * timestamp before posting. reportCategoryEnter and reportClientShow act only for cp id 120 and go
 * through requestMarkingReport, which posts an unsigned JSON body with client info to a separate
 * endpoint. Timestamps come from getServerTimestamp, which caches a server-minus-local offset in
 * SharedPreferences and refetches it through fetchServerTime once ten minutes have passed.
 */
package com.meizu.flyme.media.news.lite;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.util.Log;

import androidx.annotation.NonNull;

import com.google.gson.reflect.TypeToken;
import com.meizu.flyme.media.news.data.NewsTimeBean;
import deviceid.DeviceIdUtils;
import hardware.HardwareInfo;
import news.util.EventBuilder;
import news.util.HttpHelper;
import news.util.SignException;
import news.util.SignUtils;
import app.news.util.DeviceInfo;
import app.news.util.NetworkUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

/**
 * 埋点上报管理类
 * 负责处理埋点上报相关的网络请求
 */
public class NewsFullMarkingReport {

    /**
     * Age after which the cached server time offset is refetched; ten minutes is 600,000 ms.
     */
    private static final long syncIntervalMillis = TimeUnit.MINUTES.toMillis(10);
    /**
     * A single worker runs every report task, so posts go out one at a time in submission order
     * and the calling thread never waits on the network.
     */
    private static final ExecutorService executor = Executors.newSingleThreadExecutor();

    /**
     * Ignores null and swallows IOException so closing a request body in a finally block cannot
     * mask the real outcome.
     */
    private static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException ignore) {
        }
    }

    /**
     * Maps the item's numeric type to the "type" label sent with events: 1 is Topic, 2
     * ManualArticle, 3 ACMEAD and 5 small_video, while any other value, such as 0 or 4, falls to
     * article.
     */
    public static String getContentTypeName(NewsItem newsItem) {
        String str_type;
        switch (newsItem.getType()) {
            case 1:
                str_type = "Topic";
                break;
            case 2:
                str_type = "ManualArticle";
                break;
            case 3:
                str_type = "ACMEAD";
                break;
            case 5:
                str_type = "small_video";
                break;
            default:
                str_type = "article";
                break;
        }
        return str_type;
    }

    /**
     * Builds the clientInfo object for requestMarkingReport, reading device ids, OS, locale,
     * network, carrier and screen size anew on each call.
     */
    private static Map<String, Object> buildClientInfo() {
        Map<String, Object> clientInfo = new HashMap<>();
        clientInfo.put("oaid", DeviceIdUtils.getOaid());
        clientInfo.put("openudid", DeviceIdUtils.getOpenUdid());
        clientInfo.put("androidApiLevel", Build.VERSION.SDK_INT);
        clientInfo.put("dvInfo", DeviceInfo.getDeviceIdentity());
        clientInfo.put("osVersion", SignUtils.formatOsVersion(Build.DISPLAY));
        clientInfo.put("androidVersion", Build.VERSION.RELEASE);
        clientInfo.put("deviceModel", DeviceInfo.getModel());
        clientInfo.put("language", NewsFullManager.getInstance().getLocaleTag());
        clientInfo.put("network", NetworkUtils.getNetworkTypeName(NewsFullManager.getInstance().getContext()));
        clientInfo.put("pkgName", NewsFullManager.getInstance().getContext().getPackageName());
        clientInfo.put("appVersion", NewsFullManager.getInstance().getVersionName());
        clientInfo.put("operatorType", NetworkUtils.getCarrierType(NewsFullManager.getInstance().getContext()));
        // These SDK version literals also appear in sendEventReport as sdkVer "7.1.0", so a
        // version change must update both places.
        clientInfo.put("newsLiteVersion", "7.1.0");
        clientInfo.put("newsLiteVersionCode", 7001000);
        clientInfo.put("brand", "ACME");
        clientInfo.put("height", DeviceInfo.getScreenHeight(NewsFullManager.getInstance().getContext()));
        clientInfo.put("width", DeviceInfo.getScreenWidth(NewsFullManager.getInstance().getContext()));
        clientInfo.put("mac", HardwareInfo.getMacAddress(NewsFullManager.getInstance().getContext()));
        return clientInfo;
    }

    /**
     * 获取校准后的服务器时间戳（带 10 分钟缓存机制）
     */
    public static long getServerTimestamp() {
        // The offset is kept in SharedPreferences, so a value synced earlier survives a process
        // restart.
        SharedPreferences prefs = NewsFullManager.getInstance().getContext()
                .getSharedPreferences("news_timestamp_cache", Context.MODE_PRIVATE);
        long currentTime = System.currentTimeMillis();
        // A last_fetch_time of 0 means no sync has succeeded yet, and a cached_offset of 0 leaves
        // the local clock unchanged.
        long lastFetchTime = prefs.getLong("last_fetch_time", 0);
        long offset = prefs.getLong("cached_offset", 0);
        // Abs also forces a resync if the local clock moved backwards; with a last fetch at
        // 1,000,000 and now at 1,300,000, the gap of 300,000 is under 600,000, so the cached
        // offset is reused.
        if (Math.abs(currentTime - lastFetchTime) >= syncIntervalMillis
                || lastFetchTime == 0) {
            // This is a blocking HTTP call, and the callers in this file make it from the executor
            // thread.
            long serverTime = fetchServerTime();
            if (serverTime != 0) {
                // Example: server 1,000,500 and local 1,000,000 give an offset of 500, so a later
                // local reading of 1,200,000 returns 1,200,500; last_fetch_time stores the local
                // time of the sync.
                offset = serverTime - currentTime;
                prefs.edit()
                        .putLong("cached_offset", offset)
                        .putLong("last_fetch_time", currentTime)
                        .apply();

                Log.i("NewsFullMarkingReport", "Time offset sync finished, offset=" + offset);
            } else {
                // The fetch time is not updated here, so the next call tries the sync again.
                Log.w("NewsFullMarkingReport", "Get server time failed, use old offset=" + offset);
            }
        }

        return currentTime + offset;
    }

    /**
     * 上报文章相关事件
     */
    public static void reportArticleEvent(String eventId, @NonNull NewsItem newsItem, int channelId, int index, String actionValue) {
        // 构建事件上报请求
        EventBuilder.EventRequest eventRequest = EventBuilder.create()
                .setEventName(eventId)
                .addParam("channel_name", "")
                .addParam("article_title", newsItem.getTitle()) // 文章标题
                .addParam("item_position", String.valueOf(index))
                .addParam("pre_unique_id", newsItem.getEntityUniqId())
                .addParam("video_play_type", String.valueOf(newsItem.getVideoPlayCount()))
                .addParam("data_source", NewsFullManager.getInstance().getAlgoVersion(channelId))
                .addParam("special_topic_id", "0")
                .addParam("video_play_count", String.valueOf(newsItem.getVideoPlayCount()))
                .addParam("rss_id", newsItem.getCpEntityId())
                .addParam("open_type", String.valueOf(newsItem.getOpenType()))
                .addParam("type", getContentTypeName(newsItem))
                .addParam("card_id", newsItem.getCpEntityId())
                .addParam("channel_id", String.valueOf(channelId))
                .addParam("real_from_page", NewsFullManager.getInstance().getPackageName())
                .addParam("unique_id", newsItem.getEntityUniqId())
                .addParam("cp_id", String.valueOf(newsItem.getCpId()))
                .addParam("action_value", String.valueOf(actionValue))
                .addParam("article_id", String.valueOf(newsItem.getContentId())) // 文章id
                .addParam("duration", String.valueOf(actionValue))
                .addParam("push_id", "0")
                .addParam("pre_article_id", String.valueOf(newsItem.getContentId()))
                .addParam("from_page", NewsFullManager.getInstance().getPackageName())
                .addParam("url", newsItem.getUrl()) // 文章URL
                .addCommonParams()
                .seal();
        // 发送统计数据到后台
        sendEventReport(eventRequest.toMap());
    }

    /**
     * 上报信息流曝光和点击事件
     */
    public static void reportFeedItemEvent(String eventId, @NonNull NewsItem newsItem, int channelId, int position, String specialTopicId) {
        // Only exposure and click ids are reported; any other id returns without sending anything.
        if (!"feed_item_exposure".equals(eventId) && !"feed_item_click".equals(eventId)) {
            return;
        }
        // 构建事件上报请求
        EventBuilder.Builder builder = EventBuilder.create()
                .setEventName(eventId)
                .addParam("channel_name", "")
                .addParam("article_title", newsItem.getTitle()) // 文章标题
                .addParam("item_position", String.valueOf(position + 1)) // feed上的文章顺序，第一条为 1
                .addParam("res_id", String.valueOf(newsItem.getContentId()))
                .addParam("data_source", NewsFullManager.getInstance().getAlgoVersion(channelId))
                .addParam("rss_id", String.valueOf(newsItem.getContentId()))
                .addParam("type", getContentTypeName(newsItem))
                .addParam("card_id", "0")
                .addParam("channel_id", String.valueOf(channelId))
                .addParam("unique_id", newsItem.getEntityUniqId())
                .addParam("cp_id", String.valueOf(newsItem.getCpId()))
                .addParam("article_id", String.valueOf(newsItem.getContentId())) // 文章id
                .addParam("style", String.valueOf(newsItem.getOpenType()))
                .addParam("card_type", "")
                .addParam("subscript", "0")
                .addParam("push_id", "0")
                .addParam("from_page", NewsFullManager.getInstance().getPackageName())
                .addParam("special_card", "0")
                .addParam("special_topic_id", specialTopicId)
                .addParam("real_from_page", NewsFullManager.getInstance().getPackageName())
                .addParam("request_id", newsItem.getRequestId())
                .addParam("hot_word", "0")
                .addParam("pre_article_id", String.valueOf(newsItem.getContentId()));

        // Clicks carry two extra fields, is_basic_mode and zone, both fixed at "0"; exposures
        // leave them out.
        if ("feed_item_click".equals(eventId)) {
            builder.addParam("is_basic_mode", "0").addParam("zone", "0");
        }

        // Common parameters go after the event fields. item_position above was position + 1, so
        // the first feed item reports 1.
        EventBuilder.EventRequest eventRequest = builder
                .addCommonParams()
                .seal();

        // 发送统计数据到后台
        sendEventReport(eventRequest.toMap());
    }

    /**
     * 上报文章详情事件
     */
    public static void reportArticleDetailEvent(String eventId, @NonNull NewsItem newsItem, String actionValue, String specialTopicId, int channelId) {
        // Detail events report item_position -1 and send actionValue as use_value, action_value
        // and duration alike. article_img_url reads the first image, so the item's image list must
        // not be empty.
        EventBuilder.EventRequest eventRequest = EventBuilder.create()
                .setEventName(eventId)
                .addParam("item_position", String.valueOf(-1))
                .addParam("article_title", newsItem.getTitle()) // 文章标题
                .addParam("video_play_type", String.valueOf(newsItem.getVideoPlayCount()))
                .addParam("data_source", NewsFullManager.getInstance().getAlgoVersion(channelId))
                .addParam("video_play_count", String.valueOf(newsItem.getVideoPlayCount()))
                .addParam("type", getContentTypeName(newsItem))
                .addParam("open_type", String.valueOf(newsItem.getOpenType()))
                .addParam("card_id", "")
                .addParam("cp_id", String.valueOf(newsItem.getCpId()))
                .addParam("unique_id", newsItem.getEntityUniqId())
                .addParam("article_id", String.valueOf(newsItem.getContentId())) // 文章id
                .addParam("push_id", "0")
                .addParam("use_value", actionValue)
                .addParam("from_page", NewsFullManager.getInstance().getPackageName())
                .addParam("author_name", newsItem.getAuthor()) // 文章作者
                .addParam("article_img_url", newsItem.getImages().get(0))
                .addParam("channel_name", "")
                .addParam("article_height", "")
                .addParam("pre_unique_id", newsItem.getEntityUniqId())
                .addParam("special_topic_id", specialTopicId)
                .addParam("rss_id", String.valueOf(newsItem.getContentId()))
                .addParam("fold", "")
                .addParam("channel_id", String.valueOf(channelId))
                .addParam("real_from_page", NewsFullManager.getInstance().getPackageName())
                .addParam("url", newsItem.getUrl()) // 文章URL
                .addParam("action_value", actionValue)
                .addParam("duration", actionValue)
                .addParam("request_id", newsItem.getRequestId())
                .addParam("pre_article_id", String.valueOf(newsItem.getContentId()))
                .addParam("article_pv", "0")
                .addParam("close_type", "0")
                .addParam("article_content_type", String.valueOf(newsItem.getType()))
                .addCommonParams()
                .seal();

        // 发送统计数据到后台
        sendEventReport(eventRequest.toMap());
    }

    /**
     * 发送上报数据
     */
    public static void sendEventReport(Map<String, Map<String, String>> move_log) {
        // Serialization, signing and the post all run on the executor and the method returns at
        // once; failures are only logged and never reach the caller.
        executor.execute(() -> {
            try {
                String eventDetail = "";
                // A null or empty map sends eventDetail as an empty string rather than JSON.
                if (move_log != null && !move_log.isEmpty()) {
                    com.google.gson.Gson parser = new com.google.gson.Gson();
                    eventDetail = parser.toJson(move_log);
                }

                // These fields form the signed request body, not the URL query.
                Map<String, String> queries = new HashMap<>();
                queries.put("flymeVer", SignUtils.formatOsVersion(Build.DISPLAY));
                queries.put("productModel", DeviceInfo.getModel());
                queries.put("deviceType", DeviceInfo.getModelWithFallback());
                queries.put("pkgName", NewsFullManager.getInstance().getPackageName());
                queries.put("pkgVer", NewsFullManager.getInstance().getVersionName());
                queries.put("pkgVerCode", String.valueOf(NewsFullManager.getInstance().getVersionCode()));
                queries.put("sdkVer", "7.1.0");
                queries.put("eventDetail", eventDetail);
                queries.put("imei", DeviceIdUtils.getImei());
                queries.put("sn", DeviceIdUtils.getSn());
                queries.put("oaid", DeviceIdUtils.getOaid());
                queries.put("brand", "ACME");
                queries.put("buildMask", SignUtils.formatOsVersion(DeviceInfo.getDisplayVersion()));
                queries.put("country", NewsFullManager.getInstance().getCountry());
                queries.put("lla", NewsFullManager.getInstance().getLocaleTag());
                queries.put("network", NetworkUtils.getNetworkTypeName(NewsFullManager.getInstance().getContext()));

                // cp_rkey is a fresh random key for each request and is used to sign the body;
                // only its encoded form travels in the URL.
                String cp_rkey = SignUtils.generateNonce();
                String encodeRKey = SignUtils.encodeRKey(cp_rkey);
                String nonce = SignUtils.generateNonce();
                // Reading the calibrated time may trigger a blocking sync on this worker thread,
                // which delays this post.
                String timestamp = String.valueOf(getServerTimestamp());

                Map<String, String> dicMap = new HashMap<>();
                dicMap.put("encodeRKey", encodeRKey);
                dicMap.put("nonce", nonce);
                dicMap.put("timestamp", timestamp);

                Log.i("NewsFullMarkingReport", "newsMarkingForReporting: dicMap: " + dicMap);

                // Two signatures are built: the encoded key, nonce and timestamp become the URL
                // sign, and the queries, signed with cp_rkey, become the HTTP body.
                String signStr = SignUtils.buildSignString(dicMap);
                String paramStr = SignUtils.buildSignString(queries);
                String httpBody = SignUtils.sign(paramStr, cp_rkey);
                String sign = SignUtils.encodeSign(signStr);

                // The base URL can be overridden with the lockscreen.server system property. The
                // four query values are URL-encoded as UTF-8.
                String url = System.getProperty("lockscreen.server", "https://stats.example") + "/api/event/self-report/v2"
                        + "?nonce=" + URLEncoder.encode(nonce, "UTF-8")
                        + "&timestamp=" + URLEncoder.encode(timestamp, "UTF-8")
                        + "&sign=" + URLEncoder.encode(sign, "UTF-8")
                        + "&encodeRKey=" + URLEncoder.encode(encodeRKey, "UTF-8");
                Map<String,String> headers = new HashMap<>();
                // The body is a signed string rather than JSON, so it is sent as text/plain.
                headers.put("Content-Type", "text/plain");
                ByteArrayInputStream inputStream = new ByteArrayInputStream(httpBody.getBytes(StandardCharsets.UTF_8));
               // try-with-resources closes the response buffer, and the finally block closes the
               // request body.
               try (ByteArrayOutputStream outputStream = new ByteArrayOutputStream()) {
                    HttpHelper.httpPost(url, headers, inputStream, outputStream);
                   Log.i("NewsFullMarkingReport", "ReportResponse succeeded: " + outputStream.toString("UTF-8") + "  queries =  " + queries);
                } catch (SignException | IOException e) {
                    // Only SignException and IOException are caught here; other exception types
                    // are not caught.
                    Log.e("NewsFullMarkingReport", "ReportResponse failed: " + e.getMessage() + "  queries =  " + queries, e);
                } finally {
                    closeQuietly(inputStream);
                }
            } catch (UnsupportedEncodingException ue) {
                // Reached from the URLEncoder calls that build the URL; the inner response
                // toString failure is an IOException and is handled above.
                Log.e("NewsFullMarkingReport", "URL encoding error: " + ue.getMessage(), ue);
            }
        });
    }

    /**
     * 发送上报数据
     */
    public static void requestMarkingReport(int channelId, Map<String, Object> realLog_map,int cpId) {
        // Runs on the same executor, so it waits behind any pending sendEventReport tasks.
        executor.execute(() -> {
            try {
                Map<String, Object> reportData = new HashMap<>();
                // The caller's channel id is mapped through getMainChannelId before it is sent.
                reportData.put("channelId", NewsFullManager.getInstance().getMainChannelId(channelId));
                reportData.put("cpId", cpId);
                // A random UUID with hyphens removed, giving 32 hex characters per request.
                reportData.put("reqId", UUID.randomUUID().toString().replace("-", ""));
                reportData.put("timestamp", getServerTimestamp());
                reportData.put("clientInfo", buildClientInfo());
                // The caller's map is serialized later on the worker thread, so callers must not
                // modify it after this call.
                reportData.put("realLog", realLog_map);

                String jsonData = new com.google.gson.Gson().toJson(reportData);
                Log.i("NewsFullMarkingReport", "requestToutiaoMarkingReport: " + jsonData);

                byte[] postDataBytes = jsonData.getBytes(StandardCharsets.UTF_8);
                ByteArrayInputStream inputStream = new ByteArrayInputStream(postDataBytes);
                Map<String,String> headers = new HashMap<>();
                headers.put("Content-Type", "application/json; charset=utf-8");
                try (ByteArrayOutputStream outputStream = new ByteArrayOutputStream()) {
                    // Posts to /api/event/realLog with a plain JSON body and no signature, unlike
                    // sendEventReport.
                    HttpHelper.httpPost(System.getProperty("lockscreen.server", "https://stats.example") + "/api/event/realLog", headers, inputStream, outputStream);
                    Log.i("NewsFullMarkingReport", "Toutiao ReportResponse succeeded: " + outputStream.toString("UTF-8") + "   " + jsonData);
                } finally {
                    closeQuietly(inputStream);
                }
            } catch (Exception e) {
                // Any failure here, including serialization, is only logged.
                Log.e("NewsFullMarkingReport", "Toutiao ReportResponse error: " + e.getMessage(), e);
            }
        });
    }

    /**
     * 从服务端获取Unix时间戳
     */
    public static long fetchServerTime() {
        // Blocking GET of /api/event/time, with the response parsed as JSON into NewsTimeBean.
        try {
            byte[] resp = HttpHelper.httpGetBytes(System.getProperty("lockscreen.server", "https://stats.example") + "/api/event/time", null);
            String body = new String(resp, StandardCharsets.UTF_8);
            com.google.gson.Gson parser = new com.google.gson.Gson();
            NewsTimeBean timeResponse = parser.fromJson(body, NewsTimeBean.class);

            // getServerTimestamp subtracts local milliseconds from this value, so the server's
            // timestamp field must be in milliseconds; formattedTime and timezone are only logged.
            if (timeResponse != null && timeResponse.value!= null) {
                String currentTimestampStr = timeResponse.value.formattedTime;
                String timezance = timeResponse.value.timezone;
                long  timestampLong= timeResponse.value.timestamp;
                Log.i("NewsFullMarkingReport", "requestUnixTime: " + currentTimestampStr + "     " + timezance + "    " + timestampLong);
                return timestampLong;
            }
            // A missing body value falls back to local time, which gives an offset near 0 and
            // counts as a successful sync, so no retry happens for ten minutes.
            return System.currentTimeMillis();
        } catch (SignException | com.google.gson.JsonSyntaxException e) {
            // Only signing and JSON syntax errors fall back here; other exceptions propagate to
            // getServerTimestamp's caller.
            Log.e("NewsFullMarkingReport", "Failed to get server time", e);
            return System.currentTimeMillis(); // 使用本地时间作为fallback
        }
    }

    /**
     * Only cp id 120 items are reported; the payload is extData with event enter_category plus the
     * item's category id.
     */
    static public void reportCategoryEnter(int exposure_channel_id, NewsItem news) {
        if (news.getCpId() != 120) return;
        Map<String, Object> extData = new HashMap<>();
        extData.put("event", "enter_category");
        Map<String, Object> realLog = new HashMap<>();
        realLog.put("extData", extData);
        realLog.put("categoryId", news.getCategoryId());
        NewsFullMarkingReport.requestMarkingReport(exposure_channel_id, realLog,news.getCpId());
    }

    /**
     * For cp id 120 items, sends an exposure log whose extData starts from the item's extent JSON
     * as a map and then adds event client_show.
     */
    static public void reportClientShow(int channelId, NewsItem news, long fromId, int contentType) {
        if (news.getCpId() != 120) return;
        com.google.gson.Gson parser = new com.google.gson.Gson();
        Type type = new TypeToken<Map<String, Object>>() {}.getType();
        Map<String, Object> extent = null;
        try {
            // Malformed JSON is ignored, and a null or empty extent makes Gson return null; both
            // cases fall through to the empty map below.
            extent = parser.fromJson(news.getExtent(), type);
        } catch (com.google.gson.JsonParseException ignore) {
        }
        if (extent == null) {
            extent = new HashMap<>();
        }
        // Overwrites any "event" key already present in the item's extent.
        extent.put("event", "client_show");
        String requestId = news.getRequestId();
        Map<String, Object> realLog = new HashMap<>();
        realLog.put("extData", extent);
        realLog.put("categoryId", news.getCategoryId());
        realLog.put("cpEntityId", news.getCpEntityId());
        realLog.put("requestId", requestId);
        realLog.put("fromId", String.valueOf(fromId));
        // Local clock in seconds, not server-calibrated: 1,234,567 ms becomes 1,234.
        realLog.put("eventTime", System.currentTimeMillis() / 1000);
        realLog.put("contentType", String.valueOf(contentType));
        realLog.put("title", news.getTitle());
        realLog.put("logType", "exposure");
        NewsFullMarkingReport.requestMarkingReport(channelId, realLog,news.getCpId());
    }

}

/*
 * Builds and sends the feed's network requests and parses their JSON replies into response
 * objects. Article, manual article and small video lists are POSTed as a JSON body with a
 * contentDisParam section and a clientInfo section. Dislike feedback is POSTed form-encoded, with
 * the signed business fields in the body and device and app details in the URL query. Labels and
 * topics are fetched with GET. Every server base comes from the same system property with a
 * per-call default, and all calls run on the caller's thread except the label request, which runs
 * when its Observable is subscribed.
 */
package com.meizu.flyme.media.news.lite;

import com.meizu.flyme.media.news.data.NewsFullArticleResponse;

import json.JsonUtil;
import json.ParamMap;
import label.LabelResponse;
import news.util.HttpHelper;
import news.util.NewsLog;
import news.util.SignException;
import news.util.SignUtil;
import io.reactivex.Observable;
import app.news.util.DeviceInfo;
import app.news.util.NetworkUtils;
import app.news.util.ReaderTextUtils;

import java.io.ByteArrayInputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class NewsFullRequests {

    /**
     * Collects the device, OS, network and host app details that the dislike request sends in its
     * URL query. The SDK version is sent as the fixed code 7001000.
     */
    public static Map<String, String> buildCommonParams(int channelId) {
        Map<String, String> commonParams = new HashMap<>();
        commonParams.put("deviceinfo", DeviceInfo.getDeviceIdentity());
        commonParams.put("v", String.valueOf(NewsFullManager.getInstance().getVersionCode()));
        commonParams.put("vn", NewsFullManager.getInstance().getVersionName());
        commonParams.put("os", DeviceInfo.getDisplayVersion());
        commonParams.put("nt", NetworkUtils.getNetworkTypeName(NewsFullManager.getInstance().getContext()));
        commonParams.put("deviceType", DeviceInfo.getModel());
        commonParams.put("pkgName", NewsFullManager.getInstance().getPackageName());
        commonParams.put("sdkVersion", String.valueOf(7001000));
        return commonParams;
    }

    /**
     * Same encoding as a form body: key=value pairs joined by &, each side URL-encoded as UTF-8.
     * The pairs follow HashMap iteration order, so their order in the string is not fixed.
     */
    private static String buildQueryString(Map<String, String> params) {
        StringBuilder requestQuery = new StringBuilder();
        try {
            boolean firstParam = true;
            for (Map.Entry<String, String> param : params.entrySet()) {
                if (firstParam) {
                    firstParam = false;
                } else {
                    requestQuery.append("&");
                }
                requestQuery
                        .append(URLEncoder.encode(param.getKey(), "UTF-8"))
                        .append("=")
                        .append(URLEncoder.encode(param.getValue(), "UTF-8"));
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return requestQuery.toString();
    }

    /**
     * Fills the business fields of a dislike report from the item and from the channel's algorithm
     * version and main channel id. Null strings become empty, so every field is present. cancel is
     * sent as ngType.
     */
    static Map<String, String> buildDislikeParams(String infos, NewsItem item, int cancel,
                                                  int channelId) {
        Map<String, String> bizParams = new HashMap<>();
        bizParams.put("ngType", String.valueOf(cancel));
        bizParams.put("infos", ReaderTextUtils.nullToEmpty(infos));
        bizParams.put("resourceType", String.valueOf(item.getCpId()));
        // channelId is always sent as 0. The caller's channel reaches the server only through
        // bizId and dataSourceType.
        bizParams.put("channelId", "0");
        bizParams.put("recoid", ReaderTextUtils.nullToEmpty(item.getRecoid()));
        bizParams.put("uniqueId", ReaderTextUtils.nullToEmpty(item.getCpEntityId()));
        bizParams.put("articleId", String.valueOf(item.getContentId()));
        bizParams.put("contentType", String.valueOf(item.getSubType()));
        bizParams.put("cpChannelId", String.valueOf(item.getCategoryId()));
        bizParams.put("dataSourceType", NewsFullManager.getInstance().getAlgoVersion(channelId));
        bizParams.put("bizId", NewsFullManager.getInstance().getMainChannelId(channelId));
        bizParams.put("extend", ReaderTextUtils.nullToEmpty(item.getExtent()));
        // Signing is the last step, after every field is already in the map.
        SignUtil.signParams(bizParams);
        return bizParams;
    }

    /**
     * Sends one dislike report and parses the reply into a DislikeResponse. The signed business
     * fields go in the form-encoded POST body, and the common fields go in the URL query.
     */
    public static DislikeResponse requestDislikeFeedback(String infos, NewsItem item, int cancel,
                                                         int channelId)
            throws SignException {
        Map<String, String> bizParams = buildDislikeParams(infos, item, cancel, channelId);
        Map<String, String> commonParams = buildCommonParams(channelId);
        NewsLog.debug("NewsFullRequests", "dislikeParams", bizParams);
        NewsLog.debug("NewsFullRequests", "commonParams", commonParams);
        String bizQuery = buildQueryString(bizParams);
        String queryString = buildQueryString(commonParams);
        // The body is URL-encoded and therefore ASCII, so its byte count used for Content-Length
        // equals the string length.
        byte[] queryData = bizQuery.getBytes();
        Map<String, String> headers = new HashMap<>(5);
        headers.put("Connection", "Keep-Alive");
        headers.put("Charset", "UTF-8");
        headers.put("Content-Type", "application/x-www-form-urlencoded");
        headers.put("Content-Length", String.valueOf(queryData.length));
        headers.put("Accept", "*/*");

        String url = System.getProperty("lockscreen.server", "https://feedback-api.example") + "/android/unauth/article/reportNgFeedBack?" + queryString;
        String result = new String(HttpHelper.httpPostBytes(url, headers, new ByteArrayInputStream(queryData)), StandardCharsets.UTF_8);
        return (DislikeResponse) JsonUtil.parse(result, DislikeResponse.class);
    }

    /**
     * Requests one page of articles for a sub channel. The request fields are nested under
     * contentDisParam, next to a clientInfo section with the device identity and the fixed lite
     * SDK version name and code.
     */
    public static NewsFullArticleResponse requestArticles(int channelId, int prec,
                                                          int pageNo, int count, String city,
                                                          String keyword, int month, int day,
                                                          Boolean isMoreList,
                                                          Boolean isQueryFromPush)
            throws SignException {
        NewsLog.info("NewsFullRequests",
                "requestArticles channelId=%d pageNo=%d city='%s' search='%s' month=%d day=%d isMoreList=%b isQueryFromPush=%b",
                channelId, pageNo, city, keyword, month, day, isMoreList, isQueryFromPush);
        // If building the JSON throws, the error is logged and the body stays empty, but the POST
        // is still sent.
        String postJson = "";
        try {
            ParamMap contentDisParam = new ParamMap();
            contentDisParam.put("subChannelId", channelId);
            contentDisParam.put("prec", prec);
            contentDisParam.put("page", pageNo);
            contentDisParam.put("count", count);
            contentDisParam.put("city", city);
            contentDisParam.put("keyword", keyword);
            contentDisParam.put("month", month);
            contentDisParam.put("day", day);
            contentDisParam.put("isMoreList", isMoreList);
            contentDisParam.put("precLabel", NewsFullManager.getInstance().getRecLabelId());
            // queryFrom is sent as a number: 1 for a request that came from a push, 0 otherwise.
            if (isQueryFromPush) {
                contentDisParam.put("queryFrom", 1);
            } else {
                contentDisParam.put("queryFrom", 0);
            }

            ParamMap clientInfo = new ParamMap();
            clientInfo.put("dvInfo", DeviceInfo.getDeviceIdentity());
            clientInfo.put("newsLiteVersion", "7.1.0");
            clientInfo.put("newsLiteVersionCode", 7001000);

            ParamMap requestBody = new ParamMap();
            requestBody.put("contentDisParam", contentDisParam);
            requestBody.put("clientInfo", clientInfo);
            postJson = requestBody.toString();
        } catch (Exception e) {
            NewsLog.error("NewsFullRequests", "requestArticles e=%s", e);
        }
        byte[] postData = postJson.getBytes();

        Map<String, String> headers = new HashMap<>(5);
        headers.put("Connection", "Keep-Alive");
        headers.put("Charset", "UTF-8");
        headers.put("Content-Type", "application/json; charset=UTF-8");
        headers.put("Content-Length", String.valueOf(postData.length));
        headers.put("Accept", "*/*");

        String url = System.getProperty("lockscreen.server", "https://content-api.example") + "/api/v3/content/dis/list";
        // The reply bytes are decoded as UTF-8 before being parsed into the response class.
        String result = new String(HttpHelper.httpPostBytes(url, headers, new ByteArrayInputStream(postData)), StandardCharsets.UTF_8);
        return (NewsFullArticleResponse) JsonUtil.parse(result, NewsFullArticleResponse.class);
    }

    /**
     * Nothing is sent until subscription. Each subscriber triggers its own GET, receives one
     * parsed LabelResponse, and then receives completion.
     */
    public static Observable<LabelResponse> requestPersonalizedLabels() {
        return Observable.create(e -> {
            try {
                String result = new String(HttpHelper.httpGetBytes(System.getProperty("lockscreen.server", "https://content-api.example") + "/api/content/getPersonalized/label", null), StandardCharsets.UTF_8);
                e.onNext((LabelResponse) JsonUtil.parse(result, LabelResponse.class));
                e.onComplete();
            } catch (Exception ex) {
                // The error is forwarded only while the subscriber is still attached, so a failure
                // after disposal is dropped instead of being delivered to a disposed stream.
                if (!e.isDisposed()) {
                    e.onError(ex);
                }
            }
        });
    }

    /**
     * Like requestArticles, but for the manual list: only the sub channel, page and count are
     * sent, with the device identity as the only client info. An empty body is still posted if
     * building the JSON fails.
     */
    public static ManualArticleResponse requestManualArticles(int channelId, int pageNo, int count)
            throws SignException {
        NewsLog.info("NewsFullRequests",
                "requestManualArticles channelId=%d pageNo=%d", channelId, pageNo);
        String postJson = "";
        try {
            ParamMap contentDisParam = new ParamMap();
            contentDisParam.put("subChannelId", channelId);
            contentDisParam.put("page", pageNo);
            contentDisParam.put("count", count);

            ParamMap clientInfo = new ParamMap();
            clientInfo.put("dvInfo", DeviceInfo.getDeviceIdentity());

            ParamMap requestBody = new ParamMap();
            requestBody.put("contentDisParam", contentDisParam);
            requestBody.put("clientInfo", clientInfo);
            postJson = requestBody.toString();
        } catch (Exception e) {
            NewsLog.error("NewsFullRequests", "requestManualArticles e=%s", e);
        }
        byte[] postData = postJson.getBytes();

        Map<String, String> headers = new HashMap<>(5);
        headers.put("Connection", "Keep-Alive");
        headers.put("Charset", "UTF-8");
        headers.put("Content-Type", "application/json; charset=UTF-8");
        headers.put("Content-Length", String.valueOf(postData.length));
        headers.put("Accept", "*/*");

        String url = System.getProperty("lockscreen.server", "https://content-api.example") + "/api/v2/content/dis/manual/list";
        String result = new String(HttpHelper.httpPostBytes(url, headers, new ByteArrayInputStream(postData)), StandardCharsets.UTF_8);
        return (ManualArticleResponse) JsonUtil.parse(result, ManualArticleResponse.class);
    }

    /**
     * Requests small videos for a sub channel together with prec and the current label id. The
     * page is always 1, so every call asks for the first page.
     */
    public static SmallVideoResponse requestSmallVideos(int channelId, int prec, int count)
            throws SignException {
        NewsLog.info("NewsFullRequests",
                "requestSmallVideos channelId=%d", channelId);
        String postJson = "";
        try {
            ParamMap contentDisParam = new ParamMap();
            contentDisParam.put("subChannelId", channelId);
            contentDisParam.put("prec", prec);
            contentDisParam.put("page", 1);
            contentDisParam.put("count", count);
            contentDisParam.put("precLabel", NewsFullManager.getInstance().getRecLabelId());

            ParamMap clientInfo = new ParamMap();
            clientInfo.put("dvInfo", DeviceInfo.getDeviceIdentity());

            ParamMap requestBody = new ParamMap();
            requestBody.put("contentDisParam", contentDisParam);
            requestBody.put("clientInfo", clientInfo);
            postJson = requestBody.toString();
        } catch (Exception e) {
            NewsLog.error("NewsFullRequests", "requestSmallVideos e=%s", e);
        }
        byte[] postData = postJson.getBytes();

        Map<String, String> headers = new HashMap<>(5);
        headers.put("Connection", "Keep-Alive");
        headers.put("Charset", "UTF-8");
        headers.put("Content-Type", "application/json; charset=UTF-8");
        headers.put("Content-Length", String.valueOf(postData.length));
        headers.put("Accept", "*/*");

        String url = System.getProperty("lockscreen.server", "https://content-api.example") + "/api/content/short-form-video/dis";
        String result = new String(HttpHelper.httpPostBytes(url, headers, new ByteArrayInputStream(postData)), StandardCharsets.UTF_8);
        return (SmallVideoResponse) JsonUtil.parse(result, SmallVideoResponse.class);
    }

    /**
     * Fetches a page of topics for a cards column with GET. page, count and columnId are appended
     * to the URL as query parameters, so no body or Content-Type is sent.
     */
    public static TopicResponse requestTopics(int columnId, int pageNo, int count)
            throws SignException {
        NewsLog.info("NewsFullRequests", "requestTopics columnId=%d pageNo=%d", columnId, pageNo);

        Map<String, String> headers = new HashMap<>(4);
        headers.put("Connection", "Keep-Alive");
        headers.put("Charset", "UTF-8");
        headers.put("Accept", "*/*");

        Map<String, Object> params = new HashMap<>(2);
        params.put("page", pageNo);
        params.put("count", count);
        params.put("columnId", columnId);

        String url = System.getProperty("lockscreen.server", "https://cards-api.example") + "/android/unauth/trafficExt/newsCard/issue";
        url = ReaderTextUtils.appendParams(url, params);
        String result = new String(HttpHelper.httpGetBytes(url, headers), StandardCharsets.UTF_8);
        return (TopicResponse) JsonUtil.parse(result, TopicResponse.class);
    }
}

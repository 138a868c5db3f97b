/*
 * Reports clicks and exposures of feed items back to their content providers. For each event, the
 * item's own tracking URLs are fetched with GET if it has any. Only when it has none and its
 * need-event flag equals 1 is a single form-encoded POST sent to the content server's realLog
 * endpoint instead. reportRealLog builds that POST from two maps, one for the event and one for
 * device identity, and flattens them into a query string with buildQuery. It logs every failure
 * and never throws, so callers never see an exception.
 */
package com.meizu.flyme.media.news.lite;

import android.util.Pair;

import deviceid.DeviceIdUtils;
import json.JsonUtil;
import json.ParamMap;
import news.util.HttpHelper;
import news.util.NewsLog;
import news.util.SignException;
import app.news.util.DeviceInfo;

import java.io.ByteArrayInputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NewsFullCpReport {

    /**
     * Joins pairs as key=value with & between them, each side URL-encoded as UTF-8. For example,
     * [("a","b c"),("d","e")] gives "a=b+c&d=e", and an empty list gives an empty string.
     */
    private static String buildQuery(List<Pair<String, String>> params) {
        StringBuilder requestQuery = new StringBuilder();
        try {
            boolean firstParam = true;
            for (Pair param : params) {
                if (firstParam) {
                    firstParam = false;
                } else {
                    requestQuery.append("&");
                }
                requestQuery
                        .append(URLEncoder.encode((String) param.first, "UTF-8"))
                        .append("=")
                        .append(URLEncoder.encode((String) param.second, "UTF-8"));
            }
        } catch (UnsupportedEncodingException e) {
            // Every Java platform must support UTF-8, so this branch is not reached in practice.
            // If it were, the pairs appended so far would be returned.
            e.printStackTrace();
        }
        return requestQuery.toString();
    }

    /**
     * Posts one realLog event. timeElapsed is sent only when positive, so callers pass -1 to leave
     * it out. position is sent only for the exposure and click log types.
     */
    public static void reportRealLog(String logType, int position,
                                     String entityUniqId, int contentType, int categoryId,
                                     String requestId, String extData, String fromPage,
                                     String channelId, int cpId, int timeElapsed) {
        try {
            ParamMap realLog = new ParamMap();
            realLog.put("logType", logType);
            realLog.put("entityUniqId", entityUniqId);
            realLog.put("contentType", String.valueOf(contentType));
            realLog.put("categoryId", String.valueOf(categoryId));
            realLog.put("requestId", requestId);
            realLog.put("extData", extData);
            realLog.put("fromPage", fromPage);

            if (timeElapsed > 0) {
                realLog.put("timeElapsed", String.valueOf(timeElapsed));
            }

            if ("exposure".equals(logType)
                    || "click".equals(logType)) {
                realLog.put("position", position);
            }

            // Device identity travels in its own map, separate from the event fields.
            ParamMap clientInfo = new ParamMap();
            clientInfo.put("dvInfo", DeviceInfo.getDeviceIdShort());
            clientInfo.put("openudid", DeviceIdUtils.getOpenUdid());

            List<Pair<String, String>> params = new ArrayList<>();
            params.add(new Pair<>("channelId", channelId));
            params.add(new Pair<>("cpId", String.valueOf(cpId)));
            // Each map is sent as the string form of a ParamMap inside a single form field, so the
            // server receives it nested rather than as separate fields.
            params.add(new Pair<>("realLog", String.valueOf(realLog)));
            params.add(new Pair<>("clientInfo", String.valueOf(clientInfo)));

            String queryString = buildQuery(params);
            // URL-encoding leaves only ASCII characters, so the byte count used for Content-Length
            // equals the string length.
            byte[] queryData = queryString.getBytes();

            Map<String, String> headers = new HashMap<>(5);
            headers.put("Connection", "Keep-Alive");
            headers.put("Charset", "UTF-8");
            headers.put("Content-Type", "application/x-www-form-urlencoded");
            headers.put("Content-Length", String.valueOf(queryData.length));
            headers.put("Accept", "*/*");

            String url;
            // The server base comes from the system property when it is set, with a built-in
            // default otherwise, and the path is appended to either.
            url = System.getProperty("lockscreen.server", "https://content-api.example") + "/open/api/content/realLog";
            HttpHelper.httpPostBytes(url, headers, new ByteArrayInputStream(queryData));
            NewsLog.info("NewsFullCpReport", "realLogReport:%s", JsonUtil.describe(params, true));
        } catch (SignException e) {
            NewsLog.error("NewsFullCpReport", "request e=%s", e);
        } catch (Exception e) {
            NewsLog.error("NewsFullCpReport", "request e=%s", e);
        }
    }

    /**
     * Provider click URLs take priority. When the list is non-empty, each URL is requested in
     * turn; the realLog fallback is used only when there are none and the item's click flag equals
     * 1. A null item reports nothing.
     */
    public static void reportClickToCp(int channelId, NewsItem item, int position) {
        if (item != null) {
            List<String> clickUrls = item.getClickUrls();
            if (clickUrls != null
                    && !clickUrls.isEmpty()) {
                for (String clickUrl : clickUrls) {
                    // Each URL has its own try, so a failing URL is logged and the rest are still
                    // requested.
                    try {
                        HttpHelper.httpGetBytes(clickUrl, null);
                        NewsLog.info("NewsFullCpReport", "reportClickToCp clickUrl='%s'", clickUrl);
                    } catch (Exception e) {
                        NewsLog.warn(e, "NewsFullCpReport", "reportClickToCp");
                    }
                }
            } else if (item.isNeedClickEvent() == 1) {
                // The final -1 keeps timeElapsed out of the event. The page name is the host
                // package, and the channel is mapped to its main channel id.
                reportRealLog("click",
                        position,
                        item.getEntityUniqId(),
                        item.getSubType(),
                        item.getCategoryId(),
                        item.getRequestId(),
                        item.getExtent(),
                        NewsFullManager.getInstance().getPackageName(),
                        NewsFullManager.getInstance().getMainChannelId(channelId),
                        item.getCpId(),
                        -1);
            }
        }
    }

    /**
     * Mirrors reportClickToCp for exposures: expose URLs are used first, and the realLog fallback
     * applies only when none exist and the exposure flag equals 1.
     */
    public static void reportExposureToCp(int channelId, NewsItem item, int position) {
        if (item != null) {
            List<String> exposeUrls = item.getExposeUrls();
            if (exposeUrls != null
                    && !exposeUrls.isEmpty()) {
                for (String exposeUrl : exposeUrls) {
                    try {
                        // Each URL has its own try, so one failure does not stop the remaining
                        // exposure URLs.
                        HttpHelper.httpGetBytes(exposeUrl, null);
                        NewsLog.info("NewsFullCpReport", "reportExposureToCp exposeUrl='%s'", exposeUrl);
                    } catch (Exception e) {
                        NewsLog.warn(e, "NewsFullCpReport", "reportExposureToCp");
                    }
                }
            } else if (item.isNeedExposureEvent() == 1) {
                reportRealLog("exposure",
                        position,
                        item.getEntityUniqId(),
                        item.getSubType(),
                        item.getCategoryId(),
                        item.getRequestId(),
                        item.getExtent(),
                        NewsFullManager.getInstance().getPackageName(),
                        NewsFullManager.getInstance().getMainChannelId(channelId),
                        item.getCpId(),
                        -1);
            }
        }
    }
}

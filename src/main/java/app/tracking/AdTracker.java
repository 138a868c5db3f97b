/*
 * Sends ad tracking reports for a loaded ad and records the outcome in the ad's own status fields.
 * `trackEvent` queues work on a shared executor. That work runs `trackEventSync`, which calls each
 * third-party tracking URL through `sendDspTrack` (following redirects) and then posts a protobuf
 * report to the configured parallel-track endpoint via `reportAdTracking` and `sendSspTrack`. For
 * preloadable ads, `trackQqUrls` also calls the matching link in `material.qqUrls` through
 * `sendGdtTrack`. `transformClickLink` resolves the click link into a destination link, click id
 * or redirect URL and hands the result back through an `AdLoadListener`. Request timing and status
 * codes go to `StatsReporter`.
 */
package app.tracking;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.RestrictTo;

import com.common.advertise.plugin.net.Network;
import com.common.advertise.plugin.net.NetworkException;
import com.common.advertise.plugin.net.Request;
import com.common.advertise.plugin.net.Response;
import com.meizu.advertise.log.AdLog;
import com.meizu.advertise.proto.AdTracking;
import com.meizu.advertise.proto.builder.AdTrackingBuilder;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;

import ad.core.AdData2;
import ad.core.AdError;
import ad.core.AdLoadListener;
import ad.event.TrackingLink;

import model.AdEventType;
import model.ExposureRecord;
import model.TrackingUrl;

import org.json.JSONException;
import org.json.JSONObject;

import util.TrackingState;
import util.UrlUtils;

import api.Tracker;
import config.AdConfigManager;
import stats.StatsReporter;
import env.AppContext;
import executor.ExecutorManager;

/**
 * 广告追踪统一调用入口
 *
 */

@RestrictTo(RestrictTo.Scope.LIBRARY)
public class AdTracker implements Tracker {

    /**
     * Eagerly created singleton, so the fields below are filled from `AppContext` and
     * `ExecutorManager` once, when this class is first initialised.
     */
    private static final AdTracker instance = new AdTracker();

    /**
     * Context, app id, network client and executor are read once here and reused by every request
     * built in this class.
     */
    private Context context = AppContext.getContext();
    private String appId = AppContext.getAppId();
    private Network network = AppContext.getNetwork();
    private Executor executor = ExecutorManager.getInstance().getExecutor();

    /**
     * Set of click ids seen by `markTracked`; only the key matters, and the stored value is always
     * 0.
     */
    private HashMap<String, Integer> trackedKeys = new HashMap<>();

    private AdTracker (){

    }

    public static AdTracker getInstance() {
        return instance;
    }

    /**
     * Returns true only when the exposure list for this event is non-empty and every record in it
     * was still at status 0, so all were queued by this call. Example: statuses 0, 0, 2000 queue
     * two tasks and return false; a null or empty list returns false.
     */
    @Override
    public <E extends Enum<E>> boolean trackEvent(final E event, final AdData2 adData) {
        if(!(event instanceof AdEventType)) {
            return false;
        }
        final AdEventType eventType = (AdEventType) event;
        final ArrayList<ExposureRecord> exposureRecords = adData.baseData.getExposureRecords(eventType);
        boolean isTrackedAll = false;
        // For preloadable ads, the qqUrls links are sent independently of the exposure records
        // below.
        if(adData.isPreloadable()){
            trackQqUrls(eventType,adData);
        }
        if(exposureRecords != null){
            isTrackedAll = true;
            for(int i = 0; i< exposureRecords.size(); i++){
                // Status 0 means not yet tracked; 1000 marks it as queued so another `trackEvent`
                // call does not queue it again.
                if(exposureRecords.get(i).status == 0){
                    exposureRecords.get(i).status = 1000;
                    Runnable runnable = new Runnable() {
                        @Override
                        public void run() {
                            // Each task walks the whole record list, not only record i, so a later
                            // task only picks up records still at 0 or 1000.
                            AdTracker.this.trackEventSync(eventType,adData);
                        }
                    };
                    executor.execute(runnable);
                }else {
                    isTrackedAll = false;
                }
            }
        }

        if(isTrackedAll && (exposureRecords.size() != 0)){
            return true;
        }
        return false;
    }

    @Override
    public boolean isEnabled() {
        return true;
    }

    /**
     * Putting the same click id twice just overwrites the entry.
     */
    public void markTracked(String clickId) {
        trackedKeys.put(clickId, 0);
    }

    public boolean isTracked (String clickId) {
        return trackedKeys.containsKey(clickId);
    }

    /**
     * Needs a non-empty `material.qqUrls.clickLink.url`; otherwise the listener is told at once,
     * on the calling thread, that the click link is empty. Otherwise the request runs on the
     * executor, and the listener is called from that thread.
     */
    public void transformClickLink(AdData2 adData2, AdLoadListener adLoadListener){
        if(adData2 != null && adData2.material != null && adData2.material.qqUrls != null
                && adData2.material.qqUrls.clickLink != null
                && !TextUtils.isEmpty(adData2.material.qqUrls.clickLink.url)){
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    AdError error = null;
                    Map<String, String> headers = new HashMap<>();
                    headers.put("Charset", "UTF-8");
                    headers.put("User-Agent", AppContext.getUserAgent());
                    Request request = new Request();
                    request.setUrl(adData2.material.qqUrls.clickLink.url);
                    request.setMethod(1);
                    request.setReadCodeOnly(false);
                    request.setHeaders(headers);
                    // Redirects are not followed, so a 302 reply can be caught below and its
                    // Location header stored as `redirectUrl`.
                    request.setInstanceFollowRedirects(false);

                    Response response = null;
                    int code = 0;
                    try{
                        response = network.performRequest(request);
                        code = response.getStatusCode();
                        // A 200 reply must be a JSON object with `ret` equal to 0 and a `data`
                        // object; its `dstlink` and `clickid` are copied onto the ad, with empty
                        // strings when absent.
                        if (code == 200) {
                            if (response.getData() != null) {
                                String resData = new String(response.getData(), "UTF-8");
                                AdLog.d("clickLinkTransform response:" + resData);

                                JSONObject json = new JSONObject(resData);
                                int ret = json.optInt("ret", -1);

                                if (ret == 0 && json.has("data")) {
                                    adData2.dstLink = json.getJSONObject("data").optString("dstlink", "");
                                    adData2.clickId = json.getJSONObject("data").optString("clickid", "");
                                } else {
                                    error = new AdError(code + "+resData is empty "+ret);
                                }
                            } else {
                                error = new AdError(code + "+resData is empty");
                            }
                        } else if(code == 302){
                            if (response.getHeaders() != null) {
                                List<String> locations = response.getHeaders().get("Location");
                                if (locations != null
                                        && locations.size() > 0) {
                                    adData2.redirectUrl = locations.get(0);
                                    AdLog.d("clickLinkTransform redirect_url:" + adData2.redirectUrl);
                                }
                            }
                        }else {
                            // Error messages start with the status code, e.g. a 404 gives
                            // "404unkown error"; when the request itself throws, `code` is still
                            // 0.
                            error = new AdError(code + "unkown error");
                        }
                        if (adLoadListener != null) {
                            if (error != null) {
                                adLoadListener.onError( error);
                            } else {
                                adLoadListener.onLoaded(code, adData2);
                            }
                        }
                    }catch (JSONException e){
                        e.printStackTrace();
                        AdLog.e("clickLinkTransform: ",e);
                        if (adLoadListener != null) {
                            error = new AdError(code + e.getMessage());
                            adLoadListener.onError( error);
                        }
                    }catch (NetworkException e){
                        AdLog.e("clickLinkTransform: ",e);
                        if (adLoadListener != null) {
                            adLoadListener.onError(new AdError(code + e.getMessage()));
                        }
                    }catch (UnsupportedEncodingException ue){
                        AdLog.e("clickLinkTransform: ",ue);
                        if (adLoadListener != null) {
                            adLoadListener.onError(new AdError(code + ue.getMessage()));
                        }
                    }
                }
            };
            executor.execute(runnable);
        }else {
            if(adLoadListener != null){
                adLoadListener.onError(new AdError("click_link is empty"));
            }
        }
    }
    /**
     * Picks the qqUrls link for the event and sends it on the executor. Events not listed below
     * send nothing.
     */
    private void trackQqUrls(final AdEventType event, final AdData2 adData) {
        if(adData.material == null || adData.material.qqUrls == null){
            return;
        }
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                if (event == AdEventType.AVAILABLE_EXPOSURE) {
                    TrackingLink impressionLink = adData.material.qqUrls.impressionLink;
                    // Status 0 means the impression link has not been sent. It is overwritten with
                    // `sendGdtTrack`'s result, 200 on success or 0 on failure, so a failed
                    // impression is tried again on the next exposure.
                    if (impressionLink != null &&
                            impressionLink.status == 0) {
                        impressionLink.status = sendGdtTrack(event, adData, impressionLink);
                    }
                } else if (event == AdEventType.VIDEO_PAUSE || event == AdEventType.VIDEO_END) {
                    TrackingLink videoViewLink = adData.material.qqUrls.videoViewLink;
                    if (videoViewLink != null) {
                        sendGdtTrack(event, adData, videoViewLink);
                    }
                } else if (event == AdEventType.GDT_PULL_SCHEMA_APP) {
                    TrackingLink conversionLink = adData.material.qqUrls.conversionLink;
                    if (conversionLink != null) {
                        sendGdtTrack(event, adData, conversionLink);
                    }
                } else if (event == AdEventType.DOWNLOAD) {
                    // The download, download-completed and install-completed branches set a
                    // tracking state and then send the conversion link. A null conversion link
                    // makes `sendGdtTrack` return 0 without a request.
                    TrackingState.setState(adData, 5);
                    TrackingLink conversionLink = adData.material.qqUrls.conversionLink;
                    sendGdtTrack(event, adData, conversionLink);
                } else if (event == AdEventType.DOWNLOAD_COMPLETED) {
                    TrackingState.setState(adData, 7);
                    TrackingLink conversionLink = adData.material.qqUrls.conversionLink;
                    sendGdtTrack(event, adData, conversionLink);
                } else if (event == AdEventType.INSTALL_COMPLETED) {
                    TrackingState.setState(adData, 6);
                    TrackingLink conversionLink = adData.material.qqUrls.conversionLink;
                    sendGdtTrack(event, adData, conversionLink);
                }
            }
        };
        executor.execute(runnable);
    }

    /**
     * Builds the protobuf report for this ad and sends it with error code -1. For
     * `AVAILABLE_EXPOSURE`, the returned status code is also reported as exposure stats.
     */
    private int reportAdTracking(AdEventType event, AdData2 adData,boolean isBkUrl) {
        AdTracking adTracking = AdTrackingBuilder.buildAdTracking(context, event,adData,
                appId);
        int code = sendSspTrack(adTracking, event,-1 ,adData.adId, adData.requestId,isBkUrl);
        if (event == AdEventType.AVAILABLE_EXPOSURE) {
            StatsReporter.getInstance().reportExposure(adData, code);
        }
        return code;
    }

    /**
     * The three mediation reporters differ only in which builder they use; each passes its error
     * code through and never adds the bkurl flag.
     */
    public int reportMediation(AdEventType event, int errorCode, String adTag, String adId, String requestId, String sourceName, String sourceId) {
        AdTracking adTracking = AdTrackingBuilder.buildMediationAdTracking(context, event, errorCode, adTag, adId, requestId, sourceName, sourceId);
        return sendSspTrack(adTracking, event, errorCode,adId, requestId,false);
    }

    public int reportMediationRequest(AdEventType event, int errorCode, String adTag, String adId, String requestId, String sourceName, String sourceId, String appId) {
        AdTracking adTracking = AdTrackingBuilder.buildMediationRequestAdTracking(context, event, errorCode, adTag, adId, requestId, sourceName, sourceId, appId);
        return sendSspTrack(adTracking, event, errorCode,adId, requestId,false);
    }

    public int reportMediationResponse(AdEventType event, int errorCode, String adTag, String adId, String requestId, String sourceName, String sourceId, String adPrice, String sourceAppId) {
        AdTracking adTracking = AdTrackingBuilder.buildMediationResponseAdTracking(context, event, errorCode, adTag, adId, requestId, sourceName, sourceId, adPrice, sourceAppId);
        return sendSspTrack(adTracking, event, errorCode,adId, requestId,false);
    }

    /**
     * Returns the HTTP status, or 500 when the request throws. The flag adds "?bkurl=1" directly
     * to the configured URL.
     */
    public int sendSspTrack(AdTracking adTracking, AdEventType eventType, int errorCode, String adId, String requestId,boolean isBkUrl) {
        String url = AdConfigManager.getInstance().getConfig()._PARALLEL_TRACK_URL;
        if(isBkUrl){
            url += "?bkurl=1";
        }
        AdLog.d("adTracking: " + adTracking);
        byte[] data = adTracking.encode();
        Map<String, String> headers = new HashMap<>();
        headers.put("Charset", "UTF-8");
        headers.put("User-Agent", AppContext.getUserAgent());
        Request request = new Request();
        request.setUrl(url);
        request.setMethod(2);
        request.setBody(data);
        request.setContentType("application/x-protobuf");
        request.setHeaders(headers);
        // 500 stays as the result if `performRequest` throws before a status is read.
        int code = 500;
        NetworkException exception = null;
        // The measured time covers only the network call, not encoding.
        long start = SystemClock.elapsedRealtime();
        try {
            Response response = network.performRequest(request);
            code = response.getStatusCode();
        } catch (NetworkException e) {
            exception = e;
            AdLog.e("sspTrack: ", e);
        }
        AdLog.d("sspTrack: code = " + code + ", url = " + url);
        long costedTime = SystemClock.elapsedRealtime() - start;
        String event = eventType.name();
        // Success and failure go to different stats calls; the failure call also gets the
        // exception and the code, which is 500 at that point.
        if (exception == null) {
            StatsReporter.getInstance().reportSsp(errorCode, costedTime, event, adId, requestId, null);
        } else {
            StatsReporter.getInstance().reportSspError(errorCode ,costedTime, event, adId, requestId, exception, code, null);
        }
        return code;
    }

    /**
     * Does the real sending for one event and runs on the executor. The exposure list must be
     * non-null here, since it is not checked before the loop.
     */
    public <E extends Enum<E>> void trackEventSync(final E event, final AdData2 adData) {
        if(!(event instanceof AdEventType)){
            return;
        }
        final AdEventType eventType = (AdEventType) event;
        final ArrayList<ExposureRecord> exposureRecords = adData.baseData.getExposureRecords(eventType);
        for(int i = 0; i< exposureRecords.size(); i++){
            // Records at 0 (untracked) or 1000 (queued) are taken and set to 2000 before any
            // request, so overlapping tasks skip records already being sent.
            if (exposureRecords.get(i).status == 0 || exposureRecords.get(i).status == 1000) {
                exposureRecords.get(i).status = 2000;
                ArrayList<TrackingUrl> trackingUrls = exposureRecords.get(i).urls;
                // `downloadUrl` is reused by the SSP step after the URL loop, so it holds the last
                // value parsed from `statBuff` for this record, or "" if none was parsed.
                String downloadUrl = "";
                for (TrackingUrl trackingUrl : trackingUrls) {
                    String url = trackingUrl.url;
                    if (AdTracker.getInstance().isEnabled() && !TextUtils.isEmpty(adData.statBuff)) {
                        try {
                            // `statBuff` is parsed again for each tracking URL. A missing
                            // `downloadUrl` key throws, which the empty catch swallows, leaving
                            // `downloadUrl` as it was.
                            JSONObject jsonObject = new JSONObject(adData.statBuff);
                            downloadUrl = jsonObject.getString("downloadUrl");
                            AdLog.d("statBuff downloadUrl = " + downloadUrl);
                            if (!TextUtils.isEmpty(downloadUrl)
                                    && !TextUtils.isEmpty(adData.originUrl)
                                    && !downloadUrl.startsWith("adpkg")) {
                                if (eventType == AdEventType.INSTALL_COMPLETED && url.contains("vendor.example")
                                        && !isSameUrl(downloadUrl, adData.originUrl)){
                                    url += "&bkurl=1";
                                }
                            }
                        } catch (Exception e) {

                        }
                    }
                    int code = 0;
                    // Only tracking URLs still at status 0 are sent, so a URL that got a code on
                    // an earlier pass is not sent again.
                    if (trackingUrl.status == 0) {
                        AdLog.d("adTracking:onTrackSync:dspTrack:"+eventType);
                        // Video events send the URL as given, without `UrlUtils.buildUrl`, and
                        // ignore the result, so `code` stays 0 and that status is written back as
                        // 0.
                        if (eventType == AdEventType.VIDEO_START || eventType == AdEventType.VIDEO_PAUSE
                                || eventType == AdEventType.VIDEO_END) {
                            if (!TextUtils.isEmpty(url)) {
                            sendDspTrack(url,eventType,adData,10);
                            }
                        } else {
                            if (!TextUtils.isEmpty(url)) {
                                String realUrl = UrlUtils.buildUrl(url, context);
                                code = sendDspTrack(realUrl,eventType,adData,10);
                            }else {
                                // An empty URL for a non-video event is recorded as 500 without
                                // any request.
                                code = 500;
                            }
                        }
                        trackingUrl.status = code;
                    }
                }
                // The record's final status is the SSP status code for non-video events, e.g. 200.
                // For video events it is 0, which puts the record back into the state this method
                // picks up.
                int sspCode;
                if(eventType == AdEventType.VIDEO_START || eventType == AdEventType.VIDEO_PAUSE
                        || eventType == AdEventType.VIDEO_END){
                    reportAdTracking(eventType, adData,false);
                    sspCode = 0;
                }else {
                    boolean isBkUrl = false;
                    // The SSP report gets the bkurl flag for install-completed when `statBuff`
                    // gave a real download URL that is not an adpkg one and does not match
                    // `originUrl` once schemes are removed.
                    if(eventType == AdEventType.INSTALL_COMPLETED){
                        if(!TextUtils.isEmpty(downloadUrl)
                        && !TextUtils.isEmpty(adData.originUrl)
                        && !downloadUrl.startsWith("adpkg")
                        && !isSameUrl(downloadUrl, adData.originUrl)){
                            isBkUrl = true;
                        }
                    }
                    sspCode = reportAdTracking(eventType, adData,isBkUrl);
                }
                exposureRecords.get(i).status = sspCode;
            }
        }
    }

    /**
     * Sends a tracking request and follows 302 redirects, up to `redirectCount` more hops. Returns
     * 500 for a non-`AdEventType` event or a request that throws.
     */
    public <E extends Enum<E>> int sendDspTrack(String originUrl, E event, AdData2 adData2,int redirectCount) {
        if(!(event instanceof AdEventType)){
            return 500;
        }
        AdEventType eventType = (AdEventType) event;

        Map<String, String> headers = new HashMap<>();
        headers.put("Charset", "UTF-8");
        headers.put("User-Agent", AppContext.getUserAgent());
        Request request = new Request();
        request.setUrl(originUrl);
        request.setMethod(1);
        // Only the status code is read from the reply.
        request.setReadCodeOnly(true);
        request.setHeaders(headers);

        int code = 500;
        long start = SystemClock.elapsedRealtime();
        NetworkException exception = null;
        try {
            Response response = network.performRequest(request);
            code = response.getStatusCode();
            if(code == 302){
                // Example: starting at 10, each 302 with a Location calls this method again with
                // one fewer hop. When the count reaches 0, the 302 itself is returned.
                if (response.getHeaders() != null && redirectCount > 0){
                    List<String> locations = response.getHeaders().get("Location");
                    if (locations != null
                            && locations.size() > 0) {
                        String redirectUrl = locations.get(0);
                        AdLog.d("dspTrack redirect_url:" + redirectUrl + ", redirectCount: " + redirectCount);
                        if(!TextUtils.isEmpty(redirectUrl)){
                            // The call made for the redirect reports its own stats and returns
                            // straight away, so stats are sent only by the last hop, with that
                            // hop's URL.
                            return sendDspTrack(redirectUrl,event,adData2 ,--redirectCount);
                        }
                    }else {
                        AdLog.d("dspTrack: can not redirect, has no locations");
                    }
                }else {
                    AdLog.d("dspTrack: can not redirect, redirectCount: " + redirectCount);
                }
            }
        } catch (NetworkException e) {
            exception = e;
            AdLog.e("dspTrack: ", e);
        }

        AdLog.d("dspTrack: code = " + code + ", url = " + originUrl);
        long costedTime = SystemClock.elapsedRealtime() - start;
        String adId = adData2.adId;
        String event2 = eventType.name();
        StatsReporter.getInstance().reportDsp(costedTime, event2, adId, originUrl, exception, code);

        return code;
    }

    /**
     * Returns 200 only when a 200 reply's JSON has `ret` equal to 0; every other outcome,
     * including a null or empty link, returns 0.
     */
    public int sendGdtTrack(AdEventType eventType, AdData2 adData2, TrackingLink link) {
        if (link == null || TextUtils.isEmpty(link.url)) {
            return 0;
        }

        String clickLinkUrl = link.url;

        AdLog.d("gdtTrack:" + clickLinkUrl);
        Map<String, String> headers = new HashMap<>();
        headers.put("Charset", "UTF-8");
        headers.put("User-Agent", AppContext.getUserAgent());
        Request request = new Request();
        request.setUrl(clickLinkUrl);
        request.setMethod(1);
        request.setReadCodeOnly(false);
        request.setHeaders(headers);

        // `ret` stays -1 when the request throws, the status is not 200, or the body is not JSON.
        // That -1 is what exposure stats receive in those cases.
        int ret = -1;

        try {
            Response response = network.performRequest(request);
            int code = response.getStatusCode();
            if (code ==200) {
                String resData = new String(response.getData(), "UTF-8");
                ret = new JSONObject(resData).optInt("ret", -1);
            }
        } catch (NetworkException e) {
        } catch (JSONException e) {
            e.printStackTrace();
            AdLog.e("dspTrack: ", e);
        }catch (UnsupportedEncodingException ignored) {
        }

        AdLog.d("gdtTrack:" + clickLinkUrl + "  ret:" + ret);
        if (eventType == AdEventType.AVAILABLE_EXPOSURE) {
            StatsReporter.getInstance().reportExposure(adData2, ret);
        }
        return ret == 0? 200: 0;
    }

    private boolean isSameUrl(String url1,String url2){
        url1 = url1.replace("https://","");
        url1 = url1.replace("http://","");
        url2 = url2.replace("https://","");
        url2 = url2.replace("http://","");
        if(url1.equals(url2)){
            return true;
        }
        return false;
    }
}

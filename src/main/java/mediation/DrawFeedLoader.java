/*
 * Loads a draw-feed ad in two steps. It fetches the slot configuration for the request's code id,
 * then hands a rebuilt request to a loader from the SDK adapter that the configuration names. The
 * rebuilt request keeps only the caller's width and takes the slot id and the ad size setting from
 * the configuration. Three listeners share one request id and one tracking reporter: one carries
 * the caller's callback, and the other two are set after the load call. Errors from either the
 * fetch or the dispatch reach the callback as onError(-1, message).
 */
package mediation;

import android.text.TextUtils;

import com.meizu.advertise.admediation.api.IMediationDrawFeedLoader;
import com.meizu.advertise.admediation.bean.SlotConfig;

import adapter.SdkAdapter;
import event.DrawFeedEvent;
import event.FeedLoadEvent;
import event.LoadEvent;
import feed.DrawFeedAdCallback;
import feed.DrawFeedAdLoader;
import feed.DrawFeedAdRequest;
import ids.RequestIdProvider;
import log.MediationLogger;
import registry.SdkRegistry;
import slot.ResultCallback2;
import slot.SlotConfigFetcher;
import track.TrackingReporter;

public final class DrawFeedLoader implements IMediationDrawFeedLoader {

    /**
     * Replaced on every dispatch; release() frees only the latest one.
     */
    public DrawFeedAdLoader drawFeedAdLoader;

    /**
     * Holds no Activity or Context; the adapter is asked for a loader with null instead.
     */
    public DrawFeedLoader() {
    }

    @Override
    public void loadDrawFeedAd(final DrawFeedAdRequest request, final DrawFeedAdCallback callback) {
        SlotConfigFetcher adSlotFetchTask = new SlotConfigFetcher(request.getCodeId(), new ResultCallback2() {
            @Override
            public void onResult(Object result) {
                SlotConfig slotConfig = (SlotConfig) result;
                try {
                    String cpAppId = slotConfig.getCpAppId();
                    String sdkName = slotConfig.getSdkName();
                    String cpSlotId = slotConfig.getCpSlotId();
                    int apiType =  slotConfig.getApiType();
                    String mzAdId =  slotConfig.getMzId();
                    String mzAppId =  slotConfig.getMzAppId();

                    String sdkRequestId = RequestIdProvider.newRequestId();

                    MediationLogger.debug("[slot][dispatch]load feed with sdk:" + sdkName);
                    SdkAdapter sdkAdapter = SdkRegistry.INSTANCE.getAdapter(sdkName);
                    // Read once, then used both in the request and, as text, as the last argument
                    // of the request report: a setting of 2 is sent as "2".
                    int adSizeSetting = slotConfig.getAdSizeSetting();
                    DrawFeedAdRequest feedAdRequest = new DrawFeedAdRequest.DrawFeedAdRequestBuilder()
                            .setWidth(request.getWidth())
                            .setSlotId(slotConfig.getCpSlotId())
                            .setAdSizeSetting(adSizeSetting)
                            .build();
                    // No host object is available in this class, so null is passed to the adapter.
                    drawFeedAdLoader = sdkAdapter.createDrawFeedLoader(null);

                    TrackingReporter trackingReporter = new TrackingReporter();
                    DrawFeedEvent listener = new DrawFeedEvent(apiType, sdkRequestId,sdkName,cpAppId,cpSlotId,mzAppId,mzAdId);
                    listener.reporter = trackingReporter;
                    listener.callback = callback;
                    drawFeedAdLoader.loadDrawFeedAd(feedAdRequest, listener);

                    // No request report is sent when the SDK name equals the compared literal.
                    if (!TextUtils.equals("Meizu", sdkName)){
                        trackingReporter.reportRequest(apiType,cpAppId,cpSlotId,sdkRequestId,mzAppId,mzAdId,String.valueOf(adSizeSetting));
                    }

                    LoadEvent loadListener = new LoadEvent(apiType, sdkRequestId,sdkName,cpAppId,cpSlotId,mzAppId,mzAdId);
                    loadListener.reporter = trackingReporter;
                    drawFeedAdLoader.setLoadListener(loadListener);

                    FeedLoadEvent feedLoadListener = new FeedLoadEvent(apiType, sdkRequestId,sdkName,cpAppId,cpSlotId,mzAppId,mzAdId);
                    feedLoadListener.reporter = trackingReporter;
                    // Both extra listeners are attached after loadDrawFeedAd has already been
                    // called.
                    drawFeedAdLoader.setFeedLoadListener(feedLoadListener);
                } catch (Throwable throwable) {
                    // Failures after the fetch are logged and passed to the callback.
                    MediationLogger.error("[slot][dispatch]load feed error: codeId = " + request.getCodeId(), throwable);
                    if (callback != null) {
                        // Unlike onError below, the message is passed as is here and may be null.
                        callback.onError(-1, throwable.getMessage());
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                MediationLogger.error("[slot][dispatch]load feed error: codeId = " + request.getCodeId(), e);
                if (callback != null) {
                    // The empty string is used only when e itself is null; a non-null throwable
                    // without a message still passes null.
                    callback.onError(-1, e != null ? e.getMessage() : "");
                }
            }
        });
        adSlotFetchTask.fetch();
    }

    @Override
    public void release() {
        if (drawFeedAdLoader != null) {
            drawFeedAdLoader.release();
        }
    }

}

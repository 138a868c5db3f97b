/*
 * Loads a feed ad by fetching the slot configuration for the request's code id and dispatching to
 * the SDK adapter that the configuration names. The loader is created from whichever constructor
 * argument was given, an Activity or a plain Context. The rebuilt request carries the caller's
 * width plus the slot id and the ad size setting from the configuration. Three listeners share one
 * generated request id and one tracking reporter. Fetch failures and dispatch failures both reach
 * the callback as onError(-1, message).
 */
package mediation;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.meizu.advertise.admediation.api.IMediationFeedLoader;
import com.meizu.advertise.admediation.bean.SlotConfig;

import adapter.SdkAdapter;
import event.FeedEvent;
import event.FeedLoadEvent;
import event.LoadEvent;
import feed.FeedAdCallback;
import feed.FeedAdLoader;
import feed.FeedAdRequest;
import ids.RequestIdProvider;
import log.MediationLogger;
import registry.SdkRegistry;
import slot.ResultCallback2;
import slot.SlotConfigFetcher;
import track.TrackingReporter;

public final class FeedLoader implements IMediationFeedLoader {

    /**
     * Set on each dispatch, replacing the previous loader; release() frees only the current one.
     */
    public FeedAdLoader feedAdLoader;
    /**
     * Each constructor assigns exactly one of activity and context and leaves the other null.
     */
    public final Activity activity;
    public final Context context;

    public FeedLoader(Activity activity) {
        this.activity = activity;
        this.context = null;
    }

    /**
     * A null Context here leaves both fields null, and the dispatch then passes null to
     * createContextFeedLoader.
     */
    public FeedLoader(Context context) {
        this.context = context;
        this.activity = null;
    }

    @Override
    public void loadFeedAd(final FeedAdRequest request, final FeedAdCallback callback) {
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
                    // Read once and used twice: in the request, and as text for the request
                    // report, so a setting of 2 is reported as "2".
                    int adSizeSetting = slotConfig.getAdSizeSetting();
                    FeedAdRequest feedAdRequest = new FeedAdRequest.FeedAdRequestBuilder()
                            .setWidth(request.getWidth())
                            .setSlotId(slotConfig.getCpSlotId())
                            .setAdSizeSetting(adSizeSetting)
                            .build();
                    // The Activity path is taken whenever an Activity was given; otherwise the
                    // Context from the other constructor is used.
                    if(activity != null){
                        feedAdLoader = sdkAdapter.createFeedLoader(activity);
                    } else {
                        feedAdLoader = sdkAdapter.createContextFeedLoader(context);
                    }

                    TrackingReporter trackingReporter = new TrackingReporter();
                    FeedEvent listener = new FeedEvent(apiType, sdkRequestId,sdkName,cpAppId,cpSlotId,mzAppId,mzAdId);
                    listener.reporter = trackingReporter;
                    listener.callback = callback;
                    feedAdLoader.loadFeedAd(feedAdRequest, listener);

                    // Skipped for the one SDK name compared here; for any other SDK the request is
                    // reported with the ad size setting as its last argument.
                    if (!TextUtils.equals("Meizu", sdkName)){
                        trackingReporter.reportRequest(apiType,cpAppId,cpSlotId,sdkRequestId,mzAppId,mzAdId,String.valueOf(adSizeSetting));
                    }

                    LoadEvent loadListener = new LoadEvent(apiType, sdkRequestId,sdkName,cpAppId,cpSlotId,mzAppId,mzAdId);
                    loadListener.reporter = trackingReporter;
                    // The load listener and the feed-load listener are both set only after
                    // loadFeedAd has been called.
                    feedAdLoader.setLoadListener(loadListener);

                    FeedLoadEvent feedLoadListener = new FeedLoadEvent(apiType, sdkRequestId,sdkName,cpAppId,cpSlotId,mzAppId,mzAdId);
                    feedLoadListener.reporter = trackingReporter;
                    feedAdLoader.setFeedLoadListener(feedLoadListener);
                } catch (Throwable throwable) {
                    // Failures after the fetch are logged and reported to the callback.
                    MediationLogger.error("[slot][dispatch]load feed error: codeId = " + request.getCodeId(), throwable);
                    if (callback != null) {
                        // A null message becomes an empty string, so the callback never receives
                        // null from this path.
                        callback.onError(-1, throwable.getMessage() != null ? throwable.getMessage() : "");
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
        if (feedAdLoader != null) {
            feedAdLoader.release();
        }
    }

}

/*
 * Loads one banner ad in two steps. It first fetches the slot configuration for the request's code
 * id, then dispatches to the SDK adapter that the configuration names. The fetch result builds a
 * new request from the slot's own slot id and the caller's size, then creates a loader through the
 * adapter. That loader gets a banner listener and a load listener, which share one generated
 * request id and one tracking reporter. Fetch failures and dispatch failures both end as
 * onError(-1, message) on the caller's callback.
 */
package mediation;

import android.app.Activity;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.meizu.advertise.admediation.api.IMediationBannerLoader;
import com.meizu.advertise.admediation.bean.SlotConfig;

import adapter.SdkAdapter;
import banner.BannerAdCallback;
import banner.BannerAdLoader;
import banner.BannerAdRequest;
import event.BannerEvent;
import event.LoadEvent;
import ids.RequestIdProvider;
import log.MediationLogger;
import registry.SdkRegistry;
import slot.ResultCallback2;
import slot.SlotConfigFetcher;
import track.TrackingReporter;

public final class BannerLoader implements IMediationBannerLoader {

    /**
     * Used to create the SDK loader and, when no width is requested, to read the screen metrics.
     */
    public final Activity activity;
    /**
     * Holds the loader from the most recent dispatch; each load replaces it, and release() frees
     * only this one.
     */
    public BannerAdLoader bannerAdLoader;

    public BannerLoader(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void loadBannerAd(final BannerAdRequest request, final BannerAdCallback callback) {
        // Everything below runs only from the fetcher's callbacks; loadBannerAd itself just starts
        // the fetch and returns.
        SlotConfigFetcher adSlotFetchTask = new SlotConfigFetcher(request.getCodeId(), new ResultCallback2() {
            @Override
            public void onResult(Object result) {
                // A null result is not rejected here; the first getter call then throws inside the
                // try and goes to the catch.
                SlotConfig slotConfig = (SlotConfig) result;
                try {
                    String cpAppId = slotConfig.getCpAppId();
                    String sdkName = slotConfig.getSdkName();
                    String cpSlotId = slotConfig.getCpSlotId();
                    int apiType =  slotConfig.getApiType();
                    String mzAdId =  slotConfig.getMzId();
                    String mzAppId =  slotConfig.getMzAppId();

                    int adWidthInDp = request.getWidth();
                    // A width of zero or less falls back to the screen width in dp, truncated:
                    // 1080 px at density 2.75 gives 392.7, so 392.
                    if (adWidthInDp <= 0){
                        DisplayMetrics displayMetrics = activity.getResources().getDisplayMetrics();
                        adWidthInDp = (int) (displayMetrics.widthPixels / displayMetrics.density);
                    }
                    // One id per load, shared by both listeners and by the request report below.
                    String sdkRequestId = RequestIdProvider.newRequestId();

                    MediationLogger.debug("[slot][dispatch]load feed with sdk:" + sdkName);
                    SdkAdapter sdkAdapter = SdkRegistry.INSTANCE.getAdapter(sdkName);
                    BannerAdRequest bannerAdRequest = new BannerAdRequest.BannerAdRequestBuilder()
                            .setWidth(adWidthInDp)
                            .setHeight(request.getHeight())
                            .setSlotId(slotConfig.getCpSlotId())
                            .build();
                    bannerAdLoader = sdkAdapter.createBannerLoader(activity);

                    TrackingReporter trackingReporter = new TrackingReporter();
                    BannerEvent listener = new BannerEvent(apiType, sdkRequestId, sdkName,cpAppId,cpSlotId,mzAppId,mzAdId);
                    listener.reporter = trackingReporter;
                    listener.callback = callback;
                    // Anything thrown in this block is logged and reported to the callback as an error.
                    bannerAdLoader.loadBannerAd(bannerAdRequest, listener);

                    // The request report is skipped for the one SDK name compared here; for
                    // banners its last argument is always "1".
                    if (!TextUtils.equals("Meizu", sdkName)){
                        trackingReporter.reportRequest(apiType,cpAppId,cpSlotId,sdkRequestId,mzAppId,mzAdId,"1");
                    }

                    LoadEvent loadListener = new LoadEvent(apiType, sdkRequestId,sdkName,cpAppId,cpSlotId,mzAppId,mzAdId);
                    loadListener.reporter = trackingReporter;
                    // The load listener is attached only after loadBannerAd has been called, and
                    // it shares the tracking reporter with the banner listener.
                    bannerAdLoader.setLoadListener(loadListener);
                } catch (Throwable throwable) {
                    MediationLogger.error("[slot][dispatch]load feed error: codeId = " + request.getCodeId(), throwable);
                    if (callback != null) {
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
        if (bannerAdLoader != null) {
            // Only the latest loader is released; the field keeps its reference afterwards, so a
            // second release() call reaches the same loader again.
            bannerAdLoader.release();
        }
    }

}

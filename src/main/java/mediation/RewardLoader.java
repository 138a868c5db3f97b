/*
 * Loads a rewarded video ad. It fetches the slot configuration for the request's code id, then
 * dispatches to the SDK adapter that the configuration names, using the stored Activity. The
 * request sent to the SDK holds only the slot id from the configuration. A load listener and a
 * reward-load listener are registered before the load call, and the reward listener passed to the
 * load carries the caller's callback. All three listeners share one generated request id and one
 * tracking reporter, and failures reach the callback as onError(-1, message).
 */
package mediation;

import android.app.Activity;
import android.text.TextUtils;

import com.meizu.advertise.admediation.api.IMediationRewardLoader;
import com.meizu.advertise.admediation.bean.SlotConfig;

import adapter.SdkAdapter;
import event.LoadEvent;
import event.RewardEvent;
import event.RewardLoadEvent;
import ids.RequestIdProvider;
import log.MediationLogger;
import registry.SdkRegistry;
import reward.RewardAdCallback;
import reward.RewardAdLoader;
import reward.RewardAdRequest;
import slot.ResultCallback2;
import slot.SlotConfigFetcher;
import track.TrackingReporter;

public final class RewardLoader implements IMediationRewardLoader {

    public final Activity activity;
    /**
     * Holds the loader from the latest dispatch; each load overwrites it.
     */
    public RewardAdLoader rewardAdLoader;

    public RewardLoader(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void loadRewardVideoAd(final RewardAdRequest request, final RewardAdCallback callback) {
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
                    // No size fields are set for reward ads, only the slot id taken from the
                    // configuration.
                    RewardAdRequest rewardAdRequest = new RewardAdRequest.RewardAdRequestBuilder()
                            .setSlotId(slotConfig.getCpSlotId())
                            .build();
                    rewardAdLoader = sdkAdapter.createRewardLoader(activity);

                    TrackingReporter trackingReporter = new TrackingReporter();
                    LoadEvent loadListener = new LoadEvent(apiType, sdkRequestId,sdkName,cpAppId,cpSlotId,mzAppId,mzAdId);
                    loadListener.reporter = trackingReporter;
                    // Both extra listeners are registered before loadRewardVideoAd is called.
                    rewardAdLoader.setLoadListener(loadListener);

                    RewardLoadEvent rewardLoadListener = new RewardLoadEvent(apiType, sdkRequestId,sdkName,cpAppId,cpSlotId,mzAppId,mzAdId);
                    rewardLoadListener.reporter = trackingReporter;
                    rewardAdLoader.setRewardLoadListener(rewardLoadListener);

                    RewardEvent rewardListener = new RewardEvent(apiType, sdkRequestId,sdkName,cpAppId,cpSlotId,mzAppId,mzAdId);
                    rewardListener.reporter = trackingReporter;
                    rewardListener.callback = callback;
                    // Only this listener gets the caller's callback; the two listeners above
                    // receive only the reporter.
                    rewardAdLoader.loadRewardVideoAd(rewardAdRequest, rewardListener);

                    if (!TextUtils.equals("Meizu", sdkName)){
                        // The request report is skipped for the SDK name compared above, and its
                        // last argument is always "1".
                        trackingReporter.reportRequest(apiType,cpAppId,cpSlotId,sdkRequestId,mzAppId,mzAdId,"1");
                    }

                } catch (Throwable throwable) {
                    // Failures after the fetch are logged and reported to the callback.
                    MediationLogger.error("[slot][dispatch]load feed error: codeId = " + request.getCodeId(), throwable);
                    if (callback != null) {
                        // A null message is turned into an empty string before the callback sees
                        // it.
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
        if (rewardAdLoader != null) {
            // Frees only the most recent loader; any earlier one replaced by a later load is not
            // released here.
            rewardAdLoader.release();
        }
    }

}

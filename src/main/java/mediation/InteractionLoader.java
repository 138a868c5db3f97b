/*
 * Loads an interaction ad. It fetches the slot configuration for the request's code id and
 * dispatches to the SDK adapter that configuration names, creating the loader with the stored
 * Activity. The width, height and slot id sent to the SDK all come from the slot configuration,
 * with width and height parsed from text. A report listener is attached before the load call, and
 * the interaction listener carries the caller's callback. Both listeners share one generated
 * request id and one tracking reporter, and every failure reaches the callback as onError(-1,
 * message).
 */
package mediation;

import android.app.Activity;
import android.text.TextUtils;

import com.meizu.advertise.admediation.api.IMediationInteractionLoader;
import com.meizu.advertise.admediation.bean.SlotConfig;

import adapter.SdkAdapter;
import event.InteractionEvent;
import event.InteractionReportEvent;
import ids.RequestIdProvider;
import interaction.InteractionAdCallback;
import interaction.InteractionAdLoader;
import interaction.InteractionAdRequest;
import log.MediationLogger;
import registry.SdkRegistry;
import slot.ResultCallback2;
import slot.SlotConfigFetcher;
import track.TrackingReporter;

public final class InteractionLoader implements IMediationInteractionLoader {

    public final Activity activity;
    /**
     * Replaced by each dispatch; release() frees only the most recent loader.
     */
    public InteractionAdLoader interactionAdLoader;

    public InteractionLoader(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void loadInteractionAd(final InteractionAdRequest request, final InteractionAdCallback callback) {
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

                    // An empty width or height means 0. Non-numeric text throws
                    // NumberFormatException, which the catch below logs and passes to the
                    // callback.
                    int slotWidthInDp = TextUtils.isEmpty(slotConfig.getSlotWidth()) ? 0 : Integer.parseInt(slotConfig.getSlotWidth());
                    // The same rule applies as for the width: "250" gives 250, and an empty or
                    // null string gives 0; a negative number is passed on unchanged.
                    int slotHeightInDp = TextUtils.isEmpty(slotConfig.getSlotHeight()) ? 0 : Integer.parseInt(slotConfig.getSlotHeight());

                    String sdkRequestId = RequestIdProvider.newRequestId();

                    MediationLogger.debug("[slot][dispatch]load feed with sdk:" + sdkName);
                    SdkAdapter sdkAdapter = SdkRegistry.INSTANCE.getAdapter(sdkName);
                    // From the caller's request only the code id is used; the size and slot id
                    // come from the slot configuration.
                    InteractionAdRequest interactionAdRequest = new InteractionAdRequest.InteractionAdRequestBuilder()
                            .setWidth(slotWidthInDp)
                            .setHeight(slotHeightInDp)
                            .setSlotId(slotConfig.getCpSlotId())
                            .build();
                    interactionAdLoader = sdkAdapter.createInteractionLoader(activity);

                    TrackingReporter trackingReporter = new TrackingReporter();
                    InteractionReportEvent loadListener = new InteractionReportEvent(apiType, sdkRequestId,sdkName,cpAppId,cpSlotId,mzAppId,mzAdId);
                    loadListener.reporter = trackingReporter;
                    // Attached before loadInteractionAd, so it is already registered when the load
                    // call is made.
                    interactionAdLoader.setReportListener(loadListener);

                    InteractionEvent listener = new InteractionEvent(apiType, sdkRequestId,sdkName,cpAppId,cpSlotId,mzAppId,mzAdId);
                    listener.reporter = trackingReporter;
                    listener.callback = callback;
                    interactionAdLoader.loadInteractionAd(interactionAdRequest, listener);

                    // The request report is skipped for the SDK name compared here; for this ad
                    // type its last argument is always "1".
                    if (!TextUtils.equals("Meizu", sdkName)){
                        trackingReporter.reportRequest(apiType,cpAppId,cpSlotId,sdkRequestId,mzAppId,mzAdId,"1");
                    }
                } catch (Throwable throwable) {
                    // Failures after the fetch are logged and passed to the callback.
                    MediationLogger.error("[slot][dispatch]load feed error: codeId = " + request.getCodeId(), throwable);
                    if (callback != null) {
                        // A null message becomes an empty string on this path.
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
        if (interactionAdLoader != null) {
            // Only the latest loader is released; the reference is kept in the field afterwards.
            interactionAdLoader.release();
        }
    }

}

/*
 * Loads a splash ad into the given container. If the mediation initializer reports it is
 * initialized, the slot configuration for the code id is fetched at once. Otherwise a single
 * delayed retry is scheduled, and that retry fetches without checking initialization again. Both
 * paths build a request from the slot id and the optional timeout, then create a loader through
 * the SDK adapter that the configuration names. They wire a splash listener and a load listener
 * that share one request id and one tracking reporter, and failures reach the callback as
 * onError(-1, message).
 */
package mediation;

import android.app.Activity;
import android.os.Handler;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.meizu.advertise.admediation.api.IMediationSplashLoader;
import com.meizu.advertise.admediation.bean.SlotConfig;

import adapter.SdkAdapter;
import event.LoadEvent;
import event.SplashEvent;
import ids.RequestIdProvider;
import init.MediationInitializer;
import log.MediationLogger;
import registry.SdkRegistry;
import slot.ResultCallback2;
import slot.SlotConfigFetcher;
import splash.SplashAdCallback;
import splash.SplashAdLoader;
import splash.SplashAdRequest;
import track.TrackingReporter;

public final class SplashLoader implements IMediationSplashLoader {

    /**
     * Passed to the adapter together with the container whenever a splash loader is created.
     */
    public final Activity activity;
    public final ViewGroup container;
    /**
     * Replaced by every dispatch, from either path; release() frees only the latest loader.
     */
    public SplashAdLoader splashAdLoader;
    /**
     * Both retry fields are set only on the not-initialized path and are overwritten by each such
     * call, so release() can cancel only the most recent pending retry.
     */
    private Handler retryHandler;
    private Runnable retryRunnable;
    /**
     * A value of 0 means no timeout is set on the builder; the field is read when the slot result
     * arrives, not when loadSplashAd is called.
     */
    public int timeOut = 0;

    public SplashLoader(Activity activity, ViewGroup container) {
        this.activity = activity;
        this.container = container;
    }

    @Override
    public void loadSplashAd(final String codeId, final SplashAdCallback callback) {
        // This value is only logged; the branch below decides with isInitialized() instead.
        boolean hasInit;
        synchronized (MediationInitializer.class) {
            hasInit = MediationInitializer.hasInit;
        }
        MediationLogger.debug("loadSplashAd AdMediationInitializer.hasInit:" + hasInit);
        if (MediationInitializer.isInitialized()) {
            SlotConfigFetcher adSlotFetchTask = new SlotConfigFetcher(codeId, new ResultCallback2() {
                @Override
                public void onResult(Object result) {
                    SlotConfig slotConfig = (SlotConfig) result;
                    // These reads and the request id sit outside the try, so only exceptions from
                    // the dispatch steps inside it are logged and sent to the callback here.
                    String cpAppId = slotConfig.getCpAppId();
                    String sdkName = slotConfig.getSdkName();
                    String cpSlotId = slotConfig.getCpSlotId();
                    String mzAdId =  slotConfig.getMzId();
                    String mzAppId =  slotConfig.getMzAppId();
                    String sdkRequestId = RequestIdProvider.newRequestId();
                    int apiType =  slotConfig.getApiType();
                    try {
                        MediationLogger.debug("[slot][dispatch]load splash with sdk:" + sdkName);
                        SdkAdapter sdkAdapter = SdkRegistry.INSTANCE.getAdapter(sdkName);
                        SplashAdRequest.SplashAdRequestBuilder builder = new SplashAdRequest.SplashAdRequestBuilder();
                        builder.setSlotId(cpSlotId);
                        // A timeout of 0 is skipped; after setTimeOut(3000), for example, the
                        // builder receives 3000.
                        if (timeOut != 0){
                            builder.setTimeout(timeOut);
                        }
                        SplashAdRequest splashAdRequest = builder.build();
                        splashAdLoader = sdkAdapter.createSplashLoader(activity, container);

                        TrackingReporter trackingReporter = new TrackingReporter();
                        SplashEvent listener = new SplashEvent(apiType, sdkRequestId,sdkName,cpAppId,cpSlotId,mzAppId,mzAdId);
                        listener.reporter = trackingReporter;
                        listener.callback = callback;
                        splashAdLoader.loadSplashAd(splashAdRequest, listener);

                        // The request report is skipped for the SDK name compared here, and its
                        // last argument is always "1".
                        if (!TextUtils.equals("Meizu", sdkName)){
                            trackingReporter.reportRequest(apiType,cpAppId,cpSlotId,sdkRequestId,mzAppId,mzAdId,"1");
                        }

                        LoadEvent loadEvent = new LoadEvent(apiType, sdkRequestId, sdkName, cpAppId, cpSlotId,mzAppId,mzAdId);
                        loadEvent.reporter = trackingReporter;
                        // The load listener is attached only after loadSplashAd has been called on
                        // the SDK loader.
                        splashAdLoader.setLoadListener(loadEvent);
                    } catch (Throwable throwable) {
                        MediationLogger.error("[slot][dispatch]load splash error: codeId = " + codeId, throwable);
                        // The message is passed as is here and may be null.
                        if(callback != null) {
                            // A dispatch failure is also reported to the callback as -1.
                            callback.onError(-1, throwable.getMessage());
                        }
                    }
                }

                @Override
                public void onError(Throwable e) {
                    MediationLogger.error("[slot][dispatch]load splash error: codeId = " + codeId, e);
                    if (callback != null) {
                        // The empty string is used only when e itself is null; a non-null
                        // throwable without a message still passes null.
                        callback.onError(-1, e != null ? e.getMessage() : "");
                    }
                }
            });
            adSlotFetchTask.fetch();
        }else{
            // Not initialized yet: retry the slot fetch after a short delay
            retryHandler = new Handler();
            retryRunnable = new Runnable() {
                @Override
                public void run() {
                    // hasInit is only logged; the retry fetches whether or not initialization has
                    // finished, and it schedules no further retry.
                    boolean hasInit;
                    synchronized (MediationInitializer.class) {
                        hasInit = MediationInitializer.hasInit;
                    }
                    MediationLogger.debug("AdMediationInitializer.hasInit():" + hasInit);
                    SlotConfigFetcher adSlotFetchTask = new SlotConfigFetcher(codeId, new ResultCallback2() {
                        @Override
                        public void onResult(Object result) {
                            SlotConfig slotConfig = (SlotConfig) result;
                            String cpAppId = slotConfig.getCpAppId();
                            String sdkName = slotConfig.getSdkName();
                            String cpSlotId = slotConfig.getCpSlotId();
                            String mzAdId =  slotConfig.getMzId();
                            String mzAppId =  slotConfig.getMzAppId();
                            String sdkRequestId = RequestIdProvider.newRequestId();
                            int apiType =  slotConfig.getApiType();
                            try {
                                MediationLogger.debug("[slot][dispatch]load splash with sdk:" + sdkName);
                                SdkAdapter sdkAdapter = SdkRegistry.INSTANCE.getAdapter(sdkName);
                                SplashAdRequest.SplashAdRequestBuilder builder = new SplashAdRequest.SplashAdRequestBuilder();
                                builder.setSlotId(cpSlotId);
                                // The same timeout rule applies as on the immediate path, using
                                // the field's value at the moment this result arrives.
                                if (timeOut != 0){
                                    builder.setTimeout(timeOut);
                                }
                                SplashAdRequest splashAdRequest = builder.build();
                                // The loader replaces any earlier one.
                                splashAdLoader = sdkAdapter.createSplashLoader(activity, container);

                                TrackingReporter trackingReporter = new TrackingReporter();
                                SplashEvent listener = new SplashEvent(apiType, sdkRequestId,sdkName,cpAppId,cpSlotId,mzAppId,mzAdId);
                                listener.reporter = trackingReporter;
                                listener.callback = callback;
                                splashAdLoader.loadSplashAd(splashAdRequest, listener);

                                // The request report is skipped for the compared SDK name, as on
                                // the immediate path.
                                if (!TextUtils.equals("Meizu", sdkName)){
                                    trackingReporter.reportRequest(apiType,cpAppId,cpSlotId,sdkRequestId,mzAppId,mzAdId,"1");
                                }

                                LoadEvent loadEvent = new LoadEvent(apiType, sdkRequestId, sdkName, cpAppId, cpSlotId,mzAppId,mzAdId);
                                loadEvent.reporter = trackingReporter;
                                splashAdLoader.setLoadListener(loadEvent);
                            } catch (Throwable throwable) {
                                MediationLogger.error("[slot][dispatch]load splash error: codeId = " + codeId, throwable);
                                if(callback != null) {
                                    // The message may be null here, as on the immediate path.
                                    callback.onError(-1, throwable.getMessage());
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            MediationLogger.error("[slot][dispatch]load splash error: codeId = " + codeId, e);
                            if (callback != null) {
                                // The empty string is used only when e itself is null.
                                callback.onError(-1, e != null ? e.getMessage() : "");
                            }
                        }
                    });
                    adSlotFetchTask.fetch();
                }
            };
            // The Handler created above uses the Looper of the thread that called loadSplashAd, so
            // the retry runs on that thread 200 ms later; a thread without a Looper makes the
            // Handler constructor throw.
            retryHandler.postDelayed(retryRunnable, 200L);
        }
    }

    @Override
    public void setTimeOut(int timeOut) {
        // Applies to any slot result that arrives after this call, including one from the delayed
        // retry.
        this.timeOut = timeOut;
    }

    @Override
    public void release() {
        // Frees only the most recent loader. A pending delayed retry is cancelled.
        if (retryHandler != null && retryRunnable != null) {
            // Removing a runnable that has already run does nothing, so a fetch the retry has
            // already started is not stopped here.
            retryHandler.removeCallbacks(retryRunnable);
        }
        if (splashAdLoader != null) {
            // Only the loader from the latest dispatch is released.
            splashAdLoader.release();
        }
    }

}

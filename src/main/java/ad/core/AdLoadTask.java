/*
 * Runnable that performs one ad load on whatever thread runs it and delivers the outcome through
 * the main-thread executor. The constructor used decides the path: load params, an id array with a
 * priority, an id array with a JSON object, a plain id array, or a single id. run first checks
 * whether the device is blocked. It then calls the matching load overload of the shared loader and
 * posts either the result or an AdException to the array listener or the single listener.
 * clearListeners may detach both at any time; finished is set only inside the posted callbacks.
 */
package ad.core;

import android.text.TextUtils;

import java.util.Map;
import java.util.concurrent.Executor;

import org.json.JSONObject;

import log.AdLog2;
import util.DeviceInfo;
import executor.MainThreadExecutor;
import report.AdEventReporter;

/**
 * 广告加载任务，包括所有类型
 */
public class AdLoadTask implements Runnable {

    /**
     * Set only by the single-id constructor; run reads it only when both adIds and loadParams are
     * null.
     */
    private String adId;
    private String priority;
    private String[] adIds;

    /**
     * Becomes true only inside a posted callback, after the listener was called or found null.
     */
    private boolean finished = false;

    /**
     * The loadParams constructor leaves this at 0 and params null; its path passes only loadParams
     * to the loader.
     */
    private long timeout;

    /**
     * Array-result listener used whenever adIds or loadParams is set; single-id tasks leave it
     * null.
     */
    private AdLoadListener2 listener;
    private AdSingleListener singleListener;

    //外部传参
    private Map<String, String> params;
    //外部广告加载请求参数
    private AdLoadParams loadParams;

    /**
     * Set only by the JSON constructor. It is used only when priority is empty, which holds for
     * that constructor because it leaves priority null.
     */
    private JSONObject json;

    public AdLoadTask(String adId, long timeout, Map<String, String> params, AdSingleListener listener) {
        this.adId = adId;
        this.timeout = timeout;
        this.params = params;
        this.singleListener = listener;
    }

    public AdLoadTask(String[] adIds, long timeout, Map<String, String> params, AdLoadListener2 listener) {
        this.adIds = adIds;
        this.timeout = timeout;
        this.params = params;
        this.listener = listener;
    }

    public AdLoadTask(String[] adIds, String adPriority, long timeout, Map<String, String> params, AdLoadListener2 listener) {
        this.priority = adPriority;
        this.adIds = adIds;
        this.timeout = timeout;
        this.params = params;
        this.listener = listener;
    }

    public AdLoadTask(String[] adIds, JSONObject obj, long timeout, Map<String, String> params, AdLoadListener2 listener) {
        this.json = obj;
        this.adIds = adIds;
        this.timeout = timeout;
        this.params = params;
        this.listener = listener;
    }

    /**
     * adIds, timeout and params stay unset here, which is harmless because run checks loadParams
     * before it reads any of them.
     */
    public AdLoadTask(AdLoadParams loadParams, AdLoadListener2 listener) {
        this.loadParams = loadParams;
        this.listener = listener;
    }


    /**
     * Each posted callback reads the listener field when it executes. Clearing after the load but
     * before the main thread runs that callback therefore still suppresses delivery, and finished
     * is still set.
     */
    public void clearListeners() {
        this.singleListener = null;
        this.listener = null;
    }

    @Override
    public void run() {
        // Every outcome, including errors and the blocked case, is posted here, so listeners run
        // on the main thread whatever thread ran this task.
        Executor executor = MainThreadExecutor.getInstance();
        //判断设备是否现在拉广告

        boolean blocked = AdEventReporter.getInstance() != null
                && AdEventReporter.getInstance().isDisabled()
                && DeviceInfo.isBlockedDevice();

        // Blocked only when the reporter exists, reports itself disabled, and DeviceInfo flags the
        // device; then no loader call is made. The error goes to the array listener when adIds or
        // loadParams is set and otherwise to the single listener, the same routing the catch block
        // uses.
        if (blocked) {
            AdLog2.log("current device can not load ad");

            if (adIds != null || loadParams != null) {
                executor.execute(new Runnable() {
                    public void run() {
                        if (listener != null) {
                            listener.onError(new AdException("current device can not load ad"));
                        }
                        finished = true;
                    }
                });
            } else {
                executor.execute(new Runnable() {
                    public void run() {
                        if (singleListener != null) {
                            singleListener.onError(new AdException("current device can not load ad"));
                        }
                        finished = true;
                    }
                });
            }
            return;
        }

        try {
            // Checked first, so a loadParams task never reaches the id-based branches.
            if (loadParams != null) {
                final AdData2[] ads = AdLoaderHolder.getInstance().getLoader().load(loadParams);

                executor.execute(new Runnable() {
                    public void run() {
                        if (listener != null) {
                            AdLog2.log("mArrayListener.onSuccess");
                            listener.onSuccess(ads);
                        }
                        finished = true;
                    }
                });

                return;
            }

            // Any adIds array, even an empty one, takes the array path. Only the single-id
            // constructor leaves adIds null.
            if (adIds != null) {
                AdLog2.log("mIdArray:" + adIds.length);

                // A non-empty priority takes precedence over json. For example, ids ["a","b"] with
                // priority "1" call load(adIds, priority, timeout, params), even if json were also
                // set.
                if (!TextUtils.isEmpty(priority)) {
                    final AdData2[] ads = AdLoaderHolder.getInstance().getLoader().load(adIds, priority, timeout, params);
                    executor.execute(new Runnable() {
                        public void run() {
                            if (listener != null) {
                                AdLog2.log("mArrayListener.onSuccess");
                                listener.onSuccess(ads);
                            }
                            finished = true;
                        }
                    });
                } else {

                    if (json != null) {
                        final AdData2[] ads = AdLoaderHolder.getInstance().getLoader().load(adIds, json, timeout, params);
                        executor.execute(new Runnable() {
                            public void run() {
                                if (listener != null) {
                                    AdLog2.log("mArrayListener.onSuccess");
                                    listener.onSuccess(ads);
                                }
                                finished = true;
                            }
                        });
                    } else {
                        // Plain id-array path, reached when priority is empty and json is null.
                        final AdData2[] ads = AdLoaderHolder.getInstance().getLoader().load(adIds, timeout, params);
                        executor.execute(new Runnable() {
                            public void run() {
                                if (listener != null) {
                                    AdLog2.log("mArrayListener.onSuccess");
                                    listener.onSuccess(ads);
                                }
                                finished = true;
                            }
                        });
                    }
                }
            } else {
                // Single-id path. The loaded ad is handed unchanged to onAdLoaded on the main
                // thread.
                AdLog2.log("load:" + adId);
                final AdData2 ad = AdLoaderHolder.getInstance().getLoader().load(adId, timeout, params);
                executor.execute(new Runnable() {
                    public void run() {
                        if (singleListener != null) {
                            singleListener.onAdLoaded(ad);
                        }
                        finished = true;
                    }
                });
            }
        } catch (final AdException e) {
            if (adIds != null || loadParams != null) {
                executor.execute(new Runnable() {
                    public void run() {
                        if (listener != null) {
                            listener.onError(e);
                        }
                        finished = true;
                    }
                });
            } else {
                executor.execute(new Runnable() {
                    public void run() {
                        if (singleListener != null) {
                            singleListener.onError(e);
                        }
                        finished = true;
                    }
                });
            }
        }
    }

    /**
     * finish flag
     *
     * @return 当前任务是否已经完成
     */
    public boolean isFinished() {
        // False while the load is running, while its callback waits on the main executor, or after
        // run ended with an exception other than AdException.
        return finished;
    }
}

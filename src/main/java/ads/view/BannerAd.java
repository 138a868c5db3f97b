/*
 * Shows a rotating banner ad inside a caller-supplied container. Each ad fetched from the shared
 * loader is held as pending data and is bound only when the banner is not closed, not paused and
 * the current banner's timer has run out. After each bind the next ad is requested at once, so it
 * can be waiting when the timer fires. A failed load schedules a retry through a main-looper
 * Handler whose messages pass through a DelegatingCallback: they reach this object only between
 * attach() and release().
 */
package ads.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.ViewGroup;

import com.common.advertise.plugin.views.style.BaseAdView;
import com.common.advertise.plugin.views.style.CpcBanner;
import com.common.advertise.plugin.views.style.CpdBanner;

import java.util.Map;

import ad.core.AdData2;
import ad.core.AdError;
import ad.core.AdLayout;
import ad.core.AdLoadTask;
import ad.core.AdLoaderHolder;
import ad.core.AdSingleListener;
import listener.AdListener;
import log.AdLog2;
import preload.AdPreloader;
import util.AdTimer;

/**
 * One object plays four roles: it receives loader results, events from the banner view and its
 * display timer, and delayed handler messages.
 */
public class BannerAd implements AdSingleListener, AdListener, AdTimer.TimeUpListener, Handler.Callback {
    private static final int MESSAGE_FOR_AD_REQUEST = 1;

    private String slotId;
    private Map<String, String> extras;
    private AdListener callback;
    /**
     * No setter exists here, so every loadNativeAd call receives -1.
     */
    private long timeout = -1;

    // 两个控制条
    private boolean timeUp = true, paused;

    // 状态控制
    private boolean closed = false;

    /**
     * The Handler holds this proxy rather than the banner itself, so release() can cut the link
     * while retry messages are still queued.
     */
    private DelegatingCallback callbackProxy;
    private Handler handler;

    // 当前展示的view
    private BaseAdView adView;

    private Context context;

    private ViewGroup container;

    // 缓存等待中的数据
    private AdData2 pendingData;

    // 自动刷新
    private long retryDelay = 30000;

    // 请求广告数据
    private AdLoadTask request;

    public BannerAd(Context context, ViewGroup container) {
        this.context = context;
        this.container = container;

        callbackProxy = new DelegatingCallback();
        // The main looper makes delayed retries run on the UI thread.
        handler = new Handler(Looper.getMainLooper(), callbackProxy);
    }

    public BannerAd setSlotId(String slotId) {
        this.slotId = slotId;
        return this;
    }


    public BannerAd setExtras(Map<String, String> extras) {
        this.extras = extras;
        return this;
    }


    public BannerAd setCallback(AdListener callback) {
        this.callback = callback;
        return this;
    }

    /**
     * 刷新广告
     */
    public void reset() {
        // Clearing closed lets requestAd proceed again after onClose, and timeUp = true lets the
        // next loaded ad bind immediately.
        closed = false;

        timeUp = true;
        requestAd();
    }

    /**
     * 获取并展示广告
     */
    private void showBanner(AdData2 data) {
        int type = data.style.type;
        AdLayout style = AdLayout.fromType(type);

        // The view is built only on the first successful show; later ads rebind the same view. An
        // unknown style reports an error and binds nothing.
        if (adView == null) {
            if (style == AdLayout.CPC_BANNER) {
                // CPC
                CpcBanner cpcBanner = new CpcBanner(context);
                cpcBanner.setAdListener(this);
                cpcBanner.setOnTimeUpListener(this);

                // Added with match_parent width (-1) and wrap_content height (-2).
                container.addView(cpcBanner, -1, -2);
                adView = cpcBanner;
            } else if (style == AdLayout.CPD_BANNER) {
                // CPD
                CpdBanner cpdBanner = new CpdBanner(context);
                cpdBanner.setAdListener(this);
                cpdBanner.setOnTimeUpListener(this);

                container.addView(cpdBanner, -1, -2);
                adView = cpdBanner;
            } else {
                onError("style type error, expected:<Banner> but was:<" + type + ">");
                return;
            }
        }

        // A CPD ad is shown only once its material is preloaded. Otherwise the ad is handed to the
        // preloader and timeUp is reset, so the next ad that arrives binds at once instead of
        // waiting for onTimeUp.
        if (style == AdLayout.CPD_BANNER) {
            if (!data.preloaded) {
                // 没有预下载成功
                AdPreloader preloader = AdPreloader.getInstance();
                preloader.preload(data);
                timeUp = true;
            } else {
                adView.bindData(data);
                // showTime becomes the delay that onError(AdError) waits before it retries a
                // failed load.
                retryDelay = data.style.bannerConfig.showTime;
            }
        } else {
            adView.bindData(data);
            retryDelay = data.style.bannerConfig.showTime;
        }

        // The next ad is fetched right away, so it can sit in pendingData until this banner's
        // timer ends.
        requestAd();
    }

    private void bindPendingData() {
        AdLog2.debug("bindNewData: mClosed = " + closed + ", mPause = " + paused + ", mTimeUp = " + timeUp + ", mData = " + pendingData);

        // If any gate blocks, the data stays pending; resume() and onTimeUp() call this again
        // later.
        if (closed || paused || !timeUp || pendingData == null) {
            return;
        }

        // timeUp is cleared before showBanner, because showBanner may set it back to true for a
        // CPD ad that is not yet preloaded.
        timeUp = false;
        showBanner(pendingData);
        pendingData = null;
    }

    private void requestAd() {
        if (closed) {
            return;
        }

        // Cancelling the previous task and dropping queued retries keeps only one load in flight.
        if (request != null) {
            request.cancel();
        }

        handler.removeMessages(MESSAGE_FOR_AD_REQUEST);

        request = AdLoaderHolder.getInstance().getLoader().
                loadNativeAd(slotId, timeout, extras, this);
    }

    /**
     * Until this is called, the proxy has no target and retry messages are silently dropped.
     */
    public void attach() {
        callbackProxy.setCallback(this);
    }

    public void release() {
        // 断开与旧对象的连接
        callbackProxy.setCallback(null);
        handler.removeMessages(MESSAGE_FOR_AD_REQUEST);

        if (request != null) {
            request.cancel();
        }
    }

    public void pause() {
        AdLog2.debug("pause: " + slotId);
        paused = true;
    }

    public void resume() {
        AdLog2.debug("resume: id = " + slotId);
        paused = false;
        // Pending data takes priority. With none pending, a fresh request is made only if the last
        // one has already finished, which avoids duplicating a request that is still running.
        if (pendingData != null) {
            bindPendingData();
        } else if (request != null && request.isFinished()) {
            requestAd();
        }
    }

    // ==================================================================================================
    // AdListener impl
    // ==================================================================================================
    @Override
    public void onAdButtonClick(int id) {
    }

    @Override
    public void onClick() {
        if (callback != null) {
            callback.onClick();
        }
    }

    @Override
    public void onExposed() {
        if (callback != null) {
            callback.onExposed();
        }
    }

    @Override
    public void onClose(int action) {

    }

    @Override
    public void onClose() {
        // closed makes requestAd and bindPendingData return early until reset() is called.
        closed = true;

        container.removeView(adView);
        adView = null;

        if (callback != null) {
            callback.onClose();
        }
    }

    @Override
    public void onError(String msg) {
        if (callback != null) {
            callback.onError(msg);
        }
    }

    @Override
    public void onNoAd(long current) {
        if (callback != null) {
            callback.onNoAd(current);
        }
    }

    @Override
    public void onDataLoadFinished() {
        if (callback != null) {
            callback.onDataLoadFinished();
        }
    }

    @Override
    public void onLoadFinished() {
        if (callback != null) {
            callback.onLoadFinished();
        }
    }

    // ==================================================================================================
    // AdSingleListener impl
    // ==================================================================================================
    @Override
    public void onAdLoaded(AdData2 data) {
        // Each newly loaded ad replaces any ad still pending, so only the latest one is kept.
        pendingData = data;

        bindPendingData();
    }

    @Override
    public void onError(AdError errorCode) {
        onError("load data error: " + errorCode.getMessage());
        // Example: before any banner has been shown, the retry waits the initial 30000 ms. After
        // that it waits the last banner's showTime.
        handler.sendEmptyMessageDelayed(MESSAGE_FOR_AD_REQUEST, retryDelay);
    }

    // ==================================================================================================
    // TimeUpListener impl
    // ==================================================================================================
    @Override
    public void onTimeUp() {
        timeUp = true;
        bindPendingData();
    }

    @Override
    public void onTimeStart() {

    }

    // ==================================================================================================
    // Callback impl
    // ==================================================================================================
    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == MESSAGE_FOR_AD_REQUEST) {
            requestAd();
        }

        // Every message is reported as handled, including unknown what codes.
        return true;
    }

    // 将消息转发给当前设置的回调
    private static class DelegatingCallback implements Handler.Callback {
        private Handler.Callback callback;

        void setCallback(Handler.Callback callback) {
            this.callback = callback;
        }

        @Override
        public boolean handleMessage(Message msg) {
            AdLog2.debug("handleMessage: msg = " + msg + ", mCallback = " + callback);
            // Returns false when no target is set, so a message that arrives after release() does
            // nothing.
            return callback != null && callback.handleMessage(msg);
        }
    }
}

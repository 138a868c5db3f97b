/*
 * Fills a host ViewGroup with one ad view picked by the ad's config type, from a load started with
 * requestAd or from NativeAd objects passed to bindAd or bindAds. The class implements several
 * callback interfaces so that every child view it creates can report back to this one instance. It
 * then forwards clicks, closes, exposures, load results and video events to the primary and
 * secondary listeners, the image listener and the selection listener. The start, pause, resume and
 * release calls fan out to whichever video, paste and draw views have been created so far. adData
 * holds the last bound ad, and boundType lets an image view be reused while the style type stays
 * the same.
 */
package ads.view;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import com.common.advertise.R;
import com.common.advertise.plugin.data.style.FeedAdConfig;
import com.common.advertise.plugin.data.style.Padding;
import com.common.advertise.plugin.views.style.DeskHorizontalRankList;
import com.common.advertise.plugin.views.style.DrawFeedView;
import com.common.advertise.plugin.views.style.HorizontalRankList;
import com.common.advertise.plugin.views.style.ImageAdView;
import com.common.advertise.plugin.views.style.NormalPaste;
import com.common.advertise.plugin.views.style.Paste;
import com.common.advertise.plugin.views.style.SlideShowView;
import com.common.advertise.plugin.views.style.VerticalRankList;
import com.common.advertise.plugin.views.style.VideoInfo;
import com.common.advertise.plugin.views.style.VideoInfoF11;

import java.util.Map;

import ad.core.AdData2;
import ad.core.AdError;
import ad.core.AdLoadTask;
import ad.core.AdLoaderHolder;
import ad.core.AdSingleListener;
import ad.core.NativeAd;
import adcore.StyleType;
import stats.ClickStats;
import stats.ClickTracker;
import stats.ErrorStats;
import stats.ExposureTracker;
import action.AdActionManager;
import listener.AdListener;
import listener.ImageLoadListener;
import listener.ItemSelectListener;
import listener.SecondaryAdListener;
import listener.VideoAdCallback;
import log.AdLog2;
import util.AdDataUtils;
import util.AdTimer;
import report.AdEventReporter;

/**
 * Implementing all these listener types lets each child view take this same object as its
 * callback, so all events pass through one place before they reach the caller's listeners.
 */
public class FeedAdView implements AdTimer.TimeUpListener, AdListener, AdSingleListener, ImageLoadListener, VideoAdCallback, ItemSelectListener {
    private Context context;
    private ViewGroup container;
    private ImageAdView feedAd;
    private VideoInfo videoInfo;
    private VideoInfoF11 videoInfoF11;
    private Paste paste;
    private NormalPaste normalPaste;
    private DrawFeedView drawFeed;
    /**
     * 横向排期列表广告
     */
    private HorizontalRankList horizontalRankList;

    /**
     * 桌面横向排期列表广告
     */
    private DeskHorizontalRankList deskHorizontalRankList;

    /**
     * 纵向排期列表广告
     */
    private VerticalRankList verticalRankList;

    /**
     * 轮播广告
     */
    private SlideShowView slideShowView;
    /**
     * These four trackers are created once in the constructor and are only returned by the
     * deprecated getters below; go by their declared types rather than their field names.
     */
    private ExposureTracker statsTracker;
    private ClickStats clickTracker;
    private ClickTracker exposureTracker;
    private ErrorStats videoTracker;
    private AdListener listener;
    /**
     * Last ad bound by bindSingleAd, or the first item of a group in bindRankAds; it stays null
     * until a bind happens, which the getters and lifecycle methods check for.
     */
    private AdData2 adData;
    /**
     * Style type of the current feedAd; 0 means no image view has been created yet, so the first
     * image bind does not clear the container.
     */
    private int boundType;
    /**
     * Current load task; releaseRequest detaches its listeners before it is replaced or dropped.
     */
    private AdLoadTask request;

    private SecondaryAdListener secondaryListener;
    /**
     * Passed to the loader as-is by requestAd, so setTimeout must be called before requestAd for
     * it to take effect; -1 is sent when it was never set.
     */
    private long loadTimeout = -1;
    private ItemSelectListener selectedListener;
    private ImageLoadListener imageListener;
    /**
     * Client fallback padding that applyPadding uses when the ad config gives none or gives a
     * negative side.
     */
    private Padding padding;
    private int pendingCount = 0;

    public static final Integer FLAG_ON = 1;
    public static final Integer FLAG_OFF = 0;

    /**
     * Nothing is added to the container here; views appear only when an ad is bound.
     */
    public FeedAdView(Context context, ViewGroup adContainer) {
        this.context = context;
        this.container = adContainer;
        statsTracker = new ExposureTracker();
        clickTracker = new ClickStats();
        exposureTracker = new ClickTracker();
        videoTracker = new ErrorStats();
    }

    public FeedAdView setSelectedListener(ItemSelectListener listener) {
        selectedListener = listener;
        return this;
    }

    /**
     * The padding is only stored, and applyPadding reads it during binding, so it affects the next
     * bind and not a view already shown.
     */
    public FeedAdView setPadding(int left, int top, int right, int bottom) {
        Padding padding = new Padding();
        padding.left = left;
        padding.top = top;
        padding.right = right;
        padding.bottom = bottom;
        this.padding = padding;
        return this;
    }

    /**
     * The primary listener is told first and the secondary listener second.
     */
    @Override
    public void onAdButtonClick(int index) {
        if (null != listener) {
            listener.onAdButtonClick(index);
        }
        if (secondaryListener != null) {
            secondaryListener.onAdButtonClick(index);
        }
    }

    @Override
    public void onClick() {
        if (null != listener) {
            listener.onClick();
        }
        if (secondaryListener != null) {
            secondaryListener.onClick();
        }
    }

    /**
     * The closeType is not passed on, and here the secondary listener is told before the primary
     * one, which is the reverse of onClose().
     */
    @Override
    public void onClose(int closeType) {
        if (secondaryListener != null) {
            secondaryListener.onClose();
        }
        if (listener != null) {
            listener.onClose();
        }
    }

    @Override
    public void onClose() {
        if (listener != null) {
            listener.onClose();
        }
        if (secondaryListener != null) {
            secondaryListener.onClose();
        }
    }

    @Override
    public void onTimeStart() {
    }

    /**
     * A timer running out on an image ad view is handled exactly like a user close.
     */
    @Override
    public void onTimeUp() {
        onClose();
    }

    @Override
    public void onDataLoadFinished() {
        if (null != listener) {
            listener.onDataLoadFinished();
        }
        if (secondaryListener != null) {
            secondaryListener.onDataLoadFinished();
        }
    }

    /**
     * Goes through the string overload so both listeners receive the same prefixed message text.
     */
    @Override
    public void onError(AdError error) {
        onError("load data failed: " + error.getMessage());
    }

    @Override
    public void onError(String message) {
        if (null != listener) {
            listener.onError(message);
        }
        if (secondaryListener != null) {
            secondaryListener.onError(message);
        }
    }

    /**
     * The debug line reads adData.mzId, so an ad must already be bound whenever a primary listener
     * is set and an exposure arrives.
     */
    @Override
    public void onExposed() {
        if (listener != null) {
            AdLog2.debug("onExposed mzId:" + adData.mzId);
            listener.onExposed();
        }
        if (secondaryListener != null) {
            secondaryListener.onExposed();
        }
    }

    @Override
    public void onLoadFinished() {
        if (null != listener) {
            listener.onLoadFinished();
        }
        if (secondaryListener != null) {
            secondaryListener.onLoadFinished();
        }
    }

    /**
     * Image load results go only to the image listener, not to the ad listeners.
     */
    @Override
    public void onLoadSuccess(Bitmap result) {
        if (imageListener != null) {
            imageListener.onLoadSuccess(result);
        }
    }

    @Override
    public void onNoAd(long code) {
        if (null != listener) {
            listener.onNoAd(code);
        }
        if (secondaryListener != null) {
            secondaryListener.onNoAd(code);
        }
    }

    /**
     * The rank lists report their chosen item here, and it is passed only to the selection
     * listener.
     */
    @Override
    public void onSelectedItem(int adType, int index) {
        if (selectedListener != null) {
            selectedListener.onSelectedItem(adType, index);
        }
    }

    /**
     * Video playback events go only to the secondary listener, since the primary listener's
     * interface has no such methods.
     */
    @Override
    public void onAdPause() {

        if (secondaryListener != null) {
            secondaryListener.onAdPause();
        }
    }

    @Override
    public void onAdReplay() {

        if (secondaryListener != null) {
            secondaryListener.onAdReplay();
        }
    }

    @Override
    public void onAdResume() {

        if (secondaryListener != null) {
            secondaryListener.onAdResume();
        }
    }

    /**
     * Clears the pause state on both video views before telling the listener, and onAdStop sets it
     * again, so the views' paused state follows the player.
     */
    @Override
    public void onAdStart() {

        if (videoInfo != null) {
            videoInfo.setVideoState(false);
        }
        if (videoInfoF11 != null) {
            videoInfoF11.setVideoState(false);
        }

        if (secondaryListener != null) {
            secondaryListener.onAdStart();
        }
    }

    @Override
    public void onAdStop() {

// 控制暂停状态
        if (videoInfo != null) {
            videoInfo.setVideoState(true);
        }
        if (videoInfoF11 != null) {
            videoInfoF11.setVideoState(true);
        }

        if (secondaryListener != null) {
            secondaryListener.onAdStop();
        }
    }

    /**
     * The tracker getters only hand back the objects created in the constructor.
     */
    @Deprecated
    public ClickStats getClickTracker() {
        return clickTracker;
    }

    @Deprecated
    public ClickTracker getExposureTracker() {
        return exposureTracker;
    }

    @Deprecated
    public ErrorStats getVideoTracker() {
        return videoTracker;
    }

    @Deprecated
    public ExposureTracker getStatsTracker() {
        return statsTracker;
    }

    /**
     * Checks videoInfo, then videoInfoF11, then drawFeed and returns the first one that exists;
     * for example, when both videoInfo and drawFeed exist, only videoInfo's mode is reported, and
     * false is returned when none exists.
     */
    public boolean isMuted() {
        AdLog2.debug("com.common.advertise.plugin.views.AdViewBase.getVideoMuteMode");
        if (videoInfo != null) {
            return videoInfo.getMuteMode();
        }

        if (videoInfoF11 != null) {
            return videoInfoF11.getMuteMode();
        }
        if (drawFeed != null) {
            return drawFeed.getMuteMode();
        }
        return false;
    }

    /**
     * Unlike isMuted, the mode is applied to every one of the three views that exists, not only
     * the first.
     */
    public void setMuteMode(boolean mute) {
        AdLog2.debug("com.common.advertise.plugin.views.AdViewBase.getVideoMuteMode");
        if (videoInfo != null) {
            videoInfo.setVideoMuteMode(mute);
        }

        if (videoInfoF11 != null) {
            videoInfoF11.setVideoMuteMode(mute);
        }

        if (drawFeed != null) {
            drawFeed.setMuteMode(mute);
        }
    }

    /**
     * Returns the bound ad's interactionType, or 0 before any ad is bound.
     */
    @Deprecated
    public int getAdTime() {
        if (null == adData) {
            return 0;
        }
        return adData.interactionType;
    }

    /**
     * Returns the bound ad's config type, or 0 before any ad is bound.
     */
    @Deprecated
    public int getAdType() {
        if (null == adData) {
            return 0;
        }
        return adData.adConfig.type;
    }

    /**
     * Each video view's playState is reset before it starts, and the reset at the end also covers
     * the case where only paste or draw views exist, so playState is 0 after this call whenever an
     * ad is bound.
     */
    public void start() {
        AdLog2.debug("com.common.advertise.plugin.views.AdViewBase.start");

        if (null != videoInfo) {
            if (null != adData) {
                adData.playState = 0;
            }
            videoInfo.start();
        }

        if (null != videoInfoF11) {
            if (null != adData) {
                adData.playState = 0;
            }
            videoInfoF11.start();
        }
        if (paste != null) {
            paste.start();
        }

        if (normalPaste != null) {
            normalPaste.start();
        }

        if (drawFeed != null) {
            drawFeed.start();
        }

        //  同步重置暂停状态值
        if (null != adData) {
            adData.playState = 0;
        }

    }

    /**
     * After the views are paused, both pauseState and playState of the bound ad are set to 0.
     */
    public void pause() {
        AdLog2.debug("com.common.advertise.plugin.views.AdViewBase.pause");
        if (videoInfo != null) {
            if (null != adData) {
                adData.pauseState = 0;
            }
            videoInfo.pause();
        }

        if (videoInfoF11 != null) {
            if (null != adData) {
                adData.pauseState = 0;
            }
            videoInfoF11.pause();
        }

        if (paste != null) {
            paste.pause();
        }

        if (normalPaste != null) {
            normalPaste.pause();
        }

        if (drawFeed != null) {
            drawFeed.pause();
        }

        //  同步重置暂停状态值
        if (null != adData) {
            adData.pauseState = 0;
            adData.playState = 0;
        }
    }

    /**
     * Video and draw views simply resume, while the two paste views may instead need a full
     * rebuild from the last bound ad.
     */
    public void resume() {
        AdLog2.debug("com.common.advertise.plugin.views.AdViewBase.resume");

        if (videoInfo != null) {
            videoInfo.resume();
        }

        if (videoInfoF11 != null) {
            videoInfoF11.resume();
        }

        if (paste != null) {
            // 需要重新绑定时，移除旧视图并重新创建
            if (paste.needsRebind) {
                container.removeView(paste);
                bindSingleAd(adData);
                paste.needsRebind = false;
            } else {
                paste.resume();
            }
        }

        if (normalPaste != null) {
            // Same rebuild path for the normal paste view; for a type-73 ad the field then refers
            // to the new view when the flag is cleared.
            if (normalPaste.rebindPending) {
                container.removeView(normalPaste);
                bindSingleAd(adData);
                normalPaste.rebindPending = false;
            } else {
                normalPaste.resume();
            }
        }

        if (drawFeed != null) {
            drawFeed.resume();
        }

    }

    /**
     * Stops both paste views, whichever of them exist; the video and draw views are not touched.
     */
    public void stopPaste() {
        if (paste != null) {
            paste.stop();
        }

        if (normalPaste != null) {
            normalPaste.stop();
        }
    }

    public void stopFeed() {
        if (feedAd != null) {
            feedAd.stop();
        }
    }

    /**
     * The request is detached first so that a late load result cannot rebind while the video views
     * are being released and destroyed.
     */
    @Deprecated
    public void release() {
        releaseRequest();
        if (videoInfo != null) {
            AdLog2.debug("AdView.release");
            if (null != adData) {
                adData.pauseState = 0;
            }
            videoInfo.release();
            videoInfo.destroy();
        }

        if (videoInfoF11 != null) {
            AdLog2.debug("AdView.release");
            if (null != adData) {
                adData.pauseState = 0;
            }
            videoInfoF11.release();
            videoInfoF11.destroy();
        }

        if (drawFeed != null) {
            drawFeed.release();
        }
    }

    public void onShow() {
    }

    public void onHide() {
    }

    /**
     * Clearing the task's listeners keeps an earlier load from calling onAdLoaded on this view
     * after a new request or a release.
     */
    private void releaseRequest() {
        if (null != request) {
            request.clearListeners();
            request = null;
        }
    }

    @Deprecated
    public void preload() {
    }

    /**
     * The primary listener is read at the moment each event arrives, so it can be set at any time
     * before events start.
     */
    public FeedAdView setListener(AdListener listener) {
        this.listener = listener;
        return this;
    }

    public FeedAdView setSecondaryListener(SecondaryAdListener listener) {
        this.secondaryListener = listener;
        return this;
    }

    /**
     * Only requestAd reads this value.
     */
    public FeedAdView setTimeout(long timeout) {
        loadTimeout = timeout;
        return this;
    }

    public FeedAdView setImageListener(ImageLoadListener listener) {
        imageListener = listener;
        return this;
    }

    /**
     * The listeners are told the data arrived, then the view is bound, then onLoadFinished is
     * sent, so by that last call the ad view is already in the container.
     */
    @Override
    public void onAdLoaded(AdData2 data) {
        onDataLoadFinished();
        bindSingleAd(data);
        onLoadFinished();
    }

    /**
     * Drops any earlier task and passes this object as the callback, so the result comes back
     * through onAdLoaded or this object's other AdSingleListener callbacks.
     */
    public FeedAdView requestAd(String slotId, Map<String, String> extraParams) {
        releaseRequest();
        request = AdLoaderHolder.getInstance().getLoader().loadNativeAd(slotId, loadTimeout, extraParams, this);
        return this;
    }

    /**
     * A null ad is reported through onError and nothing is bound; otherwise the ad's data goes
     * through the single-ad path.
     */
    public FeedAdView bindAd(NativeAd ad) {
        AdLog2.debug("AdView.bindData");
        if (null == ad) {
            onError("adData == null");
            return this;
        }
        AdData2 adData = ad.adData;
        bindSingleAd(adData);
        return this;
    }

    /**
     * The array must hold at least one ad, because bindRankAds reads its first element to choose
     * the layout.
     */
    public FeedAdView bindAds(NativeAd[] ads) {
        AdLog2.debug("AdView.bindData:" + ads.length);
        AdData2[] adDatas = new AdData2[ads.length];
        for (int i = 0; i < ads.length; i++) {
            NativeAd ad = ads[i];
            adDatas[i] = ad.adData;
        }
        bindRankAds(adDatas);
        return this;
    }

    /**
     * Per-slide listener for the slideshow that knows its own position and the whole group; it
     * forwards clicks and exposures to the primary listener only and ignores the load and error
     * events.
     */
    private class SlideAdListener implements AdListener {
        private int index;
        private AdData2[] ads;

        private SlideAdListener(AdData2[] ads, int index) {
            this.ads = ads;
            this.index = index;
        }

        @Override
        public void onAdButtonClick(int index) {
            if (null != listener) {
                listener.onAdButtonClick(index);
            }
        }

        @Override
        public void onClick() {
            if (null != listener) {
                listener.onClick();
            }
        }

        /**
         * Closing one slide removes every other ad of the group from AdActionManager, keeping the
         * closed one; with three slides and index 1, ads[0] and ads[2] are removed. Nothing is
         * removed when no primary listener is set.
         */
        @Override
        public void onClose() {
            if (null != listener) {
                if (null != ads && ads.length > 0) {
                    for (int i = 0; i < ads.length; i++) {
                        if (i != index) {
                            AdActionManager.getInstance().removeAd(ads[i]);
                        }
                    }
                }
                listener.onClose();
            }
        }

        /**
         * Typed closes from a slide are ignored here and reach no listener.
         */
        @Override
        public void onClose(int closeType) {
        }

        @Override
        public void onDataLoadFinished() {
        }

        @Override
        public void onError(String error) {
        }

        @Override
        public void onExposed() {
            if (listener != null) {
                listener.onExposed();
            }
        }

        @Override
        public void onLoadFinished() {
        }

        @Override
        public void onNoAd(long delayTime) {
        }
    }

    /**
     * Validates the data, stores it as the current ad, then picks a view by config type: a
     * draw-feed view reused across binds, new video, video F11, paste or normal paste views for
     * their types, or otherwise an image view reused while the type is unchanged.
     */
    private void bindSingleAd(AdData2 adData) {
        AdLog2.debug("bindData not ranklist");
        // 检查数据对象是否已准备好
        AdDataUtils.check(adData);
        this.adData = adData;
        int type = adData.adConfig.type;
        StyleType adStyle = StyleType.fromType(type);
        // The draw-feed view is created once; the container is cleared before it is re-added so
        // that it is the only child.
        if (null != adStyle && adStyle == StyleType.DRAW_FEED) {
            if (null == drawFeed) {
                drawFeed = new DrawFeedView(context);
            }
            container.removeAllViews();
            drawFeed.setAdListener(this);
            drawFeed.setMediaPlayerListener(this);
            // -1 is ViewGroup.LayoutParams.MATCH_PARENT for both width and height.
            container.addView(drawFeed, -1, -1);
            drawFeed.bindData(adData);
        } else if (type == 65 || type == 66) {
            StyleType adType = StyleType.fromType(type);
            videoInfo = new VideoInfo(context);
            videoInfo.setLayoutId(adType.getLayoutId());
            videoInfo.setAdListener(this);
            videoInfo.setMediaPlayerListener(this);
            // The config's clickability is applied only when the reporter has not disabled clicks;
            // otherwise the view keeps its default enabled state.
            if (!AdEventReporter.getInstance().isClickDisabled()) {
                videoInfo.setEnabled(adData.adConfig.feedAdConfig.isImageClickable);
            }
            container.addView(videoInfo, -1, -1);
            videoInfo.setBackgroundResource(R.drawable._list_selector_background);
            videoInfo.bindData(adData);
            applyPadding(videoInfo, adData.adConfig.feedAdConfig);
        } else if (type == 1022 || type == 1023) {
            StyleType adType = StyleType.fromType(type);
            videoInfoF11 = new VideoInfoF11(context);
            videoInfoF11.setLayoutId(adType.getLayoutId());
            videoInfoF11.setAdListener(this);
            videoInfoF11.setMediaPlayerListener(this);
            if (!AdEventReporter.getInstance().isClickDisabled()) {
                videoInfoF11.setEnabled(adData.adConfig.feedAdConfig.isImageClickable);
            }
            container.addView(videoInfoF11, -1, -1);
            videoInfoF11.setBackgroundResource(R.drawable._list_selector_background);
            videoInfoF11.bindData(adData);
            applyPadding(videoInfoF11, adData.adConfig.feedAdConfig);
        } else if (type == 74) {
            StyleType adType = StyleType.fromType(type);
            paste = new Paste(context);
            paste.setLayoutId(adType.getLayoutId());
            paste.setAdListener(this);
            paste.setMediaPlayerListener(this);
            container.addView(paste, -1, -1);
            paste.setBackgroundResource(R.drawable._list_selector_background);
            paste.bindData(adData);
            applyPadding(paste, adData.adConfig.feedAdConfig);
        } else if (type == 73) {
            StyleType adType = StyleType.fromType(type);
            normalPaste = new NormalPaste(context);
            normalPaste.setLayoutId(adType.getLayoutId());
            normalPaste.setAdListener(this);
            normalPaste.setMediaPlayerListener(this);
            container.addView(normalPaste, -1, -1);
            normalPaste.setBackgroundResource(R.drawable._list_selector_background);
            normalPaste.bindData(adData);
            applyPadding(normalPaste, adData.adConfig.feedAdConfig);
        } else {
            // A new image view is built only when the type changes: binding type A twice reuses
            // feedAd and only rebinds the data, while switching to type B clears the container
            // (boundType is nonzero) and creates a new view.
            if (boundType != type) {
                if (boundType != 0) {
                    container.removeAllViews();
                }
                // When create returns null, boundType is left as it was, so a later bind of the
                // same type tries again, and the error below is reported.
                feedAd = ImageAdView.create(context, type);
                if (null != feedAd) {
                    if (!AdEventReporter.getInstance().isClickDisabled()) {
                        feedAd.setEnabled(adData.adConfig.feedAdConfig.isImageClickable);
                    }
                    container.addView(feedAd);
                    feedAd.setBackgroundResource(R.drawable._list_selector_background);
                    feedAd.setAdListener(this);
                    feedAd.setOnImageListener(this);
                    feedAd.setOnTimeUpListener(this);
                    boundType = type;
                }
            }
            if (null != feedAd) {
                feedAd.bindData(adData);
                applyPadding(feedAd, adData.adConfig.feedAdConfig);
            } else {
                onError("bindData: mFeedAd == null");
            }
        }
    }

    /**
     * 绑定一组数据
     */
    private void bindRankAds(AdData2[] adDatas) {
        // 使用第一个数据的类型
        AdData2 firstItem = adDatas[0];
        // The first item's type decides the layout for the whole group, and it becomes the current
        // ad for the getters and lifecycle calls.
        adData = firstItem;
        int commonType = firstItem.adConfig.type;
        // Each rank list gets the whole array and uses this object both as its ad listener and as
        // its selection listener, which feeds onSelectedItem.
        if (commonType == 68) {
            horizontalRankList = new HorizontalRankList(context, commonType);
            horizontalRankList.setAdListener(this);
            horizontalRankList.setOnSelectedItemListener(this);
            container.addView(horizontalRankList, -1, -1);
            horizontalRankList.setAds(adDatas);
            applyPadding(horizontalRankList, adDatas[0].adConfig.feedAdConfig);
        } else if (commonType == 69) {
            verticalRankList = new VerticalRankList(context, commonType);
            verticalRankList.setAdListener(this);
            verticalRankList.setOnSelectedItemListener(this);
            container.addView(verticalRankList, -1, -1);
            verticalRankList.setAds(adDatas);
            applyPadding(verticalRankList, adDatas[0].adConfig.feedAdConfig);
        } else if (commonType == 1024) {
            deskHorizontalRankList = new DeskHorizontalRankList(context, commonType);
            deskHorizontalRankList.setAdListener(this);
            deskHorizontalRankList.setOnSelectedItemListener(this);
            container.addView(deskHorizontalRankList, -1, -1);
            deskHorizontalRankList.setAds(adDatas);
            applyPadding(deskHorizontalRankList, adDatas[0].adConfig.feedAdConfig);
        } else if (commonType == 72) {
            // Each slide gets its own SlideAdListener for clicks, closes and exposure, while image
            // loads and timer events still come to this object.
            slideShowView = new SlideShowView(context);
            // This check always passes here, since the first element was already read above;
            // slides for which create returns null are skipped, but setAds still receives the full
            // array.
            if (adDatas.length > 0) {
                for (int i = 0; i < adDatas.length; i++) {
                    ImageAdView imageView = ImageAdView.create(context, commonType);
                    if (null != imageView) {
                        imageView.setBackgroundResource(R.drawable._list_selector_background);
                        imageView.setAdListener(new SlideAdListener(adDatas, i));
                        imageView.setOnImageListener(this);
                        imageView.setOnTimeUpListener(this);
                        imageView.bindData(adDatas[i]);
                        slideShowView.addSlide(imageView);
                    }
                }
                // The show time comes only from the first ad's banner config, and the -2 height is
                // WRAP_CONTENT.
                slideShowView.setShowTime(adDatas[0].adConfig.bannerConfig.showTime);
                container.addView(slideShowView, -1, -2);
                slideShowView.setAds(adDatas);
                applyPadding(slideShowView, adDatas[0].adConfig.feedAdConfig);
            }
        } else {
            // For any other type only the first item is shown, through the single-ad path, and the
            // rest of the group is not bound.
            bindSingleAd(firstItem);
        }
    }

    /**
     * Picks the portrait or landscape padding from the config by the current orientation. A
     * missing padding, or one with any negative side, is replaced as a whole by the client
     * padding; for example, a config of 10, -1, 10, 0 falls back to the client values.
     */
    private void applyPadding(View target, FeedAdConfig adConfig) {
        Padding newPadding;
        int orientation = context.getResources().getConfiguration().orientation;
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            newPadding = adConfig != null ? adConfig.padding : null;
        } else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            newPadding = adConfig != null ? adConfig.landscapePadding : null;
        } else {
            // For an orientation that is neither portrait nor landscape the method returns here
            // without using the client padding, so the target keeps its current padding.
            AdLog2.error("unknown orientation: " + orientation);
            return;
        }
        // 如果广告配置里面没配，使用客户端设置的padding
        if (newPadding == null || (newPadding.left < 0 || newPadding.top < 0 || newPadding.right < 0 || newPadding.bottom < 0)) {
            newPadding = padding;
            AdLog2.debug("use client padding: " + newPadding);
        }
        // When neither the config nor the client supplied padding, the target's existing padding
        // is left unchanged.
        if (newPadding != null) {
            target.setPadding(newPadding.left, newPadding.top, newPadding.right, newPadding.bottom);
        }
    }
}

/*
 * Plays a single video ad inside a caller-supplied container. bindData parses a JSON string into
 * AdData2, and showVideo builds an ExoPlayView for the two info-video layouts, adds it at full
 * size and registers this object as its media listener. A playback-control listener resizes the
 * player when it enters or leaves full screen, mirrors controller visibility onto the title, and
 * forwards both events to stateListener. When playback ends, onAdStop chooses between a replay
 * button and a pinned controller. pause, resume, stop and setFullScreen act on the current player
 * only when one exists.
 */
package ads.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.common.advertise.plugin.data.style.Padding;
import com.common.advertise.plugin.views.style.BaseAdView;
import com.common.advertise.plugin.views.style.BaseVideoAdView;
import com.common.advertise.plugin.views.style.ExoPlayView;
import com.common.advertise.plugin.views.widget.PlaybackControlView;

import ad.core.AdData2;
import ad.core.AdLayout;
import ad.core.AdLoadTask;
import listener.FullScreenListener;
import listener.ImageLoadListener;
import listener.VideoAdCallback;
import log.AdLog2;
import stats.ClickStats;
import stats.ClickTracker;
import stats.ErrorStats;
import stats.ExposureTracker;
import util.JsonUtils;

/**
 * VideoAdCallback methods are invoked by the player view after setMediaPlayerListener(this) in
 * showVideo.
 */
public class VideoAd implements VideoAdCallback {

    private Context context;
    private ViewGroup container;

    private String sourceUrl;
    private AdLoadTask request;

    // 当前展示的view
    private ExoPlayView playerView;
    private ImageLoadListener eventListener;
    private FullScreenListener stateListener;

    private long timeout = -1;

    private ClickTracker clickTracker;
    private ClickStats impressionTracker;
    private ExposureTracker exposureTracker;
    private ErrorStats videoTracker;

    private Padding padding;

    public VideoAd(Context context, ViewGroup container) {
        this.context = context;
        this.container = container;

        // The four trackers are created once per instance and are exposed only through the
        // deprecated getters.
        this.exposureTracker = new ExposureTracker();
        this.impressionTracker = new ClickStats();
        this.clickTracker = new ClickTracker();
        this.videoTracker = new ErrorStats();
    }

    public void setSourceUrl(String sourceUrl) {
        this.sourceUrl = sourceUrl;
    }

    /**
     * Hides the replay button, resets the stored playback progress to 0, then asks the player to
     * restart.
     */
    public void replayVideo() {
        AdLog2.debug("com.common.advertise.plugin.views.IncentiveAd.resume");
        if (playerView != null) {
            playerView.setReplayVisible(View.GONE);
        }
        if (data != null) {
            data.progress = 0;
        }
        if (playerView != null) {
            playerView.replay();
        }
    }

    /**
     * 获取并展示广告
     */
    private void showVideo(AdData2 data, int start) {
        AdLayout style = AdLayout.fromType(data.style.type);
        // Other layouts return silently, leaving playerView as it was.
        if (style != AdLayout.INFO_VIDEO && style != AdLayout.INFO_VIDEO_FULL_COLUMN) {
            return;
        }
        // Every accepted call creates and adds a new player view; playerView then refers to the
        // newest one.
        playerView = new ExoPlayView(context);
        playerView.setPlaybackControllListener(new PlaybackControlView.PlaybackControlListener() {
            @Override
            public void onPlay() {

            }

            @Override
            public void onPause() {

            }

            @Override
            public void onReplay() {

            }

            @Override
            public void onFullScreenChange(boolean enter) {
                if (stateListener != null) {
                    stateListener.onFullScreenChange(enter);
                }
                // The height is remembered before the player expands to match_parent in both
                // directions, so leaving full screen can restore it. Example: a 540 px tall player
                // becomes -1/-1, and on exit it returns to width -1, height 540.
                if (enter) {
                    savedHeight = playerView.getHeight();
                    ViewGroup.LayoutParams layoutParams = playerView.getLayoutParams();
                    layoutParams.width = -1;
                    layoutParams.height = -1;
                    playerView.setLayoutParams(layoutParams);
                } else {
                    ViewGroup.LayoutParams layoutParams = playerView.getLayoutParams();
                    layoutParams.width = -1;
                    layoutParams.height = savedHeight;
                    playerView.setLayoutParams(layoutParams);
                }
            }

            @Override
            public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {

            }

            @Override
            public void onVisibilityChange(int visibility) {
                // INVISIBLE leaves the title's visibility unchanged; only VISIBLE and GONE are
                // mirrored.
                if (visibility == View.VISIBLE) {
                    playerView.setTitleVisible(View.VISIBLE);
                } else if (visibility == View.GONE) {
                    playerView.setTitleVisible(View.GONE);
                }
                if (stateListener != null) {
                    stateListener.onVisibilityChange(visibility);
                }
            }
        });
        // A start of 0 or less plays from the beginning.
        if (start > 0) {
            playerView.setCurrentPosition(start);
        }
        container.addView(playerView, -1, -1);
        playerView.bindData(data);
        // The media listener is set after bindData, so callbacks fired during binding do not reach
        // this object.
        playerView.setMediaPlayerListener(this);
    }

    /**
     * Set by bindData; it is read by replayVideo and by the deprecated getters.
     */
    private AdData2 data;
    /**
     * Stays 0 until full screen has been entered at least once.
     */
    private int savedHeight;

    private void cancelRequest() {
        if (request != null) {
            // Nulling the field makes a second call a no-op.
            request.cancel();
            request = null;
        }
    }

    @Deprecated
    public void destroy() {

    }

    public void bindData(String adData, int start) {
        AdLog2.debug("AdView.bindData");
        // A null string, or JSON that fromJson cannot turn into an object, leaves the stored data
        // and the view unchanged.
        if (adData == null) {
            return;
        }
        AdData2 data = (AdData2) JsonUtils.fromJson(adData, AdData2.class);
        if (data == null) {
            return;
        }
        this.data = data;
        showVideo(data, start);

    }

    public VideoAd setStateListener(FullScreenListener listener) {
        this.stateListener = listener;
        return this;
    }

    public VideoAd setTimeout(long timeout) {
        this.timeout = timeout;
        return this;
    }

    public int getCurrentPosition() {
        AdLog2.debug("com.common.advertise.plugin.views.IncentiveAd.getCurrentPosition");
        BaseVideoAdView videoAdView = playerView;
        // Returns 0 when no video has been shown.
        return videoAdView != null ? videoAdView.getCurrentPosition() : 0;
    }

    @Override
    public void onAdStop() {
        // 播放完成
        BaseAdView adView = playerView;
        if (adView != null) {
            AdData2 data = adView.getData();
            if (data != null) {
                boolean showReplay;
                // A non-empty buttonSetting type decides on its own: the replay button appears
                // only for DOWNLOAD_OR_OPEN. Otherwise it appears when the style allows downloads
                // and a package name is present.
                if (data.material.buttonSetting != null && !TextUtils.isEmpty(data.material.buttonSetting.buttonType)) {
                    showReplay = "DOWNLOAD_OR_OPEN".equals(data.material.buttonSetting.buttonType);
                } else {
                    showReplay = data.style.download && !TextUtils.isEmpty(data.material.downloadPackageName);
                }
                if (showReplay) {
                    // User control is switched off while the replay button is showing; onAdStart
                    // switches it back on.
                    playerView.setUserControll(false);
                    playerView.setReplayVisible(View.VISIBLE);
                    return;
                }
            }

            // With no replay option, the controller is kept on screen and does not hide on touch.
            if (!playerView.isReplayable()) {
                playerView.showController();
                playerView.setControllerHideOnTouch(false);
            } else {
                playerView.setUserControll(false);
                playerView.setReplayVisible(View.VISIBLE);
            }

        }
    }

    @Override
    public void onAdStart() {
        if (playerView != null) {
            // Restores touch control that onAdStop may have disabled.
            playerView.setUserControll(true);
        }
    }

    @Override
    public void onAdResume() {
        // 广告播放继续

    }

    @Override
    public void onAdReplay() {

    }

    @Override
    public void onAdPause() {
        // 广告暂停
    }
    //==================================================================================================================

    public void dispose() {

    }

    @Deprecated
    public ClickStats getImpressionTracker() {
        return impressionTracker;
    }

    @Deprecated
    public ClickTracker getClickTracker() {
        return clickTracker;
    }

    @Deprecated
    public int getAdDuration() {
        // The deprecated data getters all fall back to 0 when nothing has been bound.
        if (this.data == null) {
            return 0;
        }
        return data.duration;
    }

    @Deprecated
    public int getInteractionType() {
        return data == null ? 0 : data.interactionType;
    }

    @Deprecated
    public ErrorStats getVideoTracker() {
        return videoTracker;
    }

    @Deprecated
    public int getAdType() {
        if (this.data == null) {
            return 0;
        }
        return data.style.type;
    }

    @Deprecated
    public ExposureTracker getExposureTracker() {
        return exposureTracker;
    }

    public VideoAd setEventListener(ImageLoadListener eventListener) {
        this.eventListener = eventListener;
        return this;
    }

    public VideoAd setPadding(int paddingLeft, int paddingTop, int paddingRight, int paddingBottom) {
        // The four values are stored as a new Padding object, replacing any previous one.
        Padding padding = new Padding();
        padding.left = paddingLeft;
        padding.top = paddingTop;
        padding.right = paddingRight;
        padding.bottom = paddingBottom;
        this.padding = padding;
        return this;
    }

    public void prepare() {

    }

    @Deprecated
    public void stop() {
        // Any pending load task is cancelled first; then the player is stopped with 0 passed to
        // stop.
        cancelRequest();
        BaseVideoAdView videoAdView = playerView;
        if (videoAdView != null) {
            videoAdView.stop(0);
        }
    }

    public void pause() {
        AdLog2.debug("com.common.advertise.plugin.views.IncentiveAd.pause");
        BaseVideoAdView videoAdView = playerView;
        if (videoAdView != null) {
            videoAdView.pause();
        }
    }

    public void resume() {
        AdLog2.debug("com.common.advertise.plugin.views.IncentiveAd.resume");
        BaseVideoAdView videoAdView = playerView;
        if (videoAdView != null) {
            videoAdView.resume();
        }
    }

    public void setFullScreen(boolean fullscreenme) {
        AdLog2.debug("com.common.advertise.plugin.views.IncentiveAd.resume");
        BaseVideoAdView videoAdView = playerView;
        if (videoAdView != null) {
            // Has no effect until a player exists, that is, before bindData has shown a video.
            videoAdView.setFullScreen(fullscreenme);
        }
    }
}

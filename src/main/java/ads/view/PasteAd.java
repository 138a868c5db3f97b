/*
 * Plays a video paste ad inside a container supplied by the host. bindData parses the ad JSON, and
 * bindAd builds either a Paste or a NormalPaste view, picked by the raw style code, and adds it to
 * the container. The host then drives playback through pause, resume, replay, setFullScreen and
 * getCurrentPosition, each applied to whichever of the two views exists. As the views' media
 * listener, this object switches user control when the ad starts and stops. Full-screen changes
 * from the player controls resize the view and are reported to the FullScreenListener.
 */
package ads.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.common.advertise.R;
import com.common.advertise.plugin.data.style.Padding;
import com.common.advertise.plugin.views.style.NormalPaste;
import com.common.advertise.plugin.views.style.Paste;
import com.common.advertise.plugin.views.widget.PlaybackControlView;

import ad.core.AdData2;
import ad.core.StyleType;
import listeners.FullScreenListener;
import listeners.ImageLoadListener;
import listeners.VideoAdCallback;
import logging.AdLog2;
import util.JsonUtils;
import util.ViewFinder;
import stats.ClickStats;
import stats.ClickTracker;
import stats.ErrorStats;
import stats.ExposureTracker;

/**
 * Either view field may be set; every host call checks each one for null and acts on every view
 * that exists.
 */
public class PasteAd implements VideoAdCallback {
    private Context context;
    private Padding padding;
    /**
     * Height of the paste view just before entering full screen, restored when full screen ends;
     * shared by both view types.
     */
    private int savedHeight;
    private FullScreenListener fullScreenListener;
    private ViewGroup container;

    /**
     * The stats and tracking objects are created once per instance and returned only by the
     * deprecated getters.
     */
    public PasteAd(Context context, ViewGroup container) {
        this.context = context;
        this.container = container;

        tracking = new ExposureTracker();
        clickStats = new ClickStats();
        exposureStats = new ClickTracker();
        errorStats = new ErrorStats();
    }

    public PasteAd setFullScreenListener(FullScreenListener l) {
        this.fullScreenListener = l;

        return this;
    }

    private Paste videoPaste;
    private NormalPaste normalVideoPaste;
    private ImageLoadListener callback;
    private AdData2 adData;
    private String dataJson;
    private long delay = -1;

    /**
     * Keeps the data for later rebinds. Within the two accepted style types only raw codes 74 and
     * 73 build a view; any other code builds nothing and leaves earlier views in place.
     */
    private void bindAd(AdData2 ad, int currentPos) {
        this.adData = ad;

        int styleType = adData.style.type;
        StyleType type = StyleType.fromType(styleType);

        if (type == StyleType.PASTE_VIDEO || type == StyleType.NORMAL_PASTE_VIDEO) {
            if (styleType == 74) {
                videoPaste = new Paste(context);
                videoPaste.initPaste();
                videoPaste.setLayoutId(R.layout._ad_paster_video);

                videoPaste.setPlaybackControllListener(new PlaybackControlView.PlaybackControlListener() {
                    @Override
                    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {

                    }

                    @Override
                    public void onPlay() {

                    }

                    @Override
                    public void onReplay() {

                    }

                    // Entering full screen saves the current height and makes both the paste view
                    // and its inner video view fill their parent, using the same params object.
                    // Leaving it puts the saved height back on the paste view at full width.
                    @Override
                    public void onFullScreenChange(boolean state) {
                        if (fullScreenListener != null) {
                            fullScreenListener.onFullScreenChange(state);
                        }
                        if (state) {
                            savedHeight = videoPaste.getHeight();
                            ViewGroup.LayoutParams params = videoPaste.getLayoutParams();
                            params.width = -1;
                            params.height = -1;
                            videoPaste.setLayoutParams(params);
                            View inner = ViewFinder.findView(videoPaste, R.string._ad_video);
                            inner.setLayoutParams(params);
                        } else {
                            ViewGroup.LayoutParams params = videoPaste.getLayoutParams();
                            params.width = -1;
                            params.height = savedHeight;
                            videoPaste.setLayoutParams(params);
                        }
                    }

                    @Override
                    public void onPause() {

                    }

                    @Override
                    public void onVisibilityChange(int visibility) {

                    }
                });

                // A positive position, such as one saved earlier from getCurrentPosition,
                // continues playback from there; 0 or less leaves the view's default start.
                if (currentPos > 0) {
                    videoPaste.setCurrentPosition(currentPos);
                }

                // The view is added filling the container before binding, so it is attached when
                // the data is bound.
                container.addView(videoPaste, -1, -1);

                videoPaste.bindData(ad);
                // The media listener is attached after bindData, so onAdStart and onAdStop reach
                // this object from then on.
                videoPaste.setMediaPlayerListener(this);
            } else if (styleType == 73) {
                normalVideoPaste = new NormalPaste(context);
                normalVideoPaste.initNormalPaste();
                normalVideoPaste.setLayoutId(R.layout._ad_normal_paster_video);

                normalVideoPaste.setPlaybackControllListener(new PlaybackControlView.PlaybackControlListener() {
                    @Override
                    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {

                    }

                    @Override
                    public void onPlay() {

                    }

                    @Override
                    public void onReplay() {

                    }

                    // Same full-screen handling as for the Paste view, applied to the NormalPaste
                    // view and sharing the savedHeight field.
                    @Override
                    public void onFullScreenChange(boolean state) {
                        if (fullScreenListener != null) {
                            fullScreenListener.onFullScreenChange(state);
                        }
                        if (state) {
                            savedHeight = normalVideoPaste.getHeight();
                            ViewGroup.LayoutParams params = normalVideoPaste.getLayoutParams();
                            params.width = -1;
                            params.height = -1;
                            normalVideoPaste.setLayoutParams(params);
                            View inner = ViewFinder.findView(normalVideoPaste, R.string._ad_video);
                            inner.setLayoutParams(params);
                        } else {
                            ViewGroup.LayoutParams params = normalVideoPaste.getLayoutParams();
                            params.width = -1;
                            params.height = savedHeight;
                            normalVideoPaste.setLayoutParams(params);
                        }
                    }

                    @Override
                    public void onPause() {

                    }

                    @Override
                    public void onVisibilityChange(int visibility) {

                    }
                });

                if (currentPos > 0) {
                    normalVideoPaste.setCurrentPosition(currentPos);
                }

                container.addView(normalVideoPaste, -1, -1);

                normalVideoPaste.bindData(ad);
                normalVideoPaste.setMediaPlayerListener(this);
            }
        }
    }

    /**
     * A null json, or one that JsonUtils cannot turn into AdData2, leaves the current views
     * untouched.
     */
    public void bindData(String json, int currentPos) {
        AdLog2.debug("AdView.bindData");

        if (json != null) {
            AdData2 data = JsonUtils.fromJson(json, AdData2.class);

            if (data == null) {
                return;
            }

            bindAd(data, currentPos);
        }
    }

    public void prepare() {
    }

    public void destroy() {
    }

    /**
     * Pauses whichever view exists and sets pauseState and playState on the shared data object to
     * 0.
     */
    public void pause() {
        AdLog2.debug("com.common.advertise.plugin.views.PasteView.pause");

        if (videoPaste != null) {
            videoPaste.pause();
        }
        if (normalVideoPaste != null) {
            normalVideoPaste.pause();
        }

        if (adData != null) {
            adData.pauseState = 0;
            adData.playState = 0;
        }
    }

    public void resume() {
        AdLog2.debug("com.common.advertise.plugin.views.PasteView.resume");

        // a view flagged for rebinding is removed and built again from the current data
        if (videoPaste != null) {
            // bindAd creates a new view and stores it in the field, so the flag is cleared on the
            // new view; the rebuilt view starts from position 0, not from the paused position.
            if (videoPaste.needsRebind) {
                container.removeView(videoPaste);
                bindAd(adData, 0);

                videoPaste.needsRebind = false;
            } else {
                videoPaste.resume();
            }
        }
        if (normalVideoPaste != null) {
            if (normalVideoPaste.needsRebind) {
                container.removeView(normalVideoPaste);
                bindAd(adData, 0);

                normalVideoPaste.needsRebind = false;
            } else {
                normalVideoPaste.resume();
            }
        }
    }

    /**
     * The Paste view wins when both exist; with no view the result is 0.
     */
    public int getCurrentPosition() {
        AdLog2.debug("com.common.advertise.plugin.views.PasteView.getCurrentPosition");

        if (videoPaste != null) {
            return videoPaste.getCurrentPosition();
        }
        if (normalVideoPaste != null) {
            return normalVideoPaste.getCurrentPosition();
        }

        return 0;
    }

    public PasteAd setDelay(long delay) {
        this.delay = delay;

        return this;
    }

    public void setFullScreen(boolean fullScreen) {
        AdLog2.debug("com.common.advertise.plugin.views.PasteView.resume");

        if (videoPaste != null) {
            videoPaste.setFullScreen(fullScreen);
        }
        if (normalVideoPaste != null) {
            normalVideoPaste.setFullScreen(fullScreen);
        }
    }


    public PasteAd setCallback(ImageLoadListener callback) {
        this.callback = callback;

        return this;
    }

    /**
     * Builds a new Padding on each call, so an earlier value is replaced rather than changed in
     * place.
     */
    public PasteAd setPadding(int left, int top, int right, int bottom) {
        Padding padding = new Padding();

        padding.left = left;
        padding.top = top;
        padding.right = right;
        padding.bottom = bottom;

        this.padding = padding;

        return this;
    }

    public void setDataJson(String dataJson) {
        this.dataJson = dataJson;
    }


    private ErrorStats errorStats;
    private ClickStats clickStats;
    private ClickTracker exposureStats;
    private ExposureTracker tracking;

    @Deprecated
    public ClickStats getClickStats() {
        return clickStats;
    }

    @Deprecated
    public ClickTracker getExposureStats() {
        return exposureStats;
    }

    @Deprecated
    public int getAdDuration() {
        return adData == null ? 0 : adData.interactionType;
    }

    @Deprecated
    public ErrorStats getErrorStats() {
        return errorStats;
    }

    @Deprecated
    public int getAdType() {
        return adData == null ? 0 : adData.style.type;
    }

    @Deprecated
    public ExposureTracker getTracking() {
        return tracking;
    }

    /**
     * Restarts whichever view exists and sets only playState to 0; pauseState keeps its value.
     */
    public void replay() {
        AdLog2.debug("com.common.advertise.plugin.views.PasteView.resume");

        if (videoPaste != null) {
            videoPaste.replay();
        }
        if (normalVideoPaste != null) {
            normalVideoPaste.replay();
        }

        if (adData != null) {
            adData.playState = 0;
        }
    }

    @Override
    public void onAdPause() {

    }

    /**
     * User control is switched on for each existing view once the ad starts playing.
     */
    @Override
    public void onAdStart() {
        if (videoPaste != null) {
            videoPaste.setUserControll(true);
        }
        if (normalVideoPaste != null) {
            normalVideoPaste.setUserControll(true);
        }
    }

    @Override
    public void onAdReplay() {
    }

    @Override
    public void onAdResume() {

    }

    /**
     * For each view, ads that count as download-or-open, and finished ads, turn user control off;
     * other ads stopped before the end keep their controller on screen.
     */
    @Override
    public void onAdStop() {
        if (videoPaste != null) {
            AdData2 data = videoPaste.getData();

            // When buttonSetting has a non-empty buttonType, that type alone decides and must
            // equal "DOWNLOAD_OR_OPEN"; otherwise the style's download flag and a non-empty
            // downloadPackageName decide. For example, an empty buttonType with download true and
            // a package name set takes this branch.
            if (data != null && (data.material.buttonSetting != null && !TextUtils.isEmpty(data.material.buttonSetting.buttonType)
                    ? "DOWNLOAD_OR_OPEN".equals(data.material.buttonSetting.buttonType)
                    : data.style.download && !TextUtils.isEmpty(data.material.downloadPackageName))) {
                videoPaste.setUserControll(false);
            } else {
                // A stop before the end shows the controller and stops touches from hiding it; a
                // finished ad turns user control off instead.
                if (!videoPaste.isFinished()) {
                    videoPaste.showController();

                    videoPaste.setControllerHideOnTouch(false);
                } else {
                    videoPaste.setUserControll(false);
                }
            }
        }

        // Same decision for the NormalPaste view, using that view's own data.
        if (normalVideoPaste != null) {
            AdData2 data = normalVideoPaste.getData();

            if (data != null && (data.material.buttonSetting != null && !TextUtils.isEmpty(data.material.buttonSetting.buttonType)
                    ? "DOWNLOAD_OR_OPEN".equals(data.material.buttonSetting.buttonType)
                    : data.style.download && !TextUtils.isEmpty(data.material.downloadPackageName))) {
                normalVideoPaste.setUserControll(false);
            } else {
                if (!normalVideoPaste.isFinished()) {
                    normalVideoPaste.showController();

                    normalVideoPaste.setControllerHideOnTouch(false);
                } else {
                    normalVideoPaste.setUserControll(false);
                }
            }
        }

    }

    @Deprecated
    public void reset() {
    }
}

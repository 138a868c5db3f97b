package com.meizu.advertise.api;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.meizu.advertise.log.AdLog;

import ads.view.VideoAd;

import config.IconConfig;
import config.ImageConfig;
import config.LabelConfig2;
import config.TitleConfig;

/**
 * 视频播放器
 */
public class ExoVideoView extends FrameLayout {

    private static final String DELEGATE_CLASS_NAME = "com.common.advertise.plugin.views.ExoVideoView";

    private VideoAd mDelegate;
    private PlaybackControllListener mAdListener;

    /**
     * 创建播放器实例
     *
     * @return 播放器实例
     */
    public static ExoVideoView create(Context context) {
        // Rejects a null context before any view or delegate is created.
        if (context == null) {
            throw new IllegalArgumentException("context is null");
        }
        ExoVideoView instance = new ExoVideoView(context);
        return instance;
    }

    /**
     * 创建播放器实例
     * @param slotId 广告位slot id
     */
    @Deprecated
    public ExoVideoView(Context context, String slotId) {
        // The deprecated constructors use only the context. slotId, timeout, listener and data are
        // ignored.
        this(context);
    }

    /**
     * 创建播放器实例
     * @param slotId 广告位slot id
     * @param timeout 数据请求超时
     */
    @Deprecated
    public ExoVideoView(Context context, String slotId, long timeout) {
        this(context);
    }

    /**
     * 创建播放器实例
     * @param slotId 广告位slot id
     * @param listener 广告监听
     */
    @Deprecated
    public ExoVideoView(Context context, String slotId, AdListener listener) {
        this(context);
    }

    /**
     * 创建播放器实例
     * @param slotId 广告位slot id
     * @param listener 广告监听
     */
    @Deprecated
    public ExoVideoView(Context context, String slotId, long timeout, AdListener listener) {
        this(context);
    }

    /**
     * 创建播放器实例
     * @param data 广告数据
     */
    @Deprecated
    public ExoVideoView(Context context, AdData data) {
        this(context);
    }

    /**
     * 创建播放器实例
     * @param data 广告数据
     * @param listener 广告监听
     */
    @Deprecated
    public ExoVideoView(Context context, AdData data, AdListener listener) {
        this(context);
    }

    /**
     * Both constructors create the delegate, so every instance made through them has one.
     */
    public ExoVideoView(Context context) {
        super(context);
        newDelegate(context);
    }

    public ExoVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        newDelegate(context);
    }

    private void newDelegate(Context context) {
        mDelegate = new VideoAd(context, this);
    }

    /**
    * Bind ad data
    */
    public void bindData(String data, int position) {
        // Without a delegate, the data is not bound and onException() is called instead.
        if (mDelegate == null) {
            onException();
            return;
        }
        mDelegate.bindData(data, position);
    }

    /**
     * Returns the current offset of the media being played.
     *
     * @return The position of the playback.
     */
    public int getCurrentPosition() {
        AdLog.d("com.common.advertise.api.ExoVideoView.getCurrentPosition");
        if (mDelegate == null) {
            // Reports position 0 when no delegate exists.
            return 0;
        }
        return mDelegate.getCurrentPosition();
    }

    /**
     * Get the display configuration of ad icon
     */
    @Deprecated
    public IconConfig getIconConfig() {
        if (mDelegate == null) {
            // When no delegate exists, the deprecated config getters still return a wrapper, built
            // around null.
            return new IconConfig.Impl(null);
        }
        return new IconConfig.Impl(mDelegate.getImpressionTracker());
    }

    /**
     * Get the display configuration of ad image
     */
    @Deprecated
    public ImageConfig getImageConfig() {
        if (mDelegate == null) {
            return new ImageConfig.Impl(null);
        }
        return new ImageConfig.Impl(mDelegate.getClickTracker());
    }

    /**
     * Get the interaction type of the ad
     */
    public int getInteractionType() {
        if (mDelegate == null) {
            return 0;
        }
        return mDelegate.getInteractionType();
    }

    /**
     * Get the display configuration of label
     */
    @Deprecated
    public LabelConfig2 getLabelConfig() {
        if (mDelegate == null) {
            return new LabelConfig2.Impl(null);
        }
        return new LabelConfig2.Impl(mDelegate.getVideoTracker());
    }

    /**
     * Get the style of ad
     */
    public int getStyleType() {
        // Returns 0 when no delegate exists.
        if (mDelegate == null) {
            return 0;
        }
        return mDelegate.getAdType();
    }

    /**
     * Get the display configuration of title
     */
    @Deprecated
    public TitleConfig getTitleConfig() {
        if (mDelegate == null) {
            return new TitleConfig.Impl(null);
        }
        return new TitleConfig.Impl(mDelegate.getExposureTracker());
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        if (mDelegate != null) {
            // Attaching prepares the delegate and detaching resets it, so a re-attached view
            // prepares again.
            mDelegate.prepare();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        if (mDelegate != null) {
            mDelegate.reset();
        }
    }

    /**
     * Pauses the playback of the video.
     */
    public void pause() {
        AdLog.d("com.common.advertise.api.ExoVideoView.pause");
        if (mDelegate != null) {
            mDelegate.pause();
        }
    }

    /**
     * Release video resources
     */
    public void release() {
        if (mDelegate != null) {
            // Releasing stops the delegate. This is separate from the reset done on detach.
            mDelegate.stop();
        }
    }

    /**
    * Resumes the playback of the video.
    */
    public void resume() {
        AdLog.d("com.common.advertise.api.ExoVideoView.resume");
        if (mDelegate != null) {
            mDelegate.resume();
        }
    }

    /**
     * Set the timeout of data request
     */
    public ExoVideoView setDataRequestTimeout(long timeout) {
        if (mDelegate != null) {
            mDelegate.setTimeout(timeout);
        }
        return this;
    }

    /**
     * Set full screen mode
     */
    public void setFullScreen(boolean fullscreen) {
        AdLog.d("com.common.advertise.api.ExoVideoView.setFullScreen");
        if (mDelegate != null) {
            mDelegate.setFullScreen(fullscreen);
        }
    }

    /**
     * Set listener for ad image events
     */
    public ExoVideoView setOnImageListener(OnImageListener listener) {
        if (mDelegate != null) {
            mDelegate.setEventListener(OnImageListener.Proxy.newProxyInstance(listener));
        }
        return this;
    }

    @Override
    public void setPadding(int left, int top, int right, int bottom) {
        // With a delegate, padding goes to the delegate and not to this FrameLayout. The layout's
        // own padding is set only when no delegate exists.
        if (mDelegate == null) {
            super.setPadding(left, top, right, bottom);
            return;
        }

        mDelegate.setPadding(left, top, right, bottom);
    }

    /**
     * Set video playback control listener
     */
    public ExoVideoView setPlaybackControllListener(PlaybackControllListener listener) {
        // The listener is stored as well as handed to the delegate wrapped in a proxy.
        mAdListener = listener;
        if (mDelegate != null) {
            mDelegate.setStateListener(PlaybackControllListener.Proxy.newProxyInstance(listener));
        }
        return this;
    }

    /**
     * Sets the video URI.
     *
     * @param uri the URI of the video to play
     */
    public void setVideoURI(String uri) {
        if (mDelegate == null) {
            onException();
            return;
        }

        // The URI is handed to the delegate as its source URL. Without a delegate, onException()
        // runs instead.
        mDelegate.setSourceUrl(uri);
    }

    /**
     * Starts playing the video.
     */
    public void start() {
        AdLog.d("com.common.advertise.api.ExoVideoView.start");
        if (mDelegate != null) {
            // start() is carried out as replay() on the delegate.
            mDelegate.replay();
        }
    }

    public void updateMode() {
        if (mDelegate != null) {
            mDelegate.dispose();
        }
    }

    private void onException() {

        // Runs on the main thread through AdManager and reads mAdListener only at that point.
        AdManager.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                if (mAdListener != null) {
                }
            }
        });
    }
}

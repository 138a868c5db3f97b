/*
 * Wraps a player object in a FrameLayout that stacks a TextureView for video, a shutter, artwork,
 * a loading view, a bottom progress bar, an overlay and a PlaybackControlView that takes the place
 * of a layout placeholder. setPlayer attaches the shared ComponentListener and the texture surface
 * to the player, and the listener's callbacks then drive loading, artwork, aspect ratio, progress
 * refresh and the error overlay. The progress bar is refreshed by updateProgressAction, which
 * reposts itself each second until the playback state is 1 or 4 or hideProgress or release removes
 * it. The controller stays off until setUseController(true). prepareMediaSource and
 * removeMediaSource do nothing until setMediaSource has been called. release detaches the
 * listeners and clears the player reference.
 */
package com.common.advertise.plugin.views.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;

import com.common.advertise.R;
import com.common.advertise.plugin.data.style.Color;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.metadata.id3.ApicFrame;
import com.google.android.exoplayer2.source.TrackGroupArray;

import java.util.List;

import k1.f1_2;
import k1.g1_2;
import k1.p_2;
import k1.u_2;
import k1.v0_2;

import q2.d_2;

import t2.h_2;

import h2.j_2;

import s2.a_2;

import f2.i_2;

import util.ThemeManager;

import logging.AdLog2;

/**
 * 支持视频加载ProgressBar，设置默认展示图片，设置播放进度条等
 */
public class ExoPlayerView extends FrameLayout {
    /**
     * Set by recordHeight after the first layout and 0 until then; onConfigurationChanged reads 0
     * as "nothing to restore".
     */
    private int lastHeight = 0;
    private int trackTimePoint = 0;


    public ExoPlayerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    /**
     * updateProgress posts this with a one-second delay, so it forms a self-repeating refresh
     * chain on this view's message queue; removeCallbacks on it breaks the chain.
     */
    private final Runnable updateProgressAction = new Runnable() {
        @Override
        public void run() {
            updateProgress();
        }
    };

    private final View shutterView;
    private final ImageView artworkView;
    private final View videoSurfaceView;
    /**
     * One instance is registered for every player callback in setPlayer, and the same instance is
     * passed when unregistering, so it must not be replaced while a player is attached.
     */
    private final ComponentListener componentListener;
    private final AspectRatioFrameLayout contentFrame;
    private PlaybackControlView playControlView;
    private ProgressBar progressBar;
    private LoadingView loadingView;

    private final FrameLayout overlayFrameLayout;
    private View videoForeground;

    /**
     * Changed only through setPlayer; release resets it to null through that method.
     */
    private f1_2 player;

    private boolean useArtwork;
    private Bitmap defaultArtwork;
    private int controllerShowTimeoutMs;
    private boolean controllerHideOnTouch;
    private boolean controllerAutoShow;
    private boolean useController;
    /**
     * Kept until replaced; prepareMediaSource and removeMediaSource do nothing while this or the
     * player is null.
     */
    private i_2 mediaSource;

    public ImageView getArtworkView() {
        return artworkView;
    }

    public boolean getControllerAutoShow() {
        return controllerAutoShow;
    }

    public boolean getControllerHideOnTouch() {
        return controllerHideOnTouch;
    }

    public int getControllerShowTimeoutMs() {
        return controllerShowTimeoutMs;
    }

    /**
     * Returns 0 whenever isPlayerPlaying is false, including when no player is set, instead of the
     * player's own position.
     */
    public long getCurrentPosition() {
        return isPlayerPlaying() ? player.getCurrentPosition() : 0;
    }

    public Bitmap getDefaultArtwork() {
        return defaultArtwork;
    }

    public boolean getMuteMode() {
        return player.X() == 0;
    }

    public FrameLayout getOverlayFrameLayout() {
        return overlayFrameLayout;
    }

    public PlaybackControlView getPlayControlView() {
        return playControlView;
    }

    public f1_2 getPlayer() {
        return player;
    }

    public boolean getUseArtwork() {
        return useArtwork;
    }


    public boolean getUseController() {
        return useController;
    }

    public View getVideoSurfaceView() {
        return videoSurfaceView;
    }

    public void hideController() {
        if (playControlView != null) {
            playControlView.hide();
        }
    }

    public void hideProgress() {
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }

        // The runnable is removed even when the bar is absent, which stops the one-second refresh
        // chain.
        removeCallbacks(updateProgressAction);
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Landscape stretches the view to fill its parent. On return to portrait the first
        // laid-out height is restored, and if no layout has happened yet (lastHeight 0) the
        // current params are kept.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setLayoutParams(new LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        } else {
            if (lastHeight != 0)
                setLayoutParams(new LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, lastHeight));
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // When the player's Y() call returns true, focus moves to the overlay and the key takes
        // normal dispatch without touching the controller.
        if (player != null && player.Y()) {
            overlayFrameLayout.requestFocus();
            return super.dispatchKeyEvent(event);
        }
        // isShowing runs only when useController is true, because of short-circuit evaluation. A
        // D-pad key that arrives while the controller is enabled but hidden is consumed: it only
        // reveals the controls and is not passed on.
        boolean isDpadWhenControlHidden = isDpadKeyCode(event.getKeyCode()) && useController
                && !playControlView.isShowing();
        maybeShowController(true);
        return isDpadWhenControlHidden || super.dispatchKeyEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only ACTION_DOWN is handled. Returning false for other actions, or when there is no
        // controller or player, lets the event reach other handlers.
        if (!useController || player == null || event.getActionMasked() != MotionEvent.ACTION_DOWN) {
            return false;
        }
        // A down event on a hidden controller shows it, and one on a visible controller hides it
        // only when controllerHideOnTouch is set; either way the event is consumed.
        if (!playControlView.isShowing()) {
            maybeShowController(true);
        } else if (controllerHideOnTouch) {
            playControlView.hide();
        }
        return true;
    }

    @Override
    public boolean onTrackballEvent(MotionEvent ev) {
        if (!useController || player == null) {
            return false;
        }
        maybeShowController(true);
        return true;
    }

    /**
     * Also clears the overlay, which removes any PlayExceptionView that ComponentListener.K added.
     */
    public void removeMediaSource() {
        if (getPlayer() != null && mediaSource != null) {
            getPlayer().a0(mediaSource);
            getOverlayFrameLayout().removeAllViews();
        }
    }

    /**
     * Both reset flags go straight to the player, and the overlay is cleared so an earlier error
     * view no longer covers the video. The controller is not re-enabled here; after an error
     * setUseController(true) has to be called separately.
     */
    public void prepareMediaSource(boolean resetPosition, boolean resetState) {
        if (getPlayer() != null && mediaSource != null) {
            getPlayer().b0(mediaSource, resetPosition, resetState);
            getPlayer().i0(true);
            getOverlayFrameLayout().removeAllViews();
        }
    }

    public void setControlDispatcher(@Nullable p_2 controlDispatcher) {
        a_2.f(playControlView != null);
        playControlView.setControlDispatcher(controlDispatcher);
    }

    public void setControllerAutoShow(boolean controllerAutoShow) {
        this.controllerAutoShow = controllerAutoShow;
    }

    public void setControllerHideOnTouch(boolean controllerHideOnTouch) {
        a_2.f(playControlView != null);
        this.controllerHideOnTouch = controllerHideOnTouch;
    }

    public void setControllerListener(PlaybackControlView.PlaybackControlListener listener) {
        a_2.f(playControlView != null);
        playControlView.setPlaybackControllListener(listener);
    }

    public void setControllerShowTimeoutMs(int controllerShowTimeoutMs) {
        a_2.f(playControlView != null);
        this.controllerShowTimeoutMs = controllerShowTimeoutMs;
    }

    public void setDefaultArtwork(Bitmap defaultArtwork) {
        // Reference comparison, so passing the same Bitmap again skips the artwork refresh.
        if (this.defaultArtwork != defaultArtwork) {
            this.defaultArtwork = defaultArtwork;
            updateArtwork();
        }
    }


    public void setFullScreen(boolean isFullScreen) {
        playControlView.setFullScreen(isFullScreen);
    }

    public void setMediaSource(i_2 mediaSource) {
        this.mediaSource = mediaSource;
    }

    public void setMuteMode(boolean muteMode) {
        if (player == null) {
            return;
        }
        if (player.X() == 0) {
            player.o0(1f);
        } else {
            player.o0(0f);
        }
    }

    public void setPlayer(f1_2 player) {
        // For the same player it returns early, so listeners are never registered twice.
        if (this.player == player) {
            return;
        }
        // The old player is detached with the same listener and view instances that were used to
        // attach it.
        if (this.player != null) {
            this.player.d0(componentListener);
            this.player.f0(componentListener);
            this.player.g0(componentListener);

            if (videoSurfaceView instanceof TextureView) {
                this.player.R((TextureView) videoSurfaceView);
            } else if (videoSurfaceView instanceof SurfaceView) {
                this.player.Q((SurfaceView) videoSurfaceView);
            }
        }
        this.player = player;
        if (useController) {
            playControlView.setPlayer(player);
        }
        // The shutter is shown again for the new player and stays up until ComponentListener.B()
        // hides it.
        if (shutterView != null) {
            shutterView.setVisibility(View.VISIBLE);
        }
        if (player != null) {
            if (videoSurfaceView instanceof TextureView) {
                player.n0((TextureView) videoSurfaceView);
            } else if (videoSurfaceView instanceof SurfaceView) {
                player.m0((SurfaceView) videoSurfaceView);
            }
            player.N(componentListener);
            player.M(componentListener);
            player.K(componentListener);

            // With a player, the controller is offered without forcing and artwork is recomputed
            // from the current tracks; with null, both are hidden.
            maybeShowController(false);
            updateArtwork();
        } else {
            hideController();
            hideArtwork();
        }
    }

    public void setProgressBarColors(Color color) {
        if (progressBar != null && color != null) {
            // Three layers, each a left-anchored horizontal ClipDrawable, so the level the
            // ProgressBar sets reveals the layer from the left. The two fixed colors go to the
            // background and secondary layers, and the theme color for color goes to the primary
            // layer.
            Drawable[] drawables = new Drawable[3];
            drawables[0] = new ClipDrawable(new ColorDrawable(android.graphics.Color.parseColor("#99FFFFFF")), Gravity.LEFT, ClipDrawable.HORIZONTAL);//背景
            drawables[1] = new ClipDrawable(new ColorDrawable(android.graphics.Color.parseColor("#80ffffff")), Gravity.LEFT, ClipDrawable.HORIZONTAL);//第二进度
            drawables[2] = new ClipDrawable(new ColorDrawable(ThemeManager.getInstance().getColor(color)), Gravity.LEFT, ClipDrawable.HORIZONTAL);//第一进度

            LayerDrawable progressDrawable = new LayerDrawable(drawables);
            // ProgressBar looks layers up by these ids to decide which one each progress value
            // clips.
            progressDrawable.setId(0, android.R.id.background);
            progressDrawable.setId(1, android.R.id.secondaryProgress);
            progressDrawable.setId(2, android.R.id.progress);

            progressBar.setProgressDrawable(progressDrawable);
        }
        // The controller and loading view are recolored even when the bottom bar is missing.
        if (playControlView != null) {
            playControlView.setProgressBarColors(color);
        }
        if (loadingView != null) {
            loadingView.setBarColor(ThemeManager.getInstance().getColor(color));
        }
    }

    public void setResizeMode(int resizeMode) {
        a_2.f(contentFrame != null);
        contentFrame.setResizeMode(resizeMode);
    }

    public void setShutterBackgroundColor(int color) {
        if (shutterView != null) {
            shutterView.setBackgroundColor(color);
        }
    }

    public void setTrackTimePoint(int trackTimePoint) {
        this.trackTimePoint = trackTimePoint;
    }

    public void setUseArtwork(boolean useArtwork) {
        a_2.f(!useArtwork || artworkView != null);
        // Artwork is recomputed only when the flag actually changes.
        if (this.useArtwork != useArtwork) {
            this.useArtwork = useArtwork;
            updateArtwork();
        }
    }

    /**
     * 可以在这里控制播放控制显示与否
     *
     * @param useController 是否需要控制播放
     */
    public void setUseController(boolean useController) {
        a_2.f(!useController || playControlView != null);
        // Enabling binds the controller to the current player, which may be null; disabling hides
        // and unbinds it. ComponentListener.K takes the disabling path after an error.
        if (this.useController != useController) {
            this.useController = useController;
            if (useController) {
                playControlView.setPlayer(player);
            } else if (playControlView != null) {
                playControlView.hide();
                playControlView.setPlayer(null);
            }
        }
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        if (videoSurfaceView instanceof SurfaceView) {
            videoSurfaceView.setVisibility(visibility);
        }
    }

    /**
     * Called when playback reaches state 4, so the default artwork (if any) and the gradient
     * foreground cover the last frame. The drawable is set on each call because hideArtwork drops
     * it.
     */
    public void showArtwork() {
        if (artworkView != null && defaultArtwork != null) {
            artworkView.setVisibility(VISIBLE);
            artworkView.setImageBitmap(defaultArtwork);
        }
        if (videoForeground != null) {
            videoForeground.setVisibility(VISIBLE);
            videoForeground.setBackgroundDrawable(getResources().getDrawable(R.drawable._video_content_gradient_bg));
        }
    }

    /**
     * Shows the loading view.
     */
    private void showLoading() {
        if (loadingView != null) {
            loadingView.setVisibility(VISIBLE);
        }
    }


    /**
     * 设置进度条的参数
     * 每秒检查一遍
     */
    private void updateProgress() {
        if (player == null) {
            return;
        }

        if (progressBar != null) {
            // Each value is divided by 1000 with integer truncation. For example, a V() of 65,500
            // sets max 65, and a position of 12,999 sets progress 12.
            progressBar.setMax((int) (player.V() / 1000));
            progressBar.setProgress((int) player.getCurrentPosition() / 1000);
            progressBar.setSecondaryProgress((int) player.T() / 1000);
        }
        // Remove scheduled updates.
        removeCallbacks(updateProgressAction);

        // Schedule an update if necessary (1: idle, 4: ended).
        int playbackState = player == null ? 1 : player.getPlaybackState();
        // Only states other than 1 and 4 keep the chain alive, so an idle or finished player stops
        // polling until a listener callback or showProgress calls this again. Polling also runs
        // when there is no bar.
        if (playbackState != 1 && playbackState != 4) {
            player.c();
            postDelayed(updateProgressAction, 1000);
        }
    }

    private void updateArtwork() {
        // Without a player nothing changes, so whatever artwork was shown before stays.
        if (player != null) {
            d_2 trackGroups = player.U();
            // If any index whose W(i) is 2 has a non-null selection, artwork is hidden and the
            // method stops there.
            for (int i = 0; i < trackGroups.a; i++) {
                // 2: video track
                if (player.W(i) == 2) {
                    if (trackGroups.a(i) != null) {
                        hideArtwork();
                        return;
                    }
                }
            }
            // With no such selection the shutter is shown. Artwork then comes from the first
            // metadata entry that yields one, otherwise from defaultArtwork, and otherwise it is
            // hidden.
            if (shutterView != null) {
                shutterView.setVisibility(View.VISIBLE);
            }
            if (useArtwork) {
                for (int i = 0; i < trackGroups.a; i++) {
                    com.google.android.exoplayer2.trackselection.c trackSelection = trackGroups.a(i);
                    if (trackSelection != null) {
                        for (int j = 0; j < trackSelection.length(); j++) {
                            // Metadata is tried entry by entry across all selections, and the
                            // first success ends the method.
                            Metadata metadata = trackSelection.g(j).j;
                            if (metadata != null && setArtworkFromMetadata(metadata)) {
                                return;
                            }
                        }
                    }
                }
                if (setArtworkFromBitmap(defaultArtwork)) {
                    return;
                }
            }
            // Artwork disabled or unavailable.
            hideArtwork();
        }
    }

    private void recordHeight() {
        // One-shot listener: after the first global layout it stores the height and removes
        // itself. The later MATCH_PARENT layout in landscape therefore never overwrites the
        // portrait height that onConfigurationChanged restores.
        ViewTreeObserver vto = getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                lastHeight = getHeight();
                ViewTreeObserver vto = getViewTreeObserver();
                vto.removeOnGlobalLayoutListener(this);
            }

        });
    }

    private void hideArtwork() {
        if (artworkView != null) {
            artworkView.setImageResource(android.R.color.transparent); // Clears any bitmap reference.
            // INVISIBLE keeps the artwork's layout space, while the foreground is taken out of
            // layout with GONE and its drawable dropped.
            artworkView.setVisibility(INVISIBLE);
        }
        if (videoForeground != null) {
            videoForeground.setVisibility(GONE);
            videoForeground.setBackgroundDrawable(null);
        }
    }

    private void hideLoading() {
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }
        // Hiding loading also hides artwork, so reaching state 3 clears it. In state 4,
        // showArtwork must run after this call or the artwork would be hidden again.
        hideArtwork();
    }

    @SuppressLint("InlinedApi")
    private boolean isDpadKeyCode(int keyCode) {
        return keyCode == KeyEvent.KEYCODE_DPAD_UP
                || keyCode == KeyEvent.KEYCODE_DPAD_UP_RIGHT
                || keyCode == KeyEvent.KEYCODE_DPAD_RIGHT
                || keyCode == KeyEvent.KEYCODE_DPAD_DOWN_RIGHT
                || keyCode == KeyEvent.KEYCODE_DPAD_DOWN
                || keyCode == KeyEvent.KEYCODE_DPAD_DOWN_LEFT
                || keyCode == KeyEvent.KEYCODE_DPAD_LEFT
                || keyCode == KeyEvent.KEYCODE_DPAD_UP_LEFT
                || keyCode == KeyEvent.KEYCODE_DPAD_CENTER;
    }

    private boolean isPlayerPlaying() {
        // Both Y() and c() must return true. With no player this is false, which lets
        // maybeShowController go on.
        return player != null && player.Y() && player.c();
    }

    private void maybeShowController(boolean isForced) {
        // Nothing is shown while playing or while the controller is disabled.
        if (isPlayerPlaying() || !useController) {
            return;
        }
        // A timeout of 0 or less marks a controller already shown with no auto-hide.
        boolean wasShowingIndefinitely = playControlView.isShowing()
                && playControlView.getShowTimeoutMs() <= 0;
        boolean shouldShowIndefinitely = shouldShowController();
        // Example: an unforced call with the controller hidden and auto-show off fails all three
        // tests, so visibility is left alone. A forced call always shows it, with timeout 0 when
        // shouldShowController is true and controllerShowTimeoutMs otherwise.
        if (isForced || wasShowingIndefinitely || shouldShowIndefinitely) {
            applyControllerVisibility(shouldShowIndefinitely);
        }
    }

    private boolean setArtworkFromMetadata(Metadata metadata) {
        // Only the first ApicFrame counts. If its bytes fail to decode, decodeByteArray returns
        // null and the method returns false without looking at later entries.
        for (int i = 0; i < metadata.F(); i++) {
            Metadata.Entry metadataEntry = metadata.E(i);
            if (metadataEntry instanceof ApicFrame) {
                byte[] bitmapData = ((ApicFrame) metadataEntry).h;
                Bitmap bitmap = BitmapFactory.decodeByteArray(bitmapData, 0, bitmapData.length);
                return setArtworkFromBitmap(bitmap);
            }
        }
        return false;
    }

    private boolean setArtworkFromBitmap(Bitmap bitmap) {
        if (bitmap != null) {
            int bitmapWidth = bitmap.getWidth();
            int bitmapHeight = bitmap.getHeight();
            // Bitmaps of zero width or height are rejected. The content frame takes the bitmap's
            // own ratio; for example, 1920 by 1080 gives about 1.78.
            if (bitmapWidth > 0 && bitmapHeight > 0) {
                if (contentFrame != null) {
                    contentFrame.setAspectRatio((float) bitmapWidth / bitmapHeight);
                }
                artworkView.setImageBitmap(bitmap);
                artworkView.setVisibility(VISIBLE);
                return true;
            }
        }
        return false;
    }

    private static void applyResizeMode(AspectRatioFrameLayout layout, int resizeMode) {
        layout.setResizeMode(resizeMode);
    }

    private boolean shouldShowController() {
        // With no player the controller counts as needed with no timeout.
        if (player == null) {
            return true;
        }
        // With a player, auto-show must be on and the state must be 1 or 4, or c() must return
        // false. For example, auto-show on with state 4 gives true.
        int playbackState = player.getPlaybackState();
        // 1: idle, 4: ended
        return controllerAutoShow
                && (playbackState == 1
                || playbackState == 4 || !player.c());
    }

    private void applyControllerVisibility(boolean shouldShowIndefinitely) {
        if (!useController) {
            return;
        }
        // Timeout 0 keeps the controller up with no auto-hide. Otherwise controllerShowTimeoutMs
        // applies, which the constructor sets to 5000.
        playControlView.setShowTimeoutMs(shouldShowIndefinitely ? 0 : controllerShowTimeoutMs);
        playControlView.show();
    }

    /**
     * Unlike maybeShowController, this ignores whether the player is playing, so it can show the
     * controller during playback.
     */
    public void updateControllerVisibility() {
        boolean shouldShow = shouldShowController();
        applyControllerVisibility(shouldShow);
    }

    /**
     * Making the bar visible also starts the refresh chain at once.
     */
    public void showProgress() {
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
            updateProgress();
        }
    }

    /**
     * The refresh chain is stopped first, then loading and artwork are hidden before any player
     * call. The final setPlayer(null) runs the detach path again, hides the controller and clears
     * the field. With no player, only the first two steps run.
     */
    public void release() {
        AdLog2.debug("Player release:" + player);
        removeCallbacks(updateProgressAction);
        hideLoading();
        if (player != null) {
            player.i0(false);
            player.n();
            player.d0(componentListener);
            player.c0();
            setPlayer(null);
        }
    }

    /**
     * One object receives every player callback registered in setPlayer, and each override updates
     * this view's own members.
     */
    private final class ComponentListener extends v0_2.a_2 implements j_2, f1_2.c {

        // Text output implementation

        @Override
        public void o(List<h2.a_2> cues) {
        }

        // VideoListener implementation
        @Override
        public void B() {
            // Hides the shutter that setPlayer and updateArtwork made visible, which uncovers the
            // video surface.
            if (shutterView != null) {
                shutterView.setVisibility(INVISIBLE);
            }
        }

        @Override
        public void I(int width, int height) {
            h_2.a(this, width, height);
        }

        @Override
        public void a(g1_2 timeline, Object manifest) {
            super.a(timeline, manifest);
            updateProgress();
        }

        @Override
        public void c(boolean playWhenReady, int playbackState) {
            // Progress is refreshed on every state change, which restarts or ends the one-second
            // chain. In state 2 the loading view appears only when playWhenReady is true, and the
            // controller is hidden either way.
            updateProgress();
            switch (playbackState) {
                case 1:
                    // idle
                    break;
                case 2:
                    // buffering
                    if (playWhenReady) {
                        showLoading();
                    }
                    hideController();
                    break;
                case 3:
                    // ready
                    hideLoading();
                    break;
                case 4:
                    // ended
                    hideLoading();
                    showArtwork();
                    break;
                default:
                    // Any other state hides the controller during playback and otherwise offers it
                    // unforced.
                    if (isPlayerPlaying()) {
                        hideController();
                        break;
                    }
                    maybeShowController(false);
                    break;
            }
        }

        @Override
        public void d(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {
            if (contentFrame != null) {
                // The ratio is width times pixel ratio over height. For example, 720 by 576 with a
                // pixel ratio of 1.5 gives 1080 / 576 = 1.875. A height of 0 falls back to 1 so
                // there is no division by zero.
                float aspectRatio = height == 0 ? 1 : (width * pixelWidthHeightRatio) / height;
                contentFrame.setAspectRatio(aspectRatio);
            }
        }

        @Override
        public void g(int repeatMode) {
            // A repeat-mode change refreshes progress and hides the controller while playing.
            updateProgress();
            if (isPlayerPlaying()) {
                hideController();
            }
        }

        @Override
        public void z(TrackGroupArray trackGroups, d_2 trackSelections) {
            // Any track change recomputes artwork, which hides it once an index with W(i) equal to
            // 2 has a selection.
            updateArtwork();
        }

        @Override
        public void K(u_2 error) {
            super.K(error);
            //on player error
            PlayExceptionView exceptionView = new PlayExceptionView(getContext(), ExoPlayerView.this);
            // The overlay's children are replaced by an exception view laid out with the overlay's
            // own params. Loading and artwork are hidden, and the controller is disabled and
            // unbound. prepareMediaSource or removeMediaSource clear the overlay again.
            getOverlayFrameLayout().removeAllViews();
            getOverlayFrameLayout().addView(exceptionView, getOverlayFrameLayout().getLayoutParams());
            hideLoading();
            hideController();
            setUseController(false);
        }
    }

    public ExoPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // In the layout editor, inflation is skipped, and every final view field must still be
        // assigned, so each is set to null; the other fields keep Java defaults.
        if (isInEditMode()) {
            contentFrame = null;
            shutterView = null;
            videoSurfaceView = null;
            artworkView = null;
            playControlView = null;
            componentListener = null;
            overlayFrameLayout = null;
            return;
        }
        int controllerId = R.layout._ad_exo_player_view;


        LayoutInflater.from(context).inflate(controllerId, this);
        componentListener = new ComponentListener();
        setDescendantFocusability(FOCUS_AFTER_DESCENDANTS);

        // Content frame.
        contentFrame = (AspectRatioFrameLayout) findViewById(R.id.exo_content_frame);
        if (contentFrame != null) {
            // Resize mode 3 goes straight to the content frame; setResizeMode can change it later.
            applyResizeMode(contentFrame, 3);
        }

        //底部的progress进度条
        progressBar = (ProgressBar) findViewById(R.id.ad_progress_bottom);
        loadingView = (LoadingView) findViewById(R.id.adloading);

        videoForeground = findViewById(R.id.exo_video_foreground);

        // Shutter view.
        shutterView = findViewById(R.id.exo_shutter);

        // Create a surface view and insert it into the content frame, if there is one.
        if (contentFrame != null) {
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // The video surface is a TextureView added at index 0, so it is drawn beneath the
            // frame's other children. Without a content frame there is no surface, and setPlayer
            // attaches none.
            videoSurfaceView = new TextureView(context);
            ((TextureView) videoSurfaceView).setLayoutParams(params);
            contentFrame.addView(videoSurfaceView, 0);
        } else {
            videoSurfaceView = null;
        }
        //覆盖在player上的FrameLayout
        overlayFrameLayout = (FrameLayout) findViewById(R.id.exo_overlay);

        // Artwork view.
        artworkView = (ImageView) findViewById(R.id.exo_artwork);
        // Artwork starts enabled only when the layout has an artwork view.
        useArtwork = artworkView != null;
        // Controller takes the place of the placeholder view.
        View placeholder = findViewById(R.id.exo_controller_placeholder);
        // The inflated layout must contain the placeholder with a parent. The controller takes the
        // placeholder's layout params and child index, so it keeps the same place in the view
        // order.
        playControlView = new PlaybackControlView(getContext());
        // The player is still null here, and later setPlayer calls bind the controller only while
        // useController is true.
        playControlView.setPlayer(player);
        playControlView.setLayoutParams(placeholder.getLayoutParams());
        ViewGroup parent = ((ViewGroup) placeholder.getParent());
        int index = parent.indexOfChild(placeholder);
        parent.removeView(placeholder);
        parent.addView(playControlView, index);

        // Attributes
        controllerShowTimeoutMs = playControlView != null ? 5000 : 0;
        controllerHideOnTouch = true;
        controllerAutoShow = true;
        // The controller starts disabled and hidden, so setUseController(true) is needed before
        // touch, trackball or key events can show it.
        useController = false;

        hideController();

        // Registers the one-shot height capture for the first layout.
        recordHeight();
    }
}

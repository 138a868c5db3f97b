/*
 * Provides overlay controls for a video player: a play/replay button, a full-screen button, a seek
 * bar and position/duration texts, all refreshed from the object passed to setPlayer. show makes
 * the overlay visible, refreshes it and arms a hide timer. hideRunnable hides it after
 * showTimeoutMs, and updateRunnable re-reads the player about once a second while it stays
 * visible. Player events arrive through PlayerEventListener, registered in setPlayer, and trigger
 * the same refreshes. The attached flag and the hideAtTime deadline are shared by the timer, the
 * refresh methods and the attach/detach hooks, so a countdown started while detached resumes on
 * attach.
 */
package com.common.advertise.plugin.views.widget;

import android.content.Context;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.annotation.Nullable;

import com.common.advertise.R;
import com.common.advertise.plugin.data.style.Color;

import k1.f1_2;
import k1.g1_2;
import k1.m_2;
import k1.p_2;
import k1.q_2;
import k1.v0_2;

import log.AdLog2;

import util.FormatUtils;
import util.ThemeManager;

public class PlaybackControlView extends RelativeLayout
        implements View.OnClickListener,
        SeekBar.OnSeekBarChangeListener {
    /**
     * Only one player is held at a time; setPlayer moves eventListener from the old one to the new
     * one.
     */
    private f1_2 player;
    private PlayerEventListener eventListener;
    /**
     * A single window object, created in initViews and filled by updateButtonState on each check.
     */
    private g1_2.c timelineWindow;
    private p_2 controlDispatcher;
    private boolean attached;

    private android.widget.ImageView playButton;
    private View fullscreenButton;
    private android.widget.TextView positionView;
    private SeekBar progressBar;
    private android.widget.TextView durationView;

    private PlaybackControlListener listener;
    /**
     * Changed only by the full-screen button or setFullScreen, and in both cases only when a
     * listener is set.
     */
    private boolean fullScreen;

    /**
     * Auto-hide delay in ms; zero or less disables auto-hide.
     */
    private int showTimeoutMs = 5000;
    /**
     * Uptime deadline for hiding. The sentinel value set in resetHideTimer and hide means no hide
     * is pending.
     */
    private long hideAtTime;

    private final Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            hide();
        }
    };

    private final Runnable updateRunnable = new Runnable() {
        @Override
        public void run() {
            updateProgress();
        }
    };

    public PlaybackControlView(Context context) {
        super(context);
        initViews();
    }

    /**
     * The deadline is recorded even when detached, so onAttachedToWindow can post only the
     * remaining time. Example: called at uptime 10000 with the 5000 default, hideAtTime becomes
     * 15000. Attaching at 12000 posts the hide for 3000 ms, and attaching at 16000 hides at once.
     */
    private void resetHideTimer() {
        // Clears any earlier countdown so only one hide is pending.
        removeCallbacks(hideRunnable);
        if (showTimeoutMs > 0) {
            hideAtTime = SystemClock.uptimeMillis() + showTimeoutMs;
            if (attached) {
                postDelayed(hideRunnable, showTimeoutMs);
            }
        } else {
            hideAtTime = -9223372036854775807L;
        }
    }

    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout._ad_playback_control_view, this);
        playButton = (android.widget.ImageView) findViewById(R.id.play);
        fullscreenButton = findViewById(R.id.fullscreen);
        positionView = (android.widget.TextView) findViewById(R.id.position);
        durationView = (android.widget.TextView) findViewById(R.id.duration);
        progressBar = (SeekBar) findViewById(R.id.progress);
        playButton.setOnClickListener(this);
        fullscreenButton.setOnClickListener(this);
        eventListener = new PlayerEventListener();
        progressBar.setOnSeekBarChangeListener(this);
        timelineWindow = new g1_2.c();
    }

    private void updateAll() {
        updatePlayPause();
        updateProgress();
    }

    private void updateButtonState() {
        if (!attached) return;

        // The seek bar is enabled only when the player returns a timeline, neither p() nor Y()
        // returns true, and the window that m fills for index f() has its f field set. Every other
        // case, including no player, disables it.
        g1_2 timeline = player != null ? player.j() : null;

        boolean canSeek = false;
        if (timeline != null && !timeline.p() && !player.Y()) {
            timeline.m(player.f(), timelineWindow);
            canSeek = timelineWindow.f;
        }
        if (progressBar != null) progressBar.setEnabled(canSeek);
    }

    private void updatePlayPause() {
        // No refresh happens while hidden or detached; show and onAttachedToWindow call it again.
        if (!isShowing() || !attached) return;

        boolean playing = player != null && player.c();
        if (player != null && playButton != null) {
            // The button is hidden in playback states 1 and 2 and shown in every other state.
            // State 4 swaps in the replay icon; otherwise the icon follows c().
            if (player.getPlaybackState() != 2 && player
                    .getPlaybackState() != 1) {
                playButton.setVisibility(View.VISIBLE);
            } else {
                playButton.setVisibility(View.GONE);
            }

            Drawable drawable;

            if (player.getPlaybackState() == 4) {
                // 完成播放
                drawable = getResources().getDrawable(R.drawable._play_replay);
            } else {
                // 播放或者暂停
                drawable = getResources().getDrawable(playing ? R.drawable.ic_pause : R.drawable.ic_play);
            }
            ThemeManager.tintDrawable(drawable, false);
            playButton.setImageDrawable(drawable);
            playButton.requestFocus();
        }
    }

    private void updateProgress() {
        // Returns early while hidden, detached or without a player.
        if (!isShowing() || !attached || player == null) return;

        if (progressBar != null) {
            // The seek bar counts whole seconds: a position of 12500 ms gives progress 12 and a
            // V() of 61000 gives max 61. The texts format the raw millisecond values.
            progressBar.setMax((int) (player.V() / 1000));
            progressBar.setProgress((int) player.getCurrentPosition() / 1000);
            progressBar.setSecondaryProgress((int) player.T() / 1000);
            positionView.setText(FormatUtils.formatDuration(player.getCurrentPosition()));
            durationView.setText(FormatUtils.formatDuration(player.V()));
        }

        // Cancel any pending updates and schedule a new one if necessary.
        removeCallbacks(updateRunnable);
        int playbackState = player == null ? 1 : player.getPlaybackState();
        // Polling stops in states 1 and 4. Otherwise the next refresh is posted, and since the
        // runnable calls this method again, it keeps repeating while the overlay is visible and
        // attached.
        if (playbackState != 1 && playbackState != 4) {
            long delayMs;
            if (player.c()) {
                delayMs = 1000;
            } else {
                delayMs = 1000;
            }
            postDelayed(updateRunnable, delayMs);
        }
    }

    public void hide() {
        // Resetting hideAtTime to the sentinel keeps onAttachedToWindow from scheduling another
        // hide. The listener hears the new visibility before the callbacks are cleared.
        if (!isShowing()) return;

        setVisibility(GONE);
        if (listener != null) {
            listener.onVisibilityChange(getVisibility());
        }
        removeCallbacks(updateRunnable);
        removeCallbacks(hideRunnable);
        hideAtTime = -9223372036854775807L;
    }

    public boolean isFullScreen() {
        return fullScreen;
    }

    public int getShowTimeoutMs() {
        return showTimeoutMs;
    }

    public boolean isShowing() {
        return getVisibility() == VISIBLE;
    }

    public void show() {
        // When already visible, only the hide countdown is restarted, so repeated calls extend the
        // time on screen.
        if (!isShowing()) {
            setVisibility(VISIBLE);
            if (listener != null) {
                listener.onVisibilityChange(getVisibility());
            }
            updateAll();
            if (playButton != null) {
                playButton.requestFocus();
            }
        }
        resetHideTimer();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;
        // Resumes a countdown that show started while detached, or one interrupted by
        // onDetachedFromWindow.
        if (hideAtTime != -9223372036854775807L) {
            long delayMs = hideAtTime - SystemClock.uptimeMillis();
            if (delayMs <= 0) {
                hide();
            } else {
                postDelayed(hideRunnable, delayMs);
            }
        }
        updateAll();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.play) {
            if (player == null) return;

            // In state 4 the button seeks to 0 with m, calls i0(true) and reports onReplay.
            // Otherwise it calls i0 with the opposite of c(), telling the listener onPlay or
            // onPause first.
            if (player.getPlaybackState() == 4) {
                // a. 回到起点
                player.m(0L);
                // b. 继续播放
                player.i0(true);
                if (listener != null) {
                    listener.onReplay();
                }
            } else {
                // a. 播放和暂停
                boolean playing = player.c();
                boolean playWhenReady = !playing;
                if (listener != null) {
                    if (!playing) {
                        listener.onPlay();
                    } else {
                        listener.onPause();
                    }
                }
                player.i0(playWhenReady);
            }
        } else if (v.getId() == R.id.fullscreen) {
            // Without a listener the click does nothing. The full-screen button is hidden while
            // full screen is on.
            if (listener == null) return;
            fullScreen = !fullScreen;
            fullscreenButton.setVisibility(fullScreen ? GONE : VISIBLE);

            listener.onFullScreenChange(fullScreen);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        attached = false;
        // hideAtTime is kept, so the countdown picks up again on the next attach.
        removeCallbacks(updateRunnable);
        removeCallbacks(hideRunnable);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Converts the seek bar's seconds back to milliseconds for m: a thumb at 12 gives 12000.
        // It then calls i0(true) when c() returns false.
        AdLog2.debug("onStopTrackingTouch:" + seekBar.getProgress() * 1000);
        m_2 controls = player;
        if (controls != null) {
            controls.m(seekBar.getProgress() * 1000);
            if (!player.c()) {
                player.i0(true);
            }
        }
    }

    public void setControlDispatcher(@Nullable p_2 controlDispatcher) {
        // A null argument is replaced by a new q_2, so the field is not null after this call.
        this.controlDispatcher = controlDispatcher == null ? new q_2() : controlDispatcher;
    }

    public void setFullScreen(boolean full) {
        // Ignored entirely when no listener is set, matching the full-screen button's click
        // handling.
        if (listener != null) {
            fullScreen = full;
            fullscreenButton.setVisibility(full ? GONE : VISIBLE);
            listener.onFullScreenChange(full);
        }
    }

    public void setPlaybackControllListener(PlaybackControlListener listener) {
        this.listener = listener;
    }

    public void setPlayer(f1_2 player) {
        // Setting the same player again does nothing. Otherwise eventListener is passed to the old
        // player's d0 and then to the new player's K.
        if (this.player == player) return;
        if (this.player != null) {
            this.player.d0(eventListener);
        }
        this.player = player;
        if (player != null) {
            player.K(eventListener);
        }
    }

    public void setProgressBarColors(Color color) {
        // Builds a three-layer drawable using the ids ProgressBar looks up. Each layer is a
        // ClipDrawable clipped from the left, so the seek bar's level shows the right share. The
        // two lower layers use fixed colours, and the primary layer takes the theme's value for
        // the given Color.
        if (progressBar == null || color == null) return;

        ClipDrawable bg = new ClipDrawable(new ColorDrawable(android.graphics.Color.parseColor("#99FFFFFF")),
                Gravity.LEFT, ClipDrawable.HORIZONTAL);
        ClipDrawable secondary = new ClipDrawable(new ColorDrawable(android.graphics.Color.parseColor("#80ffffff")),
                Gravity.LEFT, ClipDrawable.HORIZONTAL);
        ClipDrawable primary = new ClipDrawable(new ColorDrawable(ThemeManager.getInstance().getColor(color)),
                Gravity.LEFT, ClipDrawable.HORIZONTAL);
        LayerDrawable layer = new LayerDrawable(new Drawable[] {bg, secondary, primary});
        layer.setId(0, android.R.id.background);
        layer.setId(1, android.R.id.secondaryProgress);
        layer.setId(2, android.R.id.progress);

        progressBar.setProgressDrawable(layer);
    }

    public void setShowTimeoutMs(int showTimeoutMs) {
        // Takes effect at the next resetHideTimer; a hide already posted keeps its old delay.
        this.showTimeoutMs = showTimeoutMs;
    }

    /**
     * Each override refreshes the overlay: a and g recheck seek-bar enabling and progress, and c
     * calls super, then refreshes the play button and progress.
     */
    private final class PlayerEventListener extends v0_2.a_2 {

        @Override
        public void a(g1_2 timeline, Object manifest) {
            updateButtonState();
            updateProgress();
        }

        @Override
        public void c(boolean playWhenReady, int state) {
            super.c(playWhenReady, state);
            updatePlayPause();
            updateProgress();
        }

        @Override
        public void g(int repeatMode) {
            updateButtonState();
            updateProgress();
        }
    }

    /**
     * Callbacks from the overlay to its owner, such as visibility changes from show and hide,
     * full-screen toggles, and play, pause and replay clicks.
     */
    public interface PlaybackControlListener {

        void onFullScreenChange(boolean full);

        void onVisibilityChange(int visibility);

        void onPlay();

        void onReplay();

        void onPause();

        void onPlayerStateChanged(boolean playWhenReady, int playbackState);

    }
}

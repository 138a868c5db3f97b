/*
 * Shows the download and install state of an ad's app, either as a pill-shaped text button or as a
 * circular progress ring with two bars in its centre. bind picks a target from the ad data.
 * setDownloadTarget and the attach/detach hooks register and unregister downloadCallback with the
 * DownloadClient singleton. updateStatus reads the client's status and chooses the text, colours,
 * padding and which shape onDraw paints. Switching between text and ring can run a 300 ms
 * AnimatorSet whose ObjectAnimators drive the currentBg setters by name, and the animating flag
 * keeps updateStatus from changing shape or text until that set ends.
 */
package com.common.advertise.plugin.views.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.TypeEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.PathInterpolator;

import com.common.advertise.plugin.download.client.DownloadClient;
import com.common.advertise.plugin.download.client.DownloadStatusListener;

import ad.core.AdData2;

import download.DownloadStatus;

import log.AdLog2;

import util.ThemeManager;

public class DownloadButton extends android.widget.TextView implements View.OnClickListener {
    /**
     * bgRect is the pill that drawBackground paints, and progressRect bounds the ring. textRect
     * and errorRect are the shapes updateStatus copies into bgRect, and setCurrentBgRect replaces
     * bgRect during a morph.
     */
    private RectF bgRect = new RectF(), progressRect = new RectF(), textRect = new RectF(),
            errorRect = new RectF();
    /**
     * Passed to both shape morphs to produce the rectangles between the start and end shapes.
     */
    private TypeEvaluator<RectF> rectEvaluator;
    private Paint fillPaint = new Paint(), strokePaint = new Paint();
    /**
     * The stroke width animates between these two values: normalStrokeWidth for the ring and
     * expandedStrokeWidth for the text pill. normalStrokeWidth also offsets the centre bars in
     * drawProgress.
     */
    private float normalStrokeWidth;
    private float expandedStrokeWidth;
    private Paint trackPaint = new Paint(), progressPaint = new Paint();

    private String defaultText, installedText, openText, errorText;
    /**
     * Treated as a percentage out of 100: drawProgress turns it into the arc sweep, and
     * animateToText checks it for exactly 100.
     */
    private int progress;
    private String packageName, downloadUrl;
    private int downloadType;
    private int downloadSource;
    /**
     * Horizontal padding for the text states; the ring state uses zero.
     */
    private int padding;
    /**
     * In onDraw the ring wins over the background; with both flags false only the text is drawn.
     */
    private boolean showingBackground, showingProgress;
    private boolean animating;
    /**
     * The client registration only happens while attached. A target set before attach is only
     * stored, and onAttachedToWindow registers it.
     */
    private boolean attachedToWindow;
    private DownloadStatusListener downloadCallback;
    private OnClickListener clickListener;

    private int bgStrokeColor;
    private int strokeColor;
    private int completeStrokeColor;
    private int completeColor;
    private int bgColor;
    private int failColor;

    protected DownloadButton(Context context) {
        super(context);
    }

    /**
     * A target is registered only when the ad's style enables download and names a package; the
     * view then makes itself its own click listener and forwards clicks to the stored listener.
     * Otherwise the package is cleared, so updateStatus shows installedText, and the view stops
     * being clickable while its visibility stays as it was. Both branches pass statBuff as the url
     * and 0 as the type.
     */
    public void bind(AdData2 adData) {
        if (adData.style.download && !TextUtils.isEmpty(adData.material.downloadPackageName)) {
            setVisibility(View.VISIBLE);
            setDownloadTarget(adData.statBuff, adData.material.downloadPackageName, 0, adData.material.downloadSource);
            // super is needed because this class's setOnClickListener only stores the outside
            // listener and does not install it.
            super.setOnClickListener(this);
        } else {
            setDownloadTarget(adData.statBuff, null, 0, 0);
            setClickable(false);
        }
    }

    /**
     * 设置下载目标
     *
     * @param packName APK包名
     * @param type     下载类型
     */
    public void setDownloadTarget(String url, String packName,
                                  int type, int source) {
        // This must run before the fields are overwritten, because cancelDownload unregisters
        // using the current fields; that way the old target is the one removed.
        cancelDownload();
        packageName = packName;
        downloadType = type;
        downloadUrl = url;
        downloadSource = source;
        // When detached, the new target waits for onAttachedToWindow to register it and refresh
        // the state.
        if (attachedToWindow) {
            updateStatus(false);
            startDownload();
        } else {
            AdLog2.debug("mAttached == false");
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        attachedToWindow = true;
        startDownload();
        updateStatus(false);
    }

    @Override
    public void onClick(View v) {
        if (clickListener != null) {
            clickListener.onClick(v);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        attachedToWindow = false;
        // Unregisters on detach so status updates stop while the view is off screen; the target
        // fields stay set for the next attach.
        cancelDownload();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (showingProgress) {
            drawProgress(canvas);
        } else if (showingBackground) {
            drawBackground(canvas);
        }
    }

    /**
     * Reached by ObjectAnimator through the "currentBgRect" property during the shape morphs. It
     * keeps the passed object as bgRect rather than copying it.
     */
    public void setCurrentBgRect(RectF rect) {
        bgRect = rect;
        invalidate();
    }

    @Override
    public void setOnClickListener(OnClickListener l) {
        clickListener = l;
    }

    private void startDownload() {
        // With no package there is nothing to watch, so the client is not called.
        if (TextUtils.isEmpty(packageName)) return;
        DownloadClient.getInstance().registerListener(downloadUrl, packageName, downloadType, downloadSource,
                downloadCallback);
    }

    private void cancelDownload() {
        if (TextUtils.isEmpty(packageName)) return;
        DownloadClient.getInstance().unregisterListener(downloadUrl, packageName, downloadType, downloadSource,
                downloadCallback);
    }

    private void drawBackground(Canvas canvas) {
        // Half the shorter side gives fully rounded ends: a 200×60 rect gets radius 30. The fill
        // is drawn before the stroke so the outline stays on top.
        float radius = Math.min(bgRect.width(), bgRect.height()) / 2f;
        canvas.drawRoundRect(bgRect, radius, radius, fillPaint);
        canvas.drawRoundRect(bgRect, radius, radius, strokePaint);
    }

    private void drawProgress(Canvas canvas) {
        // The full circle in trackPaint is the track. The progress arc is centred on 90°, the
        // bottom of the circle, and grows equally both ways: with progress 25 the integer sweep is
        // 25*360/100 = 90, so the arc runs from 45° to 135°.
        canvas.drawArc(progressRect, 0, 360f, false, trackPaint);
        float sweepAngle = progress * 360 / 100;
        canvas.drawArc(progressRect, 90 - sweepAngle / 2, sweepAngle, false,
                progressPaint);

        // Two vertical bars sit at the centre; their spacing and length are fractions of the ring
        // size, adjusted by half the stroke width. With a 100×100 ring and stroke 4, the bars sit
        // at x = 50 ± 8 and run from y ≈ 37.4 to 62.6.
        float rectWidth = progressRect.width() * .12f;
        float rectHeight = progressRect.height() / 3.42f;
        float left = progressRect.centerX() - rectWidth / 2 - normalStrokeWidth / 2;
        float top = progressRect.centerY() - rectHeight / 2 + normalStrokeWidth / 2;
        float bottom = progressRect.centerY() + rectHeight / 2 - normalStrokeWidth / 2;
        canvas.drawLine(left, top, left, bottom, progressPaint);
        float right = progressRect.centerX() + rectWidth / 2 + normalStrokeWidth / 2;
        canvas.drawLine(right, top, right, bottom, progressPaint);
    }

    /**
     * Morphs from the ring to a text pill. On start the ring is hidden, so the moving shape is
     * drawn as background, and the new text appears only when the set ends. The fill fades in from
     * 0, which is transparent, to bgColor, the stroke moves to bgStrokeColor and widens, and the
     * rect travels from progressRect to targetRect.
     */
    private void animateToText(final String text, RectF targetRect) {
        AnimatorSet set = new AnimatorSet();
        set.setInterpolator(getInterpolator());
        set.setDuration(300);
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animator) {
                animating = true;
                showingProgress = false;
                invalidate();
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                setText(text);
                animating = false;
            }
        });
        ValueAnimator fillAnim = ObjectAnimator.ofInt(this, "currentBgColor", 0,
                bgColor);
        fillAnim.setEvaluator(new ArgbEvaluator());
        // At 100 percent the stroke starts from completeStrokeColor instead of strokeColor.
        ValueAnimator strokeAnim = ObjectAnimator.ofInt(this, "currentBgStrokeColor",
                progress == 100 ? completeStrokeColor : strokeColor, bgStrokeColor);
        strokeAnim.setEvaluator(new ArgbEvaluator());
        ValueAnimator widthAnim = ObjectAnimator.ofFloat(this, "currentBgStrokeWidth",
                normalStrokeWidth, expandedStrokeWidth);
        ObjectAnimator rectAnim = ObjectAnimator.ofObject(this, "currentBgRect", rectEvaluator,
                progressRect, targetRect);
        set.playTogether(fillAnim, strokeAnim, widthAnim, rectAnim);
        set.start();
    }

    /**
     * Reverse morph. The text is cleared at the start, and the shape shrinks from the current
     * bgRect into progressRect while the fill fades to 0 and the stroke narrows. The ring replaces
     * the shape only when the set ends.
     */
    private void animateToProgress() {
        AnimatorSet set = new AnimatorSet();
        set.setInterpolator(getInterpolator());
        set.setDuration(300);
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animator) {
                animating = true;
                setText("");
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                showingProgress = true;
                invalidate();
                animating = false;
            }
        });
        ValueAnimator fillAnim = ObjectAnimator.ofInt(this, "currentBgColor", bgColor, 0);
        fillAnim.setEvaluator(new ArgbEvaluator());
        ValueAnimator strokeAnim = ObjectAnimator.ofInt(this, "currentBgStrokeColor",
                bgStrokeColor, strokeColor);
        strokeAnim.setEvaluator(new ArgbEvaluator());
        ValueAnimator widthAnim = ObjectAnimator.ofFloat(this, "currentBgStrokeWidth",
                expandedStrokeWidth, normalStrokeWidth);
        ObjectAnimator rectAnim = ObjectAnimator.ofObject(this, "currentBgRect", rectEvaluator,
                bgRect, progressRect);
        set.playTogether(fillAnim, strokeAnim, widthAnim, rectAnim);
        set.start();
    }

    private Interpolator getInterpolator() {
        // Cubic Bézier with control points (0.33, 0) and (0.1, 1); a new instance is built for
        // each animation set.
        return new PathInterpolator(0.33f, 0, .1f, 1);
    }

    /**
     * Each case picks whether the ring is needed, plus the text, colour, padding and target shape,
     * starting from the defaults below. Text colour and padding are always applied. While an
     * animation runs, the method returns before touching text or shape, so the running morph is
     * not interrupted.
     */
    private void updateStatus(boolean anim) {
        boolean needProgress;
        RectF targetRect = textRect;
        String text = defaultText;
        int color = bgStrokeColor;
        int hPadding = padding;
        boolean needBg = true;
        // Without a package the client is not asked, and the pill with installedText is shown
        // directly.
        if (TextUtils.isEmpty(packageName)) {
            setTextColor(color);
            setPadding(hPadding, 0, hPadding, 0);
            showingBackground = true;
            showingProgress = false;
            setText(installedText);
            invalidate();
            return;
        }
        DownloadStatus status = DownloadClient.getInstance()
                .getStatus(downloadUrl, packageName,
                        downloadType, downloadSource);
        AdLog2.debug("updateStatus: status = " + status);
        switch (status) {
            // While downloading, the text is cleared and the padding dropped so the ring gets the
            // full width. The progress value is refreshed here for drawProgress.
            case DOWNLOAD_START:
            case DOWNLOAD_PROGRESS:
                needProgress = true;
                progress = DownloadClient.getInstance().getProgress(downloadUrl, packageName,
                        downloadType, downloadSource);
                text = "";
                hPadding = 0;
                break;
            // Pause, download error and install failure all share errorText and the errorRect
            // shape.
            case DOWNLOAD_PAUSE:
            case DOWNLOAD_ERROR:
            case INSTALL_FAILURE:
                needProgress = false;
                text = errorText;
                color = bgStrokeColor;
                targetRect = errorRect;
                break;
            case INSTALL_SUCCESS:
                needProgress = false;
                // With auto install on, the change to installedText is never animated.
                if (DownloadClient.getInstance().isAutoInstall()) {
                    anim = false;
                }
                text = installedText;
                break;
            // With auto install, a finished download shows openText with no background or ring,
            // coloured by night mode. Without auto install the case falls through to default and
            // keeps defaultText and textRect.
            case DOWNLOAD_COMPLETE:
                if (DownloadClient.getInstance()
                        .isAutoInstall()) {
                    needProgress = false;
                    needBg = false;
                    text = openText;
                    color = ThemeManager.getInstance().isNightMode() ? failColor : completeColor;
                    break;
                }
                // otherwise shows the default text
            default:
                needProgress = false;
                break;
        }
        setTextColor(color);
        setPadding(hPadding, 0, hPadding, 0);
        if (animating) return;
        showingBackground = needBg;
        // Example: DOWNLOAD_PROGRESS while the pill is shown gives needProgress true against
        // showingProgress false, so animateToProgress runs. When the two already agree, or anim is
        // false, the end state is set directly.
        if (anim && needProgress != showingProgress) {
            if (needProgress) {
                animateToProgress();
            } else {
                animateToText(text, targetRect);
            }
        } else {
            setText(text);
            showingProgress = needProgress;
            // Copies into the current bgRect object instead of replacing it.
            bgRect.set(targetRect);
            invalidate();
        }
    }

    // Setters below are reached by ObjectAnimator through the "currentBg..." property names.
    @SuppressWarnings("unused")
    private void setCurrentBgColor(int color) {
        // Sets the fill that drawBackground uses.
        fillPaint.setColor(color);
        invalidate();
    }

    @SuppressWarnings("unused")
    private void setCurrentBgStrokeColor(int color) {
        // Sets the outline colour that drawBackground uses.
        strokePaint.setColor(color);
        invalidate();
    }

    @SuppressWarnings("unused")
    private void setCurrentBgStrokeWidth(float width) {
        // Animated between normalStrokeWidth and expandedStrokeWidth by both morphs.
        strokePaint.setStrokeWidth(width);
        invalidate();
    }
}

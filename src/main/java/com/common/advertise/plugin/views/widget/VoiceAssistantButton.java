/*
 * Shows the right-hand action control of an ad item. For non-download ads it is an arrow; for
 * download ads it is one of four overlapping views chosen by the app's download status: a download
 * icon, a progress ring, installing text or an open button. bindData picks the mode and passes the
 * download key to setDownloadInfo, which ties a DownloadStatusListener to DownloadClient while the
 * view is attached, and every status change calls updateStatus to switch the visible child. The
 * key is the tuple of source, packageName, versionCode and downloadSource, so the listener must be
 * removed under the old tuple before any of these fields change. updateStyle and onChanged color
 * both drawables from the stored InstallButtonConfig through ThemeManager.
 */
package com.common.advertise.plugin.views.widget;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.common.advertise.R;
import com.common.advertise.plugin.data.style.FeedAdConfig;
import com.common.advertise.plugin.data.style.InstallButtonConfig;
import com.common.advertise.plugin.data.style.Size;
import com.common.advertise.plugin.data.style.TextConfig;
import com.common.advertise.plugin.download.client.DownloadClient;
import com.common.advertise.plugin.download.client.DownloadStatusListener;

import ad.core.AdData2;

import drawable.ButtonBackground;

import download.DownloadStatus;

import log.AdLog2;

import util.ThemeManager;

public class VoiceAssistantButton extends FrameLayout implements ThemeManager.NightModeListener, View.OnClickListener {
    /**
     * Together with the next three fields, this is the key under which DownloadClient tracks the
     * download. A null or empty packageName means arrow mode and turns off all listener and status
     * work.
     */
    private String packageName;
    private String source;
    private int versionCode;
    private int downloadSource;

    private DownloadStatusListener downloadListener;
    /**
     * True between onAttachedToWindow and onDetachedFromWindow. setDownloadInfo registers only
     * while this is set, so a detached view does not gain a DownloadClient listener.
     */
    private boolean attached;
    /**
     * Caller's listener, stored by the overridden setOnClickListener. The framework listener set
     * by bindData is this view itself, which forwards clicks here.
     */
    private View.OnClickListener clickListener;

    private ImageView downloadIcon;
    private ButtonBackground openDrawable;
    private ButtonBackground progressDrawable;
    private TextView openText;
    private TextView installingText;
    private TextView progressText;
    /**
     * Kept so onChanged can resolve day and night colors again. It is null in arrow mode and
     * before updateStyle.
     */
    private InstallButtonConfig installButtonConfig;

    public VoiceAssistantButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    /**
     * Does nothing without a package name, which keeps arrow-mode views out of DownloadClient.
     */
    private void registerListener() {
        if (TextUtils.isEmpty(packageName)) {
            return;
        }
        DownloadClient.getInstance().addListener(source, packageName, versionCode,
                downloadSource, downloadListener);
    }

    /**
     * Builds the view tree once. openText and installingText sit directly in this FrameLayout at
     * the right, and progressLayout, also at the right, stacks downloadIcon over progressText,
     * both centered. Because the slots overlap, updateStatus shows one of them and hides the rest.
     * The download listener is created here but registered only later.
     */
    private void initViews() {
        openDrawable = new ButtonBackground(getContext());

        openText = new TextView(getContext());
        openText.setText(R.string.open);
        openText.setGravity(Gravity.CENTER);
        openText.setBackgroundDrawable(openDrawable);
        LayoutParams openParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        openParams.gravity = Gravity.CENTER_VERTICAL | Gravity.RIGHT;
        addView(openText, openParams);

        installingText = new TextView(getContext());
        installingText.setText(getResources().getString(R.string.installing));
        installingText.setGravity(Gravity.CENTER);
        LayoutParams installParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        installParams.gravity = Gravity.CENTER_VERTICAL | Gravity.RIGHT;
        addView(installingText, installParams);

        FrameLayout progressLayout = new FrameLayout(getContext());

        progressDrawable = new ButtonBackground(getContext());
        progressDrawable.setProgressStrokeWidth(getContext().getResources().getDimensionPixelSize(R.dimen.pgy_ad_install_button_for_calendar_progress_stroke_width));
        progressDrawable.setStrokeWidth(getContext().getResources().getDimensionPixelSize(R.dimen.pgy_ad_install_button_for_calendar_stroke_width));
        progressDrawable.setProgressMode(true, false);
        progressText = new TextView(getContext());
        progressText.setGravity(Gravity.CENTER);
        progressText.setBackgroundDrawable(progressDrawable);
        LayoutParams progressParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        progressParams.gravity = Gravity.CENTER;
        progressLayout.addView(progressText, progressParams);

        downloadIcon = new ImageView(getContext());
        downloadIcon.setImageResource(R.drawable.voice_assistant_download);

        int width = getResources().getDimensionPixelSize(R.dimen.voice_assistant_download_width);
        int height = getResources().getDimensionPixelSize(R.dimen.voice_assistant_download_height);
        LayoutParams iconParams = new LayoutParams(width, height);
        iconParams.gravity = Gravity.CENTER;
        progressLayout.addView(downloadIcon, iconParams);

        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER_VERTICAL | Gravity.RIGHT;
        addView(progressLayout, layoutParams);
        int padding = getResources().getDimensionPixelSize(R.dimen.voice_assistant_download_padding);
        // Only vertical padding is set, because horizontal placement comes from each child's right
        // gravity.
        setPadding(0, padding, 0, padding);

        // One instance is reused so the add and remove calls give DownloadClient the same listener
        // object.
        downloadListener = new DownloadStatusListener() {
            @Override
            protected void onStatusChanged() {
                updateStatus();
            }
        };
    }

    /**
     * Same package-name gate as registerListener, so arrow mode never calls removeListener.
     */
    private void unregisterListener() {
        if (TextUtils.isEmpty(packageName)) {
            return;
        }
        DownloadClient.getInstance().removeListener(source, packageName, versionCode,
                downloadSource, downloadListener);
    }

    /**
     * Maps the client status to one visible view. Start or progress shows the ring, install
     * success shows open, and download complete shows installing only when the client
     * auto-installs. Anything else, including complete without auto-install, falls back to the
     * download icon. In arrow mode the empty-package check skips everything, so the GONE states
     * set by bindData stay as they are.
     */
    private void updateStatus() {
        if (!TextUtils.isEmpty(packageName)) {
            DownloadStatus downloadStatus = DownloadClient.getInstance().getStatus(
                           source, packageName, versionCode, downloadSource);
            AdLog2.debug("updateStatus: status = " + downloadStatus);
            // only the view matching the current status is shown
            View targetView;
            if (downloadStatus == DownloadStatus.DOWNLOAD_START
                    || downloadStatus == DownloadStatus.DOWNLOAD_PROGRESS) {
                targetView = progressText;
            } else if (downloadStatus == DownloadStatus.INSTALL_SUCCESS) {
                targetView = openText;
            } else if (downloadStatus == DownloadStatus.DOWNLOAD_COMPLETE
                    && DownloadClient.getInstance().isAutoInstall()) {
                targetView = installingText;
            } else {
                targetView = downloadIcon;
            }

            // Hidden views use INVISIBLE rather than GONE, so they still take part in measurement.
            downloadIcon.setVisibility(downloadIcon.equals(targetView) ? View.VISIBLE : View.INVISIBLE);
            progressText.setVisibility(progressText.equals(targetView) ? View.VISIBLE : View.INVISIBLE);
            installingText.setVisibility(installingText.equals(targetView) ? View.VISIBLE : View.INVISIBLE);
            openText.setVisibility(openText.equals(targetView) ? View.VISIBLE : View.INVISIBLE);

            if (progressText.equals(targetView)) {
                // Progress is queried only when the ring is the target view.
                int ratio = DownloadClient.getInstance().getProgress(source, packageName, versionCode, downloadSource);
                progressDrawable.setProgress(ratio);
            }
        }
    }

    /**
     * Arrow mode clears the style and the download key, swaps in the arrow image and size, and
     * turns off clickability. Download mode restores the download icon size, rebinds the key with
     * versionCode 0, applies the feed style and then routes clicks through onClick.
     */
    public void bindData(AdData2 adData) {
        // show arrow if the ad is not a download or has no package name
        if (!adData.style.download || TextUtils.isEmpty(adData.material.downloadPackageName)) {
            installButtonConfig = null;
            // Must run before packageName is cleared: removal needs the old key, and
            // unregisterListener does nothing once the name is empty.
            unregisterListener();
            packageName = null;

            downloadIcon.setImageResource(R.drawable._ad_arrow);
            ViewGroup.LayoutParams layoutParams = downloadIcon.getLayoutParams();
            layoutParams.width = getResources().getDimensionPixelSize(R.dimen.voice_assistant_arrow_width);
            layoutParams.height = getResources().getDimensionPixelSize(R.dimen.voice_assistant_arrow_height);
            downloadIcon.setVisibility(View.VISIBLE);
            progressText.setVisibility(View.GONE);
            openText.setVisibility(View.GONE);
            installingText.setVisibility(View.GONE);
            super.setClickable(false);
        } else {
            downloadIcon.setImageResource(R.drawable.voice_assistant_download);

            ViewGroup.LayoutParams layoutParams = downloadIcon.getLayoutParams();
            layoutParams.width = getResources().getDimensionPixelSize(R.dimen.voice_assistant_download_width);
            layoutParams.height = getResources().getDimensionPixelSize(R.dimen.voice_assistant_download_height);

            // The version code is passed as 0, so the download is keyed by statBuff, package name
            // and download source with a zero version.
            setDownloadInfo(adData.statBuff, adData.material.downloadPackageName, 0, adData.material.downloadSource);
            FeedAdConfig feedAdConfig = adData.style.feedAdConfig;
            updateStyle(feedAdConfig.installButtonConfig, feedAdConfig.installTextConfig);
            // Registers this view with the framework; onClick then calls the caller's listener
            // stored by the override.
            super.setOnClickListener(this);
        }
    }

    /**
     * Removes the listener under the old key before overwriting the fields. If attached, it
     * refreshes the status at once and registers under the new key; otherwise both steps wait for
     * onAttachedToWindow.
     */
    public void setDownloadInfo(String source, String packageName, int versionCode, int downloadSource) {
        unregisterListener();
        this.packageName = packageName;
        this.source = source;
        this.versionCode = versionCode;
        this.downloadSource = downloadSource;

        if (attached) {
            updateStatus();
            registerListener();
        } else {
            AdLog2.debug("mAttached == false");
        }
    }

    @Override
    public void setOnClickListener(OnClickListener l) {
        clickListener = l;
    }

    /**
     * installButtonConfig is stored before the null checks. If installingTextConfig is null and
     * the method returns early, onChanged still recolors from the stored config.
     */
    public void updateStyle(InstallButtonConfig installButtonConfig, TextConfig installingTextConfig) {
        this.installButtonConfig = installButtonConfig;
        if (installButtonConfig == null) {
            AdLog2.warn("updateStyle: installButtonConfig == null");
            return;
        }
        if (installingTextConfig == null) {
            AdLog2.warn("updateStyle: installingTextConfig == null");
            return;
        }
        openText.applyTextConfig(installButtonConfig);
        setAlpha(ThemeManager.getInstance().getAlpha(installButtonConfig.alpha));

        progressDrawable.setIndicatorColor(ThemeManager.getInstance().getColor(installButtonConfig.indicatorColor));
        progressDrawable.setIndicatorBackgroundColor(ThemeManager.getInstance().getColor(installButtonConfig.indicatorBgColor));
        progressDrawable.setSolidColor(ThemeManager.getInstance().getColor(installButtonConfig.background.solidColor));
        progressDrawable.setStrokeColor(ThemeManager.getInstance().getColor(installButtonConfig.background.strokeColor));
        // Paint.Cap.valueOf throws IllegalArgumentException unless stokeCap is exactly one of the
        // enum names BUTT, ROUND or SQUARE.
        progressDrawable.setStrokeCap(Paint.Cap.valueOf(installButtonConfig.stokeCap));

        openDrawable.setIndicatorColor(ThemeManager.getInstance().getColor(installButtonConfig.indicatorColor));
        openDrawable.setIndicatorBackgroundColor(ThemeManager.getInstance().getColor(installButtonConfig.indicatorBgColor));
        openDrawable.setSolidColor(ThemeManager.getInstance().getColor(installButtonConfig.background.solidColor));
        openDrawable.setStrokeColor(ThemeManager.getInstance().getColor(installButtonConfig.background.strokeColor));
        openDrawable.setStrokeCap(Paint.Cap.valueOf(installButtonConfig.stokeCap));

        Size installSize = installButtonConfig.size;

        ViewGroup.LayoutParams openPara = openText.getLayoutParams();
        openPara.width = installSize.width;
        openPara.height = installSize.height;

        ViewGroup.LayoutParams progressPara = progressText.getLayoutParams();
        // The ring is a square whose side is the install button's height. For example, a size of
        // 200 by 72 gives openText 200 by 72 and progressText 72 by 72.
        progressPara.width = progressPara.height = installSize.height;

        installingText.applyTextConfig(installingTextConfig);

        downloadIcon.setColorFilter(ThemeManager.getInstance().getColor(installButtonConfig.downloadIconColor));
    }

    @Override
    protected void onAttachedToWindow() {
        // Registers for theme and download changes and then refreshes, since the status may have
        // changed while no listener was held.
        super.onAttachedToWindow();
        attached = true;
        ThemeManager.getInstance().addListener(this);
        registerListener();
        updateStatus();
    }

    @Override
    public void onChanged(boolean isNightMode) {
        if (installButtonConfig != null) {
            setAlpha(ThemeManager.getInstance().getAlpha(installButtonConfig.alpha));
            progressDrawable.setIndicatorColor(ThemeManager.getInstance().getColor(installButtonConfig.indicatorColor));
            progressDrawable.setIndicatorBackgroundColor(ThemeManager.getInstance().getColor(installButtonConfig.indicatorBgColor));
            progressDrawable.setSolidColor(ThemeManager.getInstance().getColor(installButtonConfig.background.solidColor));
            progressDrawable.setStrokeColor(ThemeManager.getInstance().getColor(installButtonConfig.background.strokeColor));

            openDrawable.setIndicatorColor(ThemeManager.getInstance().getColor(installButtonConfig.indicatorColor));
            openDrawable.setIndicatorBackgroundColor(ThemeManager.getInstance().getColor(installButtonConfig.indicatorBgColor));
            openDrawable.setSolidColor(ThemeManager.getInstance().getColor(installButtonConfig.background.solidColor));
            openDrawable.setStrokeColor(ThemeManager.getInstance().getColor(installButtonConfig.background.strokeColor));

            downloadIcon.setColorFilter(ThemeManager.getInstance().getColor(installButtonConfig.downloadIconColor));
        }
    }

    @Override
    public void onClick(View v) {
        if (clickListener != null) {
            clickListener.onClick(v);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Mirrors onAttachedToWindow so neither singleton keeps a reference to a detached view.
        super.onDetachedFromWindow();
        attached = false;
        ThemeManager.getInstance().removeListener(this);
        unregisterListener();
    }
}

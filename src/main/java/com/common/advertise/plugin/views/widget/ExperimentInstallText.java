/*
 * Shows the download or install state of an ad's app as text, reading the state from
 * DownloadClient and recomputing it whenever the registered DownloadStatusListener reports a
 * change. bind or setAdData picks the lookup key (ad name, package, type, source). The listener is
 * registered under that key only while the view is attached and the package is non-empty. Clicks
 * go through this view's onClick to the listener stored by setOnClickListener.
 */
package com.common.advertise.plugin.views.widget;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.common.advertise.R;
import com.common.advertise.plugin.download.client.DownloadClient;
import com.common.advertise.plugin.download.client.DownloadStatusListener;

import ad.core.AdData2;

import status.DownloadStatus;

import util.ThemeManager;

import logging.AdLog2;

public class ExperimentInstallText extends android.widget.TextView implements View.OnClickListener {

    private int progressColor;
    private int installingTextColor;
    private int installingTextColorNight;
    private int paddingRight;

    private String downloadText;
    private String downloadingText;
    private String continueText;
    private String installingText;

    private String viewDetailsText;

    private String downloadPackageName;
    private String adName;
    private int downloadType;
    private View.OnClickListener clickListener;
    private int downloadSource;
    /**
     * Set by the attach and detach callbacks. While it is false, setAdData neither queries nor
     * registers and leaves both to onAttachedToWindow.
     */
    private boolean attached;

    public ExperimentInstallText(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadResources();
    }

    private void registerDownloadListener(){
        // With no package there is no listener, and every status call is skipped for ads without a
        // download.
        if (TextUtils.isEmpty(downloadPackageName)) return;
        DownloadClient.getInstance().addListener(adName, downloadPackageName, downloadType, downloadSource, downloadStatusListener);
    }

    private DownloadStatusListener downloadStatusListener = new DownloadStatusListener() {
        @Override
        protected void onStatusChanged() {
            updateStatus();
        }
    };

    private void loadResources() {
        Resources res = getResources();
        paddingRight = res.getDimensionPixelSize(R.dimen.pgy_ad_install_text_padding_right_experiment);
        progressColor = res.getColor(R.color.pgy_ad_install_button_default_progress_color);
        installingTextColor = res.getColor(R.color.pgy_ad_installing_text_color);
        installingTextColorNight = res.getColor(R.color.pgy_ad_installing_text_color_night);

        downloadText = res.getString(R.string._install_progress_bar_text_download);
        downloadingText = res.getString(R.string.downloading) + "...";
        continueText = res.getString(R.string._install_progress_bar_text_continue);
        installingText = res.getString(R.string.installing) + "...";
        viewDetailsText = res.getString(R.string.view_details);
    }

    private void unregisterDownloadListener(){
        if (TextUtils.isEmpty(downloadPackageName)) return;
        DownloadClient.getInstance().removeListener(adName, downloadPackageName, downloadType, downloadSource, downloadStatusListener);
    }

    private void updateStatus() {
        if (TextUtils.isEmpty(downloadPackageName)) return;
        DownloadStatus status = DownloadClient.getInstance().getStatus(adName, downloadPackageName, downloadType, downloadSource);
        AdLog2.debug("updateStatus: status = " + status);

        String text;
        // Starts from the default right padding and progress color, which a state may override
        // before text, color and padding are applied together. Left, top and bottom padding are
        // reset to 0 on each call.
        int newPaddingRight = paddingRight;
        int textColor = progressColor;

        switch (status) {
            // While downloading, the right padding drops to 0.
            case DOWNLOAD_START:
            case DOWNLOAD_PROGRESS:
                text = downloadingText;
                newPaddingRight = 0;
                break;

            case DOWNLOAD_COMPLETE:
                // A finished download reads as installing, in the night or day color, only when
                // DownloadClient auto-installs; otherwise it shows the download label again.
                if (DownloadClient.getInstance().isAutoInstall()) {
                    text = installingText;
                    textColor = ThemeManager.getInstance().isNightMode() ? installingTextColorNight : installingTextColor;
                    newPaddingRight = 0;
                    break;
                }else {
                    text = downloadText;
                    break;
                }

            // Paused, failed and failed-install states all show the continue label.
            case DOWNLOAD_PAUSE:
            case DOWNLOAD_ERROR:
            case INSTALL_FAILURE:
                text = continueText;
                break;

            case INSTALL_SUCCESS:
                text = viewDetailsText;
                break;

            default:
                text = downloadText;
                break;
        }

        setTextColor(textColor);
        setPadding(0, 0, newPaddingRight, 0);
        setText(text);
    }

    public void bind(AdData2 adData) {
        // An ad qualifies only when its style allows download and it names a package. Otherwise
        // the view is hidden and the package is cleared, so no listener stays registered. The real
        // click listener is set through super, because this class's setOnClickListener only stores
        // the forwarded one.
        if (adData.style.download && !TextUtils.isEmpty(adData.material.downloadPackageName)) {
            setVisibility(View.VISIBLE);
            setAdData(adData.adName, adData.material.downloadPackageName, 0, adData.material.downloadSource);
            super.setOnClickListener(this);
        }else {
            setVisibility(View.GONE);
            setAdData(adData.adName, null, 0, 0);
            super.setOnClickListener(null);
        }
    }

    public void setAdData(String adName, String downloadPackageName, int downloadType, int downloadSource) {
        // Unregistering must come before the fields change, because removeListener is called with
        // the old key. Reversing the order would leave the old listener registered.
        unregisterDownloadListener();
        this.downloadPackageName = downloadPackageName;
        this.downloadType = downloadType;
        this.adName = adName;
        this.downloadSource = downloadSource;

        if (attached) {
            updateStatus();
            registerDownloadListener();
        } else {
            AdLog2.debug("mAttached == false");
        }
    }

    /**
     * Registers and then refreshes at once, so the text is correct before the first change event.
     */
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;
        registerDownloadListener();
        updateStatus();
    }

    @Override
    public void onClick(View v) {
        if (clickListener != null)
            clickListener.onClick(v);
    }

    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        attached = false;
        // Detaching removes the listener from DownloadClient, so a detached view gets no status
        // updates.
        unregisterDownloadListener();
    }

    /**
     * Stores the listener rather than installing it. It fires only after bind has made this view
     * its own click handler.
     */
    @Override
    public void setOnClickListener(OnClickListener l) {
        clickListener = l;
    }
}

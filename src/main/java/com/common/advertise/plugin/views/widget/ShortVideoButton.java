/*
 * Compact download button for short-video ads: an icon and a label in a row that follow a download
 * task's state, or a static detail entry when the ad has nothing to download. bindData stores the
 * task key, package and source. While the view is attached, it registers a listener with the
 * download client whose status changes rerun updateStatus, and attach and detach add and remove
 * that registration. Clicks go to the listener stored by setOnClickListener once bindData has
 * routed the view's own clicks to onClick.
 */
package com.common.advertise.plugin.views.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;

import com.common.advertise.R;
import com.common.advertise.plugin.download.client.DownloadClient;
import com.common.advertise.plugin.download.client.DownloadStatusListener;

import ad.core.AdData2;
import download.DownloadStatus;
import log.AdLog2;

public class ShortVideoButton extends LinearLayout implements View.OnClickListener {

    private String packageName;
    private int appVersion;
    /**
     * True only between attach and detach; while it is false, bindData leaves the refresh and
     * registration to onAttachedToWindow.
     */
    private boolean attached;

    private android.widget.ImageView icon;
    private android.widget.TextView label;

    /**
     * Stored rather than registered, because setOnClickListener is overridden.
     */
    private OnClickListener clickListener;

    private DownloadStatusListener downloadListener = new DownloadStatusListener() {
        @Override
        protected void onStatusChanged() {
            updateStatus();
        }
    };
    private String taskKey;
    private int downloadSource;

    public ShortVideoButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private void registerDownloadListener() {
        if (TextUtils.isEmpty(packageName)) {
            return;
        }
        DownloadClient.getInstance().addListener(taskKey, packageName, appVersion, downloadSource,
                downloadListener);
    }

    private void initViews() {
        setOrientation(LinearLayout.HORIZONTAL);
        this.icon = new android.widget.ImageView(getContext());
        int width = getResources().getDimensionPixelSize(
                R.dimen._short_video_icon_width);
        int height = getResources().getDimensionPixelSize(
                R.dimen._short_video_icon_height);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, height);
        addView(this.icon, layoutParams);
        label = new android.widget.TextView(getContext());
        float textSize = getResources().getDimensionPixelSize(
                R.dimen._short_video_text_size);
        label.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.leftMargin = getResources().getDimensionPixelSize(
                R.dimen._short_video_text_margin_left);
        addView(label, lp);
    }

    private void unregisterDownloadListener() {
        if (TextUtils.isEmpty(packageName)) {
            return;
        }
        DownloadClient.getInstance().removeListener(taskKey, packageName, appVersion, downloadSource,
                downloadListener);
    }

    /**
     * Builds the label, its colour and the icon visibility from the download status. During a
     * download the label ends with the progress, so a progress of 42 gives the downloading text
     * followed by " 42%". Grey is the default colour and orange is used only after a successful
     * install; a completed download shows the installing text under auto install and the install
     * text otherwise.
     */
    private void updateStatus() {
        if (TextUtils.isEmpty(packageName)) {
            return;
        }
        DownloadStatus status = DownloadClient.getInstance().getStatus(taskKey, packageName,
                appVersion, downloadSource);

        AdLog2.debug("updateStatus: status = " + status);

        int currentTextColor = getResources().getColor( R.color._short_video_text_color_grey);

        // the icon is only shown before any download has started
        boolean showIcon = false;

        String text;
        switch (status) {
            case INSTALL_SUCCESS:
                text = getResources().getString( R.string._short_video_install_button_text_open);
                currentTextColor = getResources().getColor( R.color._short_video_text_color_orange);
                break;
            case DOWNLOAD_START:
            case DOWNLOAD_PROGRESS:
                int progress = DownloadClient.getInstance().getProgress(taskKey, packageName, appVersion,
                        downloadSource);
                text = getResources().getString(
                        R.string._short_video_install_button_text_downloading);
                text += " " + progress + "%";
                break;
            case DOWNLOAD_COMPLETE:
                text = DownloadClient.getInstance().isAutoInstall()
                        ? getResources().getString( R.string._short_video_install_button_text_installing)
                        : getResources().getString( R.string._short_video_install_button_text_install);
                break;
            default:
                showIcon = true;
                text = getResources().getString( R.string._short_video_install_button_text_download);
                break;
        }

        // INVISIBLE rather than GONE keeps the label in place when the icon hides.
        icon.setVisibility(showIcon ? View.VISIBLE : View.INVISIBLE);
        label.setText(text);
        label.setTextColor(currentTextColor);
    }

    /**
     * Without a download package, the listener is removed under the old fields and packageName is
     * cleared, so later attach, status and listener calls all return early and the static detail
     * icon and text stay.
     */
    public void bindData(AdData2 adData2) {
        if (!adData2.style.download
                || TextUtils.isEmpty(adData2.material.downloadPackageName)) {
            this.unregisterDownloadListener();
            this.packageName = null;
            icon.setImageResource(R.drawable.see );
            icon.setVisibility(View.VISIBLE);
            label.setText(R.string._short_video_detail);
            label.setTextColor(getResources().getColor(
                    R.color._short_video_text_color_grey));
            this.setClickable(false);
            return;
        }
        icon.setImageResource( R.drawable.down);
        // Registering itself through super makes the view's own clicks reach onClick, which
        // forwards them to the stored listener.
        super.setOnClickListener( this);

        // Unregisters under the previous task fields before replacing them, so the old
        // registration does not stay with the download client.
        this.unregisterDownloadListener();
        this.packageName = adData2.material.downloadPackageName;
        this.taskKey = adData2.statBuff;
        // This button always tracks version 0.
        this.appVersion = 0;
        this.downloadSource = adData2.material.downloadSource;
        if (this.attached) {
            updateStatus();
            this.registerDownloadListener();
        } else {
            AdLog2.debug("mAttached == false");
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        this.attached = true;
        // Here registration comes before the first refresh, the reverse of bindData; both steps do
        // nothing until packageName is set.
        registerDownloadListener();
        updateStatus();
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
        attached = false;
        unregisterDownloadListener();
    }

    @Override
    public void setOnClickListener(OnClickListener l) {
        clickListener = l;
    }

    /**
     * Builds the same children as the two-argument constructor.
     */
    public ShortVideoButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

}

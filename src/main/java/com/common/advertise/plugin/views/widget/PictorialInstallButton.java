/*
 * An ad install button that mirrors a download task's state. A text view drawn over a progress
 * drawable shows either the action label or the download progress, and a second text view appears
 * only while an auto-install follows a finished download. bindData or bind stores the task key,
 * package, version and source; while attached, the view registers a download listener whose status
 * changes rerun updateStatus. It also listens to the theme manager, so night-mode switches
 * re-resolve colours and alpha. Clicks reach the listener stored by setOnClickListener only after
 * bindData has routed the view's own clicks to onClick.
 */
package com.common.advertise.plugin.views.widget;

import android.animation.Animator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.common.advertise.R;
import com.common.advertise.plugin.data.style.InstallButtonConfig;
import com.common.advertise.plugin.data.style.Size;
import com.common.advertise.plugin.data.style.TextConfig;
import com.common.advertise.plugin.download.client.DownloadClient;
import com.common.advertise.plugin.download.client.DownloadStatusListener;

import ad.core.AdData2;
import ad.core.ClickButtonSetting;
import download.DownloadStatus;
import drawable.ProgressBackground;
import drawable.RankBackground;
import log.AdLog2;
import util.ThemeManager;

/**
 * Material Picture Install Button
 */
public class PictorialInstallButton extends FrameLayout implements
        ThemeManager.NightModeListener, View.OnClickListener {

    /**
     * Package being tracked; when it is null or empty, registering, unregistering and status
     * updates all return early.
     */
    private String packageName;
    private int versionCode;
    private TextView installingTextView;
    private TextView progressTextView;
    private ProgressBackground progressDrawable;
    /**
     * True between onAttachedToWindow and onDetachedFromWindow; while it is false, bind skips the
     * refresh and registration and leaves them to the attach callback.
     */
    private boolean attached;
    /**
     * Filled by readAttributes before initViews hands them to the progress drawable; both stay
     * zero when the view is built without XML attributes.
     */
    private int progressStrokeWidth;
    private int bgStrokeWidth;

    private DownloadStatusListener downloadListener;
    private String taskKey;
    private int downloadSource;
    private InstallButtonConfig installButtonConfig;
    /**
     * Label last chosen by updateStatus, kept so the animation end callback can apply it once a
     * running progress animation finishes.
     */
    private String buttonText;

    /**
     * External listener, kept here because setOnClickListener is overridden to store it rather
     * than register it with the view.
     */
    private OnClickListener clickListener;

    /**
     * Set only on the button-setting path of bindData, so the idle and install labels show
     * customText instead of the default install string.
     */
    private boolean useCustomText = false;
    private String customText = "";

    /**
     * readAttributes must run first so the stroke widths exist when initViews configures the
     * progress drawable.
     */
    public PictorialInstallButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
        initViews();
    }

    private void registerDownloadListener() {
        if (TextUtils.isEmpty(packageName)) {
            return;
        }
        DownloadClient.getInstance().addListener(taskKey, packageName, versionCode, downloadSource,
                downloadListener);
    }

    private void initViews() {
        progressTextView = new TextView(getContext());
        progressTextView.setGravity(Gravity.CENTER);

        progressDrawable = new ProgressBackground(getContext());
        progressDrawable.setProgressStrokeWidth(progressStrokeWidth);
        progressDrawable.setStrokeWidth(bgStrokeWidth);
        // When updateStatus skips setting the text because the drawable is still animating, this
        // end callback applies the latest buttonText instead.
        progressDrawable
                .setAnimationListener(new ProgressBackground.AnimationListener() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // after animation, need text change
                        progressTextView.setText(buttonText);
                    }

                    @Override
                    public void onAnimationStart(Animator animation) {
                    }
                });

        ThemeManager.applyMode(progressTextView, 2);
        progressTextView.setBackgroundDrawable(progressDrawable);
        LayoutParams progressLayoutParams = new LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Both children start with wrapped size and right gravity; updateStyle later resizes them,
        // but when layout params already exist it leaves this gravity unchanged.
        progressLayoutParams.gravity = Gravity.RIGHT;
        addView(progressTextView, progressLayoutParams);

        installingTextView = new TextView(getContext());
        installingTextView.setText(getResources().getString(R.string.installing));
        installingTextView.setGravity(Gravity.CENTER);
        LayoutParams installingLayoutParams = new LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        installingLayoutParams.gravity = Gravity.RIGHT;
        addView(installingTextView, installingLayoutParams);

        // Status changes from the download client are shown with animation, unlike the refresh
        // from bind or attach, which passes false.
        downloadListener = new DownloadStatusListener() {
            @Override
            protected void onStatusChanged() {
                updateStatus(true);
            }
        };
    }

    /**
     * With no attributes the method returns at once and both widths stay zero; otherwise each
     * width falls back to its dimension resource, and the typed array is recycled after both
     * reads.
     */
    public final void readAttributes(Context context, AttributeSet attrs) {
        if (attrs == null) {
            return;
        }
        TypedArray a = context.obtainStyledAttributes(attrs,
                R.styleable.InstallButton, 0, 0);
        if (a == null) {
            return;
        }
        int defaultStrokeWidth = context.getResources().getDimensionPixelSize(
                R.dimen.pgy_ad_install_button_default_progress_stroke_width);
        progressStrokeWidth = a.getDimensionPixelSize(
                R.styleable.InstallButton_progressStrokeWidth,
                defaultStrokeWidth);
        int bgDefaultStrokeWidth = context.getResources().getDimensionPixelSize(
                R.dimen.pgy_ad_install_button_default_bg_stroke_width);
        bgStrokeWidth = a.getDimensionPixelSize(
                R.styleable.InstallButton_bgStrokeWidth, bgDefaultStrokeWidth);
        a.recycle();
    }

    private void unregisterDownloadListener() {
        if (TextUtils.isEmpty(packageName)) {
            return;
        }
        DownloadClient.getInstance().removeListener(taskKey, packageName, versionCode, downloadSource,
                downloadListener);
    }

    /**
     * Maps the current status to three outputs: whether the progress ring shows, which label to
     * use, and which of the two text views is visible. Example: DOWNLOAD_COMPLETE under auto
     * install leaves the text empty and viewTextChanged false, so the progress view turns
     * invisible and the installing view shows. Without auto install both views keep their usual
     * visibility and the label becomes customText or the install string.
     */
    private void updateStatus(boolean anim) {
        if (TextUtils.isEmpty(packageName)) {
            return;
        }

        DownloadStatus status = DownloadClient.getInstance().getStatus(taskKey, packageName,
                versionCode, downloadSource);

        AdLog2.debug("updateStatus: status = " + status);

        // viewTextChanged turns false only for a completed download under auto install, and
        // anyProgress is true only while the download is starting or in progress.
        boolean viewTextChanged = true;
        boolean anyProgress = false;

        String text="";
        switch (status) {
            case INSTALL_SUCCESS:
                anyProgress = false;
                text = getResources().getString( R.string._install_progress_bar_text_open);
                break;
            case DOWNLOAD_START:
            case DOWNLOAD_PROGRESS:
                anyProgress = true;
                viewTextChanged = true;
                break;
            case DOWNLOAD_COMPLETE:
                anyProgress = false;
                if (DownloadClient.getInstance().isAutoInstall()) {
                    viewTextChanged = false;
                } else {
                    text =  useCustomText ? customText : getResources().getString( R.string.install);
                }
                break;
            case DOWNLOAD_ERROR:
            case INSTALL_FAILURE:
            case DOWNLOAD_PAUSE:
                anyProgress = false;
                text = getResources().getString( R.string.to_be_continued);
                break;
            default:
                anyProgress = false;
                text =  useCustomText ? customText : getResources().getString( R.string.install);
                break;
        }

        // This is false only in the auto-install case; INVISIBLE keeps the progress view's space
        // in the layout.
        boolean showText = status != DownloadStatus.DOWNLOAD_COMPLETE
                || viewTextChanged;
        progressTextView.setVisibility(showText ? View.VISIBLE : View.INVISIBLE);
        installingTextView.setVisibility(viewTextChanged ? View.INVISIBLE
                : View.VISIBLE);
        progressDrawable.showProgress(anyProgress, anim);
        buttonText = text;
        // While downloading, the label is the empty string and the drawable receives the progress
        // value from the download client.
        if (anyProgress) {
            int progress = DownloadClient.getInstance().getProgress(taskKey, packageName, versionCode,
                    downloadSource);
            progressDrawable.setProgress(progress);
            progressTextView.setText(buttonText);
        } else {
            // if animation is not running, set text to buttonText.
            // otherwise, will set text after animation end.
            if(!progressDrawable.isAnimating())
                progressTextView.setText(buttonText);
        }

    }

    /**
     * Without a button setting type, the button shows only for download-style ads that have a
     * package name, and it uses the default labels. With type "DOWNLOAD_OR_OPEN" it shows with the
     * setting's text as the label, and any other type hides it. Both visible paths bind version
     * code 0.
     */
    public void bindData(AdData2 adData2) {
        AdLog2.debug("ClickButtonSetting = "+adData2.material.buttonSetting);
        ClickButtonSetting buttonSetting = adData2.material.buttonSetting;
        if (buttonSetting == null || TextUtils.isEmpty(buttonSetting.type)) {
            if (adData2.style.download
                    && !TextUtils.isEmpty(adData2.material.downloadPackageName)) {
                useCustomText = false;
                setVisibility(View.VISIBLE);
                bind(adData2.statBuff, adData2.material.downloadPackageName, 0,
                        adData2.material.downloadSource);
                updateStyle(adData2.style.feedAdConfig.installButtonConfig,
                        adData2.style.feedAdConfig.installTextConfig);
                // Registering itself through super is what forwards clicks to the stored external
                // listener; passing null on the hidden paths stops that forwarding.
                super.setOnClickListener(this);
            } else {
                // no button setting and nothing to download:
                // should hide button
                setVisibility(View.GONE);
                super.setOnClickListener(null);
            }
        } else {
            if ("DOWNLOAD_OR_OPEN".equals(adData2.material.buttonSetting.type)) {
                useCustomText = true;
                customText = adData2.material.buttonSetting.text;

                setVisibility(View.VISIBLE);
                bind(adData2.statBuff, adData2.material.downloadPackageName, 0,
                        adData2.material.downloadSource);
                updateStyle(adData2.style.feedAdConfig.installButtonConfig,
                        adData2.style.feedAdConfig.installTextConfig);
                super.setOnClickListener(this);

            } else {
                // hide button
                setVisibility(View.GONE);
                super.setOnClickListener(null);
            }
        }

    }

    /**
     * The old registration is removed under the previous key fields before they are overwritten;
     * doing it afterwards would try to remove under the new key and leave the old listener
     * registered.
     */
    public void bind(String taskKey, String packageName, int versionCode,
                     int downloadSource) {
        unregisterDownloadListener();
        this.packageName = packageName;
        this.versionCode = versionCode;
        this.taskKey = taskKey;
        this.downloadSource = downloadSource;
        if (attached) {
            updateStatus(false);
            registerDownloadListener();
        } else {
            AdLog2.debug("mAttached == false");
        }
    }

    /**
     * installButtonConfig is stored before the null checks, so onChanged can still re-theme with
     * it even when the missing text config makes the rest of the styling return early.
     */
    public void updateStyle(InstallButtonConfig installButtonConfig,
                            TextConfig installingTextConfig) {

        this.installButtonConfig = installButtonConfig;
        if (installButtonConfig == null) {
            AdLog2.warn("updateStyle: installButtonConfig == null");
            return;
        }

        if (installingTextConfig == null) {
            AdLog2.warn("updateStyle: installingTextConfig == null");
            return;
        }

        progressTextView.applyConfig(installButtonConfig);
        this.setAlpha(ThemeManager.getInstance().getAlpha(installButtonConfig.alpha));
        progressDrawable.setIndicatorColor(ThemeManager.getInstance().getColor(
                installButtonConfig.indicatorColor));
        progressDrawable.setIndicatorBgColor(ThemeManager.getInstance().getColor(
                installButtonConfig.indicatorBgColor));

        progressDrawable.setSolidColor(ThemeManager.getInstance().getColor(
                installButtonConfig.background.solidColor));
        progressDrawable.setStrokeColor(ThemeManager.getInstance().getColor(
                installButtonConfig.background.strokeColor));
        // The config's cap string must match a Paint.Cap name exactly, such as ROUND, or valueOf
        // throws IllegalArgumentException.
        progressDrawable.setStrokeCap(Paint.Cap.valueOf(installButtonConfig.stokeCap));
        progressDrawable.setStrokeWidth(installButtonConfig.background.strokeWidth);

        Size size = installButtonConfig.size;
        ViewGroup.LayoutParams layoutParams;
        layoutParams = progressTextView.getLayoutParams();
        // initViews already gave both children layout params, so this usually changes the existing
        // width and height in place.
        if (layoutParams == null) {
            LayoutParams illp = new LayoutParams(size.width, size.height);
            illp.gravity = Gravity.CENTER;
            progressTextView.setLayoutParams(illp);
        } else {
            layoutParams.width = size.width;
            layoutParams.height = size.height;
        }

        ThemeManager.applyMode(installingTextView, 2);
        // The installing view gets a plain background built from the same background config, not a
        // progress drawable.
        RankBackground grayDrawable = new RankBackground();
        grayDrawable.setBackgroundConfig(installButtonConfig.background);
        installingTextView.setBackgroundDrawable(grayDrawable);

        layoutParams = installingTextView.getLayoutParams();
        if (layoutParams == null) {
            LayoutParams layoutParams1 = new LayoutParams(size.width, size.height);
            layoutParams1.gravity = Gravity.CENTER;
            installingTextView.setLayoutParams(layoutParams1);
        } else {
            layoutParams.width = size.width;
            layoutParams.height = size.height;
        }
        installingTextView.applyConfig(installingTextConfig);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The flag is set before registering, so any bind arriving after this point registers
        // directly; the status refresh here is unanimated.
        attached = true;
        ThemeManager.getInstance().addListener(this);
        registerDownloadListener();
        updateStatus(false);
    }

    /**
     * Re-resolves only the theme-dependent alpha and colours; the stroke cap, stroke width and
     * sizes set by updateStyle stay as they are.
     */
    @Override
    public void onChanged(boolean isNightMode) {
        if (installButtonConfig != null) {
            this.setAlpha(ThemeManager.getInstance().getAlpha(installButtonConfig.alpha));
            progressDrawable.setIndicatorColor(ThemeManager.getInstance().getColor(
                    installButtonConfig.indicatorColor));
            progressDrawable.setIndicatorBgColor(ThemeManager.getInstance().getColor(
                    installButtonConfig.indicatorBgColor));
            progressDrawable.setSolidColor(ThemeManager.getInstance().getColor(
                    installButtonConfig.background.solidColor));
            progressDrawable.setStrokeColor(ThemeManager.getInstance().getColor(
                    installButtonConfig.background.strokeColor));
        }
    }

    @Override
    public void onClick(View v) {
        if (clickListener != null) {
            clickListener.onClick(v);
        }
    }

    @Override
    public void setOnClickListener(OnClickListener l) {
        clickListener = l;
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancels any running progress animation and drops both listener registrations, so the
        // theme manager and the download client stop calling back into a detached view.
        super.onDetachedFromWindow();
        attached = false;
        if (progressDrawable != null)
            progressDrawable.cancelAnimation();
        ThemeManager.getInstance().removeListener(this);
        unregisterDownloadListener();
    }

}

/*
 * Wraps one loaded AdData2 and exposes its material and style fields to display code, together
 * with download, click and reporting actions. Download state is read from the DownloadClient,
 * keyed by the ad's statBuff, package name, a zero and the download source. setAdListener
 * registers one observer that turns status changes into AdListener2 callbacks, and
 * removeDownloadListener unregisters it. bindView and unbindView add and remove AdContainer change
 * listeners on a DownloadStatusObserver created in the constructor. Each report is sent as an
 * AdEventType when the reporter has event types enabled, and otherwise as the matching
 * AdStatusEvent.
 */
package ad.core;

import android.content.Context;
import android.text.TextUtils;

import ad.action.AdActionManager;
import ad.action.ClickParams;
import ad.context.AppContext;
import ad.download.DownloadStatus;
import ad.event.AdEventType;
import ad.event.AdStatusEvent;
import ad.listener.AdListener2;
import ad.log.AdLog2;
import ad.report.AdEventReporter;
import util.StatusTextFormatter;

import com.common.advertise.plugin.data.material.Material;
import com.common.advertise.plugin.data.style.Style;
import com.common.advertise.plugin.download.client.DownloadClient;
import com.common.advertise.plugin.download.client.DownloadStatusListener;

import java.util.List;

public class NativeAd {

    /**
     * Public and shared with callers; most accessors dereference it, and its material or style,
     * without null checks, isFeedStyle being the exception.
     */
    public AdData2 adData;

    /**
     * Built once per ad in the constructor; bindView and unbindView add and remove container
     * listeners on it.
     */
    private DownloadStatusObserver adPresenter;

    /**
     * Null until setAdListener; holds the observer currently registered with the DownloadClient so
     * that it can be removed later.
     */
    private DownloadStatusListener downloadObserver = null;


    public NativeAd(AdData2 adData) {
        this.adData = adData;
        adPresenter = DownloadStatusObserver.create(this.adData);
    }

    public String getVideoUrl() {
        return adData.material.videoUrl;
    }

    /**
     * A missing label config counts as not closable, which also makes cancelDownload do nothing.
     */
    public boolean isLabelClosable() {
        return adData.style.labelConfig != null && adData.style.labelConfig.closable;
    }

    /**
     * Requires halfScreenAdConfig to be set; getBaseLine has the same requirement.
     */
    public boolean isHalfScreenDark() {
        return adData.style.halfScreenAdConfig.dark;
    }

    /**
     * An explicit button type overrides the style: DOWNLOAD_OR_OPEN gives true and VIEW_DETAIL
     * gives false. A missing or any other type falls back to the style's download flag.
     */
    public boolean isDownloadAd() {
        if (adData.material.buttonSetting != null && !TextUtils.isEmpty(adData.material.buttonSetting.buttonType)) {
            if ("DOWNLOAD_OR_OPEN".equals(adData.material.buttonSetting.buttonType)) {
                return true;
            } else if ("VIEW_DETAIL".equals(adData.material.buttonSetting.buttonType)) {
                return false;
            }
        }
        return adData.style.download;
    }


    /**
     * Compares whole seconds, so expiration must be in epoch seconds. For example, with expiration
     * 100 the ad is expired at second 101 but not at second 100.
     */
    public boolean isExpired() {
        long currentTime = System.currentTimeMillis() / 1000;
        AdLog2.debug("currentTime: " + currentTime + ", expiration: " + adData.expiration);
        return currentTime > adData.expiration;
    }

    /**
     * True only for the listed style type numbers; a null ad or style gives false.
     */
    public boolean isFeedStyle() {
        if (adData != null && adData.style != null) {
            Style style = adData.style;
            return style.type == 65 || style.type == 66
                    || style.type == 73 || style.type == 74
                    || style.type == 71 || style.type == 1022
                    || style.type == 1023;
        }
        return false;
    }


    /**
     * Hands the ad to the action manager's click handling, not to a direct download; a null
     * context only logs a warning.
     */
    public void startDownload(Context context) {
        if (context == null) {
            AdLog2.warn("context is null");
            return;
        }
        AdActionManager.getInstance().performClick(context, adData);
    }

    /**
     * Unlike startDownload, refuses ads for which isDownloadAd is false, and calls the download
     * action directly with fresh default ClickParams.
     */
    public void downloadApp(Context context) {
        if (context == null) {
            AdLog2.warn("context is null");
            return;
        }

        if (!isDownloadAd()) {
            AdLog2.warn("is not download style");
            return;
        }
        AdActionManager.getInstance().performDownload(context, this.adData, false, new ClickParams());
    }

    @Deprecated
    public void downloadWithAppContext(){
        startDownload(AppContext.getContext());
    }

    /**
     * Only ads with a closable label can be cancelled; the manager is told of the close first and
     * then releases the ad.
     */
    public void cancelDownload() {
        if (!isLabelClosable()) {
            return;
        }
        AdActionManager.getInstance().onClose(this.adData);
        AdActionManager.getInstance().release(this.adData);
    }

    /**
     * Ads without a download package name report nothing, as in reportDownload and
     * reportInstallCompleted.
     */
    public void reportDownloadCompleted() {
        if (TextUtils.isEmpty(getDownloadPackageName())) {
            return;
        }

        if (AdEventReporter.getInstance().isEventTypeEnabled()) {
            AdEventReporter.getInstance().report(AdEventType.DOWNLOAD_COMPLETED, adData);
        } else {
            AdEventReporter.getInstance().report(AdStatusEvent.DOWNLOADED, this.adData);
        }
    }


    public void reportDownload() {
        if (TextUtils.isEmpty(getDownloadPackageName())) {
            return;
        }

        if (AdEventReporter.getInstance().isEventTypeEnabled()) {
            AdEventReporter.getInstance().report(AdEventType.DOWNLOAD, adData);
        } else {
            AdEventReporter.getInstance().report(AdStatusEvent.DOWNLOAD, this.adData);
        }
    }

    /**
     * Unlike the download reports, exposure is sent for every ad, whether or not it has a package
     * name.
     */
    public void reportExposure() {
        if (AdEventReporter.getInstance().isEventTypeEnabled()) {
            AdEventReporter.getInstance().report(AdEventType.EXPOSURE, adData);
        } else {
            AdEventReporter.getInstance().report(AdStatusEvent.EXPOSURE, this.adData);
        }
    }

    public void reportInstallCompleted() {
        if (TextUtils.isEmpty(getDownloadPackageName())) {
            return;
        }

        if (AdEventReporter.getInstance().isEventTypeEnabled()) {
            AdEventReporter.getInstance().report(AdEventType.INSTALL_COMPLETED, adData);
        } else {
            AdEventReporter.getInstance().report(AdStatusEvent.INSTALLED, this.adData);
        }
    }


    /**
     * Uses the same statBuff, package, zero and source key as the addListener call in
     * setAdListener, so the two must stay in sync.
     */
    public void removeDownloadListener() {
        if (downloadObserver != null) {
            DownloadClient.getInstance().removeListener(this.adData.statBuff, this.adData.material.downloadPackageName, 0, this.adData.material.downloadSource, downloadObserver);
        }
    }


    public void bindView(AdContainer adContainer) {
        adPresenter.addChangeListener(adContainer);
    }

    /**
     * A null listener leaves any existing observer untouched. Otherwise the old observer is
     * removed before the new one is added, so each NativeAd keeps at most one download observer
     * registered.
     */
    public void setAdListener(final AdListener2 listener) {
        AdLog2.debug("com.common.advertise.plugin.views.SplashAd.setAdListener");
        if (listener == null) {
            AdLog2.debug("adListener is null");
            return;
        }
        final Material material = this.adData.material;
        removeDownloadListener();
        downloadObserver = new DownloadStatusListener() {
            @Override
            protected void onStatusChanged() {
                AdLog2.debug("onStatusChanged");
                // The status is read fresh on each change rather than passed in, then mapped to a
                // single callback; DEFAULT produces none.
                DownloadStatus status = DownloadClient.getInstance().getStatus(adData.statBuff, adData.material.downloadPackageName, 0, adData.material.downloadSource);
                AdLog2.debug("updateStatus: status = " + status);
                String packageName = adData.material.downloadPackageName;
                switch (status) {
                    case DEFAULT:
                        break;
                    case DOWNLOAD_ERROR:
                        if (listener != null) {
                            // No error detail is available at this point, so an empty message is
                            // passed.
                            listener.onDownloadError(packageName, "");
                        }
                        break;
                    case DOWNLOAD_PROGRESS:
                        // Progress is read separately, using the same key as the status.
                        int progress = DownloadClient.getInstance().getProgress(adData.statBuff, adData.material.downloadPackageName, 0, adData.material.downloadSource);
                        if (listener != null) {
                            listener.onDownloadProgress(packageName, progress);
                        }
                        break;
                    case DOWNLOAD_START:
                        if (listener != null) {
                            listener.onDownloadStart(packageName);
                        }
                        break;
                    case DOWNLOAD_PAUSE:
                        if (listener != null) {
                            listener.onDownloadPause(packageName);
                        }
                        break;
                    case DOWNLOAD_COMPLETE:
                        AdLog2.debug("DOWNLOAD_COMPLETE");
                        if (listener != null) {
                            listener.onDownloadSuccess(packageName, "");
                        }
                        // After the listener is told, the download client is also notified that a
                        // download finished.
                        DownloadClient.getInstance().onDownloadComplete();
                        break;
                    case INSTALL_SUCCESS:
                        if (listener != null) {
                            listener.onInstallSuccess(packageName, true);
                        }
                        break;
                    case INSTALL_FAILURE:
                        if (listener != null) {
                            listener.onInstallError(packageName, "");
                        }
                        break;
                }
            }
        };
        DownloadClient.getInstance().addListener(this.adData.statBuff, material.downloadPackageName, 0, material.downloadSource, downloadObserver);
    }


    public void unbindView(AdContainer adContainer) {
        this.adPresenter.removeChangeListener(adContainer);
    }


    /**
     * An explicit DOWNLOAD_OR_OPEN or VIEW_DETAIL type returns its title directly, even when that
     * title is null. Otherwise the style decides: a download ad with a package name gives the
     * install text, a feed config with a function button gives the function text, and anything
     * else gives null.
     */
    public String getButtonText() {
        String btnText;
        if (adData.material.buttonSetting != null && !TextUtils.isEmpty(adData.material.buttonSetting.buttonType)) {
            btnText = adData.material.buttonSetting.buttonTitle;
            if ("DOWNLOAD_OR_OPEN".equals(adData.material.buttonSetting.buttonType)
                    || "VIEW_DETAIL".equals(adData.material.buttonSetting.buttonType)) {
                return btnText;
            }
        }

        if (adData.style.download) {
            if (TextUtils.isEmpty(adData.material.downloadPackageName)) {
                return null;
            }

            return adData.material.installButtonText;

        } else if (adData.style.feedAdConfig != null && adData.style.feedAdConfig.functionButtonConfig != null) {
            return adData.material.functionButtonText;
        } else {
            return null;
        }
    }

    public List<String> getAppIcons() {
        return adData.material.appicon;
    }

    public String getSubTitle() {
        return adData.material.subTitle;
    }

    public int getBaseLine() {
        return adData.style.halfScreenAdConfig.baseLine;
    }

    public List<String> getDesc() {
        return adData.material.desc;
    }

    public String getDeveloper() {
        return adData.material.developer;
    }

    public String getDownloadPackageName() {
        return adData.material.downloadPackageName;
    }

    public int getDownloadProgress() {
        return DownloadClient.getInstance().getProgress(adData.statBuff, adData.material.downloadPackageName, 0, adData.material.downloadSource);
    }

    public String getHtml() {
        return adData.material.html;
    }

    public List<String> getIcons() {
        return adData.material.icon;
    }

    /**
     * Returns 0 without a feed config; when the feed config exists, its icon config and size must
     * exist too. The image getters follow the same rule.
     */
    public int getIconHeight() {
        if (adData.style.feedAdConfig == null) {
            return 0;
        }

        return adData.style.feedAdConfig.iconConfig.size.height;
    }

    public int getIconWidth() {
        if (adData.style.feedAdConfig == null) {
            return 0;
        }

        return adData.style.feedAdConfig.iconConfig.size.width;
    }

    public List<String> getImages() {
        return adData.material.image;
    }

    public int getImageHeight() {
        if (adData.style.feedAdConfig == null) {
            return 0;
        }

        return adData.style.feedAdConfig.imageConfig.size.height;
    }

    public int getImageWidth() {
        if (adData.style.feedAdConfig == null) {
            return 0;
        }

        return adData.style.feedAdConfig.imageConfig.size.width;
    }

    /**
     * An unknown or null name falls back to DEFAULT instead of throwing; the text is then
     * formatted from that status and the current getButtonText result.
     */
    public String getStatusText(String statusName) {
        DownloadStatus downloadStatus;
        try {
            downloadStatus = DownloadStatus.valueOf(statusName);
        } catch (Exception e) {
            downloadStatus = DownloadStatus.DEFAULT;
        }
        return StatusTextFormatter.format(AppContext.getContext(), downloadStatus, getButtonText());
    }

    public String getLabelText() {
        if (adData.style.labelConfig == null) {
            return null;
        }

        return adData.style.labelConfig.text;
    }

    public String getAdId() {
        return adData.adId;
    }

    public String getPrivacyText() {
        return adData.material.privacy_text;
    }

    public String getPrivacyUrl() {
        return adData.material.privacy_url;
    }

    /**
     * Reads the status with the same key that setAdListener uses.
     */
    public DownloadStatus getDownloadStatus() {
        return DownloadClient.getInstance().getStatus(this.adData.statBuff, this.adData.material.downloadPackageName, 0, this.adData.material.downloadSource);
    }

    public int getStyleType() {
        return this.adData.style.type;
    }

    public String getSubTitleForDisplay() {
        return this.adData.material.subTitle;
    }

    public String getTemplateUrl() {
        return adData.material.template_url;
    }

    public String getTitle() {
        return adData.material.title;
    }
}

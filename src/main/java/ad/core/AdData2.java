/*
 * Serializable record for one loaded ad: request identifiers, server buffers, counters, and the
 * material, style, settings and slot objects used to render it. Its query methods derive behaviour
 * from these objects. isDownloadable combines the style flag with material fields and branches on
 * whether the event reporter is disabled. The style checks compare style.type against fixed codes.
 */
package ad.core;

import android.text.TextUtils;

import com.common.advertise.plugin.data.SlotSpec;
import com.common.advertise.plugin.data.SplashSetting;
import com.common.advertise.plugin.data.material.Material;
import com.common.advertise.plugin.data.style.Style;

import java.io.Serializable;

import settings.AdSettings;
import report.AdEventReporter;

public class AdData2 extends BaseAdData implements Serializable {
    public String mzId;

    public String requestId;

    public String slotId;
    public String adKey;

    public String buff;

    /**
     * DownloadStatusObserver.create passes this value to DownloadClient as the key when it
     * registers for this ad's download status.
     */
    public String statBuff;

    public int expiration;

    public int interactionType;
    public boolean fromCache;
    public boolean firstDownload;
    public String preloading_material;
    /**
     * Both counters start at zero on every new instance.
     */
    public int exposeTimes = 0;
    public int clickTimes = 0;
    public boolean clickFromVideoFunctionBtn;

    //元素信息
    public Material material;
    public Style style;
    public AdSettings adSettings;
    public SlotSpec slotSpec;
    public SplashSetting splashSetting;

    public int retryCount;
    public int renderType;
    public int sortOrder;
    public int expose_count;
    public int click_count;
    public int download_count;
    public int expose_count2;
    public int click_count2;
    public int view_5_count;
    public int click_5_count;
    public int video_view_5_count;

    public String adRecallInfo;
    public int sourceType;

    /**
     * Needs material to be non-null. When the reporter is disabled, a DOWNLOAD_OR_OPEN button type
     * returns true at once, before style is read. Otherwise that mode also needs style.download, a
     * package name and install button text. In the enabled mode the button text is not checked.
     * For example, with download true, a package name set and no button text, the result is false
     * when disabled and true when enabled.
     */
    public boolean isDownloadable() {
        if (AdEventReporter.getInstance().isDisabled()) {
            if (material.buttonSetting != null && !TextUtils.isEmpty(material.buttonSetting.buttonType)
                    && "DOWNLOAD_OR_OPEN".equals(material.buttonSetting.buttonType)) {
                return true;
            }
            return this.style.download && !TextUtils.isEmpty(material.downloadPackageName)
                    && !TextUtils.isEmpty(material.installButtonText);
        } else {
            return this.style.download && !TextUtils.isEmpty(material.downloadPackageName);
        }
    }

    /**
     * Fixed to false, so no caller treats this ad as preloadable whatever its fields hold.
     */
    public boolean isPreloadable() {
        return false;
    }

    /**
     * A null style counts as not video, and type 60 is the only code accepted. That code is also
     * in the interactive set below.
     */
    public boolean isVideoStyle() {
        return style != null && (style.type == 60);
    }

    /**
     * Returns true only for the six listed type codes. A null style returns false instead of
     * throwing.
     */
    public boolean isInteractiveStyle() {
        if (style != null) {
            return style.type == 60 ||
                    style.type == 65 ||
                    style.type == 66 ||
                    style.type == 71 ||
                    style.type == 73 ||
                    style.type == 74;
        }
        return false;
    }

    /**
     * Prints only identifiers and flags; material, style, settings and the counters are left out.
     */
    @Override
    public String toString() {
        return "Data{" +
                "mzId='" + mzId + '\'' +
                ", requestId='" + requestId + '\'' +
                ", slotId='" + slotId + '\'' +
                ", adKey='" + adKey + '\'' +
                ", buff='" + buff + '\'' +
                ", statBuff='" + statBuff + '\'' +
                ", expiration=" + expiration +
                ", interactionType=" + interactionType +
                ", fromCache=" + fromCache +
                ", firstDownload=" + firstDownload +
                ", preloading_material=" + preloading_material +
                ", clickFromVideoFunctionBtn=" + clickFromVideoFunctionBtn +
                '}';
    }
}

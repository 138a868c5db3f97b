/*
 * Checks a loaded ad against its style before use and throws AdException, whose message names the
 * first missing piece. validate maps the numeric style type to a StyleType, and that type's
 * required-field bit mask decides which material fields must be present. It then checks the
 * download info when the style downloads, and last the per-type style config and the label config.
 * The checks run in a fixed order, so a failing ad reports only its earliest problem.
 */
package ad.core;

import android.text.TextUtils;

import ad.context.AppContext;
import ad.log.AdLog2;

import com.common.advertise.plugin.data.style.Style;

import java.util.ArrayList;
import java.util.List;

public class AdValidator {
    public static void validate(AdData2 ad, Style style) throws AdException {
        if (style == null) {
            throw new AdException("style is null");
        }

        // An unknown type stops validation at once, since it has no required-field mask to apply.
        int styleType = style.type;
        StyleType type = StyleType.fromType(styleType);
        if (type == StyleType.UNKNOWN) {
            throw new AdException("unknown style type: " + styleType);
        }
        // Bits: 0x1 title, 0x2 desc, 0x4 icon, 0x8 image, 0x10 at least three icons, 0x20 image or
        // HTML, 0x40 video URL. For example, a mask of 0x9 requires a title and an image list.
        int mustFieldFlags = type.getRequiredFields();
        validateTitle(mustFieldFlags, ad.material.title);
        validateDesc(mustFieldFlags, ad.material.desc);

        // When the running app's package equals this one fixed name, icon checks are skipped. With
        // no context, icons are checked as usual.
        if (AppContext.getContext() != null && "com.meizu.suggestion".equals(AppContext.getContext().getPackageName())){
            AdLog2.debug("Is aicyApp");
        }else {
            validateIcon(mustFieldFlags, ad.material.icon);
        }

        // video style types: 50, 60, 65, 66, 73
        if (styleType == 50 || styleType == 60 || styleType == 65 || styleType == 66 || styleType == 73) {
            validateVideoUrl(mustFieldFlags, ad.material.videoUrl);
        }else {
            validateImage(mustFieldFlags, ad.material.image);
        }

        // Runs for every style type: with flag 0x20 set and empty HTML, the image list must be
        // non-empty.
        validateImageOrHtml(mustFieldFlags, ad.material.image,ad.material.html);

        validateDownload(ad);
        validateStyleConfig(style, type);
    }

    private static void validateBannerConfig(Style style) throws AdException {
        if (style.bannerConfig == null) {
            throw new AdException("banner config is null");
        }
    }

    /**
     * Only download styles are checked, and both the package name and the download URL must be
     * non-empty.
     */
    private static void validateDownload(AdData2 adData) throws AdException {
        if (adData.style.download) {
            String title = adData.material.subTitle;
            String packageName = adData.material.downloadPackageName;
            String url = adData.material.downloadUrl;

            validateNotBlank(packageName, "downloadPackageName is empty");
            validateNotBlank(url, "downloadUrl is empty");
        }
    }

    private static void validateFeedConfig(Style style) throws AdException {
        if (style.feedAdConfig == null) {
            throw new AdException("feed ad config is null");
        }
    }

    private static void validateHalfScreenConfig(Style style) throws AdException {
        if (style.halfScreenAdConfig == null) {
            throw new AdException("half screen ad config is null");
        }
    }

    private static void validateInterstitialConfig(Style style) throws AdException {
        if (style.interstitialConfig == null) {
            throw new AdException("interstitial config is null");
        }
    }

    private static void validateSplashConfig(Style style) throws AdException {
        if (style.splashAdConfig == null) {
            throw new AdException("splash ad config is null");
        }
    }

    private static void validateSuspensionConfig(Style style) throws AdException {
        if (style.suspensionAdConfig == null) {
            throw new AdException("suspension ad config is null");
        }
    }

    /**
     * Each group of types needs its own config object, and any type not listed falls to the feed
     * config. SUSPENSION returns early, so it is the only type that skips the label config check.
     */
    private static void validateStyleConfig(Style style, StyleType type) throws AdException {
        switch (type) {
            case CPC_BANNER:
            case CPD_BANNER:
                validateBannerConfig(style);
                break;
            case INTERSTITIAL:
            case INTERSTITIAL_VIDEO:
            case INTERSTITIAL_IMAGE:
            case INTERSTITIAL_VIDEO_F11:
                validateInterstitialConfig(style);
                break;
            case SPLASH:
            case WALLPAPER:
                validateSplashConfig(style);
                break;
            case HALF_SCREEN:
                validateHalfScreenConfig(style);
                break;
            case SUSPENSION:
                validateSuspensionConfig(style);
                return;
            default:
                validateFeedConfig(style);
                break;
        }
        validateLabelConfig(style);
    }

    private static void validateLabelConfig(Style style) throws AdException {
        if(style.labelConfig == null){
            throw new AdException("label config is null");
        }
    }

    /**
     * With 0x10 the list must also hold at least three entries, all non-empty. For example, two
     * icons fail under 0x10 even though they would pass 0x4 alone.
     */
    private static void validateIcon(int mustFieldFlags, ArrayList<String> icons) throws AdException {
        if ((mustFieldFlags & 0x4) != 0) {
            validateNotEmpty(icons, "icon is empty");
        }
        if ((mustFieldFlags & 0x10) != 0) {
            validateNotEmpty(icons, "icon is empty");
            // 图标数量需大于或等于3
            if (icons.size() < 3) {
                throw new AdException("icon size less than 3");
            }
        }
    }

    private static void validateDesc(int mustFieldFlags, List<String> desc) throws AdException {
        if ((mustFieldFlags & 0x2) != 0) {
            validateNotEmpty(desc, "desc is empty");
        }
    }

    private static void validateImage(int mustFieldFlags, ArrayList<String> images) throws AdException {
        if ((mustFieldFlags & 0x8) != 0) {
            validateNotEmpty(images, "image is empty");
        }
    }

    /**
     * Non-empty HTML satisfies the flag without looking at the images.
     */
    private static void validateImageOrHtml(int mustFieldFlags, ArrayList<String> images,String html) throws AdException {
        if ((mustFieldFlags & 0x20) != 0 && TextUtils.isEmpty(html)) {
            validateNotEmpty(images, "image & html is empty");
        }
    }

    private static void validateTitle(int mustFieldFlags, String title) throws AdException {
        if ((mustFieldFlags & 0x1) != 0) {
            validateNotBlank(title, "title is empty");
        }

    }
    private static void validateVideoUrl(int mustFieldFlags, String videlUrl) throws AdException {
        if ((mustFieldFlags & 0x40) != 0) {
            validateNotBlank(videlUrl, "videlUrl is empty");
        }
    }

    /**
     * Rejects a null or empty list, and also any list containing a null or empty entry, so one
     * blank URL fails the whole field.
     */
    private static void validateNotEmpty(List<String> icons, String message) throws AdException {
        if (icons == null || icons.isEmpty()) {
            throw new AdException(message);
        }

        for (String icon : icons) {
            if (TextUtils.isEmpty(icon)) {
                throw new AdException(message);
            }
        }

    }

    /**
     * TextUtils.isEmpty only catches null or zero length, so a whitespace-only string passes.
     */
    private static void validateNotBlank(String string, String message) throws AdException {
        if (TextUtils.isEmpty(string)) {
            throw new AdException(message);
        }
    }
}

/*
 * Converts one protobuf Ad and its MaterialMeta into a new Material for the ad plugin.
 * MaterialParser keeps no state, so the single shared instance can serve any caller. parseMaterial
 * first reads each meta field into a local and fills in defaults for absent numbers and some
 * strings. It then builds copies of the click button setting and the tracking URLs, and finally
 * assigns everything onto the Material in one pass.
 */
package ads.material;

import com.common.advertise.plugin.data.material.Material;
import com.meizu.advertise.proto.Ad;
import com.meizu.advertise.proto.MaterialMeta;

import java.util.ArrayList;
import java.util.List;

import ad.core.ClickButtonSetting;
import ad.core.TrackingUrls;

import ad.event.TrackingLink;

public class MaterialParser {

    /**
     * Created eagerly; the private constructor makes getInstance the only way to obtain it.
     */
    private static final MaterialParser INSTANCE = new MaterialParser();

    private MaterialParser() {
    }

    public static MaterialParser getInstance() {
        return INSTANCE;
    }

    /**
     * Only html_snippet is read from ad and every other value comes from meta, so both arguments
     * are dereferenced and neither may be null.
     */
    public Material parseMaterial(Ad ad, MaterialMeta meta) {
        // A field written as x != null ? x : null is a plain copy, so a missing string stays null
        // in the Material rather than becoming empty.
        String title = meta.title != null ? meta.title : null;
        List<String> descList = new ArrayList<>();
        // Description lines are copied only when the list is present and non-empty; otherwise desc
        // receives nothing.
        if (meta.description != null && !meta.description.isEmpty()) {
            descList.addAll(meta.description);
        }
        List<String> icon = meta.icon_src != null ? meta.icon_src : null;
        List<String> appicon = meta.app_icon_src != null ? meta.app_icon_src : null;
        List<String> image = meta.image_src != null ? meta.image_src : null;
        String html = ad.html_snippet != null ? ad.html_snippet : null;
        String subTitle = meta.app_name != null ? meta.app_name : null;

        String downloadUrl = meta.download_url != null ? meta.download_url : null;
        // app_size is scaled by 1024, so 300 becomes 307200; a missing size, like the numeric
        // fields below, defaults to 0.
        long downloadSize = meta.app_size != null ? meta.app_size * 1024 : 0;
        String downloadPackageName = meta.app_package != null ? meta.app_package : null;
        int downloadSource = meta.download_source != null ? meta.download_source : 0;
        String video = meta.video_url != null ? meta.video_url : null;
        int videoDuration = meta.video_duration != null ? meta.video_duration : 0;
        String clickUrl = meta.click_url != null ? meta.click_url : null;
        String functionButtonText = meta.function_button_text != null ? meta.function_button_text : null;
        String installButtonText = meta.install_button_text != null ? meta.install_button_text : null;
        String functionButtonClickUrl = meta.function_button_click_url != null ? meta.function_button_click_url : null;
        String installButtonClickUrl = meta.install_button_click_url != null ? meta.install_button_click_url : null;
        int trueview_timepoint = meta.trueview_timepoint != null ? meta.trueview_timepoint : 0;
        int skip_timepoint = meta.skip_timepoint != null ? meta.skip_timepoint : 0;
        String jump_button_text = meta.jump_button_text != null ? meta.jump_button_text : null;

        String ext = meta.ext != null ? meta.ext : null;
        ClickButtonSetting buttonSetting = null;

        // Only buttonTitle and buttonType are carried over into a new ClickButtonSetting.
        if (meta.click_button_setting != null) {
            buttonSetting = new ClickButtonSetting();
            buttonSetting.buttonTitle = meta.click_button_setting.buttonTitle;
            buttonSetting.buttonType = meta.click_button_setting.buttonType;
        }

        String dsp_source = meta.dsp_source != null ? meta.dsp_source : null;

        // qqUrls stays null when meta has no qq_urls; otherwise all four link objects are created,
        // even for URLs that are themselves null.
        TrackingUrls qqUrls = null;
        if (meta.qq_urls != null) {
            qqUrls = new TrackingUrls();
            TrackingLink impressionLink = new TrackingLink();
            qqUrls.impressionLink = impressionLink;
            // The impression link is the only one whose primaryUrl is also set, to the same value
            // as url.
            impressionLink.primaryUrl = impressionLink.url = meta.qq_urls.impression_link;
            qqUrls.clickLink = new TrackingLink();
            qqUrls.clickLink.url = meta.qq_urls.click_link;
            qqUrls.videoViewLink = new TrackingLink();
            qqUrls.videoViewLink.url = meta.qq_urls.video_view_link;
            qqUrls.conversionLink = new TrackingLink();
            qqUrls.conversionLink.url = meta.qq_urls.conversion_link;
            qqUrls.customizedInvokeUrl = meta.qq_urls.customized_invoke_url;
        }

        // Unlike the earlier strings, these four default to an empty string when absent.
        String privacy_text = meta.privacy_text != null ? meta.privacy_text : "";
        String privacy_url = meta.privacy_url != null ? meta.privacy_url : "";
        String developer = meta.developer != null ? meta.developer : "";
        String template_url = meta.template_url != null ? meta.template_url : "";

        Material material = new Material();
        material.title = title;
        // Contents are appended onto the Material's own lists rather than the meta lists being
        // assigned, so the Material does not share the meta's list objects.
        material.desc.addAll(descList);
        material.icon.addAll(icon);
        material.appicon.addAll(appicon);
        material.image.addAll(image);
        material.html = html;

        // subTitle is filled from meta.app_name, which is also stored again as app_name below; the
        // separate subtitle field comes from meta.subtitle.
        material.subTitle = subTitle;
        material.downloadUrl = downloadUrl;
        material.downloadSize = downloadSize;
        material.downloadPackageName = downloadPackageName;
        material.downloadSource = downloadSource;

        material.videoUrl = video;
        material.videoDuration = videoDuration;

        material.clickUrl = clickUrl;
        material.functionButtonText = functionButtonText;
        material.installButtonText = installButtonText;
        material.functionButtonClickUrl = functionButtonClickUrl;
        material.installButtonClickUrl = installButtonClickUrl;
        material.ext = ext;
        // cache_expire, subtitle, block_title_text, permission, app_name and version_name are
        // assigned straight from meta with no default applied.
        material.cache_expire = meta.cache_expire;
        material.buttonSetting = buttonSetting;
        material.dsp_source = dsp_source;
        material.qqUrls = qqUrls;
        material.subtitle = meta.subtitle;
        material.blockTitleText = meta.block_title_text;
        material.trueview_timepoint = trueview_timepoint;
        material.skip_timepoint = skip_timepoint;
        material.jump_button_text = jump_button_text;

        material.privacy_text = privacy_text;
        material.privacy_url = privacy_url;
        material.developer = developer;
        material.template_url = template_url;
        material.permission = meta.permission;
        material.app_name = meta.app_name;
        material.version_name = meta.version_name;

        return material;
    }
}

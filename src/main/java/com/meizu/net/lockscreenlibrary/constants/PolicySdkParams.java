/*
 * Holds constants exposed as interface fields: three category keys, app id and secret pairs, and
 * for each category a local asset HTML page, in a default set and a PoleStar set.
 */
package com.meizu.net.lockscreenlibrary.constants;

/**
 * @describe policySdk 接入平台申请参数
 */
public interface PolicySdkParams {

    String pcpiCategory = "pcpi";
    String ppCategory = "pp";
    String userCategory = "up";

    String appId = "YOUR_APP_ID";
    String appSecret = "YOUR_APP_SECRET";
    /**
     * 本地备用地址
     */
    String pcpiLocalPath = "file:////android_asset/pcpi_0.html";
    /**
     * Each category key (pcpi, pp, up) pairs with the asset page that starts with the same prefix.
     */
    String ppLocalPath = "file:////android_asset/pp_5.html";
    String userLocalPath = "file:////android_asset/up_4.html";

    /**
     * 本地备用地址 (PoleStar)
     */
    String pcpiLocalPathPoleStar = "file:////android_asset/pcpi_0_pole_star.html";
    String ppLocalPathPoleStar = "file:////android_asset/pp_0_pole_star.html";
    String userLocalPathPoleStar = "file:////android_asset/up_0_pole_star.html";
    /**
     * PoleStar 的 appId、appSecret
     */
    String appId_polestar = "YOUR_POLESTAR_APP_ID";
    String appSecret_polestar = "YOUR_POLESTAR_APP_SECRET";

}

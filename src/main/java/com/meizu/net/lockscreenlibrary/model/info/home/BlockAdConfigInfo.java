/*
 * A Gson-mapped, Serializable ad configuration for one block, read from the keys "position",
 * "channel_id", "source" and "switch". It is reached through BlockInfo's "ad_config" and
 * "ad_config_v2" fields.
 */
package com.meizu.net.lockscreenlibrary.model.info.home;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class BlockAdConfigInfo implements Serializable {

    @SerializedName("position")
    private int adPosition;

    @SerializedName("channel_id")
    private String channelId;

    /**
     * A fixed source name that callers can compare with getSource(); nothing in this class
     * compares against it.
     */
    public static final String AD_SOURCE_MZ_AD_PLATFORM = "meizu_ad";
    /**
     * Has a getter but no setter, so it is filled only by deserialization.
     */
    @SerializedName("source")
    private String source;

    /**
     * The JSON key "switch" maps here; the getter is isShowAd() and the setter is
     * setShowAd(boolean).
     */
    @SerializedName("switch")
    private boolean isShowAd;

    public int getAdPosition() {
        return adPosition;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getSource() {
        return source;
    }

    public boolean isShowAd() {
        return isShowAd;
    }

    public void setAdPosition(int adPosition) {
        this.adPosition = adPosition;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setShowAd(boolean decide) {
        isShowAd = decide;
    }
}

package com.meizu.net.lockscreenlibrary.model.internet;

import com.google.gson.annotations.SerializedName;

import java.util.Arrays;

/**
 * One ad slot from the ad list request (NetRetrofitAPIService.postMzAdValue). It carries the same
 * tags as the ad fields of LockScreenPosterInfo, which saveAdInDb copies it into. adType 0 or
 * status 0 means the ad is withdrawn.
 */
public class MzAdValue {

    @SerializedName("id")
    private int id;

    @SerializedName("adId")
    private String adId;

    @SerializedName("adType")
    private int adType;

    @SerializedName("status")
    private int status;

    @SerializedName("position")
    private int insertPosition;

    @SerializedName("positions")
    private int[] insertPositions;

    @SerializedName("cpdFrequency")
    private CpdFrequency cpdFrequency;

    public int getId() {
        return id;
    }

    public String getAdId() {
        return adId;
    }

    public int getAdType() {
        return adType;
    }

    public int getStatus() {
        return status;
    }

    public int getInsertPosition() {
        return insertPosition;
    }

    public int[] getInsertPositions() {
        return insertPositions;
    }

    public CpdFrequency getCpdFrequency() {
        return cpdFrequency;
    }

    @Override
    public String toString() {
        return "{" +
                "id=" + id +
                ", adId='" + adId + '\'' +
                ", adType=" + adType +
                ", status=" + status +
                ", insertPosition=" + insertPosition +
                ", insertPositions=" + Arrays.toString(insertPositions) +
                ", cpdFrequency=" + cpdFrequency +
                '}';
    }

    /**
     * How often the CPD ad is browsed in: on the cp ids in cpId, once every page posters
     * (LockScreenAdManager). Stored as JSON text in the ad table (CpdFrequencyConverter).
     */
    public static class CpdFrequency {

        @SerializedName("cpId")
        private int[] cpId;

        @SerializedName("page")
        private int page;

        public int[] getCpId() {
            return cpId;
        }

        public int getPage() {
            return page;
        }

        @Override
        public String toString() {
            return "{cpId=" + Arrays.toString(cpId) + ", page=" + page + '}';
        }
    }
}

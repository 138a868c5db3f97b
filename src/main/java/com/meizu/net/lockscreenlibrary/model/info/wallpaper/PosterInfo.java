/*
 * Holds a poster feed read from JSON: a display frequency and a list of PosterDetailInfo entries
 * under the key ads. Each entry carries an id, title, description, status and three URLs.
 * equalsWidthDisableStatus compares two feeds by frequency and by the list, and the list
 * comparison uses each entry's equals in list order.
 */
package com.meizu.net.lockscreenlibrary.model.info.wallpaper;

import androidx.annotation.Nullable;

import com.meizu.net.lockscreenlibrary.manager.utilstool.conversionutils.StringUtils;
import com.meizu.net.lockscreenlibrary.model.info.home.DataInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import com.google.gson.annotations.SerializedName;

public class PosterInfo extends DataInfo
{
    /**
     * Non-static inner class, so each instance is tied to an enclosing PosterInfo.
     */
    public class PosterDetailInfo implements Serializable
    {

        @SerializedName("desc")
        private String desc;
        @SerializedName("id")
        private int id;
        @SerializedName("jumpUrl")
        private String jumpUrl;
        @SerializedName("posterUrl")
        private String posterUrl;
        @SerializedName("status")
        private String status;        //是否展示
        @SerializedName("storeUrl")
        private String storeUrl;
        @SerializedName("title")
        private String title;


        /**
         * Two entries match when id, title, jumpUrl, storeUrl, posterUrl and desc all match;
         * status is left out, so entries differing only in status count as equal. Any other type
         * falls back to Object identity.
         */
        @Override
        public boolean equals(@Nullable final Object obj)
        {
            if (obj == null) return false;
            if (obj instanceof PosterDetailInfo)
            {
                PosterDetailInfo info = (PosterDetailInfo) obj;
                return id == info.id && StringUtils.equals(title, info.title) && StringUtils.equals(jumpUrl, info.jumpUrl)
                       && StringUtils.equals(storeUrl, info.storeUrl) && StringUtils.equals(posterUrl, info.posterUrl) && StringUtils
                               .equals(desc, info.desc);
            }
            return super.equals(obj);
        }

        /**
         * Hashes the same six fields as equals, keeping hash and equality in step.
         */
        @Override
        public int hashCode()
        {
            return Objects.hash(id, title, jumpUrl, storeUrl, posterUrl, desc);
        }

        public String getDesc()
        {
            return desc;
        }

        public int getId()
        {
            return id;
        }

        public String getJumpUrl()
        {
            return jumpUrl;
        }

        public String getPosterUrl()
        {
            return posterUrl;
        }

        public String getStatus()
        {
            return status;
        }

        public String getStoreUrl()
        {
            return storeUrl;
        }

        public String getTitle()
        {
            return title;
        }

        public void setDesc(final String desc)
        {
            this.desc = desc;
        }

        public void setId(final int id)
        {
            this.id = id;
        }

        public void setJumpUrl(final String jumpUrl)
        {
            this.jumpUrl = jumpUrl;
        }

        public void setPosterUrl(final String posterUrl)
        {
            this.posterUrl = posterUrl;
        }

        public void setStatus(final String status)
        {
            this.status = status;
        }

        public void setStoreUrl(final String storeUrl)
        {
            this.storeUrl = storeUrl;
        }

        public void setTitle(final String title)
        {
            this.title = title;
        }
    }

    @SerializedName("frequency")
    private int frequency;
    /**
     * Starts as an empty list; setAdsList may replace it with null.
     */
    @SerializedName("ads")
    private List<PosterDetailInfo> adsList = new ArrayList<>();

    /**
     * Needs equal frequency and a non-null adsList equal to the other's, element by element in
     * order, so lists [A, B] and [B, A] do not match. A null argument gives false.
     */
    public boolean equalsWidthDisableStatus(@Nullable final PosterInfo info)
    {
        if (info == null) return false;
        if (info.frequency == frequency)
        {
            if (adsList != null && adsList.equals(info.adsList))
            {
                return true;
            }
        }
        return false;
    }

    public List<PosterDetailInfo> getAdsList()
    {
        return adsList;
    }

    public int getFrequency()
    {
        return frequency;
    }

    /**
     * Stores the given list itself, so later changes by the caller show through getAdsList.
     */
    public void setAdsList(final List<PosterDetailInfo> adsList)
    {
        this.adsList = adsList;
    }

    public void setFrequency(final int frequency)
    {
        this.frequency = frequency;
    }
}

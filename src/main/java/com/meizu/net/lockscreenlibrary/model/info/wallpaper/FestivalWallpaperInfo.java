/*
 * Describes a festival wallpaper window read from JSON: begin and end time strings, a has-festival
 * flag, a disable flag and a FestivalWallpaperDetailInfo detail. equals and hashCode use only the
 * two times and the detail, while equalsWidthDisableStatus also checks the disable flag, so
 * callers can tell a change in disable state apart from a change in content.
 */
package com.meizu.net.lockscreenlibrary.model.info.wallpaper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meizu.net.lockscreenlibrary.manager.managermodules.wallpaper.common.FestivalWallpaperDetailInfo;
import com.meizu.net.lockscreenlibrary.manager.utilstool.conversionutils.StringUtils;
import com.meizu.net.lockscreenlibrary.model.info.home.DataInfo;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public class FestivalWallpaperInfo extends DataInfo
{
    @SerializedName("hasFestivalPaperFlag")
    private boolean hasFestival;
    @SerializedName("lockPaperVO")
    private FestivalWallpaperDetailInfo festivalDetail;
    @SerializedName("beginTime")
    private String beginTime;
    @SerializedName("endTime")
    private String endTime;
    @SerializedName("disable")
    private boolean isDisable;

    /**
     * For another FestivalWallpaperInfo, true needs equal times and a non-null detail equal to the
     * other's; a null detail here always gives false. hasFestival and isDisable are ignored, and
     * any other type goes to DataInfo's equals.
     */
    @Override
    public boolean equals(@Nullable final Object obj)
    {
        if (obj instanceof FestivalWallpaperInfo)
        {
            FestivalWallpaperInfo info = (FestivalWallpaperInfo) obj;
            if (StringUtils.equals(info.beginTime, beginTime) && StringUtils.equals(info.endTime, endTime))
            {
                if (festivalDetail != null && festivalDetail.equals(info.festivalDetail))
                {
                    return true;
                }
            }
            return false;
        } else
        {
            return super.equals(obj);
        }
    }

    /**
     * Hashes the same three fields equals compares, so equal objects hash alike.
     */
    @Override
    public int hashCode()
    {
        return Objects.hash(beginTime, endTime, festivalDetail);
    }

    /**
     * Same test as equals plus a matching isDisable; a null argument gives false.
     */
    public boolean equalsWidthDisableStatus(@Nullable final FestivalWallpaperInfo info)
    {
        if (info == null) return false;
        if (StringUtils.equals(info.beginTime, beginTime) && StringUtils.equals(info.endTime, endTime))
        {
            if (festivalDetail != null && festivalDetail.equals(info.festivalDetail) && info.isDisable == isDisable)
            {
                return true;
            }
        }
        return false;
    }

    public String getBeginTime()
    {
        return beginTime;
    }

    public String getEndTime()
    {
        return endTime;
    }

    public FestivalWallpaperDetailInfo getFestivalDetail()
    {
        return festivalDetail;
    }

    public boolean isDisable()
    {
        return isDisable;
    }

    public boolean isHasFestival()
    {
        return hasFestival;
    }

    public void setBeginTime(final String beginTime)
    {
        this.beginTime = beginTime;
    }

    public void setDisable(final boolean disable)
    {
        isDisable = disable;
    }

    public void setEndTime(final String endTime)
    {
        this.endTime = endTime;
    }

    public void setFestivalDetail(final FestivalWallpaperDetailInfo festivalDetail)
    {
        this.festivalDetail = festivalDetail;
    }

    public void setHasFestival(final boolean hasFestival)
    {
        this.hasFestival = hasFestival;
    }

    /**
     * Example: begin "b", end null, hasFestival true and a detail with id 7 give "b---null >>true
     * id:7"; with no detail the id part is left off.
     */
    @NonNull
    @Override
    public String toString()
    {
        String id = festivalDetail != null ? " id:" + festivalDetail.getWallpaperId() : "";
        return "" + (beginTime == null ? "null" : beginTime) + "---" + (endTime == null ? "null" : endTime) + " >>" + hasFestival + id;
    }
}

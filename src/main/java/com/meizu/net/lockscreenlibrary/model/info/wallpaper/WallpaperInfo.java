/*
 * Models one wallpaper: image URLs, provider name, download count, size, dimensions, particle
 * effect fields, icon URLs and sizes, a collect status and a source type. Gson fills the fields
 * from JSON keys, and the Parcelable pair writeToParcel and CREATOR copy a fixed subset through a
 * Parcel in one fixed order. equals and hashCode both rest on id plus the small image string
 * compared without regard to case. The constructor sets the collect status to unknown and the type
 * to ONLINE, and CREATOR builds through it.
 */
package com.meizu.net.lockscreenlibrary.model.info.wallpaper;

import android.os.Parcel;
import android.os.Parcelable;

import com.meizu.net.lockscreenlibrary.manager.utilstool.conversionutils.Exclude;
import com.meizu.net.lockscreenlibrary.model.info.home.CustomizerInfo;

import com.google.gson.annotations.SerializedName;

public class WallpaperInfo extends CustomizerInfo implements Parcelable
{
    /**
     * Source of the wallpaper; the SerializedName values let Gson read the JSON strings "0", "1"
     * and "2" as ONLINE, LOCAL and PHOTO_SELECT.
     */
    public enum WALLPAPER_TYPE
    {
        @SerializedName("0")
        ONLINE,
        @SerializedName("1")
        LOCAL,
        @SerializedName("2")
        PHOTO_SELECT;

        WALLPAPER_TYPE()
        {
        }
    }

    /**
     * The three collect constants are the values for mCollectStatus; UNKNOW_COLLECT is what the
     * constructor sets.
     */
    @Exclude
    public static final int COLLECTED = 1;
    @Exclude
    public static final int UNKNOW_COLLECT = -1;
    @Exclude
    public static final int UN_COLLECT = 0;
    public static final Creator<WallpaperInfo> CREATOR = new Creator<WallpaperInfo>()
    {
        // Starts from the no-arg constructor, so mCollectStatus, which is never written to the
        // parcel, comes back as UNKNOW_COLLECT (-1) whatever the sender held. A read of the wrong
        // type at any step would take later fields from the wrong bytes.
        @Override
        public WallpaperInfo createFromParcel(Parcel in)
        {
            WallpaperInfo info = new WallpaperInfo();
            info.id = in.readLong();
            info.name = in.readString();
            info.mCpName = in.readString();
            info.mDownloadCount = in.readInt();
            info.mSize = in.readLong();
            info.mWidth = in.readInt();
            info.mHeight = in.readInt();
            info.smallImage = in.readString();
            info.mBigImageUrl = in.readString();
            info.mLocalAbsolutePath = in.readString();
            // read in the same order writeToParcel writes
            info.mType = (WALLPAPER_TYPE) in.readValue(WALLPAPER_TYPE.class.getClassLoader());
            info.mParticle_id = in.readString();
            info.mParticle_name = in.readString();
            info.mParticle_script = in.readString();
            info.iconV2Height = in.readLong();
            info.iconV2Width = in.readLong();
            info.iconV2 = in.readString();
            info.iconV1 = in.readString();
            // The boolean travels as one byte, where any non-zero value means true.
            info.isHaveParticle = in.readByte() != 0;
            return info;
        }

        @Override
        public WallpaperInfo[] newArray(int size)
        {
            return new WallpaperInfo[size];
        }
    };
    /**
     * On read Gson accepts either big_pap_address or big; on write it uses big_pap_address.
     */
    @SerializedName(alternate = {"big"}, value = "big_pap_address")
    private String mBigImageUrl;
    @SerializedName("cp_name")
    private String mCpName;
    @SerializedName("download_count")
    private int mDownloadCount;
    @SerializedName("height")
    private int mHeight;
    @SerializedName("particle_id")
    private String mParticle_id;
    @SerializedName("particle_name")
    private String mParticle_name;
    @SerializedName("particle_script")
    private String mParticle_script;
    @SerializedName("size")
    private long mSize;
    @SerializedName("width")
    private int mWidth;
    @Exclude
    private int mCollectStatus;
    @Exclude
    private String mLocalAbsolutePath;
    @Exclude
    private WALLPAPER_TYPE mType;
    @SerializedName("iconV2")
    private String iconV2;
    @SerializedName("iconV1")
    private String iconV1;
    @SerializedName("iconV2Height")
    private long iconV2Height;
    @SerializedName("iconV2Width")
    private long iconV2Width;
    /**
     * Without SerializedName, Gson uses the field name isHaveParticle as the JSON key.
     */
    private boolean isHaveParticle;

    public WallpaperInfo()
    {
        mCollectStatus = UNKNOW_COLLECT;
        mType = WALLPAPER_TYPE.ONLINE;
        isHaveParticle = false;
    }

    public static Creator<WallpaperInfo> getCreator()
    {
        return CREATOR;
    }

    /**
     * Equal when ids match and the small image strings are both null or equal ignoring case; for
     * example "A.jpg" and "a.JPG" with the same id are equal, while one null and one non-null are
     * not. Other fields, such as name or type, are not compared.
     */
    @Override
    public boolean equals(Object obj)
    {
        if (this == obj)
        {
            return true;
        }
        if (obj == null)
        {
            return false;
        }
        if (!(obj instanceof WallpaperInfo))
        {
            return false;
        }
        WallpaperInfo other = (WallpaperInfo) obj;
        if (id != other.getId())
        {
            return false;
        }
        if (other.getSmallImage() == null && this.smallImage == null)
        {
            return true;
        }
        if (other.getSmallImage() != null && other.getSmallImage().equalsIgnoreCase(this.smallImage))
        {
            return true;
        }
        return false;
    }

    public String getBigImageUrl()
    {
        return mBigImageUrl;
    }

    public int getCollectStatus()
    {
        return mCollectStatus;
    }

    public String getCpName()
    {
        return mCpName;
    }

    public int getDownloadCount()
    {
        return mDownloadCount;
    }

    public int getHeigth()
    {
        return mHeight;
    }

    public String getIconV1()
    {
        return iconV1;
    }

    public String getIconV2()
    {
        return iconV2;
    }

    public long getIconV2Height()
    {
        return iconV2Height;
    }

    public long getIconV2Width()
    {
        return iconV2Width;
    }

    public String getLocalAbsolutePath()
    {
        return mLocalAbsolutePath;
    }

    public String getParticle_id()
    {
        return mParticle_id;
    }

    public String getParticle_name()
    {
        return mParticle_name;
    }

    public String getParticle_script()
    {
        return mParticle_script;
    }

    public long getSize()
    {
        return mSize;
    }

    public WALLPAPER_TYPE getType()
    {
        return mType;
    }

    public int getWidth()
    {
        return mWidth;
    }

    /**
     * Folds the long id into an int the same way Long.hashCode does, multiplies by 31 and adds a
     * case-blind hash of smallImage, so objects equal under equalsIgnoreCase hash alike. Example:
     * id 1 and smallImage "Ab" give 1*31 + 3105 = 3136.
     */
    @Override
    public int hashCode()
    {
        return (((int) (this.id ^ (this.id >>> 32))) * 31) + (this.smallImage != null ? ignoreCaseHash(this.smallImage) : 0);
    }

    /**
     * Works like String.hashCode on the text after mapping each char through upper then lower
     * case, matching how equalsIgnoreCase compares characters. Example: "Ab" gives 97, then
     * 31*97+98 = 3105, and "aB" gives the same.
     */
    private static int ignoreCaseHash(String s)
    {
        int h = 0;
        for (int i = 0; i < s.length(); i++)
        {
            h = 31 * h + Character.toLowerCase(Character.toUpperCase(s.charAt(i)));
        }
        return h;
    }

    public boolean isHaveParticle()
    {
        return isHaveParticle;
    }

    public void setBigImageUrl(String bigImageUrl)
    {
        mBigImageUrl = bigImageUrl;
    }

    public void setCollectStatus(int collectStatus)
    {
        mCollectStatus = collectStatus;
    }

    public void setCpName(String cpName)
    {
        mCpName = cpName;
    }

    public void setDownloadCount(int downloadCount)
    {
        mDownloadCount = downloadCount;
    }

    /**
     * Setters that return this can be chained, for example setIconV1(a).setIconV2(b).
     */
    public WallpaperInfo setHaveParticle(boolean haveParticle)
    {
        isHaveParticle = haveParticle;
        return this;
    }

    public void setHeigth(int heigth)
    {
        mHeight = heigth;
    }

    public WallpaperInfo setIconV1(String iconV1)
    {
        this.iconV1 = iconV1;
        return this;
    }

    public WallpaperInfo setIconV2(String iconV2)
    {
        this.iconV2 = iconV2;
        return this;
    }

    public WallpaperInfo setIconV2Height(long iconV2Height)
    {
        this.iconV2Height = iconV2Height;
        return this;
    }

    public WallpaperInfo setIconV2Width(long iconV2Width)
    {
        this.iconV2Width = iconV2Width;
        return this;
    }

    public void setLocalAbsolutePath(String localAbsolutePath)
    {
        mLocalAbsolutePath = localAbsolutePath;
    }

    public void setParticle_id(String particle_id)
    {
        mParticle_id = particle_id;
    }

    public void setParticle_name(String particle_name)
    {
        mParticle_name = particle_name;
    }

    public void setParticle_script(String particle_script)
    {
        mParticle_script = particle_script;
    }

    public void setSize(long size)
    {
        mSize = size;
    }

    public void setType(WALLPAPER_TYPE type)
    {
        mType = type;
    }

    public void setWidth(int width)
    {
        mWidth = width;
    }

    /**
     * Writes id, name and smallImage from the parent plus this class's fields except
     * mCollectStatus, in the order CREATOR reads them; any field added here must be added to
     * CREATOR at the same position and with the same type.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeLong(this.id);
        dest.writeString(this.name);
        dest.writeString(this.mCpName);
        dest.writeInt(this.mDownloadCount);
        dest.writeLong(this.mSize);
        dest.writeInt(this.mWidth);
        dest.writeInt(this.mHeight);
        dest.writeString(this.smallImage);
        dest.writeString(this.mBigImageUrl);
        dest.writeString(this.mLocalAbsolutePath);
        // The enum goes through writeValue, which tags its type, so readValue on the other side
        // needs the enum's class loader.
        dest.writeValue(this.mType);
        dest.writeString(this.mParticle_id);
        dest.writeString(this.mParticle_name);
        dest.writeString(this.mParticle_script);
        dest.writeLong(this.iconV2Height);
        dest.writeLong(this.iconV2Width);
        dest.writeString(this.iconV2);
        dest.writeString(this.iconV1);
        dest.writeByte(isHaveParticle ? (byte) 1 : (byte) 0);
    }

    /**
     * 0 means the parcel holds no file descriptors.
     */
    @Override
    public int describeContents()
    {
        return 0;
    }
}

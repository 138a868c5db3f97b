/*
 * Converts lock-screen records between LockScreenPosterInfo, the greenDAO entity classes, and
 * Android ContentValues or Cursor rows, keying every value by the columnName that each DAO's
 * Properties publishes. createAd, createCategoryValue, createVariedWallpaper and
 * createDislikeWallpaper build ContentValues for writes. createCategory, createDislikeInfo and
 * createOldVariedWallpaperInfo read the row a Cursor currently points at, so the caller must have
 * positioned it first. convertVariedToLockScreenInfo turns a stored VariedWallpaperEntity back
 * into a LockScreenPosterInfo, undoing the 1/0 flag encoding that createVariedWallpaper applies.
 */
package com.meizu.net.lockscreenlibrary.model.lockscreen.database;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.database.Cursor;

import com.meizu.net.lockscreenlibrary.model.info.home.LockScreenPosterInfo;


import com.google.gson.Gson;

public class EntityUtils {
    /**
     * 生成广告数据库的ContentValues
     */
    public static ContentValues createAd(LockScreenPosterInfo lockScreenPosterInfo) {
        // Fills nine ad columns from the poster, each keyed by the AdEntityDao column name, so a
        // renamed column changes the key here without further edits. A new Gson is built for each
        // serialized field, and a null list or frequency is written as the text null rather than a
        // SQL NULL.
        ContentValues cupboard = new ContentValues();
        cupboard.put(AdEntityDao.Properties.Id.columnName, lockScreenPosterInfo.getId());
        cupboard.put(AdEntityDao.Properties.InsertPosition.columnName, lockScreenPosterInfo.getInsertPosition());
        // The list of insert positions goes into a single column as the string
        // Gson.toJson returns (a JSON array), so readers must parse it back the same way.
        cupboard.put(AdEntityDao.Properties.InsertPositions.columnName, new Gson().toJson(lockScreenPosterInfo.getInsertPositions()));
        cupboard.put(AdEntityDao.Properties.AdId.columnName, lockScreenPosterInfo.getAdId());
        cupboard.put(AdEntityDao.Properties.AdType.columnName, lockScreenPosterInfo.getAdType());
        cupboard.put(AdEntityDao.Properties.Status.columnName, lockScreenPosterInfo.getStatus());
        cupboard.put(AdEntityDao.Properties.IsExposed.columnName, lockScreenPosterInfo.getIsExposed());
        cupboard.put(AdEntityDao.Properties.CpId.columnName, lockScreenPosterInfo.getCpId());
        // CpdFrequency is stored as the string Gson.toJson returns, not as a number.
        cupboard.put(AdEntityDao.Properties.CpdFrequency.columnName, new Gson().toJson(lockScreenPosterInfo.getCpdFrequency()));
        return cupboard;
    }

    /**
     * 生成CategoryEntity的ContentValues
     */
    public static ContentValues createCategoryValue(CategoryEntity category) {
        // Writes the same four category columns that createCategory reads back, so a column added
        // to one method has to be added to the other.
        ContentValues cupboard = new ContentValues();
        cupboard.put(CategoryEntityDao.Properties.Identity.columnName, category.getIdentity());
        cupboard.put(CategoryEntityDao.Properties.Icon_url.columnName, category.getIcon_url());
        cupboard.put(CategoryEntityDao.Properties.Name.columnName, category.getName());
        cupboard.put(CategoryEntityDao.Properties.Is_checked.columnName, category.getIs_checked());
        return cupboard;
    }

    /**
     * 根据Cursor生成CategoryEntity
     */
    @SuppressLint("Range")
    public static CategoryEntity createCategory(Cursor cursor) {
        // getColumnIndex returns -1 for a column missing from the cursor, and
        // @SuppressLint("Range") only silences the lint check for that case, so the query feeding
        // this cursor has to select all four category columns.
        CategoryEntity category = new CategoryEntity();
        category.setIdentity(cursor.getInt(cursor.getColumnIndex(CategoryEntityDao.Properties.Identity.columnName)));
        category.setName(cursor.getString(cursor.getColumnIndex(CategoryEntityDao.Properties.Name.columnName)));
        category.setIcon_url(cursor.getString(cursor.getColumnIndex(CategoryEntityDao.Properties.Icon_url.columnName)));
        category.setIs_checked(cursor.getInt(cursor.getColumnIndex(CategoryEntityDao.Properties.Is_checked.columnName)));
        return category;
    }

    /**
     * 生成VariedWallpaper的ContentValues
     */
    public static ContentValues createVariedWallpaper(LockScreenPosterInfo lockScreenPosterInfo) {
        // Maps the poster onto the VARIED_WALLPAPER row layout, storing booleans as integers:
        // isNeedNativeAd() true becomes 1 and false becomes 0, and NeedJumpNews is encoded the
        // same way; convertVariedToLockScreenInfo treats only 1 as true when reading back.
        ContentValues cupboard = new ContentValues();
        cupboard.put(VariedWallpaperEntityDao.Properties.Id.columnName, lockScreenPosterInfo.getId());
        cupboard.put(VariedWallpaperEntityDao.Properties.Description.columnName, lockScreenPosterInfo.getDescription());
        cupboard.put(VariedWallpaperEntityDao.Properties.Url.columnName, lockScreenPosterInfo.getUrl());
        cupboard.put(VariedWallpaperEntityDao.Properties.Cp_name.columnName, lockScreenPosterInfo.getCpName());
        cupboard.put(VariedWallpaperEntityDao.Properties.Title.columnName, lockScreenPosterInfo.getTitle());
        cupboard.put(VariedWallpaperEntityDao.Properties.Category_id.columnName, lockScreenPosterInfo.getCategoryId());
        cupboard.put(VariedWallpaperEntityDao.Properties.Is_exposed.columnName, lockScreenPosterInfo.getIsExposed());
        cupboard.put(VariedWallpaperEntityDao.Properties.Cp_id.columnName, lockScreenPosterInfo.getCpId());
        cupboard.put(VariedWallpaperEntityDao.Properties.Link.columnName, lockScreenPosterInfo.getLink());
        cupboard.put(VariedWallpaperEntityDao.Properties.Weight.columnName, lockScreenPosterInfo.getWeight());
        cupboard.put(VariedWallpaperEntityDao.Properties.Local_path.columnName, lockScreenPosterInfo.getLocalPath());
        cupboard.put(VariedWallpaperEntityDao.Properties.NeedNativeAd.columnName, lockScreenPosterInfo.isNeedNativeAd() ? 1 : 0);
        cupboard.put(VariedWallpaperEntityDao.Properties.InsertPosition.columnName, lockScreenPosterInfo.getInsertPosition());
        cupboard.put(VariedWallpaperEntityDao.Properties.Status.columnName, lockScreenPosterInfo.getStatus());
        cupboard.put(VariedWallpaperEntityDao.Properties.RemainingDays.columnName, lockScreenPosterInfo.getRemainingDays());
        cupboard.put(VariedWallpaperEntityDao.Properties.CreateTime.columnName, lockScreenPosterInfo.getCreateTime());
        cupboard.put(VariedWallpaperEntityDao.Properties.H5PageType.columnName, lockScreenPosterInfo.getH5PageType());
        cupboard.put(VariedWallpaperEntityDao.Properties.NeedJumpNews.columnName, lockScreenPosterInfo.isNeedJumpNews() ? 1 : 0);
        cupboard.put(VariedWallpaperEntityDao.Properties.LinkType.columnName, lockScreenPosterInfo.getLinkType());
        cupboard.put(VariedWallpaperEntityDao.Properties.StoreUrl.columnName, lockScreenPosterInfo.getStoreUrl());
        return cupboard;
    }

    /**
     * 生成DislikeWallpaper的ContentValues
     */
    public static ContentValues createDislikeWallpaper(int id) {
        // A dislike row holds only the wallpaper id; no other poster field is stored.
        ContentValues cupboard = new ContentValues();
        cupboard.put(DislikeWallpaperEntityDao.Properties.Id.columnName, id);
        return cupboard;
    }

    /**
     * 生成DislikeInfo
     */
    @SuppressLint("Range")
    public static LockScreenPosterInfo createDislikeInfo(Cursor cursor) {
        // Only the id column is read, so every other field of the returned poster keeps whatever a
        // newly constructed LockScreenPosterInfo holds.
        LockScreenPosterInfo lockScreenPosterInfo = new LockScreenPosterInfo();
        lockScreenPosterInfo.setId(cursor.getInt(cursor.getColumnIndex(DislikeWallpaperEntityDao.Properties.Id.columnName)));
        return lockScreenPosterInfo;
    }

    /**
     * Reads a full VARIED_WALLPAPER row from the cursor's current position into an entity, the
     * reverse of createVariedWallpaper except that the flags stay as stored integers. Any
     * exception from a lookup or read, such as a column absent from the cursor, is caught and
     * ignored: setters after the failing one are skipped, and the partly filled entity is still
     * returned, never null.
     */
    @SuppressLint("Range")
    public static VariedWallpaperEntity createOldVariedWallpaperInfo(Cursor cursor) {
        VariedWallpaperEntity oldInfo = new VariedWallpaperEntity();
        try {
            oldInfo.setId(cursor.getInt(cursor.getColumnIndex(VariedWallpaperEntityDao.Properties.Id.columnName)));
            oldInfo.setCategory_id(cursor.getInt(cursor.getColumnIndex(VariedWallpaperEntityDao.Properties.Category_id.columnName)));
            oldInfo.setUrl(cursor.getString(cursor.getColumnIndex(VariedWallpaperEntityDao.Properties.Url.columnName)));
            oldInfo.setCp_name(cursor.getString(cursor.getColumnIndex(VariedWallpaperEntityDao.Properties.Cp_name.columnName)));
            oldInfo.setTitle(cursor.getString(cursor.getColumnIndex(VariedWallpaperEntityDao.Properties.Title.columnName)));
            oldInfo.setDescription(cursor.getString(cursor.getColumnIndex(VariedWallpaperEntityDao.Properties.Description.columnName)));
            oldInfo.setIs_exposed(cursor.getInt(cursor.getColumnIndex(VariedWallpaperEntityDao.Properties.Is_exposed.columnName)));
            oldInfo.setLink(cursor.getString(cursor.getColumnIndex(VariedWallpaperEntityDao.Properties.Link.columnName)));
            oldInfo.setCp_id(cursor.getInt(cursor.getColumnIndex(VariedWallpaperEntityDao.Properties.Cp_id.columnName)));
            oldInfo.setWeight(cursor.getInt(cursor.getColumnIndex(VariedWallpaperEntityDao.Properties.Weight.columnName)));
            oldInfo.setLocal_path(cursor.getString(cursor.getColumnIndex(VariedWallpaperEntityDao.Properties.Local_path.columnName)));
            oldInfo.setNeedNativeAd(cursor.getInt(cursor.getColumnIndex(VariedWallpaperEntityDao.Properties.NeedNativeAd.columnName)));
            oldInfo.setInsertPosition(cursor.getInt(cursor.getColumnIndex(VariedWallpaperEntityDao.Properties.InsertPosition.columnName)));
            oldInfo.setStatus(cursor.getInt(cursor.getColumnIndex(VariedWallpaperEntityDao.Properties.Status.columnName)));
            oldInfo.setRemainingDays(cursor.getInt(cursor.getColumnIndex(VariedWallpaperEntityDao.Properties.RemainingDays.columnName)));
            // CreateTime is the one column read with getLong, so it keeps its full 64-bit value.
            oldInfo.setCreateTime(cursor.getLong(cursor.getColumnIndex(VariedWallpaperEntityDao.Properties.CreateTime.columnName)));
            oldInfo.setH5PageType(cursor.getInt(cursor.getColumnIndex(VariedWallpaperEntityDao.Properties.H5PageType.columnName)));
            oldInfo.setNeedJumpNews(cursor.getInt(cursor.getColumnIndex(VariedWallpaperEntityDao.Properties.NeedJumpNews.columnName)));
            oldInfo.setLinkType(cursor.getInt(cursor.getColumnIndex(VariedWallpaperEntityDao.Properties.LinkType.columnName)));
            oldInfo.setStoreUrl(cursor.getString(cursor.getColumnIndex(VariedWallpaperEntityDao.Properties.StoreUrl.columnName)));
        } catch (Exception e) {

        }
        return oldInfo;
    }

    /**
     * 根据数据库，生成推荐信息
     */
    public static LockScreenPosterInfo convertVariedToLockScreenInfo(VariedWallpaperEntity v) {
        // A null entity yields an empty poster rather than null, so callers can use the result
        // without a check.
        LockScreenPosterInfo info = new LockScreenPosterInfo();
        if (v == null) {
            return info;
        }
        info.setCategoryId(v.getCategory_id());
        info.setCpName(v.getCp_name());
        info.setId(v.getId());
        info.setDescription(v.getDescription());
        info.setIsExposed(v.getIs_exposed());
        info.setTitle(v.getTitle());
        info.setUrl(v.getUrl());
        info.setCpId(v.getCp_id());
        info.setLink(v.getLink());
        info.setWeight(v.getWeight());
        info.setLocalPath(v.getLocal_path());
        // Only the stored value 1 maps to true; 0 or any other number maps to false.
        info.setNeedNativeAd(v.getNeedNativeAd() == 1);
        // These wrapper fields can be null and fall back to zero. For example, an entity whose
        // status is null gives a poster status of 0 instead of failing on unboxing.
        info.setInsertPosition(v.getInsertPosition() == null ? 0 : v.getInsertPosition());
        info.setStatus(v.getStatus() == null ? 0 : v.getStatus());
        info.setRemainingDays(v.getRemainingDays() == null ? 0 : v.getRemainingDays());
        info.setCreateTime(v.getCreateTime() == null ? 0L : v.getCreateTime());
        info.setH5PageType(v.getH5PageType() == null ? 0 : v.getH5PageType());
        info.setNeedJumpNews(v.getNeedJumpNews() == 1);
        info.setLinkType(v.getLinkType());
        info.setStoreUrl(v.getStoreUrl());
        return info;
    }
}

/*
 * Stores and reads lock-screen wallpaper, ad, category, disliked-wallpaper and freestyle-wallpaper
 * records in one greenDAO SQLite database. Some methods go through ContentResolver calls on the
 * content providers' CONTENT_URIs, while others query the shared DaoSession directly with greenDAO
 * query builders or raw SQL. getDaoSession opens the database lazily and creates a single session,
 * but it creates the DaoMaster only in the main process; in other processes it returns null and
 * the session-based readers return empty lists. The first getDaoSession call also hands that
 * session to three provider classes through their static daoSession fields. The singleton comes
 * from a holder class whose constructor stores the application context and calls getDaoSession.
 */
package com.meizu.net.lockscreenlibrary.manager.utilshelper.dbhelper;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.annotation.RequiresApi;

import com.meizu.net.lockscreenlibrary.admin.application.LockScreenApplicationInit;
import com.meizu.net.lockscreenlibrary.manager.managermodules.wallpaper.common.LockScreenPosterManager;
import com.meizu.net.lockscreenlibrary.manager.utilstool.baseutils.FileUtils;
import com.meizu.net.lockscreenlibrary.manager.utilstool.systemutills.ProcessUtils;
import com.meizu.net.lockscreenlibrary.model.info.home.LockScreenPosterInfo;
import com.meizu.net.lockscreenlibrary.model.info.wallpaper.FreestyleWallpaperInfo;
import com.meizu.net.lockscreenlibrary.model.internet.MzAdValue;
import com.meizu.net.lockscreenlibrary.model.lockscreen.database.AdContentProvider;
import com.meizu.net.lockscreenlibrary.model.lockscreen.database.AdEntity;
import com.meizu.net.lockscreenlibrary.model.lockscreen.database.AdEntityDao;
import com.meizu.net.lockscreenlibrary.model.lockscreen.database.CategoryContentProvider;
import com.meizu.net.lockscreenlibrary.model.lockscreen.database.CategoryEntity;
import com.meizu.net.lockscreenlibrary.model.lockscreen.database.CategoryEntityDao;
import com.meizu.net.lockscreenlibrary.model.lockscreen.database.CategoryWallpaperEntity;
import com.meizu.net.lockscreenlibrary.model.lockscreen.database.CategoryWallpaperEntityDao;
import com.meizu.net.lockscreenlibrary.model.lockscreen.database.DaoMaster;
import com.meizu.net.lockscreenlibrary.model.lockscreen.database.DaoSession;
import com.meizu.net.lockscreenlibrary.model.lockscreen.database.DislikeWallpaperContentProvider;
import com.meizu.net.lockscreenlibrary.model.lockscreen.database.EntityUtils;
import com.meizu.net.lockscreenlibrary.model.lockscreen.database.FreestyleWallpaperEntity;
import com.meizu.net.lockscreenlibrary.model.lockscreen.database.FreestyleWallpaperEntityDao;
import com.meizu.net.lockscreenlibrary.model.lockscreen.database.VariedWallpaperContentProvider;
import com.meizu.net.lockscreenlibrary.model.lockscreen.database.VariedWallpaperEntity;
import com.meizu.net.lockscreenlibrary.model.lockscreen.database.VariedWallpaperEntityDao;
import com.meizu.net.lockscreenlibrary.view.CategoryFragment;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Optional;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.Database;

/**
 * Instances come from getInstance, but the context, DaoMaster and DaoSession are static, so every
 * caller in a process shares one database connection and session.
 */
public class LockScreenDatabaseHelper {

    /**
     * File name that MyOpenHelper opens or creates in getDaoMaster.
     */
    private static final String DATABASE_NAME = "nativelockscreen";

    @SuppressLint("StaticFieldLeak")
    private static LockScreenDatabaseHelper mInstance;

    // 产生session对象来管理数据库增删改查
    private static DaoMaster mDaoMaster;
    /**
     * Created once by getDaoSession and then reused; the same object is also assigned to the
     * providers in setContentProvider.
     */
    private static DaoSession mDaoSession;


    /**
     * 获取DaoMaster
     *
     * @return DaoMaster   延迟加载
     */
    private static synchronized DaoMaster getDaoMaster() {
        // Synchronized lazy creation, so concurrent first callers cannot open two helpers on the
        // same file.
        if (mDaoMaster == null) {
            // Relies on mContext already being set; getDaoSession fills it in before it calls this
            // method.
            MyOpenHelper helper = new MyOpenHelper(mContext, DATABASE_NAME, null);
            // getWritableDatabase opens the file, creating it if needed, before the DaoMaster
            // wraps it.
            SQLiteDatabase db = helper.getWritableDatabase();
            mDaoMaster = new DaoMaster(db);
        }
        return mDaoMaster;
    }

    /**
     * 获取DaoSession
     *
     * @return 非主进程中尚未创建DaoMaster时返回null
     */
    public static synchronized DaoSession getDaoSession() {
        /**
         * 只创建一次session，之后每次都返回同一个session
         */
        if (mDaoSession == null) {
            // The context can still be null if getDaoSession is called statically before the
            // singleton's constructor has run, so it is fetched here.
            if (mContext == null) {
                mContext = LockScreenApplicationInit.getAppContext();
            }

            if (mDaoMaster == null) { // 只在主进程创建mDaoMaster
                // In a non-main process the master stays null unless some earlier call in that
                // process already created it.
                if (ProcessUtils.isMainProcess(mContext)) {
                    mDaoMaster = getDaoMaster();
                }
            }

            if (mDaoMaster == null) {
                // Null is returned without caching anything, so a later call tries again.
                return null;
            }

            // setContentProvider must run after this assignment; otherwise the providers would
            // receive the old null session.
            mDaoSession = mDaoMaster.newSession();
            setContentProvider();
            Log.d("Marlo", "getDaoSession = " + mDaoSession + ", DaoMaster = " + mDaoMaster);
        }
        return mDaoSession;
    }


    /**
     * The holder class is initialised on the first call, which runs the constructor exactly once
     * under the JVM's class-initialisation locking.
     */
    public static LockScreenDatabaseHelper getInstance() {
        return InstanceHolder.instance;
    }

    @SuppressLint("StaticFieldLeak")
    private static Context mContext;

    /**
     * Stores the application context and opens the session eagerly. In a non-main process the
     * session stays null, and methods that check for null then return empty results.
     */
    private LockScreenDatabaseHelper() {
        mContext = LockScreenApplicationInit.getAppContext();
        getDaoSession();
    }

    /**
     * Only the varied, dislike and ad providers get the session here; CategoryContentProvider is
     * not assigned in this method.
     */
    private static void setContentProvider() {
        VariedWallpaperContentProvider.daoSession = mDaoSession;
        DislikeWallpaperContentProvider.daoSession = mDaoSession;
        AdContentProvider.daoSession = mDaoSession;
    }

    /**
     * The row values come from EntityUtils; the insert goes through the provider rather than the
     * DAO.
     */
    public void saveVariedWallpaperInfoInDB(LockScreenPosterInfo variedInfo) {
        ContentValues values = EntityUtils.createVariedWallpaper(variedInfo);
        mContext.getContentResolver().insert(VariedWallpaperContentProvider.CONTENT_URI, values);
    }

    /**
     * Replace-all: the category table is emptied first, then each entry is inserted one at a time
     * with no surrounding transaction, so an empty list leaves the table empty.
     */
    public void saveCategoryListToDatabase(List<CategoryEntity> categoryList) {
        deleteCategoryInfo();
        for (int i = 0; i < categoryList.size(); i++) {
            ContentValues values = EntityUtils.createCategoryValue(categoryList.get(i));
            mContext.getContentResolver().insert(CategoryContentProvider.CONTENT_URI, values);
        }
    }

    public void deleteCategoryInfo() {
        mContext.getContentResolver().delete(CategoryContentProvider.CONTENT_URI, null, null);
    }

    /**
     * Returns every category row in provider order; a null cursor gives an empty list.
     */
    public List<CategoryEntity> getAllWallpaperCategory() {
        List<CategoryEntity> categoryList = new ArrayList<>();
        Cursor cursor;
        cursor = mContext.getContentResolver().query(CategoryContentProvider.CONTENT_URI, null, null,null,null);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                CategoryEntity entity = EntityUtils.createCategory(cursor);
                categoryList.add(entity);
            }
            cursor.close();
        }
        return categoryList;
    }

    /**
     * Removes the ad row whose Id column equals the given string.
     */
    public void deleteOneAdInfo(String id) {
        mContext.getContentResolver().delete(AdContentProvider.CONTENT_URI, AdEntityDao.Properties.Id.columnName +
                " = ?", new String[]{id});
    }

    /**
     * Deletes only ad rows whose CpId column is "9"; ads with any other CpId remain.
     */
    public void deleteAdListInfo() {
        mContext.getContentResolver().delete(AdContentProvider.CONTENT_URI, AdEntityDao.Properties.CpId.columnName +
                " = ?", new String[]{"9"});
    }

    /**
     * Deletes every varied-wallpaper row whose category id is not -1, so -1 rows survive. Under
     * SQL rules a NULL category id also fails the != test and is kept.
     */
    public void deleteVariedWallpaperListInfo() {
        mContext.getContentResolver().delete(VariedWallpaperContentProvider.CONTENT_URI, VariedWallpaperEntityDao.Properties.Category_id.columnName +
                " != ?", new String[]{"-1"});
    }

    /**
     * Same pattern as above, but rows with category id -4 are the ones kept.
     */
    public void deletePosterListInfo() {
        mContext.getContentResolver().delete(VariedWallpaperContentProvider.CONTENT_URI, VariedWallpaperEntityDao.Properties.Category_id.columnName +
                " != ?", new String[]{"-4"});
    }

    /**
     * String-id overload; the int overload at the end of the class does the same delete.
     */
    public void deleteOneLockScreenPosterInfo(String id) {
        mContext.getContentResolver().delete(VariedWallpaperContentProvider.CONTENT_URI, VariedWallpaperEntityDao.Properties.Id.columnName +
                " = ?", new String[]{id});
    }

    /**
     * Reads through the DAO, ordered by the exposure flag ascending, so rows with 0 (not yet
     * shown) come before rows with 1.
     */
    public List<LockScreenPosterInfo> getLockScreenPosterInfoListFromDB() {
        List<LockScreenPosterInfo> infoList = new ArrayList<>();
        DaoSession daoSession = LockScreenDatabaseHelper.getDaoSession();
        if (daoSession == null) {
            return infoList;
        }
        AbstractDao variedDao = daoSession.getVariedWallpaperEntityDao();
        if (variedDao == null) {
            return infoList;
        }
        List<VariedWallpaperEntity> variedWallpaperEntities = variedDao.queryBuilder().
                orderAsc(VariedWallpaperEntityDao.Properties.Is_exposed).list();
        for (VariedWallpaperEntity variedWallpaperEntity : variedWallpaperEntities) {
                // Example: a category -1 row is dropped while the festival wallpaper has timed
                // out, and a category 101 row is dropped while the user allows automatic wallpaper
                // changes; every other row is converted and kept.
                if ((variedWallpaperEntity.getCategory_id() == -1 && LockScreenPosterManager.getInstance().isFestivalWallpaperTimeOut()) ||
                        (variedWallpaperEntity.getCategory_id() == 101 && LockScreenPosterManager.getInstance().isUserAllowAutoChangeWallpaper())) {
                    continue;
                }
            LockScreenPosterInfo info = EntityUtils.convertVariedToLockScreenInfo(variedWallpaperEntity);
            infoList.add(info);
        }
        return infoList;
    }

    /**
     * Same DAO read as above, but ordered by CreateTime ascending and with no category filtering.
     */
    public List<LockScreenPosterInfo> getLockScreenPosterInfoListOrderByTime() {
        List<VariedWallpaperEntity> variedWallpaperEntities;
        List<LockScreenPosterInfo> infoList = new ArrayList<>();
        DaoSession daoSession = LockScreenDatabaseHelper.getDaoSession();
        if (daoSession == null) {
            return infoList;
        }
        AbstractDao variedDao = daoSession.getVariedWallpaperEntityDao();
        if (variedDao == null) {
            return infoList;
        }

        variedWallpaperEntities = variedDao.queryBuilder()
                .orderAsc(VariedWallpaperEntityDao.Properties.CreateTime)
                .list();
        for (VariedWallpaperEntity variedWallpaperEntity : variedWallpaperEntities) {
            infoList.add(EntityUtils.convertVariedToLockScreenInfo(variedWallpaperEntity));
        }
        return infoList;
    }

    /**
     * Looks a row up by primary key; with no session, or no match, the null entity is passed
     * straight to the converter.
     */
    public LockScreenPosterInfo getLockScreenPosterInfo(int id) {
        DaoSession daoSession = LockScreenDatabaseHelper.getDaoSession();
        VariedWallpaperEntity variedWallpaperEntity = null;
        if (daoSession != null) {
            // greenDAO's unique() returns null when nothing matches.
            variedWallpaperEntity = daoSession.getVariedWallpaperEntityDao().queryBuilder().
                    where(VariedWallpaperEntityDao.Properties.Id.eq(id)).build().unique();
        }

        return EntityUtils.convertVariedToLockScreenInfo(variedWallpaperEntity);
    }

    /**
     * Returns a new empty list on every call; no query is made.
     */
    public List<Long> getAllNativeWallpaperIds() {
        List<Long> ids = new ArrayList<>();
        return ids;
    }

    // 得到用户不喜欢的海报列表
    public List<LockScreenPosterInfo> getUserDislikeWallpaper() {
        // Reads all rows of the dislike provider; a null cursor yields an empty list.
        List<LockScreenPosterInfo> blackList = new ArrayList<>();
        Cursor cursor;
        cursor = mContext.getContentResolver().query(DislikeWallpaperContentProvider.CONTENT_URI, null, null,null,null);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                LockScreenPosterInfo entity = EntityUtils.createDislikeInfo(cursor);
                blackList.add(entity);
            }
            cursor.close();
        }
        return blackList;
    }

    /**
     * EntityUtils builds the row from the wallpaper id, and the provider inserts it.
     */
    public void saveUserDislikeWallpaper(int id) {
        ContentValues values = EntityUtils.createDislikeWallpaper(id);
        mContext.getContentResolver().insert(DislikeWallpaperContentProvider.CONTENT_URI, values);
    }

    /**
     * True when at least one ad row has this Id; the cursor is closed on both return paths.
     */
    public boolean isAdInFoInDB(int ad_id) {
        Cursor cursor = mContext.getContentResolver().query(AdContentProvider.CONTENT_URI, null,
                AdEntityDao.Properties.Id.columnName + " = ?", new String[]{"" + ad_id},null);
        if (cursor != null) {
            if (cursor.getCount() > 0) {
                cursor.close();
                return true;
            }
            cursor.close();
        }
        return false;
    }

    /**
     * Deletes by primary key in one transaction; does nothing when no session is available.
     */
    public void deleteFreestyleList(List<Long> idList) {
        DaoSession daoSession = getDaoSession();
        if (daoSession == null) {
            return;
        }
        daoSession.getFreestyleWallpaperEntityDao().deleteByKeyInTx(idList);
    }

    /**
     * Returns -1 on every path, including success; the ids of newly inserted rows are written back
     * into the infos instead.
     */
    public long insertFreestyleEntity(ArrayList<FreestyleWallpaperInfo> infoList) {
        DaoSession daoSession = getDaoSession();
        if (daoSession == null) {
            return -1;
        }
        // The loop runs inside runInTx, and the inserts themselves happen in the callback that
        // saveFreestyleWallpaper invokes with the stored file's new path.
        daoSession.runInTx(() -> {
            FreestyleWallpaperEntityDao dao = daoSession.getFreestyleWallpaperEntityDao();
            if (dao == null) {
                return;
            }
            LockScreenPosterManager manager = LockScreenPosterManager.getInstance();
            for (FreestyleWallpaperInfo info : infoList) {
                manager.saveFreestyleWallpaper(info.getFilePath(), newPath -> {
                    // Skips the insert when a row already has this path, so saving the same file
                    // twice yields one row.
                    if (dao.queryBuilder().where(FreestyleWallpaperEntityDao.Properties.FilePath.eq(newPath)).count() != 0) {
                        return;
                    }
                    // A null key lets SQLite assign the id, which insertOrReplace returns and
                    // which is copied into the info.
                    FreestyleWallpaperEntity entity = new FreestyleWallpaperEntity(null, newPath, info.getInsertTime());
                    long id = dao.insertOrReplace(entity);
                    info.setId(id);
                });
            }
        });
        return -1;
    }

    /**
     * Deletes the row first and then the file it points to.
     */
    public void deleteFreestyleEntity(FreestyleWallpaperEntity entity) {
        DaoSession daoSession = getDaoSession();
        if (daoSession == null) {
            return;
        }

        AbstractDao dao = daoSession.getFreestyleWallpaperEntityDao();
        if (dao == null) {
            return;
        }
        dao.delete(entity);

        String filePath = entity.getFilePath();
        if (filePath != null) {
            Uri uri = Uri.parse(filePath);
            if (!Objects.equals(uri.getScheme(), ContentResolver.SCHEME_CONTENT) && !Objects.equals(uri.getScheme(), ContentResolver.SCHEME_FILE)) {
                FileUtils.delete(uri.toString());
            }
        }
    }

    /**
     * Newest first by InsertTime; an empty list comes back when no session or DAO is available.
     */
    public List<FreestyleWallpaperEntity> getFreestyleEntityByDec() {
        List<FreestyleWallpaperEntity> result = new ArrayList<>();
        DaoSession daoSession = getDaoSession();
        if (daoSession == null) {
            return result;
        }

        AbstractDao dao = daoSession.getFreestyleWallpaperEntityDao();
        if (dao == null) {
            return result;
        }
        result = dao.queryBuilder().orderDesc(FreestyleWallpaperEntityDao.Properties.InsertTime).list();
        return result;
    }

    /**
     * Oldest first by InsertTime, with the same empty-list fallbacks as the descending query.
     */
    public List<FreestyleWallpaperEntity> getFreestyleEntityByAsc() {
        List<FreestyleWallpaperEntity> result = new ArrayList<>();
        DaoSession daoSession = getDaoSession();
        if (daoSession == null) {
            return result;
        }

        AbstractDao dao = daoSession.getFreestyleWallpaperEntityDao();
        if (dao == null) {
            return result;
        }
        result = dao.queryBuilder().orderAsc(FreestyleWallpaperEntityDao.Properties.InsertTime).list();
        return result;
    }

    /**
     * Always resets the row to unexposed and writes the remaining days. updateTimeAlarm -1 leaves
     * InsertPosition unchanged, while any other value, such as 3, is stored as the insert
     * position.
     */
    public void updateLockScreenWallpaperDb(LockScreenPosterInfo info, int updateTimeAlarm) {
        ContentValues values = new ContentValues();
        values.put(VariedWallpaperEntityDao.Properties.Is_exposed.columnName, 0);
        values.put(VariedWallpaperEntityDao.Properties.RemainingDays.columnName, info.getRemainingDays());

        if (updateTimeAlarm != -1) {
            values.put(VariedWallpaperEntityDao.Properties.InsertPosition.columnName, updateTimeAlarm);
        }

        mContext.getContentResolver().update(VariedWallpaperContentProvider.CONTENT_URI, values,
                VariedWallpaperEntityDao.Properties.Id.columnName + " = ?", new String[]{String.valueOf(info.getId())});
    }


    /**
     * Lazy holder for the singleton; the class loads on the first getInstance call.
     */
    private static class InstanceHolder {
        @SuppressLint("StaticFieldLeak")
        public static LockScreenDatabaseHelper instance = new LockScreenDatabaseHelper();
    }

    /**
     * The two list fields are stored as Gson JSON strings, and the exposure flag is reset to 0
     * along with the other ad fields.
     */
    public void updateAdInfoDb(String id, MzAdValue mzAdValue) {
        ContentValues values = new ContentValues();
        values.put(AdEntityDao.Properties.InsertPosition.columnName, mzAdValue.getInsertPosition());
        values.put(AdEntityDao.Properties.InsertPositions.columnName, new Gson().toJson(mzAdValue.getInsertPositions()));
        values.put(AdEntityDao.Properties.IsExposed.columnName, 0);
        values.put(AdEntityDao.Properties.CpdFrequency.columnName, new Gson().toJson(mzAdValue.getCpdFrequency()));
        values.put(AdEntityDao.Properties.Status.columnName, mzAdValue.getStatus());
        values.put(AdEntityDao.Properties.AdType.columnName, mzAdValue.getAdType());
        values.put(AdEntityDao.Properties.AdId.columnName, mzAdValue.getAdId());

        mContext.getContentResolver().update(AdContentProvider.CONTENT_URI, values,
                    AdEntityDao.Properties.Id.columnName + " = ?", new String[]{id});
    }

    /**
     * EntityUtils converts the poster info into ad row values, which the provider inserts.
     */
    public void saveAdInDb(LockScreenPosterInfo info) {
        ContentValues adValue = EntityUtils.createAd(info);
        mContext.getContentResolver().insert(AdContentProvider.CONTENT_URI, adValue);
    }

    /**
     * All ads, unexposed first, each converted by LockScreenPosterManager.
     */
    public List<LockScreenPosterInfo> getAdInfoList() {
        List<LockScreenPosterInfo> infoList = new ArrayList<>();
        DaoSession daoSession = LockScreenDatabaseHelper.getDaoSession();
        if (daoSession == null) {
            return infoList;
        }
        AbstractDao adInfoDao = daoSession.getAdEntityDao();
        if (adInfoDao == null) {
            return infoList;
        }
        List<AdEntity> adEntityList = adInfoDao.queryBuilder().orderAsc(AdEntityDao.Properties.IsExposed).list();
        for (AdEntity adEntity : adEntityList) {
            LockScreenPosterInfo lockScreenInfo = LockScreenPosterManager.getInstance().convertAdToLockScreenInfo(adEntity);
            infoList.add(lockScreenInfo);
        }
        return infoList;
    }

    /**
     * Same as getAdInfoList, restricted to rows whose AdType equals adType.
     */
    public List<LockScreenPosterInfo> getAdInfoListByType(int adType) {
        List<LockScreenPosterInfo> infoList = new ArrayList<>();
        DaoSession daoSession = LockScreenDatabaseHelper.getDaoSession();
        if (daoSession == null) {
            return infoList;
        }
        AbstractDao adInfoDao = daoSession.getAdEntityDao();
        if (adInfoDao == null) {
            return infoList;
        }
        List<AdEntity> adEntityList = adInfoDao.queryBuilder().where(
                AdEntityDao.Properties.AdType.eq(adType)
        ).orderAsc(AdEntityDao.Properties.IsExposed).list();
        for (AdEntity adEntity : adEntityList) {
            LockScreenPosterInfo lockScreenInfo = LockScreenPosterManager.getInstance().convertAdToLockScreenInfo(adEntity);
            infoList.add(lockScreenInfo);
        }
        return infoList;
    }

    /**
     * Marks the ad as shown; getAdInfoList's ascending sort then places it after unexposed ads.
     */
    public void updateAdExposed(String id) {
        ContentValues values = new ContentValues();
        values.put(AdEntityDao.Properties.IsExposed.columnName, 1);
        mContext.getContentResolver().update(AdContentProvider.CONTENT_URI, values,
                AdEntityDao.Properties.Id.columnName + " = ?", new String[]{id});
    }

    /**
     * Empty body: the call has no effect.
     */
    public void insertWallpaperFileIntoDB(String fileDir) {
    }

    /**
     * Work runs on the shared thread pool, and the listener is called on that pool thread rather
     * than on the caller's thread.
     */
    @RequiresApi(api = Build.VERSION_CODES.N)
    public void getCategoryWallpaperForTab(List<CategoryFragment.TabInfo> tabInfoList, int selectTab,
                                           String selectedWallpaperUrl, CategoryFragment.OnDataChangeListener onDataChangeListener) {
        LockScreenApplicationInit.mThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                List<CategoryWallpaperEntity> list = getCategoryWallpaperGroupBy();
                List<CategoryWallpaperEntity> result = new ArrayList<>();
                // Builds one entry per tab in tab order. A category with no stored wallpaper gets
                // a placeholder whose id is 0 and whose category id is set, so the result size
                // always equals the tab count.
                for (int i = 0; i < tabInfoList.size(); i++) {
                    int categoryId = tabInfoList.get(i).getId();
                    // Stream and Optional need API 24, which is why the method carries
                    // RequiresApi(N).
                    Optional<CategoryWallpaperEntity> first = list.stream().filter(categoryWallpaperEntity ->
                            categoryWallpaperEntity.getCategory_id() == categoryId).findFirst();
                    if (first.isPresent()) {
                        result.add(first.get());
                    } else {
                        CategoryWallpaperEntity empty = new CategoryWallpaperEntity();
                        empty.setId(0L);
                        empty.setCategory_id(categoryId);
                        result.add(empty);
                    }
                }

                // selectTab counts from 1 and 0 means no selection. Example: with tabs for
                // categories [5, 7] and selectTab 2, index 1 is replaced by the wallpaper whose
                // Url equals selectedWallpaperUrl.
                if (selectTab != 0) {
                    //当要获取的是点击缩略图的壁纸信息
                    CategoryWallpaperEntity selectWallpaperEntity = getDaoSession().getCategoryWallpaperEntityDao()
                            .queryBuilder().where(CategoryWallpaperEntityDao.Properties.Url.eq(selectedWallpaperUrl))
                            .build().unique();
                    // The replacement is whatever unique() returns, which may be null when no
                    // wallpaper has that URL.
                    result.set(selectTab - 1, selectWallpaperEntity);
                }
                if (onDataChangeListener != null) {
                    onDataChangeListener.onDataChange(result);
                }
            }
        });
    }

    /**
     * Returns at most one row per category id, read with raw SQL inside a transaction.
     */
    public List<CategoryWallpaperEntity> getCategoryWallpaperGroupBy() {
        List<CategoryWallpaperEntity> dataList = new ArrayList<>();
        Database db = getDaoSession().getCategoryWallpaperEntityDao().getDatabase();
        Cursor cursor = null;
        try {
            db.beginTransaction();
            // The inner subquery orders rows by IS_EXPOSED ascending, and the outer GROUP BY
            // collapses them to one row per CATEGORY_ID.
            String sql = "select * from (select * from CATEGORY_WALLPAPER order by IS_EXPOSED asc) group by CATEGORY_ID";
            cursor = db.rawQuery(sql, null);
            while (cursor.moveToNext()) {
                CategoryWallpaperEntity categoryWallpaperEntity = createCategoryWallpaperEntity(cursor);
                dataList.add(categoryWallpaperEntity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The transaction is ended and the cursor closed even after an exception; the
            // transaction only wraps a read.
            if (db != null) {
                db.endTransaction();
            }
            if (cursor != null) {
                cursor.close();
            }
        }
        return dataList;
    }

    /**
     * Reads five columns by name; the Range lint is suppressed because getColumnIndex can return
     * -1 for a missing column.
     */
    @SuppressLint("Range")
    public CategoryWallpaperEntity createCategoryWallpaperEntity(Cursor cursor) {
        CategoryWallpaperEntity categoryWallpaperEntity = new CategoryWallpaperEntity();
        categoryWallpaperEntity.setSmall(cursor.getString(cursor.getColumnIndex(CategoryWallpaperEntityDao.Properties.Small.columnName)));
        categoryWallpaperEntity.setUrl(cursor.getString(cursor.getColumnIndex(CategoryWallpaperEntityDao.Properties.Url.columnName)));
        categoryWallpaperEntity.setCategory_id(cursor.getInt(cursor.getColumnIndex(CategoryWallpaperEntityDao.Properties.Category_id.columnName)));
        categoryWallpaperEntity.setId(cursor.getLong(cursor.getColumnIndex(CategoryWallpaperEntityDao.Properties.Id.columnName)));
        categoryWallpaperEntity.setIs_exposed(cursor.getInt(cursor.getColumnIndex(CategoryWallpaperEntityDao.Properties.Is_exposed.columnName)));
        return categoryWallpaperEntity;
    }

    /**
     * Inserts the whole list in a single transaction.
     */
    public void saveCategoryWallpaperEntityInDB(List<CategoryWallpaperEntity> list) {
        getDaoSession().getCategoryWallpaperEntityDao().insertInTx(list);
    }

    /**
     * Rows of one category, least-exposed first.
     */
    public List<CategoryWallpaperEntity> getCategoryListById(int categoryId) {
        List<CategoryWallpaperEntity> categoryWallpaperEntityList = getDaoSession().getCategoryWallpaperEntityDao().queryBuilder().where
                (CategoryWallpaperEntityDao.Properties.Category_id.eq(categoryId)).orderAsc(CategoryWallpaperEntityDao.Properties.Is_exposed).list();
        return categoryWallpaperEntityList;
    }

    /**
     * Is_exposed receives the given quantity, not just 0 or 1. Example: quantity 3 stores 3, which
     * sorts after rows holding 0 to 2 in the ascending queries.
     */
    public void updateCategoryWallpaperExpose(int wallpaperId, int quantity) {
        CategoryWallpaperEntity categoryWallpaperEntity = getDaoSession().getCategoryWallpaperEntityDao()
                .queryBuilder().where(CategoryWallpaperEntityDao.Properties.Id.eq(wallpaperId)).build().unique();
        categoryWallpaperEntity.setIs_exposed(quantity);
        getDaoSession().getCategoryWallpaperEntityDao().update(categoryWallpaperEntity);
    }

    /**
     * Removes every category wallpaper row through the DAO.
     */
    public void clearCategoryWallpaperData() {
        getDaoSession().getCategoryWallpaperEntityDao().deleteAll();
    }

    /**
     * Only Is_checked changes, and the row is matched by Identity, not by Id.
     */
    private void updateCategoryCheckStatus(CategoryEntity categoryEntity) {
        ContentValues values = new ContentValues();
        values.put(CategoryEntityDao.Properties.Is_checked.columnName, categoryEntity.getIs_checked());
        mContext.getContentResolver().update(CategoryContentProvider.CONTENT_URI, values,
                CategoryEntityDao.Properties.Identity.columnName + " = ?",new String[]{String.valueOf(categoryEntity.getIdentity())});
    }

    /**
     * One provider update per entity; no transaction wraps the loop.
     */
    public void updateCategoryListInDb(List<CategoryEntity> categoryEntityList) {
        for (CategoryEntity categoryEntity : categoryEntityList) {
            updateCategoryCheckStatus(categoryEntity);
        }
    }

    /**
     * Categories whose Is_checked column equals 1.
     */
    public List<CategoryEntity> getWallpaperCategoryIsChecked() {
        List<CategoryEntity> dataList = new ArrayList<>();
        Cursor cursor;
        cursor = mContext.getContentResolver().query(CategoryContentProvider.CONTENT_URI, null,
                CategoryEntityDao.Properties.Is_checked.columnName + " = ?", new String[]{"1"},null);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                CategoryEntity entity = EntityUtils.createCategory(cursor);
                dataList.add(entity);
            }
            cursor.close();
        }
        return dataList;
    }

    /**
     * Sets the exposure flag to 1 for the wallpaper with this id.
     */
    public void setLockScreenWallpaperExposed(int id) {
        ContentValues values = new ContentValues();
        values.put(VariedWallpaperEntityDao.Properties.Is_exposed.columnName, 1);
        mContext.getContentResolver().update(VariedWallpaperContentProvider.CONTENT_URI, values,
                VariedWallpaperEntityDao.Properties.Id.columnName + " = ?", new String[]{String.valueOf(id)});
    }

    /**
     * Resets the exposure flag to 0 so the wallpaper sorts first again.
     */
    public void setLockScreenWallpaperUnExposed(int id) {
        ContentValues values = new ContentValues();
        values.put(VariedWallpaperEntityDao.Properties.Is_exposed.columnName, 0);
        mContext.getContentResolver().update(VariedWallpaperContentProvider.CONTENT_URI, values,
                VariedWallpaperEntityDao.Properties.Id.columnName + " = ?", new String[]{String.valueOf(id)});
    }

    /**
     * Provider read, sorted with unexposed rows first.
     */
    public List<LockScreenPosterInfo> getLockScreenPosterInfoListFromProvider() {
        List<LockScreenPosterInfo> infoList = new ArrayList<>();
        Cursor cursor;
        cursor = mContext.getContentResolver().query(VariedWallpaperContentProvider.CONTENT_URI, null, null,null,
                VariedWallpaperEntityDao.Properties.Is_exposed.columnName + " ASC");
        if (cursor != null) {
            while (cursor.moveToNext()) {
                VariedWallpaperEntity variedWallpaperEntity = EntityUtils.createOldVariedWallpaperInfo(cursor);
                // Because && binds tighter than ||, this reads (category 101 and auto change
                // allowed) or category -4: -4 rows are always skipped here, and 101 rows only
                // while auto change is allowed.
                if (variedWallpaperEntity.getCategory_id() == 101 &&
                        LockScreenApplicationInit.getLockScreenPosterManager().isUserAllowAutoChangeWallpaper()
                        || variedWallpaperEntity.getCategory_id() == -4) {
                    continue;
                }
                LockScreenPosterInfo entity = EntityUtils.convertVariedToLockScreenInfo(variedWallpaperEntity);
                infoList.add(entity);
            }
            cursor.close();
        }
        return infoList;
    }

    /**
     * Returns only category -4 rows, which the method above excludes, ordered by id.
     */
    public List<LockScreenPosterInfo> getPosterWallpaperListFromProvider() {
        List<LockScreenPosterInfo> infoList = new ArrayList<>();
        Cursor cursor;
        String selection = VariedWallpaperEntityDao.Properties.Category_id.columnName + " = ?";
        String[] selectionArgs = {String.valueOf(-4)};
        cursor = mContext.getContentResolver().query(VariedWallpaperContentProvider.CONTENT_URI, null, selection, selectionArgs,
                VariedWallpaperEntityDao.Properties.Id.columnName + " ASC");
        if (cursor != null) {
            while (cursor.moveToNext()) {
                VariedWallpaperEntity variedWallpaperEntity = EntityUtils.createOldVariedWallpaperInfo(cursor);
                LockScreenPosterInfo entity = EntityUtils.convertVariedToLockScreenInfo(variedWallpaperEntity);
                infoList.add(entity);
            }
            cursor.close();
        }
        return infoList;
    }

    /**
     * Returns an empty list whatever totalCount is.
     */
    public List<LockScreenPosterInfo> getRandomLocalWallpaperFromDB(int totalCount) {
        List<LockScreenPosterInfo> infoList = new ArrayList<>();
        return infoList;
    }

    /**
     * Stamps the current time in milliseconds as the creation time before saving, which
     * getLockScreenPosterInfoListOrderByTime then sorts on.
     */
    public void saveVariedWallpaperInfoInDBWithTime(LockScreenPosterInfo lockScreenPosterInfo) {
        lockScreenPosterInfo.setCreateTime(System.currentTimeMillis());
        saveVariedWallpaperInfoInDB(lockScreenPosterInfo);
    }


    /**
     * Replace-all for everything except category -1: those rows survive the delete, so the new
     * list is inserted alongside them.
     */
    public void saveVariedWallpaperListInfo(List<LockScreenPosterInfo> posterInfoList) {
        deleteVariedWallpaperListInfo();
        for (int i = 0; i < posterInfoList.size(); i++) {
            ContentValues values = EntityUtils.createVariedWallpaper(posterInfoList.get(i));
            mContext.getContentResolver().insert(VariedWallpaperContentProvider.CONTENT_URI, values);
        }
    }

    /**
     * Int overload of the string-id delete; the id is turned into a string for the selection
     * argument.
     */
    public void deleteOneLockScreenPosterInfo(int id) {
        mContext.getContentResolver().delete(VariedWallpaperContentProvider.CONTENT_URI, VariedWallpaperEntityDao.Properties.Id.columnName +
                        " = ?", new String[]{id + ""});
    }
}

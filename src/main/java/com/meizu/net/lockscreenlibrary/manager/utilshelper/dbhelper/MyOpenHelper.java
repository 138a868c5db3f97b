/*
 * Handles greenDAO schema upgrades for the lock screen database. From an old version below 200,
 * every table is dropped and recreated, so stored rows are lost. From 200 on, MigrationHelper
 * upgrades the five listed entity tables and calls back into DaoMaster whenever it needs tables
 * dropped or created.
 */
package com.meizu.net.lockscreenlibrary.manager.utilshelper.dbhelper;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.meizu.net.lockscreenlibrary.model.lockscreen.database.AdEntityDao;
import com.meizu.net.lockscreenlibrary.model.lockscreen.database.CategoryEntityDao;
import com.meizu.net.lockscreenlibrary.model.lockscreen.database.DaoMaster;
import com.meizu.net.lockscreenlibrary.model.lockscreen.database.DislikeWallpaperEntityDao;
import com.meizu.net.lockscreenlibrary.model.lockscreen.database.FreestyleWallpaperEntityDao;
import com.meizu.net.lockscreenlibrary.model.lockscreen.database.VariedWallpaperEntityDao;

import org.greenrobot.greendao.database.Database;

public class MyOpenHelper extends DaoMaster.OpenHelper {
    public MyOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory);
    }

    @Override
    public void onUpgrade(Database db, final int oldVersion, int newVersion) {
        //旧版本低于 200 时删除并重建所有表
        if(oldVersion < 200) {
            // Drops with ifExists true so absent tables cause no error, then creates with
            // ifNotExists false because no tables remain.
            DaoMaster.dropAllTables(db, true);
            DaoMaster.createAllTables(db, false);
        } else {
            //仅仅升级表，不删除数据
            MigrationHelper.migrate(db,new MigrationHelper.ReCreateAllTableListener() {
                @Override
                public void onCreateAllTables(Database db, boolean ifNotExists) {
                    // Passes the helper's ifNotExists flag straight to DaoMaster, which creates
                    // every generated table.
                    DaoMaster.createAllTables(db, ifNotExists);
                }

                @Override
                public void onDropAllTables(Database db, boolean ifExists) {
                    DaoMaster.dropAllTables(db, ifExists);
                }
            },DislikeWallpaperEntityDao.class,
                    VariedWallpaperEntityDao.class,
                    AdEntityDao.class,
                    CategoryEntityDao.class,
                    FreestyleWallpaperEntityDao.class);
        }
    }
}

package com.meizu.net.lockscreenlibrary.model.lockscreen.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 201): knows all DAOs of the lock-screen database.
 * MyOpenHelper drops and recreates every table when upgrading from a version below 200 and
 * migrates the rows from 200 on, so the schema version stays at 200 or above.
 */
public class DaoMaster extends AbstractDaoMaster {
    public static final int SCHEMA_VERSION = 201;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        AdEntityDao.createTable(db, ifNotExists);
        CategoryEntityDao.createTable(db, ifNotExists);
        CategoryWallpaperEntityDao.createTable(db, ifNotExists);
        DislikeWallpaperEntityDao.createTable(db, ifNotExists);
        FreestyleWallpaperEntityDao.createTable(db, ifNotExists);
        VariedWallpaperEntityDao.createTable(db, ifNotExists);
    }

    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        AdEntityDao.dropTable(db, ifExists);
        CategoryEntityDao.dropTable(db, ifExists);
        CategoryWallpaperEntityDao.dropTable(db, ifExists);
        DislikeWallpaperEntityDao.dropTable(db, ifExists);
        FreestyleWallpaperEntityDao.dropTable(db, ifExists);
        VariedWallpaperEntityDao.dropTable(db, ifExists);
    }

    public DaoMaster(SQLiteDatabase db) {
        super(new StandardDatabase(db), SCHEMA_VERSION);
        registerDaoClass(AdEntityDao.class);
        registerDaoClass(CategoryEntityDao.class);
        registerDaoClass(CategoryWallpaperEntityDao.class);
        registerDaoClass(DislikeWallpaperEntityDao.class);
        registerDaoClass(FreestyleWallpaperEntityDao.class);
        registerDaoClass(VariedWallpaperEntityDao.class);
    }

    public DaoSession newSession() {
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    /**
     * Calls {@link #createAllTables(Database, boolean)} in {@link #onCreate(Database)}; what an
     * upgrade does is left to the subclass (MyOpenHelper).
     */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            createAllTables(db, false);
        }
    }
}

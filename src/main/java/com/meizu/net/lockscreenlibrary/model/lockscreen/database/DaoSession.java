package com.meizu.net.lockscreenlibrary.model.lockscreen.database;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

/**
 * Holds one DAO of each table of the lock-screen database; every DAO is registered for its entity
 * class, so the session's generic insert/load/query calls work on all of them.
 *
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig adEntityDaoConfig;
    private final DaoConfig categoryEntityDaoConfig;
    private final DaoConfig categoryWallpaperEntityDaoConfig;
    private final DaoConfig dislikeWallpaperEntityDaoConfig;
    private final DaoConfig freestyleWallpaperEntityDaoConfig;
    private final DaoConfig variedWallpaperEntityDaoConfig;

    private final AdEntityDao adEntityDao;
    private final CategoryEntityDao categoryEntityDao;
    private final CategoryWallpaperEntityDao categoryWallpaperEntityDao;
    private final DislikeWallpaperEntityDao dislikeWallpaperEntityDao;
    private final FreestyleWallpaperEntityDao freestyleWallpaperEntityDao;
    private final VariedWallpaperEntityDao variedWallpaperEntityDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Each session clones the master's configs, so identity scopes are not shared between
        // sessions.
        adEntityDaoConfig = daoConfigMap.get(AdEntityDao.class).clone();
        adEntityDaoConfig.initIdentityScope(type);

        categoryEntityDaoConfig = daoConfigMap.get(CategoryEntityDao.class).clone();
        categoryEntityDaoConfig.initIdentityScope(type);

        categoryWallpaperEntityDaoConfig = daoConfigMap.get(CategoryWallpaperEntityDao.class).clone();
        categoryWallpaperEntityDaoConfig.initIdentityScope(type);

        dislikeWallpaperEntityDaoConfig = daoConfigMap.get(DislikeWallpaperEntityDao.class).clone();
        dislikeWallpaperEntityDaoConfig.initIdentityScope(type);

        freestyleWallpaperEntityDaoConfig = daoConfigMap.get(FreestyleWallpaperEntityDao.class).clone();
        freestyleWallpaperEntityDaoConfig.initIdentityScope(type);

        variedWallpaperEntityDaoConfig = daoConfigMap.get(VariedWallpaperEntityDao.class).clone();
        variedWallpaperEntityDaoConfig.initIdentityScope(type);

        adEntityDao = new AdEntityDao(adEntityDaoConfig, this);
        categoryEntityDao = new CategoryEntityDao(categoryEntityDaoConfig, this);
        categoryWallpaperEntityDao = new CategoryWallpaperEntityDao(categoryWallpaperEntityDaoConfig, this);
        dislikeWallpaperEntityDao = new DislikeWallpaperEntityDao(dislikeWallpaperEntityDaoConfig, this);
        freestyleWallpaperEntityDao = new FreestyleWallpaperEntityDao(freestyleWallpaperEntityDaoConfig, this);
        variedWallpaperEntityDao = new VariedWallpaperEntityDao(variedWallpaperEntityDaoConfig, this);

        registerDao(AdEntity.class, adEntityDao);
        registerDao(CategoryEntity.class, categoryEntityDao);
        registerDao(CategoryWallpaperEntity.class, categoryWallpaperEntityDao);
        registerDao(DislikeWallpaperEntity.class, dislikeWallpaperEntityDao);
        registerDao(FreestyleWallpaperEntity.class, freestyleWallpaperEntityDao);
        registerDao(VariedWallpaperEntity.class, variedWallpaperEntityDao);
    }

    public AdEntityDao getAdEntityDao() {
        return adEntityDao;
    }

    public CategoryWallpaperEntityDao getCategoryWallpaperEntityDao() {
        return categoryWallpaperEntityDao;
    }

    public FreestyleWallpaperEntityDao getFreestyleWallpaperEntityDao() {
        return freestyleWallpaperEntityDao;
    }

    public VariedWallpaperEntityDao getVariedWallpaperEntityDao() {
        return variedWallpaperEntityDao;
    }
}

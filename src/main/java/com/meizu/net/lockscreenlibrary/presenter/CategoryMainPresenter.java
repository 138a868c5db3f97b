/*
 * Loads the wallpapers of one category from the local database, converts each row into a
 * LockScreenPosterInfo and hands the list to the view, with the row whose id equals displayId
 * moved to the front. Later view events come back through this presenter: loadCpdIfNeed asks the
 * ad manager for an ad in the slot after the current page and calls the view back when it is
 * ready, while exposure, detail clicks and applying a wallpaper each log a usage event. The ad
 * listener is the only state kept between calls, and destroy clears that field.
 */
package com.meizu.net.lockscreenlibrary.presenter;

import android.content.Context;

import com.meizu.net.lockscreenlibrary.admin.application.LockScreenApplicationInit;
import com.meizu.net.lockscreenlibrary.contract.CategoryMainContract;
import com.meizu.net.lockscreenlibrary.manager.managermodules.wallpaper.common.LockScreenAdManager;
import com.meizu.net.lockscreenlibrary.manager.managermodules.wallpaper.common.LockScreenPosterManager;
import com.meizu.net.lockscreenlibrary.manager.utilshelper.FestivalInfoHelper;
import com.meizu.net.lockscreenlibrary.manager.utilshelper.IntentHelper;
import com.meizu.net.lockscreenlibrary.manager.utilshelper.dbhelper.LockScreenDatabaseHelper;
import com.meizu.net.lockscreenlibrary.manager.utilshelper.statshelper.UsageStatsHelper;
import com.meizu.net.lockscreenlibrary.model.info.home.LockScreenPosterInfo;
import com.meizu.net.lockscreenlibrary.model.lockscreen.database.CategoryWallpaperEntity;
import com.meizu.net.lockscreenlibrary.view.MainFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Function:CategoryMainContract 的 presenter
 * Notes：按分类加载壁纸数据
 */

public class CategoryMainPresenter implements CategoryMainContract.Presenter{

    private static String TAG ="CategoryMainPresenter";
    private CategoryMainContract.View mCategoryMainView;
    private int categoryId;
    private long displayId;
    private LockScreenPosterManager mLockManager;
    private LockScreenAdManager.RefreshAdListener mRefreshAdListener;


    /**
     * displayId is compared with entity ids in startLoad; the poster manager singleton is fetched
     * once here and used only by setLockScreen.
     */
    public CategoryMainPresenter(int categoryId,long displayId,CategoryMainContract.View view){
        this.categoryId=categoryId;
        this.displayId=displayId;
        mCategoryMainView=view;
        mLockManager= LockScreenPosterManager.getInstance();
    }


    @Override
    public void startLoad() {

        LockScreenDatabaseHelper lockScreenDatabaseHelper = LockScreenDatabaseHelper.getInstance();
        // A null result is treated as an empty category, so the view still receives an empty list.
        List<CategoryWallpaperEntity> categoryWallpaperEntitys = lockScreenDatabaseHelper.getCategoryListById(categoryId);
        List<LockScreenPosterInfo> infoList=new ArrayList<>();
        if(categoryWallpaperEntitys!=null){
            for (int i=0;i<categoryWallpaperEntitys.size();i++){
                CategoryWallpaperEntity entity= categoryWallpaperEntitys.get(i);
                LockScreenPosterInfo localInfo = convertToLockScreenInfo(entity);
                // Example: rows with ids 5, 7, 9 and displayId 7 give the order 7, 5, 9. If
                // several rows matched, each is inserted at index 0, so the last match would end
                // up first. If none matches, database order is kept.
                if(displayId==entity.getId()){
                    infoList.add(0,localInfo);
                }else{
                    infoList.add(localInfo);
                }

            }
        }

        mCategoryMainView.updatePageListByCategory(infoList);

    }

    public void destroy() {
        mRefreshAdListener=null;
    }

    /**
     * A null entity yields a blank info with default values. The boxed fields is_exposed,
     * insertPosition, status, remainingDays and h5PageType map null to 0, so unboxing cannot
     * throw. getId() must be non-null, and its long value is narrowed to int.
     */
    public static LockScreenPosterInfo convertToLockScreenInfo(CategoryWallpaperEntity category) {
        LockScreenPosterInfo info = new LockScreenPosterInfo();
        if (category == null) {
            return info;
        }
        info.setCategoryId(category.getCategory_id());
        info.setCpName(category.getCp_name());
        info.setId(category.getId().intValue());
        info.setDescription(category.getDescription());
        info.setIsExposed(category.getIs_exposed()==null?0:category.getIs_exposed());
        info.setTitle(category.getTitle());
        info.setUrl(category.getUrl());
        info.setCpId(category.getCp_id());
        info.setLink(category.getLink());
        info.setWeight(category.getWeight());
        info.setLocalPath(category.getLocal_path());
        info.setNeedNativeAd(category.getNeedNativeAd());
        info.setInsertPosition(category.getInsertPosition()==null?0:category.getInsertPosition());
        info.setStatus(category.getStatus() == null ? 0 : category.getStatus());
        info.setRemainingDays(category.getRemainingDays() == null ? 0 : category.getRemainingDays());
        info.setCreateTime(category.getCreateTime());
        info.setH5PageType(category.getH5PageType()==null?0:category.getH5PageType());
        info.setNeedJumpNews(category.getNeedJumpNews());
        info.setLinkType(category.getLinkType());
        info.setSmall(category.getSmall());

        return info;
    }

    @Override
    public void loadCpdIfNeed(LockScreenPosterInfo info,int position) {

        // The view gets -1 for both slot and cp id before any request is made; the listener below
        // repeats the call with real values once the ad manager refreshes.
        mCategoryMainView.updateCpdView(-1,-1);

        // Each call replaces the previous listener in this field. The ad slot is one past the page
        // position, so page 2 asks for slot 3; both values are captured for the callback.
        mRefreshAdListener=new LockScreenAdManager.RefreshAdListener() {
            @Override
            public void refresh() {
                mCategoryMainView.updateCpdView(position+1,info.getCpId());
            }
        };

        LockScreenAdManager.getInstance().loadCpdAdIfNeed(
                position+1,info.getCpId(),mRefreshAdListener);
    }

    public void onExposeWallpaper(int position,LockScreenPosterInfo info) {
        // The reported flag lives on the info object, so each poster instance logs its exposure
        // only once, however often it is shown.
        if (!info.isReported()) {
            info.setReported(true);
            Map<String,String> map=new HashMap<>();
            map.put("type","lock_poster_browse_page");
            map.put("position", String.valueOf(position));
            map.put("source","category");
            UsageStatsHelper.instance().onEvent(
                    "expose_lock_wallpaper",
                    "main_activity",map,info);
        }
    }

    public void updateCategoryWallpaperExposeInThread(final int id, final int isExposed) {
        // The database write runs on the shared thread pool, so the caller's thread never waits on
        // it.
        LockScreenApplicationInit.mThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                LockScreenApplicationInit.getDatabaseHelper().updateCategoryWallpaperExpose(id, isExposed);
            }
        });
    }

    @Override
    public void jumpWebDetail(Context context, LockScreenPosterInfo info) {
        IntentHelper.startCampaignWebActivityFromLockSreen(context, "recomand", info);
        UsageStatsHelper.instance().onEvent(
                "click_check_paper_detail",
                "main_activity",
                "type",
                "lock_poster_browse_page",info);

    }

    public void setLockScreen(LockScreenPosterInfo info, MainFragment fragment) {
        // Uses the fragment's context, which is null if the fragment is detached. Festival info is
        // disabled after the wallpaper is applied.
        mLockManager.applyVariedWallpaperOnline(fragment.getContext(), info);
        FestivalInfoHelper.disableFestivalInfo();
        UsageStatsHelper.instance().onEvent(
                "click_apply_paper",
                "main_activity",
                "type",
                "lock_poster_browse_page",info);
    }
}

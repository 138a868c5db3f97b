/*
 * Presents the lock screen poster browsing page: it builds the ordered list of poster items in
 * mDataBeShow, feeds it to the view's pager, and reacts to page selection and button actions. The
 * constructor calls checkPermissionAndShow, which either builds a two-item permission list or
 * starts checkIfNeedDownload to load, sort and reorder posters on the thread pool. Both paths then
 * post MSG_FIRSTTIME_UPDATE_DATA_LIST, and handleWeakReferenceMessage hands the list to the view
 * on the handler. mDataBeShow always holds a fake sentinel item, at index 0 or, on right entry, at
 * the last index, and pager positions are mapped into it through getRealPosition. On exit,
 * saveNextImageUrl2Settings writes the next poster to system settings and destroy saves ad state
 * and releases the view.
 */
package com.meizu.net.lockscreenlibrary.presenter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Message;
import android.provider.Settings;
import android.util.Log;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;

import androidx.annotation.StringRes;
import androidx.annotation.VisibleForTesting;

import com.meizu.net.lockscreenlibrary.R;
import com.meizu.net.lockscreenlibrary.admin.application.LockScreenApplicationInit;
import com.meizu.net.lockscreenlibrary.admin.constants.PapConstants;
import com.meizu.net.lockscreenlibrary.admin.constants.VariedWallpaperConstants;
import com.meizu.net.lockscreenlibrary.interfaces.interfaces.ISaveWallpaperListener;
import com.meizu.net.lockscreenlibrary.manager.ModuleCompat;
import com.meizu.net.lockscreenlibrary.manager.managermodules.wallpaper.common.LockScreenAdManager;
import com.meizu.net.lockscreenlibrary.manager.managermodules.wallpaper.common.LockScreenPosterManager;
import com.meizu.net.lockscreenlibrary.manager.utilshelper.FestivalInfoHelper;
import com.meizu.net.lockscreenlibrary.manager.utilshelper.IntentHelper;
import com.meizu.net.lockscreenlibrary.manager.utilshelper.dbhelper.LockScreenDatabaseHelper;
import com.meizu.net.lockscreenlibrary.manager.utilshelper.statshelper.UsageStatsHelper;
import com.meizu.net.lockscreenlibrary.manager.utilstool.baseutils.FileUtils;
import com.meizu.net.lockscreenlibrary.manager.utilstool.baseutils.Utility;
import com.meizu.net.lockscreenlibrary.manager.utilstool.conversionutils.StringUtils;
import com.meizu.net.lockscreenlibrary.manager.utilstool.conversionutils.TimeUtils;
import com.meizu.net.lockscreenlibrary.manager.utilstool.ioutils.LogUtility;
import com.meizu.net.lockscreenlibrary.manager.utilstool.ioutils.SettingsCacheUtils;
import com.meizu.net.lockscreenlibrary.manager.utilstool.ioutils.SharedPreferenceUtils;
import com.meizu.net.lockscreenlibrary.manager.utilstool.systemutills.WeakReferenceHandler;
import com.meizu.net.lockscreenlibrary.model.info.home.AdLastStatuInfo;
import com.meizu.net.lockscreenlibrary.model.info.home.LockScreenPosterInfo;
import com.meizu.net.lockscreenlibrary.model.info.home.TempInfo;
import com.meizu.net.lockscreenlibrary.view.ILockScreenMainView;
import com.meizu.net.lockscreenlibrary.view.settings.PolicySdkManager;

import android.text.TextUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Receives handler messages through WeakReferenceHandlerListener, so the save callback and the
 * background loader both reach the view on the handler's thread; every message is dropped once
 * destroy has cleared mMainView.
 */
public class LockScreenMainPresenter implements WeakReferenceHandler.WeakReferenceHandlerListener {
    private static final String TAG = "LockScreenMainPresenter";

    /**
     * Message codes for mWeakHandler; handleWeakReferenceMessage acts only on
     * MSG_FIRSTTIME_UPDATE_DATA_LIST and MSG_SAVE_WALLPAPER_SUCCESS and ignores all other codes.
     */
    private static final int MSG_FIRSTTIME_UPDATE_DATA_LIST = 1;
    private static final int MSG_SAVE_WALLPAPER_SUCCESS = 2;
    private static final int MSG_DOWNLOAD_COMPLETED = 3;
    private static final int MSG_CHANGE_PERMISSION_IMAGE = 4;
    private static final int MSG_UPDATEDATA = 6;

    /**
     * File URLs for the three system default wallpapers, cycled by getPermissionImageUrl through
     * mPermissionIndex.
     */
    private static final String[] sPermissionUrls = new String[] {
            "file://" + VariedWallpaperConstants.FIRST_SYSTEM_DEFAULT_WALLPAPER_PATH,
            "file://" + VariedWallpaperConstants.SECOND_SYSTEM_DEFAULT_WALLPAPER_PATH,
            "file://" + VariedWallpaperConstants.THIRD_SYSTEM_DEFAULT_WALLPAPER_PATH
    };
    private int mPermissionIndex = 0;

    /**
     * Set to null by destroy; callbacks and handler messages check it before touching the view.
     */
    private ILockScreenMainView mMainView;
    private Context mAppContext;
    private LockScreenPosterManager mLockManager;
    private String mWallpaperId;
    /**
     * Raw pager position from the last onPageSelected; it can exceed mDataBeShow's size, so
     * readers map it through getRealPosition before indexing.
     */
    private int mCurPosition;
    /**
     * Pages shown by the pager, including the fake sentinel and, on the permission path, the
     * permission item; reversed as a whole when the page is entered from the right.
     */
    private List<LockScreenPosterInfo> mDataBeShow;
    private List<LockScreenPosterInfo> mAdBeShow = new ArrayList<>();//缓存已经添加到缓存列表中的广告
    private CopyOnWriteArrayList<LockScreenPosterInfo> mAdInitData = new CopyOnWriteArrayList<>();//缓存从服务器下载的广告信息
    private HashMap<String,AdLastStatuInfo> mAdlastPosInfo = new HashMap<>();//缓存上次消失前的广告列表

    private List<LockScreenPosterInfo> mDataBeRemove = new ArrayList<>();
    private LockScreenPosterInfo mFakeItem;
    private LockScreenPosterInfo mPermissionItem;
    /**
     * Count of items not yet exposed, set by loadAllData and decreased as pages get exposed;
     * destroy requests more wallpapers when it falls below 30.
     */
    private int mUnexposedCount;
    /**
     * Number of unexposed local (category 0) items; ad and insert positions are shifted by this
     * amount so inserted items land after the local papers.
     */
    private int mLocalPaperCount = 0;
    /**
     * First unexposed item found beyond loadAllData's max count; saveNextImageUrl2Settings falls
     * back to it when the chosen next item is an exposed poster-category item.
     */
    private LockScreenPosterInfo mNextItemCandidate;
    /**
     * One flag per full-screen ad insert slot, marking slots whose ad has already been inserted;
     * allocated once, on the first selection that finds ad insert positions.
     */
    private boolean[] isAdded=null;
    /**
     * Stays -1 until ad insert positions are known, which keeps the full-screen ad check in
     * onPageSelected from passing, because it also needs mCurPosition above 0.
     */
    private int requestAdCount = -1; //需要请求下载的广告个数
    /**
     * Index of the provider poster in mDataBeShow: 1 after loadAllData puts it first, 2 once
     * checkDataBeShowFirstItem moves the next item in front of it. loadAdData never inserts an ad
     * at this index.
     */
    private int mPosterPaperIndex = -1;
    private int mMeizuId;
    private String mAdId;
    private int mStartPosition;

    private WeakReferenceHandler mWeakHandler;
    private CopyOnWriteArrayList<LockScreenPosterInfo> mTempData;
    private boolean mShowPermissionPage = false;
    private boolean mStartingVaried = false;
    private boolean mStartingVariedFromPush = false;
    private boolean mShouldSendBroadcast = false;
    private boolean mIsRightEnter;
    private boolean mCheckPermissionOneTime;
    private boolean mIsSortAding = false;
    /**
     * Cleared when a drag starts and set again when a real page is selected.
     */
    private boolean mIsPageSelected = false;
    /**
     * Becomes true on the first selection, including the fake page, and is never reset;
     * isPageSelected returns this flag.
     */
    private boolean mIsPageSelectedOnce = false;
    private boolean mIsFromPush;
    private boolean mHasPosterPaper;
    /**
     * Set when a dislike removes a page on right entry without moving back a page, so
     * getExitPagePosition returns size instead of size - 1.
     */
    private boolean mIsNeedChangeExitPage = false;
    /**
     * Index in mDataBeShow one step past the last newly exposed item in browsing direction;
     * checkAndGetNextUnexposedItem reads it to choose the poster for next time.
     */
    private int mNextUnexposedPosition;
    private boolean mIsFromPushDetail;
    private StayTimeTool mStayTimeTool;
    private LockScreenAdManager.RefreshAdListener mRefreshAdListener;
    private LockScreenAdManager.NotifyDataFullScreenAdListener mNotifyDataFullScreenAdListener;

    /**
     * Times how long each poster stays on screen and sends a "single_poster_stay_time" event for
     * it. collectAndReportLastStayTime closes the previous item's interval and opens one for the
     * new item, pause reports the current interval, and resume restarts the clock, so time spent
     * paused is not counted. One item can therefore produce several events, one per resumed
     * interval.
     */
    private static final class StayTimeTool {
        private LockScreenPosterInfo lastStayReportItem;
        private long lastStartTime;

        void clear(){
            lastStayReportItem = null;
            lastStartTime = 0;
        }

        /**
         * Null items are ignored, so the previous item keeps being timed.
         */
        void collectAndReportLastStayTime(LockScreenPosterInfo posterInfo) {
            if (posterInfo != null) {
                reportStayTimeIfNeed();
                this.lastStayReportItem = posterInfo;
                lastStartTime = System.currentTimeMillis();
            }
        }

        void reportStayTimeIfNeed() {
            // Nothing is reported before the first item is set or after clear has zeroed the start
            // time.
            if (lastStayReportItem == null || lastStartTime <= 0) {
                return;
            }
            // Elapsed milliseconds since the item was shown or since the last resume; for example,
            // shown at t=10000 and reported at t=13500 gives 3500.
            long stayTime = System.currentTimeMillis() - lastStartTime;
            Map<String, String> map = new HashMap<>();
            map.put("stay_time", String.valueOf(stayTime));
            map.put("from_paper_id", String.valueOf(lastStayReportItem.getId()));
            map.put("from_paper_position", lastStayReportItem.getRealPosition() + "");
            map.put("from_cp_id", String.valueOf(lastStayReportItem.getCpId()));
            map.put("category_id", String.valueOf(lastStayReportItem.getCategoryId()));
            UsageStatsHelper.instance().onEvent("single_poster_stay_time", map);
        }

        void resetStartTimeIfNeed() {
            if (lastStayReportItem != null) {
                lastStartTime = System.currentTimeMillis();
            }
        }
    }

    /**
     * Order matters: the app context, poster manager and handler must exist before
     * checkPermissionAndShow, which uses all three and starts the data load or the permission
     * list. Right entry is detected from the intent action, and push origin is read from two
     * different extras: a "fromPush" string equal to "1" and an "isFromPush" boolean.
     */
    public LockScreenMainPresenter(ILockScreenMainView mainView) {
        mMainView = mainView;
        mAppContext = mainView.getActivity().getApplicationContext();
        mLockManager = LockScreenPosterManager.getInstance();
        mWeakHandler = new WeakReferenceHandler(this);
        mTempData = new CopyOnWriteArrayList<>();
        incEnterPageCount();
        mCheckPermissionOneTime = false;
        mIsRightEnter = StringUtils.equals("com.meizu.net.nativelockscreen.variedpage.right", mMainView.getActivity().getIntent().getAction());
        LockScreenApplicationInit.getUsageStatsHelper().onSlideEvent("lock_screen_page", mIsRightEnter ? "slide_right" : "slide_left");
        String fromPush = mMainView.getActivity().getIntent().getStringExtra("fromPush");
        mIsFromPush = StringUtils.equals(fromPush, "1");
        mIsFromPushDetail = mMainView.getActivity().getIntent().getBooleanExtra("isFromPush", false);
        checkPermissionAndShow();
        mStayTimeTool = new StayTimeTool();
    }

    /**
     * Sends the start broadcast at most once after a non-push startVariedWallpaper has set
     * mShouldSendBroadcast, clearing the flag first so repeated calls send nothing.
     */
    public void checkStartPreviewBroadcast() {
        if (mShouldSendBroadcast) {
            mShouldSendBroadcast = false;
            Intent intent = new Intent("com.meizu.net.nativelockscreen.ACTION_START");
            mMainView.getActivity().sendBroadcast(intent);
        }
    }

    public long getDelayShowTime() {
        return isRightEnter() ? 500 : 400;
    }

    /**
     * On right entry the list is reversed, so the position is mirrored to count from the visual
     * start; for example, size 6 and real position 1 give 6 - (1 + 1) = 4.
     */
    public int getDisplayPosition(int position) {
        if (isRightEnter()) {
            return (mDataBeShow.size() - (getRealPosition(position) + 1));
        }
        return getRealPosition(position);
    }

    public boolean isShowLocalWallpaper() {
        LockScreenPosterInfo posterInfo = getCurrentWallpaper();
        return posterInfo != null && posterInfo.getCategoryId() == 0;
    }

    /**
     * True only when the customize center app's version code is at least 9003001 and the
     * "need_show_red_dot" preference is still true; the preference defaults to true and action 10
     * clears it.
     */
    public boolean isNeedShowRedDot() {
        return Utility.getAppVersionCode(LockScreenApplicationInit.getAppContext(),
                "com.meizu.customizecenter") >= 9003001
                && SharedPreferenceUtils.readSthPreferenceBoolean(
                mAppContext, "need_show_red_dot", true);

    }

    /**
     * Repeat paging is off on right entry and while the permission page is shown.
     */
    public boolean isRepeatEnable() {
        return !isRightEnter() && !mShowPermissionPage;
    }

    /**
     * Runs a button action on the current page; every case does nothing if getCurrentWallpaper
     * returns null. Codes: 1 save or open local papers, 2 dislike, 3 apply, 4 settings, 5 detail,
     * 7 turn off the poster feature in settings, 8 close ad, 9 permission granted, 10 more papers.
     * Unknown codes are ignored.
     */
    public void dealActionCMD(int action) {
        LockScreenPosterInfo item;
        switch (action) {
            case 1:
                item = getCurrentWallpaper();
                if (item == null) {
                    return;
                }
                // An already saved wallpaper opens the local wallpaper page instead of saving
                // again.
                boolean isWallpaperSaved = isWallpaperSaved();
                if (isWallpaperSaved) {
                    IntentHelper.startNativePapActivity(mMainView.getActivity());
                    UsageStatsHelper.instance().onEvent("click_turn_local_pap",
                            "main_activity", "type", "lock_poster_browse_page", item);
                    return;
                }
                // The save callback only posts MSG_SAVE_WALLPAPER_SUCCESS; notifySaveSuccess then
                // runs on the handler and is skipped if the presenter was destroyed meanwhile.
                mLockManager.saveWallpaper(item, new ISaveWallpaperListener() {
                    @Override
                    public void onSuccess() {
                        mWeakHandler.sendEmptyMessage(MSG_SAVE_WALLPAPER_SUCCESS);
                    }
                });
                UsageStatsHelper.instance().onEvent("click_save_paper",
                        "main_activity", "type", "lock_poster_browse_page", item);


                break;
            case 2:
                item = getCurrentWallpaper();
                if (item == null) {
                    return;
                }
                if (mDataBeShow != null) {
                    // The disliked item is taken out of the shown list; the view is refreshed and
                    // then told both the removed id and the id now at the current position.
                    mDataBeShow.remove(item);
                }
                // On right entry, a dislike that cannot step back a page leaves
                // mIsNeedChangeExitPage set, which moves the exit page index to size; stepping
                // back to mCurPosition - 1 clears it.
                mIsNeedChangeExitPage = isRightEnter();
                mMainView.updatePageList(mDataBeShow);
                if (isRightEnter() && mCurPosition > 0) {
                    mIsNeedChangeExitPage = false;
                    mMainView.setCurrentPageItem(mCurPosition - 1);
                } else {
                    mMainView.updateBottomView(mDataBeShow.get(getPositionInData()), mCurPosition, mDataBeShow.size());
                }
                mMainView.removeMagazineView(item.getId(), mDataBeShow.get(getPositionInData()).getId());
                mLockManager.dislikeWallpaperInThread(item.getId());
                UsageStatsHelper.instance().onEvent("click_dislike_paper",
                        "main_activity", "type", "lock_poster_browse_page", item);
                break;
            case 4:
                item = getCurrentWallpaper();
                if (item == null) {
                    return;
                }
                IntentHelper.startSettingActivity(mMainView.getActivity(), item);
                if (!ModuleCompat.isNativeLockScreenApp()) {
                    //Activity Transition didn't exist in plugin
                    mMainView.getActivity().overridePendingTransition(R.anim.mz_activity_to_next_open_enter, -1);
                }
                UsageStatsHelper.instance().onEvent("click_setteing_page",
                        "main_activity", "type", "lock_poster_browse_page", item);
                break;
            case 3:
                item = getCurrentWallpaper();
                if (item == null) {
                    return;
                }
                // The fake sentinel takes the applied wallpaper's local path, so the sentinel page
                // shows the wallpaper just applied.
                updateFakeItem(item);
                mLockManager.setAsWallpaper(mMainView.getActivity(), item.getId());
                FestivalInfoHelper.disableFestivalInfo();
                UsageStatsHelper.instance().onEvent("click_apply_paper",
                        "main_activity", "type", "lock_poster_browse_page", item);
                break;
            case 5:
                item = getCurrentWallpaper();
                if (item == null) {
                    return;
                }
                // The store app opens the item's store URL only for poster-category items with a
                // store URL when the store package is installed and the system OS value is at
                // least 9; all other items go to the campaign web page.
                if (item.getCategoryId() == VariedWallpaperConstants.POSTER_CATEGORY && Utility.isAppExist(mAppContext, "com.flyme.meizu.store")
                        && item.getStoreUrl() != null && Utility.getSystemOS() >= 9) {

                    Intent intent = new Intent();
                    intent.setData(Uri.parse(item.getStoreUrl()));
                    intent.setPackage("com.flyme.meizu.store");
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mAppContext.startActivity(intent);
                } else {
                    IntentHelper.startCampaignWebActivityFromLockSreen(mMainView.getActivity(),
                            "recomand", item);
                }
                UsageStatsHelper.instance().onEvent("click_check_paper_detail",
                        "main_activity", "type", "lock_poster_browse_page", item);
                break;
            case 8:
                item = getCurrentWallpaper();
                if (item == null) {
                    return;
                }
                // Same removal and view refresh as the dislike case, but without the right-entry
                // step back, and the manager is told to close the ad rather than dislike the
                // wallpaper.
                if (mDataBeShow != null) {
                    mDataBeShow.remove(item);
                }
                mMainView.updatePageList(mDataBeShow);
                mMainView.updateBottomView(mDataBeShow.get(getPositionInData()), mCurPosition, mDataBeShow.size());
                mMainView.removeMagazineView(item.getId(), mDataBeShow.get(getPositionInData()).getId());
                mLockManager.closeAdInThread(item.getId());
                UsageStatsHelper.instance().onEvent("click_close_ad",
                        "main_activity", "type", "lock_poster_browse_page", item);
                break;
            case 9:
                item = getCurrentWallpaper();
                if (item == null) {
                    return;
                }
                // After permission is granted, the flag is stored, wallpapers and category data
                // are requested, and the SDK is initialised on the thread pool; the case returns
                // without a stats event.
                SharedPreferenceUtils.writeSthPreference(mAppContext, "key_is_got_permission", true);
                requestVariedWallpapers();
                mLockManager.requestCategoryDataEvery7Day();
                LockScreenApplicationInit.mThreadPool.execute(new Runnable() {
                    @Override
                    public void run() {
                        ModuleCompat.initSDKCompat(mAppContext);
                    }
                });
                return;
            case 10:
                item = getCurrentWallpaper();
                if (item == null) {
                    return;
                }
                SharedPreferenceUtils.writeSthPreference(mMainView.getActivity(), "need_show_red_dot", false);
                Intent intent = new Intent();
                intent.setPackage("com.meizu.customizecenter");
                intent.setAction("com.meizu.customizecenter.PosterWallpaper");
                mMainView.getActivity().startActivity(intent);
                UsageStatsHelper.instance().onEvent("click_more_paper",
                        "main_activity");
                break;
            case 7:
                item = getCurrentWallpaper();
                if (item == null) {
                    return;
                }
                SettingsCacheUtils.INSTANCE.putInt(mAppContext.getContentResolver(), "settings_lock_screen_poster_shutdown", 1);
                // -10 in the stats event matches the permission item's id.
                UsageStatsHelper.instance().onEvent("click_never_no_lock_tip", "main_activity", "from_paper_id", String.valueOf(-10));
                break;
        }
    }

    /**
     * Asks the view for the permission dialog only while the network and location permission are
     * missing; onPageSelected calls this once per presenter.
     */
    private void checkIfShowPermissionRequest() {
        if (!Utility.isGotNetworkAndLocationPermission(mAppContext)) {
            mMainView.showPermissionRequestDialog();
        }
    }

    /**
     * Checks the saved copy at SDCARD_WALLPAPER_PATH/<id>.jpg first and, when it is missing and an
     * item exists, checks the item's URL as a file path instead; a null item uses id -1 and tests
     * that same path twice.
     */
    public boolean isWallpaperSaved(){
        LockScreenPosterInfo item = getCurrentWallpaper();
        int id = item != null ? item.getId() : -1;
        String orignalPath = PapConstants.SDCARD_WALLPAPER_PATH + File.separator + id + ".jpg";
        boolean isFileexists = FileUtils.isFileExists(orignalPath);
        String url = !isFileexists && item != null ? item.getUrl() : orignalPath;
        isFileexists = FileUtils.isFileExists(url);
        return isFileexists;
    }


    private void checkIfShowAutoSwitchGuide() {
        if (ModuleCompat.checkIfShowAutoSwitchGuide()) {
            mMainView.showAutoSwitchGuide();
        }
    }

    /**
     * Advances before reading and wraps at the array length, so successive calls return indices 1,
     * 2, 0, 1 and so on.
     */
    private String getPermissionImageUrl() {
        mPermissionIndex++;
        if (mPermissionIndex >= sPermissionUrls.length) {
            mPermissionIndex = 0;
        }
        return sPermissionUrls[mPermissionIndex];
    }

    /**
     * Runs the full list build on the thread pool and posts the result to the handler. The order
     * is fixed: the fake item goes in at index 0 before sorting and before the next item is moved
     * to index 1, and reversal comes last, so the fake item ends at index 0 or, on right entry, at
     * the last index, as isFakePage expects.
     */
    private void checkIfNeedDownload() {
        LockScreenApplicationInit.mThreadPool.execute(new Runnable() {
            @Override
            public void run() {

                // Reloads the saved ad status map under the key that saveUnexposedAdPos writes.
                mAdlastPosInfo = SharedPreferenceUtils.readHashMapDataPreference(mAppContext, "ad_laststatusinfo",
                        AdLastStatuInfo.class);
                mDataBeShow = loadAllData(80);
                mLockManager.clearAdDatas();
                LogUtility.d(TAG, "mDataBeShow size = " + mDataBeShow.size());
                mDataBeShow.add(0, getFakeItem());

                sortVariedWallpapers();
                checkDataBeShowFirstItem();
                if (isRightEnter()) {
                    Collections.reverse(mDataBeShow);
                }
                mWeakHandler.sendMessage(MSG_FIRSTTIME_UPDATE_DATA_LIST);

            }
        });
    }

    /**
     * Inserts a test poster at index 2 from external storage; no shown code calls it, and it needs
     * mDataBeShow to hold at least two items.
     */
    @VisibleForTesting
    private void addTestZkItem() {
        LockScreenPosterInfo posterInfo = new LockScreenPosterInfo();
        posterInfo.setLocalPath(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "20201030");
        posterInfo.setId(20201030);
        posterInfo.setCpId(7);
        mDataBeShow.add(2, posterInfo);
    }

    /**
     * Moves the item whose id is stored as the next poster to index 1, right after the fake item,
     * so it is the first real page. Only a positive stored id that differs from index 0 is looked
     * for, and if several items share the id the last match is used.
     */
    private void checkDataBeShowFirstItem() {
        if (mDataBeShow.size() == 0) {
            return;
        }
        int nextId = SharedPreferenceUtils.readSthPreferenceInt(mAppContext, "next_lock_screen_poster_id", 0);
        Log.d(TAG, "getNextImage id = " + nextId);
        LockScreenPosterInfo nextItem = null;
        if (nextId > 0 && mDataBeShow.get(0).getId() != nextId) {//not 0 and != mDataShow.get(0).getId()
            Log.d(TAG,"need move mDataBeShow firstItem.");
            for (LockScreenPosterInfo posterInfo : mDataBeShow) {
                if (posterInfo.getId() == nextId) {
                    nextItem = posterInfo;
                }
            }
        }
        if (nextItem != null) { //if nextItem exist in mDataBeShow, it must not be firstItem.
            // loadAllData left the provider poster in front of the next item; once the fake item
            // is added the order is fake, poster, next, and moving next to index 1 pushes the
            // poster to index 2.
            if (mHasPosterPaper) {
                mPosterPaperIndex = 2;
            }
            mDataBeShow.remove(nextItem);
            mDataBeShow.add(1, nextItem);
        }
    }

    /**
     * Linear search by id; returns the first match, or null when absent.
     */
    private LockScreenPosterInfo findNextItemById(int id) {
        for (LockScreenPosterInfo item : mDataBeShow) {
            if (item.getId() == id) {
                return item;
            }
        }
        return null;
    }

    /**
     * Builds the page order: stored next item, unexposed local items, unexposed items with insert
     * position 1..80, other unexposed items shuffled, then the rest. A provider poster may go in
     * front, and the result is cut to maxCount. Also resets and recounts mUnexposedCount and
     * mLocalPaperCount, and sets mNextItemCandidate to the first unexposed item past maxCount
     * unless it is already set. For example, with 85 unexposed items and maxCount 80, the 81st
     * becomes the candidate.
     */
    private List<LockScreenPosterInfo> loadAllData(int maxCount) {
        List<LockScreenPosterInfo> list = mLockManager.getLockScreenPosterInfoList();
        List<LockScreenPosterInfo> finalList = new ArrayList<>();
        mUnexposedCount = 0;
        mLocalPaperCount = 0;
        int nextId = SharedPreferenceUtils.readSthPreferenceInt(mAppContext, "next_lock_screen_poster_id", 0);
        List<LockScreenPosterInfo> posterInfoList = LockScreenApplicationInit.getDatabaseHelper().getPosterWallpaperListFromProvider();
        List<LockScreenPosterInfo> localExposedList = new ArrayList<>();
        List<LockScreenPosterInfo> openedList = new ArrayList<>();
        List<LockScreenPosterInfo> closedList = new ArrayList<>();
        LockScreenPosterInfo nextItem = null;
        LockScreenPosterInfo item;
        int size = list.size();
        for (int i = 0; i < size; i++) {
            item = list.get(i);
            int insertPosition = item.getInsertPosition();
            boolean unexposed = item.getIsExposed() == 0;
            if (unexposed) {
                mUnexposedCount++;
                if (mUnexposedCount > maxCount && mNextItemCandidate == null) {
                    mNextItemCandidate = item;
                }
                if (item.getCategoryId() == 0) {
                    mLocalPaperCount++;
                }
            }

            // The stored next item is pulled out before bucketing, so it is not counted twice even
            // if it is unexposed.
            if (item.getId() == nextId) {
                nextItem = item;
            } else if (unexposed) {
                if (item.getCategoryId() == 0) {
                    localExposedList.add(item);
                } else if (insertPosition > 0 && insertPosition <= 80) {
                    openedList.add(item);
                } else {
                    closedList.add(item);
                }
            }
        }
        /*
         * remove next item
         */
        list.remove(nextItem);

        // The buckets are removed from the source list, leaving only exposed items, which come
        // last.
        list.removeAll(localExposedList);
        list.removeAll(closedList);
        list.removeAll(openedList);
        Collections.shuffle(closedList);
        Collections.shuffle(closedList);
        int exposedCount = SharedPreferenceUtils.readSthPreferenceInt(mAppContext,
                "poster_info_display_exposed_count_key",0);
        int maxExposedCount = SharedPreferenceUtils.readSthPreferenceInt(mAppContext,
                "poster_info_display_frequency_key", 0);
        long lastTime = SharedPreferenceUtils.readSthPreferenceLong(LockScreenApplicationInit.getAppContext()
                , "preferences_show_poster_time", -1L);
        // The daily poster counter restarts when the last poster was shown on another day,
        // including the first run, when the stored time is -1.
        if (!TimeUtils.isSameDay(System.currentTimeMillis(), lastTime)) {
            exposedCount = 0;
        }
        if (nextItem != null) {
            finalList.add(0, nextItem);
        }
        finalList.addAll(localExposedList);
        finalList.addAll(openedList);
        finalList.addAll(closedList);
        finalList.addAll(list);

        // A provider poster is put first only when no unexposed local item exists and today's
        // count is below the stored frequency; the poster rotates by count, so with 3 posters and
        // count 4 the one at index 1 is used. Both the counter and the time are stored again.
        if (posterInfoList != null && posterInfoList.size() > 0 && localExposedList.size() == 0 && exposedCount < maxExposedCount) {
            mHasPosterPaper = true;
            mPosterPaperIndex = 1;
            finalList.add(0, posterInfoList.get(exposedCount % posterInfoList.size()));
            SharedPreferenceUtils.writeSthPreferenceInt(mAppContext, "poster_info_display_exposed_count_key", exposedCount + 1);
            SharedPreferenceUtils.writeSthPreference(LockScreenApplicationInit.getAppContext(), "preferences_show_poster_time"
                    , System.currentTimeMillis());
        }
        // subList returns a view of the first maxCount items, and that view becomes mDataBeShow.
        int finalListShowSize = maxCount;
        int finalListSize = finalList.size();
        if (finalListSize > finalListShowSize) {
            finalList = finalList.subList(0, finalListShowSize);
        }
        return finalList;
    }

    private int getPositionInData() {
        return getRealPosition(mCurPosition);
    }

    /**
     * Maps a pager position that may run past the list end back into it, skipping index 0, the
     * fake item. Positions below size come back unchanged. For example, with size 5, position 5
     * gives (0 % 4) + 1 = 1 and position 7 gives (2 % 4) + 1 = 3, so results fall in 1..size-1. An
     * empty list, or a list of size 1, returns the position as it is.
     */
    private int getRealPosition(int column) {
        int size = mDataBeShow.size();
        if (size <= 0) {
            return column;
        }
        if (column >= size && size - 1 > 0) {
            int pos = (column - size) % (size - 1);
            pos = pos + 1;
            if (pos < size) {
                return pos;
            } else {
                return -1;
            }
        }

        return column;
    }

    private void updateFakeItem(LockScreenPosterInfo posterInfo) {
        if (mFakeItem != null) {
            mFakeItem.setLocalPath(posterInfo.getLocalPath());
        }
    }

    public boolean isRightEnter() {
        return mIsRightEnter;
    }

    /**
     * A drag clears mIsPageSelected only when the dragged position maps inside the list.
     */
    public void onPageScrollStateChanged(int state, int position) {
        // state 1: the pager is being dragged
        if (getRealPosition(position) < mDataBeShow.size() && state == 1) {
            mIsPageSelected = false;
        }
    }

    /**
     * Handles each page change: the fake page is skipped; the permission page only refreshes its
     * view. A real page updates the bottom and CPD views, marks the item exposed if it was not,
     * reports its exposure once, closes the previous item's stay time, shows guides, and may
     * request a full-screen ad for the slot matching the pager position.
     */
    public void onPageSelected(int position) {
        if (!mIsPageSelectedOnce) {
            mIsPageSelectedOnce = true;
        }
        if (isFakePage(position)) {
            return;
        }
        mIsPageSelected = true;
        mCurPosition = position;
        int realPosition = getRealPosition(position);
        if (!mShowPermissionPage) {
            LockScreenPosterInfo infoItem = mDataBeShow.get(realPosition);
            LockScreenPosterInfo finalItem = infoItem;
            mMainView.updateBottomView(infoItem, mCurPosition, mDataBeShow.size());
            mMainView.updateCpdView(-1, -1);
            // The listener keeps the selected item, so a late ad refresh updates the CPD view for
            // that item even if the page has changed since; it checks mMainView so a refresh after
            // destroy is ignored.
            mRefreshAdListener = new LockScreenAdManager.RefreshAdListener() {
                @Override
                public void refresh() {
                    if(mMainView != null) {
                        mMainView.updateCpdView(finalItem.getRealPosition(), finalItem.getCpId());
                    }
                    Log.d("LockScreenAdManager", "notifyDataSetChanged : " + realPosition);
                }
            };
            LockScreenAdManager.getInstance().loadCpdAdIfNeed(finalItem.getRealPosition(), finalItem.getCpId(), mRefreshAdListener);
            // A first exposure points mNextUnexposedPosition one step onward in browsing
            // direction, which is lower indices on right entry, tells the manager through the ad
            // or wallpaper path, and lowers the unexposed count without going below zero.
            if (infoItem.getIsExposed() == 0) {
                if (isRightEnter()) {
                    mNextUnexposedPosition = realPosition - 1;
                } else {
                    mNextUnexposedPosition = realPosition + 1;

                }
                if(mLockManager.isMzAd(infoItem)){
                    mLockManager.exposeAdInThread(infoItem.getId());
                }else {
                    mLockManager.exposeVariedWallpaperInThread(infoItem.getId());
                }
                infoItem.setIsExposed(1);
                if (mUnexposedCount > 0) {
                    mUnexposedCount--;
                }
            }
            int reportPosition;
            // The report position counts from the visual start, so on right entry it is mirrored;
            // for example, size 10 and position 7 report 2.
            if (isRightEnter()) {
                reportPosition = mDataBeShow.size() - 1 - position;
            } else {
                reportPosition = position;
            }
            // The reported flag is kept on the item, so each item is reported at most once per
            // loaded list even when paged to again.
            if(!infoItem.isReported()) {
                infoItem.setReported(true);
                Map<String, String> map = new HashMap<>();
                map.put("type", "lock_poster_browse_page");
                map.put("position", String.valueOf(reportPosition));
                map.put("isSlideRight", isRightEnter() ? "1" : "0");
                map.put("source", isFromPush() || mIsFromPushDetail ? "1" : "0");
                UsageStatsHelper.instance().onEvent("expose_lock_wallpaper", "main_activity", map, infoItem);
            }
            mStayTimeTool.collectAndReportLastStayTime(infoItem);
            checkIfShowAutoSwitchGuide();
            if (!mCheckPermissionOneTime) {
                checkIfShowPermissionRequest();
                mCheckPermissionOneTime = true;
            }

            // The number of insert positions on the first full-screen ad sets how many ad slots
            // exist; the slot flags are allocated only once and keep their size afterwards.
            List<LockScreenPosterInfo> infos = LockScreenDatabaseHelper.getInstance().getAdInfoListByType(LockScreenAdManager.TYPE_FULL_SCREEN); //获取广告数据
            if (infos != null && !infos.isEmpty()) {
                int[] insertPositions = infos.get(0).getInsertPositions();
                if (insertPositions != null) {
                    int adCount = infos.get(0).getInsertPositions().length;
                    requestAdCount = adCount; //可插入的地方个数；
                    if(isAdded == null) {
                        isAdded = new boolean[adCount];
                    }
                }
            }
            // Pager position p uses ad slot p - 1, and the check keeps p between 1 and both the
            // slot count and the flag array length; for example, with 3 slots, page 2 uses slot 1,
            // and page 4 requests nothing.
            int loadAdIndex = mCurPosition - 1;

            if (mCurPosition <= requestAdCount && isAdded != null && mCurPosition <= isAdded.length && mCurPosition > 0) {
                if (!isAdded[loadAdIndex]) {

                    // When the ad data arrives, the slot is marked, the ad is inserted by
                    // loadAdData and the view gets the updated list; a marked slot is never
                    // requested again.
                    mNotifyDataFullScreenAdListener= new LockScreenAdManager.NotifyDataFullScreenAdListener() {
                        @Override
                        public void notifyData() {
                            if (loadAdIndex >= 0 && loadAdIndex < isAdded.length) {
                                isAdded[loadAdIndex] = true;
                                loadAdData(loadAdIndex);
                                if (mMainView != null) {
                                    mMainView.updatePageList(mDataBeShow);
                                }
                            }
                        }
                    };
                    LockScreenAdManager.getInstance().loadFullScreenAdData(loadAdIndex, mLocalPaperCount,mNotifyDataFullScreenAdListener);
                }
            }
        } else {
            mMainView.updatePermissionView();
        }
        Log.d("LockScreenMainPresenter", "pageSelected : " + position + " unexposedCount = " + mUnexposedCount);

    }

    private static final int DELAY_CHANGE_TIME = 3000;

    /**
     * The fake sentinel sits at index 0, or at the last index when the list was reversed for right
     * entry.
     */
    public boolean isFakePage(int position) {
        if (isRightEnter()) {
            return position == (mDataBeShow.size() - 1);
        }
        return position == 0;
    }

    /**
     * Returns the index of the fake page to exit through: 0 normally, size - 1 on right entry, or
     * size when a dislike left mIsNeedChangeExitPage set.
     */
    public int getExitPagePosition() {
        if (isRightEnter()) {
            int size = mDataBeShow.size();
            int position = size - 1;
            if (mIsNeedChangeExitPage) {
                position = size;
            }
            return position;
        }
        return 0;
    }


    /**
     * Inserts a copy of each enabled full-screen ad (status 1) with its insert position taken from
     * the given slot. The index is shifted by mLocalPaperCount; for example, slot position 5 with
     * 2 local papers goes in at index 7, or at the end if that passes the list size. A slot
     * position of 1, or the poster's index, ends the whole method, so no later ad is inserted
     * either.
     */
    private void loadAdData(int loadAdIndex) {
        List<LockScreenPosterInfo> infos = LockScreenDatabaseHelper.getInstance().getAdInfoListByType(LockScreenAdManager.TYPE_FULL_SCREEN); //获取已经存储在数据库中的广告数据
        for (int i = 0; i < infos.size(); i++) {
            LockScreenPosterInfo info = infos.get(i);
            if (info.getStatus() != 1) {//不要没有开启的广告
                continue;
            }
            int[] insertPositions = info.getInsertPositions();
            if (insertPositions != null) {
                LockScreenPosterInfo info1 = new LockScreenPosterInfo();
                info1.setIsExposed(info.getIsExposed());
                info1.setCpId(info.getCpId());
                info1.setId(info.getId());
                info1.setAdType(info.getAdType());
                info1.setAdId(info.getAdId());
                info1.setInsertPosition(insertPositions[loadAdIndex]);
                info1.setInsertPositions(info.getInsertPositions());
                info1.setCpdFrequency(info.getCpdFrequency());
                info1.setStatus(info.getStatus());
                int position = insertPositions[loadAdIndex];
                if (position == 1 || position == mPosterPaperIndex) {
                    return;
                }
                if (position + mLocalPaperCount >= mDataBeShow.size()) {
                    mDataBeShow.add(info1);
                } else {
                    mDataBeShow.add(insertPositions[loadAdIndex] + mLocalPaperCount, info1);
                }
            }
        }

    }

    /**
     * Lazily created sentinel with id -5, marked exposed and fake; the same instance is reused, so
     * updateFakeItem changes the page already in the list.
     */
    private LockScreenPosterInfo getFakeItem() {
        if (mFakeItem == null) {
            mFakeItem = new LockScreenPosterInfo();
            mFakeItem.setIsExposed(1);
            mFakeItem.setId(-5);
            mFakeItem.setFake(true);
        }
        return mFakeItem;
    }

    /**
     * Lazily created permission page item with id -10, marked exposed, so selecting it never goes
     * through the exposure path.
     */
    private LockScreenPosterInfo getPermissionItem() {
        if (mPermissionItem == null) {
            mPermissionItem = new LockScreenPosterInfo();
            mPermissionItem.setIsExposed(1);
            mPermissionItem.setId(-10);
            mPermissionItem.setLocalPath(ModuleCompat.getPermissionImageUrl());
        }
        return mPermissionItem;
    }

    public boolean isFromPush() {
        return mIsFromPush;
    }

    /**
     * Turns the feature on and starts wallpapers in one of two ways. From push, the loading view
     * shows for 1000 ms without finishing the activity; after 300 ms the view switches and the
     * list is rebuilt, and mStartingVariedFromPush makes the first update select its page.
     * Otherwise loading shows for 1500 ms and the activity finishes. mStartingVaried then makes
     * the next saveNextImageUrl2Settings skip once, and mShouldSendBroadcast arms
     * checkStartPreviewBroadcast.
     */
    public void startVariedWallpaper(boolean protectState, boolean primary) {
        mShowPermissionPage = false;
        ModuleCompat.initSDKCompat(mAppContext);
        openVariedWallpaper();
        LockScreenPosterManager.getInstance().submitBusinessAndNewsLiteRequest();
        if (mIsFromPush) {
            showLoadingAndBack(R.string.starting_varied_wallpaper, 1000);
            mLockManager.startVariedWallpaperFromPush(protectState, primary);
            mWeakHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mMainView != null) {
                        mMainView.changeMainViewPage();
                    }
                    mDataBeShow = new ArrayList<>();
                    checkIfNeedDownload();
                    mShowPermissionPage = false;
                    mStartingVariedFromPush = true;
                }
            }, 300);

        } else {
            showLoadingAndBack(R.string.starting_varied_wallpaper, 1500);
            mLockManager.startVariedWallpaper(false, primary);
            mStartingVaried = true;
            mShouldSendBroadcast = true;
        }
        UsageStatsHelper.instance().onEvent("click_start_lock_poster",
                "main_activity", "from_paper_id", String.valueOf(-10));
    }

    /**
     * Shows the loading view now and hides it after the delay; the delayed step also finishes the
     * activity unless the page came from push, and does nothing if the view was released
     * meanwhile.
     */
    private void showLoadingAndBack(@StringRes final int loadingStringId, int delay) {
        if (mMainView != null) {
            mMainView.shouldShowLoading(loadingStringId, true);
        }
        mWeakHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mMainView != null) {
                    mMainView.shouldShowLoading(loadingStringId, false);
                    if (!mIsFromPush) {
                        mMainView.getActivity().finish();
                    }
                }
            }
        }, delay);
    }

    /**
     * When a policy or category grant is pending, or the user has not allowed the feature, a
     * two-item list of permission item and fake item is shown right away, with the fake item
     * placed where isFakePage looks for it. Otherwise the policy check, requests and SDK init run,
     * the switch setting is written, and the list is loaded in the background.
     */
    private void checkPermissionAndShow() {
        mDataBeShow = new ArrayList<>();
        if (PolicySdkManager.needPolicyOrReGrantCategory() || !isUserAllowDisplayVariedWallpaper()) {
            mMainView.showPermissionPage(true);
            mShowPermissionPage = true;
            mDataBeShow.add(getPermissionItem());
            if (isRightEnter()) {
                mDataBeShow.add(getFakeItem());
            } else {
                mDataBeShow.add(0, getFakeItem());
            }
            mWeakHandler.sendMessage(MSG_FIRSTTIME_UPDATE_DATA_LIST);
            UsageStatsHelper.instance().onEvent("expose_lock_guide_page", "main_activity", "from_paper_id", String.valueOf(-10));
            return;
        }
        LockScreenApplicationInit.getInstance().checkOnlinePolicy();
        LockScreenPosterManager.getInstance().submitBusinessAndNewsLiteRequest();
        ModuleCompat.initSDKCompat(mAppContext);
        openVariedWallpaper();
        mMainView.showMainView();
        checkIfNeedDownload();
        mShowPermissionPage = false;


    }

    public final boolean isUserAllowDisplayVariedWallpaper() {
        return mLockManager.isUserAllowDisplayVariedWallpaper();
    }

    /**
     * More wallpapers are requested only when no download is running and fewer than 30 unexposed
     * items are left.
     */
    public boolean checkIfNeedRequestVariedWallpaper() {
        return !mLockManager.isDownloadingWallpaper() && mUnexposedCount < 30;
    }

    private void requestVariedWallpapers() {
        mLockManager.requestVariedWallpaperInfo(2);
    }

    private void openVariedWallpaper() {
        if (mAppContext != null) {
            SettingsCacheUtils.INSTANCE.putInt(mAppContext.getContentResolver(), "settings_varied_wallpaper_switch", 1);
        }
    }

    /**
     * Moves unexposed items that have an insert position, plus cached ads whose ad data still
     * exists, to their insert positions shifted by the local paper count; the stored next item is
     * left where it is. mIsSortAding keeps the method from running again while sortAdAndPaper is
     * working.
     */
    private void sortVariedWallpapers() {
        if (mIsSortAding) {
            return;
        }
        List<TempInfo> list = new ArrayList<>();
        List<LockScreenPosterInfo> offsetInfos = new ArrayList<>();
        int nextId = SharedPreferenceUtils.readSthPreferenceInt(mAppContext, "next_lock_screen_poster_id", 0);
        //add msg into list,for sort later
        int size = mDataBeShow.size();
        for (int i = 0; i < size; i++) {  //添加插入广告的图片
            LockScreenPosterInfo posterInfo = mDataBeShow.get(i);
            final int positon = posterInfo.getInsertPosition();
            if (posterInfo.getId() == nextId) {
                continue;
            }
            if (positon <= 0) {
                continue;
            }
            if (posterInfo.getIsExposed() == 0) {
                TempInfo tempInfo = new TempInfo();
                tempInfo.setPosition(positon + mLocalPaperCount);
                tempInfo.setLockScreenPosterInfo(posterInfo);
                list.add(tempInfo);
                offsetInfos.add(posterInfo);
            }

        }

        for (int j = 0; j < mAdBeShow.size(); j++) {
            LockScreenPosterInfo info = mAdBeShow.get(j);
            String adId = info.getAdId();
            int position = info.getInsertPosition() + mLocalPaperCount;
            if (mLockManager.getMzAdData(adId) != null) {
                TempInfo tempInfo = new TempInfo();
                tempInfo.setPosition(position + mLocalPaperCount);
                tempInfo.setLockScreenPosterInfo(info);
                list.add(tempInfo);
                offsetInfos.add(info);
            }
        }
        mIsSortAding = true;
        sortAdAndPaper(list, offsetInfos); //将广告值插入正确的位置
        mIsSortAding = false;
    }

    /**
     * Sorts targets in ascending order, removes every collected item and then inserts each at its
     * target. Inserting the lowest targets first means later insertions do not shift items already
     * placed. A target of 0, or one not below the current size, is skipped, so that item drops out
     * of the list; for example, in a 10-item list, a target of 12 is dropped.
     */
    private void sortAdAndPaper(List<TempInfo> list, List<LockScreenPosterInfo> offsetInfos) {
        if (list.size() > 0) {
            Collections.sort(list, new Comparator<TempInfo>() {
                public int compare(TempInfo arg0, TempInfo arg1) {
                    return arg0.getPosition() - arg1.getPosition();
                }
            });

            mDataBeShow.removeAll(offsetInfos);        //去重
            for (int j = 0; j < list.size(); j++) {
                TempInfo tempInfo = list.get(j);
                int position = tempInfo.getPosition();
                LockScreenPosterInfo lockScreenPosterInfo = tempInfo.getLockScreenPosterInfo();
                if (position > 0 && position < mDataBeShow.size()) {
                    mDataBeShow.add(position, lockScreenPosterInfo);
                }
            }
        }
    }

    /**
     * Reports the current item's stay time without clearing it; resume restarts its clock.
     */
    public void pause() {
        mStayTimeTool.reportStayTimeIfNeed();
    }

    public void resume() {
        mStayTimeTool.resetStartTimeIfNeed();
    }

    /**
     * Detaches the download listener and saves ad state while mDataBeShow is still available, then
     * requests more wallpapers if the feature is allowed and the stock is low. Releasing the view
     * last makes every later handler message or ad callback a no-op.
     */
    public void destroy() {
        mLockManager.setOnDownloadListener(null);
        saveUnexposedAdPos();
        if (mAppContext != null && LockScreenPosterManager.isUserAllowDisplayVariedWallpaper(mAppContext)) {
            if (checkIfNeedRequestVariedWallpaper()) {
                requestVariedWallpapers();
            }
        }
        mRefreshAdListener = null;
        mNotifyDataFullScreenAdListener = null;
        if (mAdlastPosInfo != null) {
            mAdlastPosInfo.clear();
        }
        if (mAdInitData != null) {
            mAdInitData.clear();
        }
        mMainView = null;
        mStayTimeTool.clear();
    }

    /**
     * Walks a copy of the shown list to collect ad items, then stores infoHashMap under
     * "ad_laststatusinfo", the key checkIfNeedDownload reads back on the next load.
     */
    private void saveUnexposedAdPos() {
        HashMap<String, AdLastStatuInfo> infoHashMap = new HashMap<>(); //初始化Ad最新的状态
        int nextId = SharedPreferenceUtils.readSthPreferenceInt(mAppContext,     //下次需要播放的广告图片的ID
                "next_lock_screen_poster_id", 0);
        boolean transmitNormalFlag = true;
        List<LockScreenPosterInfo> adList = new ArrayList<>(); //初始化需要删除的AD图片信息
        List<LockScreenPosterInfo> offsetInfos = new ArrayList<>(mDataBeShow);
        int size = offsetInfos.size();
        for (int i = 0; i < size; i++) {
            LockScreenPosterInfo posterInfo = offsetInfos.get(i);
            if (posterInfo.getIsExposed() == 0 && posterInfo.getCategoryId() == 0) {
            }
            if (posterInfo.getIsExposed() == 0 && transmitNormalFlag) {
                transmitNormalFlag = false;
            }
            if (mLockManager.isMzAd(posterInfo)) {
                adList.add(posterInfo);
            }
        }

        offsetInfos.removeAll(adList); //去掉多余的广告
        SharedPreferenceUtils.writeHashMapDataPreference(mAppContext, "ad_laststatusinfo", infoHashMap); //更新最新的Ad图片的信息到本地
    }

    /**
     * Runs on the handler after the list is built: page 1 is the first real page after the fake
     * item, while on right entry it is size - 2, the page before the trailing fake. For example,
     * the right-entry permission list of size 2 opens on page 0, the permission item.
     * onPageSelected is called directly for the right-entry permission page and after a push
     * start.
     */
    @Override
    public void handleWeakReferenceMessage(Message msg) {
        if (mMainView == null) {
            return;
        }
        switch (msg.what) {
            case MSG_FIRSTTIME_UPDATE_DATA_LIST:
                int page = 1;
                if (isRightEnter()) {
                    page = mDataBeShow.size() - 2;
                }
                mMainView.initPageList(mDataBeShow, page);
                mMainView.setCurrentPageItem(page);
                if (mShowPermissionPage && isRightEnter() || mStartingVariedFromPush) {
                    onPageSelected(page);
                }
                break;
            case MSG_SAVE_WALLPAPER_SUCCESS:
                mMainView.notifySaveSuccess();
                break;
            default:
                break;

        }
    }

    /**
     * Returns null when the list is empty or the mapped position is past its end.
     */
    public LockScreenPosterInfo getCurrentWallpaper() {
        if (!mDataBeShow.isEmpty()) {
            if(mDataBeShow.size() > getPositionInData()) {
                return mDataBeShow.get(getPositionInData());
            }
        }
        return null;
    }

    public boolean isPageSelected() {
        return mIsPageSelectedOnce;
    }

    /**
     * Writes the next lock screen poster's path, title and description to system settings and
     * stores its id. When the feature is not allowed, the default wallpaper, fixed text and id 0
     * are written. Right after a non-push start, one call is skipped and the flag is cleared.
     * Otherwise the onward unexposed item is used, or the stored next item while it is still
     * unexposed, or mNextItemCandidate for an exposed poster-category item.
     */
    public void saveNextImageUrl2Settings() {
        if (mDataBeShow == null || mDataBeShow.size() == 0) {
            return;
        }
        if (!mLockManager.isUserAllowDisplayVariedWallpaper()) {
            SettingsCacheUtils.INSTANCE.putString(mAppContext.getContentResolver(), "settings_next_lock_screen_poster_url", VariedWallpaperConstants.FIRST_SYSTEM_DEFAULT_WALLPAPER_PATH);
            SettingsCacheUtils.INSTANCE.putString(mAppContext.getContentResolver(), "settings_next_lock_screen_poster_title", "5G结合汽车有多牛");
            SettingsCacheUtils.INSTANCE.putString(mAppContext.getContentResolver(), "settings_next_lock_screen_poster_description", "5G汽车竟能飞机维修，看“黑科技”如何改变未来");

            SharedPreferenceUtils.writeSthPreferenceInt(mAppContext, "next_lock_screen_poster_id", 0);
            return;
        }
        if (mStartingVaried) {//do nothing 不上报
            mStartingVaried = false;
            return;
        }
        LockScreenPosterInfo nextItem = checkAndGetNextUnexposedItem();
        int nextId = SharedPreferenceUtils.readSthPreferenceInt(mAppContext, "next_lock_screen_poster_id", 0);
        LockScreenPosterInfo item = findNextItemById(nextId);
        if (item != null && item.getIsExposed() == 0) {
            nextItem = item;
        }
        if (nextItem.getCategoryId() == VariedWallpaperConstants.POSTER_CATEGORY
                && nextItem.getIsExposed() == 1 && mNextItemCandidate != null) {
            item = mNextItemCandidate;
            nextItem = item;
        }
        // Category -4 items, and items that carry an ad id, store the default image and
        // reset the saved id to 0.
        if (nextItem.getCategoryId() != VariedWallpaperConstants.POSTER_CATEGORY && TextUtils.isEmpty(nextItem.getAdId())) {
            String nextPosterUrl = nextItem.getLocalPath();
            String nextPosterTitle = nextItem.getTitle();
            String nextPosterDescription = nextItem.getDescription();
            SettingsCacheUtils.INSTANCE.putString(mAppContext.getContentResolver(), "settings_next_lock_screen_poster_title", nextPosterTitle);
            SettingsCacheUtils.INSTANCE.putString(mAppContext.getContentResolver(), "settings_next_lock_screen_poster_description", nextPosterDescription);
            SettingsCacheUtils.INSTANCE.putString(mAppContext.getContentResolver(), "settings_next_lock_screen_poster_url", nextPosterUrl);

            SharedPreferenceUtils.writeSthPreferenceInt(mAppContext, "next_lock_screen_poster_id", nextItem.getId());
        } else {
            SettingsCacheUtils.INSTANCE.putString(mAppContext.getContentResolver(), "settings_next_lock_screen_poster_url", VariedWallpaperConstants.FIRST_SYSTEM_DEFAULT_WALLPAPER_PATH);
            SettingsCacheUtils.INSTANCE.putString(mAppContext.getContentResolver(), "settings_next_lock_screen_poster_title", "5G结合汽车有多牛");
            SettingsCacheUtils.INSTANCE.putString(mAppContext.getContentResolver(), "settings_next_lock_screen_poster_description", "5G汽车竟能飞机维修，看“黑科技”如何改变未来");

            SharedPreferenceUtils.writeSthPreferenceInt(mAppContext, "next_lock_screen_poster_id", 0);
        }
        Log.d(TAG, "saveNextImage id = " + nextItem.getId());

    }

    public void setAutoChangeSwitchStatus(boolean isOpen) {
        mLockManager.setAutoChangeWallpaperSwitch(isOpen);
    }

    /**
     * Returns the item at mNextUnexposedPosition after clamping it. On right entry, an
     * out-of-range index becomes 0. Otherwise an unset index (0) is derived from the current page:
     * page 0 gives 2, or 1 in a list of two or fewer; the last page wraps to 1, past the fake
     * item; any other page gives the following index. For example, size 10 and current index 9
     * give 1. The index is then capped at size - 1.
     */
    private LockScreenPosterInfo checkAndGetNextUnexposedItem() {
        if (isRightEnter()) {
            if (mNextUnexposedPosition >= mDataBeShow.size() || mNextUnexposedPosition < 0) {
                mNextUnexposedPosition = 0;
            }
        } else {
            if (mNextUnexposedPosition == 0) {
                int curPosition = getPositionInData();
                if (curPosition == 0) {
                    mNextUnexposedPosition = mDataBeShow.size() <= 2 ? 1 : 2;
                } else {
                    mNextUnexposedPosition = curPosition < mDataBeShow.size() - 1 ? curPosition + 1 : 1;
                }
            }
            if (mNextUnexposedPosition >= mDataBeShow.size()) {
                mNextUnexposedPosition = mDataBeShow.size() - 1;
            }
        }
        return mDataBeShow.get(mNextUnexposedPosition);
    }

    /**
     * Counts entries in a system setting but stops at 2, so the stored value is only ever 0, 1 or
     * 2.
     */
    private void incEnterPageCount() {
        int count = Settings.System.getInt(mAppContext.getContentResolver(), "key_enter_browser_page_times", 0);
        if (count < 2) {
            count += 1;
            Settings.System.putInt(mAppContext.getContentResolver(), "key_enter_browser_page_times", count);
        }
    }

    /**
     * Bottom bar entry: slides up from 30 px below while fading in, over 300 ms.
     */
    public AnimationSet getBottomViewInAnimationSet() {
        AnimationSet set = new AnimationSet(true);
        Animation translateAnimation = new TranslateAnimation(0, 0, 30, 0);
        translateAnimation.setInterpolator(new DecelerateInterpolator());
        translateAnimation.setDuration(300);
        set.addAnimation(translateAnimation);
        Animation alphaAnimation = new AlphaAnimation(0, 1);
        alphaAnimation.setInterpolator(new DecelerateInterpolator());
        alphaAnimation.setDuration(300);
        set.addAnimation(alphaAnimation);
        return set;
    }

    /**
     * Bottom bar exit: the reverse of the entry, sliding 30 px down while fading out over 300 ms.
     */
    public AnimationSet getBottomViewOutAnimationSet() {
        AnimationSet set = new AnimationSet(true);
        Animation translateAnimation = new TranslateAnimation(0, 0, 0, 30);
        translateAnimation.setInterpolator(new AccelerateInterpolator());
        translateAnimation.setDuration(300);
        set.addAnimation(translateAnimation);
        Animation alphaAnimation = new AlphaAnimation(1, 0);
        alphaAnimation.setInterpolator(new AccelerateInterpolator());
        alphaAnimation.setDuration(300);
        set.addAnimation(alphaAnimation);
        return set;
    }

    /**
     * Top bar entry: slides down from 30 px above while fading in, over 300 ms.
     */
    public AnimationSet getTopViewInAnimationSet() {
        AnimationSet set = new AnimationSet(true);
        Animation translateAnimation = new TranslateAnimation(0, 0, -30, 0);
        translateAnimation.setInterpolator(new LinearInterpolator());
        translateAnimation.setDuration(300);
        set.addAnimation(translateAnimation);
        Animation alphaAnimation = new AlphaAnimation(0, 1);
        alphaAnimation.setInterpolator(new LinearInterpolator());
        alphaAnimation.setDuration(300);
        set.addAnimation(alphaAnimation);
        return set;
    }

}

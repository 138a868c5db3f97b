package com.meizu.net.lockscreenlibrary.manager.managermodules.wallpaper.common;

import android.annotation.SuppressLint;
import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import com.meizu.advertise.api.AdData;
import com.meizu.net.lockscreenlibrary.admin.application.LockScreenApplicationInit;
import com.meizu.net.lockscreenlibrary.interfaces.interfaces.INetCallBack;
import com.meizu.net.lockscreenlibrary.manager.ModuleCompat;
import com.meizu.net.lockscreenlibrary.manager.utilshelper.FestivalInfoHelper;
import com.meizu.net.lockscreenlibrary.manager.utilshelper.MyAdManager;
import com.meizu.net.lockscreenlibrary.manager.utilshelper.dbhelper.LockScreenDatabaseHelper;
import com.meizu.net.lockscreenlibrary.manager.utilstool.conversionutils.GsonUtils;
import com.meizu.net.lockscreenlibrary.manager.utilstool.conversionutils.StringUtils;
import com.meizu.net.lockscreenlibrary.manager.utilstool.ioutils.Log2FileUtil;
import com.meizu.net.lockscreenlibrary.manager.utilstool.ioutils.LogUtility;
import com.meizu.net.lockscreenlibrary.manager.utilstool.ioutils.SettingsCacheUtils;
import com.meizu.net.lockscreenlibrary.manager.utilstool.ioutils.SharedPreferenceUtils;
import com.meizu.net.lockscreenlibrary.manager.utilstool.netutils.NetError;
import com.meizu.net.lockscreenlibrary.model.info.home.LockScreenPosterInfo;
import com.meizu.net.lockscreenlibrary.model.info.wallpaper.FestivalWallpaperInfo;
import com.meizu.net.lockscreenlibrary.model.internet.LockCategoryValue;
import com.meizu.net.lockscreenlibrary.model.internet.MzAdValue;
import com.meizu.net.lockscreenlibrary.model.internet.VariedWallpaperValue;
import com.meizu.net.lockscreenlibrary.model.lockscreen.database.CategoryEntity;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Requests poster wallpapers, ads, categories, festival wallpapers and server switches, and stores
 * the results. Most callbacks move database work onto LockScreenApplicationInit.mThreadPool.
 */
public class LockScreenPosterManager {

    @SuppressLint("StaticFieldLeak")
    private static Context mContext;

    private List<LockScreenPosterInfo> lockScreenPosterInfos = new ArrayList<>();
    private boolean isRequestOnlyAd = false;
    private boolean mHaveLocalPaper = false;
    private HashMap<String, AdData> mAdDataMap = new HashMap<>();
    /**
     * Static, so it is shared by all instances and callbacks of this class.
     */
    private static boolean isDownloadingWallpaper;
    private OnWallpaperDownloadListener mDownloadListener;

    public interface IApplyCallBack {
        void applyState(boolean success);
    }

    public interface SaveWallpaaperListener {
        void onSuccess(String path);
    }

    class INetVariedWallpaperCallBackImpl extends INetCallBack<List<VariedWallpaperValue>> {

        private int mRequestType;
        private boolean mNeedDownload;

        public INetVariedWallpaperCallBackImpl(boolean needDownload, int requestType){
            mNeedDownload = needDownload;
            mRequestType = requestType;
        }

        /**
         * Request types 1 and 3 are the ad-only requests.
         */
        private boolean isRequestOnlyAd() {
            return mRequestType == 1 || mRequestType == 3;
        }

        @Override
        public void fail(NetError e) {
            if (e.isServerError()) {
                LogUtility.printStackTrace("LockScreenPosterManager", "download varied wallpaperinfo fail;\n"
                        + "ERROR_CODE = " + e.getCode() + "\n"
                        + "ERROR_URL = " + e.getUrl() + "\n"
                        + "ERROR_MESSAGE = " + e.getMessage() + "\n");
            } else {
                LogUtility.printStackTrace("LockScreenPosterManager", "download varied wallpaper fail error msg == " + e.getMessage());
            }
            // Only download requests touch the shared downloading flag and the listener.
            if (mNeedDownload) {
                isDownloadingWallpaper = false;
                if (mDownloadListener != null) {
                    mDownloadListener.notifyDownloadComplete();
                }
            }
        }

        @Override
        public void success(List<VariedWallpaperValue> variedWallpaperValues, boolean isSuccess) {
            LogUtility.d("LockScreenPosterManager", "varied wallpaper result :" + GsonUtils.toJson(variedWallpaperValues), false);
            // A null or empty response keeps the previous poster list and only clears the
            // downloading flag. The download listener is not called on this path.
            if (variedWallpaperValues== null || variedWallpaperValues.size() == 0) {
                isDownloadingWallpaper = false;
                return;
            }

            // Only the first element is read. Any further elements in the response are ignored.
            VariedWallpaperValue variedWallpaperValue = variedWallpaperValues.get(0);
            final String oldId = variedWallpaperValue.getOldIndex();
            final String todayIds = variedWallpaperValue.getTodayIds();

            // This writes the outer field, not a local. Request types 1 and 3 mark the last
            // handled response as ad-only.
            isRequestOnlyAd = isRequestOnlyAd();
            // The today ids and old index are stored only for a full download request. Ad-only or
            // display-only requests leave the stored parameters unchanged.
            if (!isRequestOnlyAd && mNeedDownload) {
                saveVariedWallpaperParameter(todayIds, oldId);
            }

            final List<LockScreenPosterInfo> imageInfoList = variedWallpaperValue.getLockScreenPosterInfoList();
            final List<LockScreenPosterInfo> adInfoList = variedWallpaperValue.getAdInfoList();
            final List<LockScreenPosterInfo> newsInfoList = variedWallpaperValue.getNewsInfoList();

            // The list is rebuilt in a fixed order: ads first, then images, then news. News items
            // are flagged to jump to news. Any list that is null or empty is simply left out.
            lockScreenPosterInfos.clear();
            if (adInfoList != null && adInfoList.size() > 0) {
                lockScreenPosterInfos.addAll(adInfoList);
            }

            if (imageInfoList != null && imageInfoList.size() > 0) {
                lockScreenPosterInfos.addAll(imageInfoList);
            }

            if (newsInfoList != null && newsInfoList.size() > 0) {
                for (LockScreenPosterInfo newsInfo : newsInfoList) {
                    newsInfo.setNeedJumpNews(true);
                    lockScreenPosterInfos.add(newsInfo);
                }
            }
            LockScreenApplicationInit.mThreadPool.execute(new Runnable() {
                @Override
                public void run() {
                    List<LockScreenPosterInfo> localVariedWallpaperList = LockScreenApplicationInit.getDatabaseHelper().getLockScreenPosterInfoListFromDB();
                    mHaveLocalPaper = haveLocalPaper(localVariedWallpaperList);
                    SharedPreferenceUtils.writeSthPreference(mContext, "is_change_category", false);
                    // This is the same list object as the field, not a copy, so removing disliked
                    // wallpapers changes lockScreenPosterInfos itself. It also runs on a pool
                    // thread after success() has returned.
                    List<LockScreenPosterInfo> pendingVariedWallpaper = LockScreenPosterManager.this.lockScreenPosterInfos;
                    LogUtility.d("LockScreenPosterManager", "before remove dislike varied wallpaper list size:" + pendingVariedWallpaper.size(), false);
                    removeUserDislikeWallpaper(pendingVariedWallpaper);
                    LogUtility.d("LockScreenPosterManager", "varied wallpaper list size:" + pendingVariedWallpaper.size(), false);
                    if (mNeedDownload) {
                        downloadVariedWallpaperList(pendingVariedWallpaper, 0);
                    }
                    //记录成功请求壁纸列表的时间
                    SharedPreferenceUtils.writeSthPreference(mContext, "update_variedwallpaper_list_time", System.currentTimeMillis());
                }
            });
        }
    }

    class INetAutoSwitchStatusResultCallback extends INetCallBack<String> {

        /**
         * Server status codes for the lock screen and auto-change switches. -1 means no change is
         * applied.
         */
        final int OPEN_LOCK_OPEN_AUTO = 1;
        final int OPEN_LOCK_CLOSE_AUTO = 2;
        final int CLOSE_LOCK_CLOSE_AUTO = 3;
        final int STATE_LESS = -1;

        @Override
        public void fail(NetError mzAppError) {
            Log2FileUtil.appendLog("LockScreenPosterManager", "request autoSwitch status: error = " + mzAppError.getMessage(),true);
        }

        @Override
        public void success(String value, boolean isSuccess) {
            // The request time is written before parsing, so a malformed body still counts as a
            // completed request.
            SharedPreferenceUtils.writeSthPreference(mContext,"request_auto_switch_time", System.currentTimeMillis());
            int status = 0;
            String version = "";
            try {
                // Both fields are read in one try block. If "status" is missing, "version" is
                // never read and stays empty.
                status = new JSONObject(value).getInt("status");
                version = new JSONObject(value).getString("version");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            LogUtility.d("LockScreenPosterManager", "new Status:" + status + "  new Version:" + version);
            String currentVersion = Settings.Global.getString(mContext.getContentResolver(), "settings_net_auto_change_version");
            // If parsing failed, version stays empty and nothing is applied. The new version is
            // stored before the status is acted on, so the same version is handled only once. A
            // status of 0 matches no branch, and only the version is saved.
            if(!TextUtils.isEmpty(version) && !version.equals(currentVersion)){
                Settings.Global.putString(mContext.getContentResolver(), "settings_net_auto_change_version", version);
                if(status != STATE_LESS){
                    boolean isOpenVariedWallpaperSwitch = isUserAllowDisplayVariedWallpaper();
                    if(OPEN_LOCK_OPEN_AUTO == status){
                        if(!isOpenVariedWallpaperSwitch){
                            LockScreenPosterManager.this.openVariedWallpaperSwitchStatus();
                        }else{
                            LockScreenPosterManager.this.checkAndOpenAutoChangeWallpaper();
                        }
                    }else if(OPEN_LOCK_CLOSE_AUTO == status){
                        if(!isOpenVariedWallpaperSwitch){
                            LockScreenPosterManager.this.openVariedWallpaperSwitchStatus(false);
                        }
                        //如果服务器要求关闭分周更新，手动关闭
                        LockScreenPosterManager.this.switchAutoChangeStatus(false,false);
                    }else if(CLOSE_LOCK_CLOSE_AUTO == status){
                        LockScreenPosterManager.this.notifyCloseLockScreenPosterIfNeed(true);
                    }
                }
                Log2FileUtil.appendLog("LockScreenPosterManager", "request autoSwitch version: value = " + version + ", status = " + status, true);
            }


        }
    }


    class INetDeviceFilterResultCallbackImpl extends INetCallBack<String> {

        @Override
        //网络请求通讯失败
        public void fail(NetError netError) {
            Log2FileUtil.appendLog("LockScreenPosterManager", "request device filter: failed = " + netError.toString(), true);
        }

        @Override
        //网络请求通讯成功
        public void success(String value, boolean isSuccess) {
            //记录请求的时间
            SharedPreferenceUtils.writeSthPreference(mContext, "request_device_filter_time", System.currentTimeMillis());

            // On a parse failure the defaults apply: the device is treated as pure (1) and the zk
            // module as hidden (0). If only bossSwitch is missing, isPure is still applied.
            int isPure = 1;
            int bossSwitch = 0;
            try {
                isPure = new JSONObject(value).getInt("isPure");
                bossSwitch = new JSONObject(value).getInt("bossSwitch");
            } catch (JSONException e) {
                e.printStackTrace();
            }

            //boss业务, isPure 0为boss 1为pure
            if(isPure == 0){
                // The enable steps run only on the switch from disabled to enabled. A device
                // already in business mode does not re-init ads or reopen the switch.
                if(!isEnableBusinessModel()) {
                    SharedPreferenceUtils.writeSthPreference(mContext, "device_business_enable", true);
                    //true:处理广告模式后续初始化一些变量、用户开关状态等等
                    Log.d("LockScreenPosterManager", "init ad sdk...");
                    if(ModuleCompat.isNativeLockScreenApp()) {
                        MyAdManager.getInstance().initAd();
                    }
                    Log2FileUtil.appendLog("LockScreenPosterManager", "Enable Business Mode, open SwitchStatus", true);
                    // This reads the auto-change allowance through the application's manager
                    // instance and passes it on as the switch state.
                    boolean isOpenVariedWallpaperSwitch = LockScreenApplicationInit.getLockScreenPosterManager().isUserAllowAutoChangeWallpaper();
                    LockScreenPosterManager.this.openVariedWallpaperSwitchStatus(isOpenVariedWallpaperSwitch);
                }
            }else{
                SharedPreferenceUtils.writeSthPreference(mContext, "device_business_enable", false);
            }

            //boss业务等级, zk 1开启 0隐藏
            if(bossSwitch == 1){
                // True is written only when not already set. False is written on every other
                // response.
                if(!isEnableZkModule()){
                    SharedPreferenceUtils.writeSthPreference(mContext, "zk_module_enable", true);
                }
            }else{
                SharedPreferenceUtils.writeSthPreference(mContext, "zk_module_enable", false);
            }

            //同时保存到log文件中
            Log2FileUtil.appendLog("LockScreenPosterManager", "request device filter: value = " + value, true);
        }
    }

    class INetNewsLiteSwitchResultCallbackImpl extends INetCallBack<String> {

        @Override
        //网络请求通讯失败
        public void fail(NetError netError) {
            Log2FileUtil.appendLog("LockScreenPosterManager", "request news_lite switch: failed = " + netError.toString(), true);
        }

        @Override
        //网络请求通讯成功
        public void success(String value, boolean isSuccess) {
            Log.d("LockScreenPosterManager","news lite switch value:" +value);
            boolean isOpenNewsLite = false;
            try {
                // A missing or malformed field writes false, which turns news lite off.
                isOpenNewsLite = new JSONObject(value).getBoolean("isOpenNews");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            SharedPreferenceUtils.writeSthPreference(mContext, "news_lite_enable", isOpenNewsLite);
        }
    }

    class INetAdCallBackImpl extends INetCallBack<List<MzAdValue>> {

        private boolean sIsSameDay;
        private boolean sIsBackgroundRequest;

        public INetAdCallBackImpl(boolean isSameDay, boolean isBackgroundRequest) {
            super();
            this.sIsSameDay = isSameDay;
            this.sIsBackgroundRequest = isBackgroundRequest;
        }

        @Override
        public void fail(NetError e) {
            LogUtility.d("LockScreenPosterManager", "netError = " + e);
            // A failed request still reloads ads from what is already stored.
            LockScreenApplicationInit.mThreadPool.execute(new Runnable() {
                @Override
                public void run() {
                    LockScreenPosterManager.this.loadMzAd(sIsBackgroundRequest);
                }
            });
        }

        @Override
        public void success(List<MzAdValue> valueList, boolean isSuccess) {
            // An empty or null list wipes both the in-memory ad map and every stored ad. This runs
            // on the calling thread, unlike the non-empty path.
            if (valueList == null || valueList.size() == 0) {
                mAdDataMap.clear();
                LockScreenDatabaseHelper.getInstance().deleteAdListInfo();
                return;
            }
            //这个地方是保存到数据库的
            LogUtility.d("LockScreenPosterManager", "INetAdCallBackImpl valueList :" + GsonUtils.toJson(valueList), false);
            LockScreenApplicationInit.mThreadPool.execute(new Runnable() {
                @Override
                public void run() {
                    for (int i = 0; i < valueList.size(); i++) {
                        MzAdValue mzAdValue = valueList.get(i);
                        int adType = mzAdValue.getAdType();
                        int status = mzAdValue.getStatus();
                        int id = mzAdValue.getId();
                        // Ads with adType 0 or status 0 are deleted from the database and never
                        // saved.
                        if (adType == 0 || status == 0) {
                            LockScreenDatabaseHelper.getInstance().deleteOneAdInfo(String.valueOf(id));
                            continue;
                        }
                        // On the same day, existing rows are updated in place and new ones are
                        // inserted. On a new day, each row is deleted and saved again, which
                        // resets isExposed to 0.
                        if (sIsSameDay) {
                            updateAdDb(mzAdValue);
                        } else {
                            LockScreenDatabaseHelper.getInstance().deleteOneAdInfo(String.valueOf(id));
                            saveAdInDb(mzAdValue);
                        }
                    }
                    // Runs after all database writes so the reload sees the new rows.
                    LockScreenPosterManager.this.loadMzAd(sIsBackgroundRequest);
                }
            });
        }

        private void updateAdDb(MzAdValue mzAdValue) {
            if (LockScreenDatabaseHelper.getInstance().isAdInFoInDB(mzAdValue.getId())) {
                LockScreenDatabaseHelper.getInstance().updateAdInfoDb(String.valueOf(mzAdValue.getId()), mzAdValue);
            } else {
                saveAdInDb(mzAdValue);
            }
        }

        private void saveAdInDb(MzAdValue mzAdValue) {
            if (mzAdValue == null) {
                return;
            }
            LogUtility.d("LockScreenPosterManager", "saveAdInDb mzAdValue = " + mzAdValue);
            LockScreenPosterInfo info = new LockScreenPosterInfo();
            info.setIsExposed(0);
            info.setCpId(9);
            info.setId(mzAdValue.getId());
            info.setAdType(mzAdValue.getAdType());
            info.setCpdFrequency(mzAdValue.getCpdFrequency());
            info.setAdId(mzAdValue.getAdId());
            info.setInsertPositions(mzAdValue.getInsertPositions());
            info.setInsertPosition(mzAdValue.getInsertPosition());
            info.setStatus(mzAdValue.getStatus());
            LockScreenDatabaseHelper.getInstance().saveAdInDb(info);
        }

    }

    class INetLkAdCallBackImpl extends INetCallBack<String> {
        @Override
        public void fail(NetError e) {
            LogUtility.d("LockScreenPosterManager", "netError = " + e);
        }

        @Override
        public void success(String value, boolean isSuccess) {
            Log2FileUtil.appendLog("LockScreenPosterManager", "INetLkAdCallBackImpl  result :" + value, false);
            if (value == null) {
                return;
            }
            // The value must be a decimal integer string. parseInt throws a NumberFormatException
            // otherwise, and it is not caught here.
            int zk = Integer.parseInt(value);
            // The same value is written under both settings keys.
            SettingsCacheUtils.INSTANCE.putInt(mContext.getContentResolver(),"lockscreen_show_ad", zk);
            SettingsCacheUtils.INSTANCE.putInt(mContext.getContentResolver(),"lock_ad_switch_zk", zk);
        }
    }


    class INetCategoryDataResultCallBackImpl extends INetCallBack<LockCategoryValue> {
        @Override
        public void success(LockCategoryValue categoryValue, boolean isSuccess) {
            // getData() must not be null. An empty list keeps the stored categories and the update
            // time unchanged.
            if (categoryValue.getData().size() == 0) {
                return;
            }
            LockScreenApplicationInit.mThreadPool.execute(new Runnable() {
                @Override
                public void run() {
                    String categoryCodes = SharedPreferenceUtils.readSthPreference(mContext, "request_varied_wallpaper_category_ids");
                    List<CategoryEntity> entities = categoryValue.getData();
                    if (!StringUtils.isEmpty(categoryCodes)) {
                        for (CategoryEntity categoryEntity : entities) {
                            if (categoryCodes.contains(String.valueOf(categoryEntity.getIdentity()))) {
                                categoryEntity.setIs_checked(1);
                            }
                        }
                    }
                    // The default category is inserted at index 0 after the checked marks are
                    // applied, so the match above never touches it. This modifies the list held by
                    // categoryValue.
                    entities.add(0, getDefaultCategory());
                    LockScreenApplicationInit.getDatabaseHelper().saveCategoryListToDatabase(entities);
                    SharedPreferenceUtils.writeSthPreference(mContext, "update_category_time", System.currentTimeMillis());
                }
            });
        }

        @Override
        public void fail(NetError e) {

        }
    }

    class INetFestivalInfoCallbackImpl extends INetCallBack<FestivalWallpaperInfo> {

        @Override
        public void fail(NetError e) {
            //标记节日壁纸请求出错
            FestivalInfoHelper.setIsRequestFestivalError(true);
            if (e.isServerError()) {
                LockScreenApplicationInit.getUsageStatsHelper().onEvent("wallpaper_response_error", "",
                        "response_error_code", String.valueOf(e.getCode()));
            } else {
                // A non-server error with code 0 is reported as -1.
                if (e.getCode() != 0) {
                    LockScreenApplicationInit.getUsageStatsHelper().onEvent("request_wallpaper_fail", "",
                            "request_error_code", String.valueOf(e.getCode()));
                } else {
                    LockScreenApplicationInit.getUsageStatsHelper().onEvent("request_wallpaper_fail", "",
                            "request_error_code", String.valueOf(-1));
                }
            }
            Log2FileUtil.appendLog("LockScreenPosterManager", "request festival wallpaper fail error msg == " + e.getMessage()
                    + ", errCode = " + e.getCode(), false);

        }

        @Override
        public void success(FestivalWallpaperInfo wallpaperInfo, boolean isSuccess) {
            LockScreenApplicationInit.mThreadPool.execute(() -> {
                if (wallpaperInfo.isHasFestival()) {
                    if (!FestivalInfoHelper.checkFestivalInfoIsSame(wallpaperInfo)) {
                        Log2FileUtil.appendLog("LockScreenPosterManager", "request festival info:" + wallpaperInfo, false);
                        // The order matters: restore first, then delete old files for the new
                        // festival's wallpaper id, then download. All three run only when the info
                        // differs from what is stored.
                        needRestoreFestivalWallpaperFirst();
                        deleteOldFestivalWallpaper(wallpaperInfo.getFestivalDetail().getWallpaperId());
                        downloadFestivalWallpaper(wallpaperInfo);
                        LockScreenApplicationInit.getUsageStatsHelper().onEvent("start_download_wallpaper", "");
                    }
                } else {
                    // A response with no festival disables the stored festival info.
                    FestivalInfoHelper.disableFestivalInfo();
                    Log2FileUtil.appendLog("LockScreenPosterManager", "request festival wallpaper success, no festival wallpaper.", false);
                }
                //每次请求匹配返回节日信息时，都清空调用接口出错标记
                FestivalInfoHelper.clearRequestError();
            });
        }
    }
}

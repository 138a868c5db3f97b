/*
 * Wraps two ad-loading paths for the lock screen. The first is a plain ad-data loader that reports
 * the first returned AdData through a small callback interface. The second is a mediation feed-ad
 * loader that hands the SDK listener straight to the SDK. Both paths call initAd first, which sets
 * up the mediation SDK once per process, and only while the poster manager reports the business
 * model enabled. A holder class creates one instance lazily, and that instance keeps the
 * application context.
 */
package com.meizu.net.lockscreenlibrary.manager.utilshelper;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import com.meizu.advertise.admediation.api.AdMediationManager;
import com.meizu.advertise.api.AdData;
import com.meizu.advertise.api.AdManager;
import com.meizu.advertise.api.MzAdDatasListener;
import com.meizu.advertise.api.MzAdSlotPara;
import com.meizu.net.lockscreenlibrary.admin.application.LockScreenApplicationInit;
import com.meizu.net.lockscreenlibrary.manager.utilstool.baseutils.Utility;
import com.meizu.net.lockscreenlibrary.manager.utilstool.ioutils.LogUtility;

import com.meizu.advertise.admediation.api.AdMediationConfig;

import com.meizu.advertise.admediation.api.IMediationFeedAdListener;
import com.meizu.advertise.admediation.api.MediationFeedAdRequest;

import java.util.HashMap;
import java.util.Map;

public class MyAdManager {
    /**
     * Process-wide flag set after mediation init succeeds. initAd reads it without the lock as a
     * fast path.
     */
    public static boolean init;
    private static final String TAG = "MyAdManager";
    /**
     * Timeout passed to MzAdSlotPara.setTimeout for every single-code-id request.
     */
    private static final int TIMEOUT = 1000;
    private Context mContext;
    private Map<String, AdData> mAdDataMap;

    public static MyAdManager getInstance() {
        return MyAdManager.InstanceHolder.instance;
    }

    private MyAdManager() {
        mContext = LockScreenApplicationInit.getAppContext();
        mAdDataMap = new HashMap<>();
    }

    public interface LoadAdDataListener {
        void onSuccess(AdData adData);
        void onFailed();
    }

    /**
     * Adapts SDK callbacks to LoadAdDataListener. Failure and no-ad both map to onFailed. Success
     * forwards only the first element, so an array of three ads yields adDatas[0]. A null listener
     * silences every outcome.
     */
    @NonNull
    private MzAdDatasListener getAdResponse(LoadAdDataListener loadAdDataListener) {
        return new MzAdDatasListener() {
            @Override
            public void onFailure(String errorMsg) {
                LogUtility.e("MyAdManager", "Get ad error:" + errorMsg);
                if(loadAdDataListener != null){
                    loadAdDataListener.onFailed();
                }
            }

            @Override
            public void onNoAd(long msg) {
                if(loadAdDataListener != null){
                    loadAdDataListener.onFailed();
                }
            }

            @Override
            public void onSuccess(AdData[] adDatas) {
                if(loadAdDataListener == null){
                    return;
                }
                // An empty result array is reported as a failure, not as a success with no data.
                if(adDatas.length == 0){
                    loadAdDataListener.onFailed();
                    return;
                }
                loadAdDataListener.onSuccess(adDatas[0]);
            }
        };
    }

    public void getAdDataFromNet(String[] codeIds, LoadAdDataListener loadAdDataListener) {
        // Each code id starts its own request with the same listener, so the listener may fire
        // once per id.
        for (int i = 0; i < codeIds.length; i++) {
            getAdDataFromNet(codeIds[i], loadAdDataListener);
        }
    }
    public void getMediationFeedAd(Activity activity, String codeId , IMediationFeedAdListener loadAdDataListener) {
        initAd();
        MediationFeedAdRequest feedAdRequest = new MediationFeedAdRequest.Builder()
                .setWidth(Utility.getScreenWidth())
                .setCodeId(codeId)
                .build();
        AdMediationManager.feedAdLoader(activity).loadFeedAd(feedAdRequest, loadAdDataListener);
    }

    public void initAd() {
        // When the business model is off, this returns and leaves init false, so a later call can
        // still initialize once it is enabled.
        if(!LockScreenApplicationInit.getLockScreenPosterManager().isEnableBusinessModel() || init) {
            return;
        }
        synchronized (MyAdManager.class){
            // Checked again under the class lock so that concurrent callers initialize only once.
            if(!init) {
                AdMediationConfig initConfig = new AdMediationConfig.Builder()
                        .setAppId("YOUR_AD_APP_ID")
                        .setDebug(true)
                        .build();
                AdMediationManager.init(mContext, initConfig);
                init = true;
            }
        }
    }

    private static class InstanceHolder {
        @SuppressLint("StaticFieldLeak")
        public static MyAdManager instance = new MyAdManager();
    }

    public void getAdDataFromNet(String codeId, LoadAdDataListener loadAdDataListener) {
        initAd();
        MzAdSlotPara mzAdDatasParams = new MzAdSlotPara();
        mzAdDatasParams.setCodeId(codeId);
        mzAdDatasParams.setTimeout(TIMEOUT);
        AdManager.getAdDataLoader().loadAdDatas(mzAdDatasParams,getAdResponse(loadAdDataListener));
    }
}

/*
 * Static helpers around network requests: get a params builder, turn params plus a callback into a
 * new INetRequestRetrofitImpl, and read a request's URL. Through addLifeManager a request can be
 * cancelled when its Activity is destroyed, and cancelRequest stops a request by hand. The helpers
 * keep no state of their own; everything lives in the request objects and in the LifeAttchManager
 * singleton.
 */
package com.meizu.net.lockscreenlibrary.manager;

import android.app.Activity;
import android.os.Bundle;

import com.meizu.net.lockscreenlibrary.interfaces.interfaces.INetCallBack;
import com.meizu.net.lockscreenlibrary.interfaces.interfaces.INetParams;
import com.meizu.net.lockscreenlibrary.interfaces.interfaces.INetRequest;
import com.meizu.net.lockscreenlibrary.interfaces.interfacesimpl.INetParamsImpl;
import com.meizu.net.lockscreenlibrary.interfaces.interfacesimpl.INetRequestRetrofitImpl;
import com.meizu.net.lockscreenlibrary.manager.utilstool.systemutills.activitylifeutils.ActLifeListener;
import com.meizu.net.lockscreenlibrary.manager.utilstool.systemutills.activitylifeutils.LifeAttchManager;

/**
 * 请求的封装类<br>
 */

public class NetManager {


    /**
     * Both overloads only forward to INetParamsImpl.builder; this one passes no Activity.
     */
    public static INetParamsImpl.Builder buildINetParamsBuilder(){
        return INetParamsImpl.builder();
    }

    public static INetParamsImpl.Builder buildINetParamsBuilder(Activity mActivity){
        return INetParamsImpl.builder(mActivity);
    }

    /**
     * A null Activity registers nothing, so the request is then stopped only through
     * cancelRequest. Of the listener's callbacks, only onDestroy does anything.
     */
    public static void addLifeManager(Activity mActivity, final INetRequest mINetRequest){
        if(null!=mActivity){
            LifeAttchManager.getInstance().ObserveAct(mActivity, new ActLifeListener() {
                @Override
                public void onCreate(Bundle savedInstanceState) {

                }

                @Override
                public void onResume() {

                }

                @Override
                public void onStart() {

                }

                @Override
                public void onStop() {

                }

                @Override
                public void onPause() {

                }

                @Override
                public void onDestroy() {
                    // A null request or one already finished is skipped. Unlike cancelRequest,
                    // this path calls cancel but never release.
                    if(null!=mINetRequest && !mINetRequest.isRequestFinish()){
                        mINetRequest.cancel();
                    }
                }
            });
        }
    }



    /**
     * Each call wraps the params and callback in a new INetRequestRetrofitImpl; nothing is cached
     * or reused between calls.
     */
    public static INetRequest getRequest(INetParams mINetParams, INetCallBack mINetCallBack){
        INetRequest mINetRequest = new INetRequestRetrofitImpl<>(mINetParams, mINetCallBack);
       return mINetRequest;
    }


    /**
     * 停止该请求
     * @param iNetRequest
     */
    public static void cancelRequest(INetRequest iNetRequest){
        // A null request is ignored. cancel runs before release, so the request is stopped before
        // its resources are let go.
        if(null != iNetRequest){
            iNetRequest.cancel();
            iNetRequest.release();
        }
    }


    public static String getRequestUrl(INetRequest iNetRequest){
        // The empty-string default means a null request still yields a non-null URL.
        String requestUrl = "";
        if(null != iNetRequest){
            requestUrl = iNetRequest.getResquestUrl();
        }
        return requestUrl;
    }
}

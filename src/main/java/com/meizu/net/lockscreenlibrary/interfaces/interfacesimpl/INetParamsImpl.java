/*
 * Holds a network request's settings, which are collected by chained Builder calls and copied into
 * a new INetParamsImpl by build. The instance then exposes them through INetParams. Builder
 * defaults are: public parameters on, NetConstants.DEFAULT_REQUEST_TYPE, no loading more, no
 * cache, raw value return on, and redirects handled. URL, parameter list and Activity stay null
 * unless set. The parameter list is passed by reference, never copied.
 */
package com.meizu.net.lockscreenlibrary.interfaces.interfacesimpl;

import android.app.Activity;

import com.meizu.net.lockscreenlibrary.interfaces.interfaces.INetParams;
import com.meizu.net.lockscreenlibrary.manager.utilstool.netutils.NetConstants;

import keyvalue.KeyValuePair;

import java.util.LinkedList;

public class INetParamsImpl implements INetParams {
    /*--------请求相关配置----------*/
    //是否用公共参数
    boolean requestIsPublic;
    //请求URL
    String requestUrl;
    //请求类型
    String requestType;
    //请求需要的键值对
    LinkedList<KeyValuePair> requestNameValuePairs;
    //是否用来加载更多
    boolean requestIsLoadingMore;
    //是否从缓存中读
    boolean requestIsUsedCache;
    //是否直接返回请求的原数据
    boolean requestDirtectValue = true;
    //是否处理重定向
    boolean isHandleRedirect = true;
    /*--------对应的上下文----------*/
    Activity activity;

    /**
     * The constructor copies every setting from the builder. It overwrites the field initializers
     * above, so the effective defaults are the Builder's.
     */
    public INetParamsImpl(Builder builder) {
        requestIsPublic = builder.isRequestIsPublic();
        requestUrl = builder.getRequestUrl();
        requestType = builder.getRequestNetType();
        requestNameValuePairs = builder.getRequestNameValuePairs();
        requestIsLoadingMore = builder.isRequestIsLoadingMore();
        requestIsUsedCache = builder.isRequestIsUsedCache();
        requestDirtectValue = builder.isRequestDirtectValue();
        activity = builder.getActivity();
        isHandleRedirect = builder.isHandleRedirect();
    }

    /**
     * Returns a fresh Builder carrying only the Builder defaults.
     */
    public static Builder builder() {
        return Builder.builder();
    }

    /**
     * Shortcut that presets the Activity and leaves every other setting at its default.
     */
    public static Builder builder(Activity activity) {
        return Builder.builder().buildActivity(activity);
    }

    @Override
    public Activity getActivity() {
        return activity;
    }

    @Override
    public LinkedList<KeyValuePair> getRequestParams() {
        return requestNameValuePairs;
    }

    @Override
    public boolean getLoadingMore() {
        return requestIsLoadingMore;
    }

    @Override
    public boolean getIsPublic() {
        return requestIsPublic;
    }

    @Override
    public boolean getIsUsedCache() {
        return requestIsUsedCache;
    }


    @Override
    public boolean getIsHandleRedirect() {
        return isHandleRedirect;
    }

    @Override
    public String getRequestType() {
        return requestType;
    }

    @Override
    public String getUrl() {
        return requestUrl;
    }

    @Override
    public boolean getDirtectReturnValue() {
        return requestDirtectValue;
    }

    /**
     * Mutable settings holder. Each build* setter changes one field and returns this so calls can
     * chain, and the getters are what the INetParamsImpl constructor reads.
     */
    public static class Builder {
        /**
         * @return the requestIsLoadingMore
         */
        public boolean isRequestIsLoadingMore() {
            return requestIsLoadingMore;
        }

        /**
         * @return the requestIsPublic
         */
        public boolean isRequestIsPublic() {
            return requestIsPublic;
        }

        /**
         * @return the requestIsUsedCache
         */
        public boolean isRequestIsUsedCache() {
            return requestIsUsedCache;
        }

        /**
         * @return the requestDirtectValue
         */
        public boolean isRequestDirtectValue() {
            return requestDirtectValue;
        }

        /**
         * @return the isHandleRedirect
         */
        public boolean isHandleRedirect() {
            return isHandleRedirect;
        }

        /**
         * @return the activity
         */
        public Activity getActivity() {
            return activity;
        }

        /**
         * @return the requestUrl
         */
        public String getRequestUrl() {
            return requestUrl;
        }

        /**
         * @return the requestType
         */
        public String getRequestNetType() {
            return requestType;
        }

        /**
         * @return the requestNameValuePairs
         */
        public LinkedList<KeyValuePair> getRequestNameValuePairs() {
            return requestNameValuePairs;
        }

        /*--------请求相关配置----------*/
        //是否用公共参数
        boolean requestIsPublic = true;
        //请求URL
        String requestUrl;
        //请求类型
        String requestType = NetConstants.DEFAULT_REQUEST_TYPE;
        //请求需要的键值对
        LinkedList<KeyValuePair> requestNameValuePairs;
        //是否用来加载更多
        boolean requestIsLoadingMore = false;
        //是否从缓存中读
        boolean requestIsUsedCache = false;
        //是否直接返回请求的原数据
        boolean requestDirtectValue = true;
        //是否处理重定向
        boolean isHandleRedirect = true;
        /*--------对应的上下文----------*/
        Activity activity;

        /*--------构建方法----------*/

        public static Builder builder() {
            return new Builder();
        }

        /**
         * build can be called repeatedly. Each call creates a new instance from the current
         * settings, and later setter calls do not change instances already built.
         */
        public INetParamsImpl build() {
            return new INetParamsImpl(this);
        }

        public Builder buildActivity(Activity activity) {
            this.activity = activity;
            return this;
        }

        public Builder buildCache(boolean requestIsUsedCache) {
            this.requestIsUsedCache = requestIsUsedCache;
            return this;
        }

        /**
         * buildGet and buildPost write the same field, so the last call wins. For example,
         * buildPost().buildGet() yields NET_TYPE_GET.
         */
        public Builder buildGet() {
            this.requestType = NetConstants.NET_TYPE_GET;
            return this;
        }

        public Builder buildHandleRedirect(boolean isHandleRedirect) {
            this.isHandleRedirect = isHandleRedirect;
            return this;
        }

        public Builder buildMore(boolean requestIsLoadingMore) {
            this.requestIsLoadingMore = requestIsLoadingMore;
            return this;
        }

        public Builder buildOnlyReturnValue(boolean requestDirtectValue) {
            this.requestDirtectValue = requestDirtectValue;
            return this;
        }

        /**
         * The list is stored as given, and null is accepted. Changes the caller makes to it later
         * show through getRequestParams of instances built from it.
         */
        public Builder buildParams(LinkedList<KeyValuePair> params) {
            this.requestNameValuePairs = params;
            return this;
        }

        public Builder buildPost() {
            this.requestType = NetConstants.NET_TYPE_POST;
            return this;
        }

        public Builder buildPublic(boolean requestIsPublic) {
            this.requestIsPublic = requestIsPublic;
            return this;
        }

        /**
         * The URL is stored unchecked, and null or empty values are accepted.
         */
        public Builder buildUrl(String Url) {
            this.requestUrl = Url;
            return this;
        }
    }
}

/*
 * Turns a generic request description (GET or POST flag, key-value pairs, absolute URL, expected
 * response type) into a Retrofit Call from NetRetrofitAPIService. returnCallT strips the host from
 * the URL, then routes String or null types to returnCall and every other type to returnCallBean,
 * which matches the response class against a fixed list. The caller supplies the service instance,
 * so it must match the converter the chosen method needs.
 */
package com.meizu.net.lockscreenlibrary.manager.utilstool.netutils.retrofit;

import com.meizu.net.lockscreenlibrary.manager.utilstool.conversionutils.GenericsUtils;
import com.meizu.net.lockscreenlibrary.manager.utilstool.netutils.HttpUtils;
import com.meizu.net.lockscreenlibrary.model.info.wallpaper.FestivalWallpaperInfo;
import com.meizu.net.lockscreenlibrary.model.info.wallpaper.PosterInfo;
import com.meizu.net.lockscreenlibrary.model.internet.LockCategoryValue;
import com.meizu.net.lockscreenlibrary.model.internet.MzAdValue;
import com.meizu.net.lockscreenlibrary.model.internet.VariedWallpaperValue;
import com.meizu.net.lockscreenlibrary.model.internet.category.CategoryValue;

import keyvalue.KeyValuePair;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

import retrofit2.Call;

/**
 * 网络请求
 */
public class NetRetrofitControl {

    /**
     * Null pairs give an empty map; with a repeated key the later pair wins because HashMap.put
     * overwrites.
     */
    private static Map<String, String> paramsConvert(LinkedList<KeyValuePair> pairs) {
        Map<String, String> result = new HashMap<>();
        if (null != pairs) {
            for (int i = 0; i < pairs.size(); i++) {
                result.put(pairs.get(i).getKey(), pairs.get(i).getValue());
            }
        }
        return result;
    }

    @SuppressWarnings("unchecked")
    public static <T> Call<T> returnCallT(NetRetrofitAPIService retrofitAPIService, boolean isGet, LinkedList<KeyValuePair> pairs, String url, Type type) {

        Call<?> result = null;
        try {
            // replaceAll reads HttpUtils.host as a regular expression and removes every match,
            // leaving a path relative to the base URL set in NetRetrofitUtils.
            url = url.replaceAll(HttpUtils.host, "");
            if (type == String.class || type == null) {
                result = returnCall(retrofitAPIService, pairs, isGet, url);
            }else {
                result = returnCallBean(retrofitAPIService, type, pairs, url);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return (Call<T>) result;
    }


    public static Call<String> returnCall(NetRetrofitAPIService retrofitAPIService, LinkedList<KeyValuePair> pairs, boolean isGet, String url) {
        if (isGet) {
            return retrofitAPIService.getCommon(url);
        } else {                             /*Post提交方式*/
            return retrofitAPIService.postCommon(url, paramsConvert(pairs));
        }
    }

    public static Call<?> returnCallBean(NetRetrofitAPIService retrofitAPIService, Type type,
                                         LinkedList<KeyValuePair> pairs, String url) {
        // Only the class GenericsUtils reports for index 0 of type drives the choice;
        // VariedWallpaperValue and MzAdValue go out as POST with form fields, the others as GET
        // with pairs ignored, and any other class yields null.
        Class<?> tClass = GenericsUtils.getInstance().getClass(type, 0);
        if (VariedWallpaperValue.class == tClass) {
            return retrofitAPIService.postVariedWallpaperValue(url, paramsConvert(pairs));
        } else if (LockCategoryValue.class == tClass) {
            return retrofitAPIService.getLockCategoryValue(url);
        } else if (MzAdValue.class == tClass) {
            return retrofitAPIService.postMzAdValue(url, paramsConvert(pairs));
        } else if (FestivalWallpaperInfo.class == tClass) {
            return retrofitAPIService.requestFestivalInfo(url);
        } else if (CategoryValue.class == tClass) {
            return retrofitAPIService.getCategoryUrl(url);
        } else if (PosterInfo.class == tClass) {
            return retrofitAPIService.requestPosterInfo(url);
        } else {
            return null;
        }
    }
}

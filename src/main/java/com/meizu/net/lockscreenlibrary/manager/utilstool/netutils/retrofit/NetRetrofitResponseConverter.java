/*
 * Converts a Retrofit response body into the target type by reading it as text and parsing it with
 * GsonUtils, substituting a default instance when parsing gives null.
 */
package com.meizu.net.lockscreenlibrary.manager.utilstool.netutils.retrofit;

import com.meizu.net.lockscreenlibrary.manager.utilstool.conversionutils.GenericsUtils;
import com.meizu.net.lockscreenlibrary.manager.utilstool.conversionutils.GsonUtils;
import com.meizu.net.lockscreenlibrary.manager.utilstool.ioutils.LogUtility;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;
import retrofit2.Converter;

import com.google.gson.reflect.TypeToken;

//===============================Retrofit自定义转化器===============================

public class NetRetrofitResponseConverter<T> implements Converter<ResponseBody, T> {
    private Type type;

    public NetRetrofitResponseConverter(final Type type) {
        this.type = type;
    }

    @Override
    public T convert(ResponseBody value) throws IOException {
        // Read outside the try, so an I/O failure while reading the body propagates to Retrofit
        // while parse failures do not.
        String response = value.string();
        T t = null;
        try {
            t = (T) GsonUtils.fromJson(response,type);
            LogUtility.d("GsonConverter", GenericsUtils.getInstance().getClass(type, 0).getName());
            // For example BaseResponse<CategoryValue> falls back to new BaseResponse() via the raw
            // type's no-argument constructor; if that fails, the catch leaves null.
            if (t == null){
                // 解析结果为空时，创建一个默认实例
                t = (T) TypeToken.get(type).getRawType().newInstance();
                LogUtility.d("GsonUtils_Converter", t.toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return t;
    }
}

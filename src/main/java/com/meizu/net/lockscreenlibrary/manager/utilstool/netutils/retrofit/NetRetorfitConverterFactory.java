/*
 * Supplies Retrofit with one shared converter factory whose response converter parses every
 * response body into the declared return type through NetRetrofitResponseConverter.
 */
package com.meizu.net.lockscreenlibrary.manager.utilstool.netutils.retrofit;

import com.meizu.net.lockscreenlibrary.manager.utilstool.ioutils.LogUtility;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

public class NetRetorfitConverterFactory extends Converter.Factory {

    /**
     * Built on the first create() call and returned by every later one.
     */
    static NetRetorfitConverterFactory factory;

    public static NetRetorfitConverterFactory create() {
        if (null == factory){
            factory = new NetRetorfitConverterFactory();
        }
        return factory;
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        LogUtility.d("NetRetorfitConverterFactory", "type---" + type);
        return new NetRetrofitResponseConverter<>(type);
    }

}

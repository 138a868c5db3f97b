/*
 * Abstract network-result callback that records at construction the type argument its concrete
 * subclass supplies for T, which callers can read through getReturnType. Subclasses must implement
 * success and fail. start and finish are optional no-op hooks that receive the same cache flag.
 */
package com.meizu.net.lockscreenlibrary.interfaces.interfaces;

import com.meizu.net.lockscreenlibrary.manager.utilstool.netutils.NetError;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import com.google.gson.reflect.TypeToken;

/**
 * 网络回调接口，用于获取网络结果
 */
public abstract class INetCallBack<T> {

    public INetCallBack() {
        // Only the direct superclass is inspected. For new INetCallBack<Foo>(){} it yields Foo. If
        // that superclass is not parameterized, returnType stays null.
        Type type = getClass().getGenericSuperclass();
        if (type instanceof ParameterizedType) {
            // 获得具体的 T 类型
            Type actualTypeArgument = ((ParameterizedType) type).getActualTypeArguments()[0];
            returnType = TypeToken.get(actualTypeArgument).getType();
        }
    }


    Type returnType;

    public Type getReturnType() {
        return returnType;
    }

    /**
     * 成功返回对象的回调
     *
     * @param response 结果对象
     * @param isCache  是否从缓存返回
     */
    public abstract void success(T response, boolean isCache);

    /**
     * 返回失败的回调
     *
     * @param error 网络错误
     */
    public abstract void fail(NetError error);


    /**
     * 返回网络开始加载
     */
    public void start(boolean isCache) {

    }

    /**
     * 返回加载完成
     */
    public void finish(boolean isCache) {

    }
}

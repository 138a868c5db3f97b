package com.meizu.net.lockscreenlibrary.websiteHelper.hybrid.method;

import android.util.Log;
import android.webkit.WebView;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.meizu.net.lockscreenlibrary.websiteHelper.hybrid.callback.Native2Js;
import com.meizu.net.lockscreenlibrary.websiteHelper.hybrid.exception.HandlerMethodErrorException;
import com.meizu.net.lockscreenlibrary.websiteHelper.hybrid.exception.HandlerParseError;
import com.meizu.net.lockscreenlibrary.websiteHelper.hybrid.handler.base.BaseUrlHandler;

import java.lang.annotation.Annotation;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Type;

/**
 * One @HandlerMethod of a url handler, called for a request flyme://<handler>/<func>?req_sn=..&value=..
 * Each parameter is filled by its annotation: @Parameter("name") from that member of the JSON
 * value (the whole value when it is not a JSON object), @CallBack with a callback that answers
 * the request, @EventListener with a listener that notifies the page. A value the method returns
 * answers the request at once.
 */
public class HandlerMethodInfo {
    private static final String TAG = "HandlerMethodInfo";

    private final BaseUrlHandler mHandler;
    private final Method mMethod;
    private final String mScheme;
    private final String mFunc;
    private final Annotation[][] mParameterAnnotations;
    private final Type[] mParameterTypes;
    private final Gson mGson = new Gson();

    public HandlerMethodInfo(BaseUrlHandler handler, Method method, String scheme, String func) {
        mHandler = handler;
        mMethod = method;
        mScheme = scheme;
        mFunc = func;
        mParameterAnnotations = method.getParameterAnnotations();
        mParameterTypes = method.getGenericParameterTypes();
    }

    public void invoke(String data, String reqId) throws HandlerMethodErrorException {
        JsonElement value = parse(data);
        Object[] args = new Object[mParameterTypes.length];
        for (int i = 0; i < args.length; i++) {
            args[i] = argument(i, value, reqId);
        }
        Object result;
        try {
            result = mMethod.invoke(mHandler, args);
        } catch (IllegalAccessException e) {
            throw new HandlerMethodErrorException(mScheme + "/" + mFunc, e);
        } catch (InvocationTargetException e) {
            throw new HandlerMethodErrorException(mScheme + "/" + mFunc, e.getCause());
        }
        if (mMethod.getReturnType() != void.class) {
            answer(reqId, result);
        }
    }

    private JsonElement parse(String data) throws HandlerParseError {
        if (data == null || data.isEmpty()) {
            return JsonNull.INSTANCE;
        }
        try {
            return JsonParser.parseString(data);
        } catch (JsonParseException e) {
            // A bare word such as an unquoted string is taken as that string.
            return mGson.toJsonTree(data);
        }
    }

    private Object argument(int index, JsonElement value, final String reqId) throws HandlerParseError {
        for (Annotation annotation : mParameterAnnotations[index]) {
            if (annotation instanceof Parameter) {
                JsonElement element = value;
                if (value.isJsonObject()) {
                    element = value.getAsJsonObject().get(((Parameter) annotation).value());
                }
                return convert(element, mParameterTypes[index], ((Parameter) annotation).value());
            }
            if (annotation instanceof CallBack) {
                return new InvokeWebCallback() {
                    @Override
                    public void onResult(Object result) {
                        answer(reqId, result);
                    }
                };
            }
            if (annotation instanceof EventListener) {
                return new EventSourceListener() {
                    @Override
                    public void onEvent(Object event) {
                        WebView webView = mHandler.getWebView();
                        if (webView != null) {
                            Native2Js.from(null).setMethod(Native2Js.JS_COMMAND_EVENT)
                                    .invokeWeb(reqId, new ResultObject(ResultObject.CODE_SUCCESS, event), webView);
                        }
                    }
                };
            }
        }
        throw new HandlerParseError(mScheme + "/" + mFunc + ": parameter " + index + " has no annotation");
    }

    private Object convert(JsonElement element, Type type, String name) throws HandlerParseError {
        if (element == null || element.isJsonNull()) {
            return defaultValue(type);
        }
        try {
            if (type == String.class && !element.isJsonPrimitive()) {
                return element.toString();
            }
            return mGson.fromJson(element, type);
        } catch (JsonParseException | NumberFormatException e) {
            throw new HandlerParseError(mScheme + "/" + mFunc + ": " + name, e);
        }
    }

    /**
     * A missing member leaves a primitive parameter at its zero value and any other one null.
     */
    private static Object defaultValue(Type type) {
        if (type == boolean.class) {
            return false;
        } else if (type == char.class) {
            return '\0';
        } else if (type == byte.class) {
            return (byte) 0;
        } else if (type == short.class) {
            return (short) 0;
        } else if (type == int.class) {
            return 0;
        } else if (type == long.class) {
            return 0L;
        } else if (type == float.class) {
            return 0f;
        } else if (type == double.class) {
            return 0d;
        }
        return null;
    }

    /**
     * A request without req_sn asked for no answer.
     */
    private void answer(String reqId, Object result) {
        if (reqId == null || reqId.isEmpty()) {
            return;
        }
        WebView webView = mHandler.getWebView();
        if (webView == null) {
            Log.w(TAG, mScheme + "/" + mFunc + " answered after its WebView was gone");
            return;
        }
        Native2Js.from(null).invokeWeb(reqId, new ResultObject(ResultObject.CODE_SUCCESS, result), webView);
    }

    public interface InvokeWebCallback {
        void onResult(Object result);
    }

    public interface EventSourceListener {
        void onEvent(Object event);
    }
}

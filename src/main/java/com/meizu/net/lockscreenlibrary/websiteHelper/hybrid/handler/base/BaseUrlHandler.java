/*
 * Dispatches bridge requests from a WebView page to annotated public methods of a subclass by
 * reflection. handleUrl splits the URI into a host, a function name, a request id and a value.
 * invokeMethod finds the method once per host/function pair, requires the @HandlerMethod
 * annotation, and caches a HandlerMethodInfo wrapper. It then invokes that wrapper with the raw
 * value and request id. mergeRequest lets the page batch several calls that return values, runs
 * them on the shared thread pool and answers with a key-to-result map. UrlHandlerPool supplies the
 * activity, WebView and base URL through the setters when it registers the handler.
 */
package com.meizu.net.lockscreenlibrary.websiteHelper.hybrid.handler.base;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebView;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.meizu.net.lockscreenlibrary.admin.application.LockScreenApplicationInit;
import com.meizu.net.lockscreenlibrary.manager.utilstool.conversionutils.ReflectionUtility;
import com.meizu.net.lockscreenlibrary.websiteHelper.hybrid.exception.HandlerMethodErrorException;
import com.meizu.net.lockscreenlibrary.websiteHelper.hybrid.method.CallBack;
import com.meizu.net.lockscreenlibrary.websiteHelper.hybrid.method.HandlerMethod;
import com.meizu.net.lockscreenlibrary.websiteHelper.hybrid.method.HandlerMethodInfo;
import com.meizu.net.lockscreenlibrary.websiteHelper.hybrid.method.Parameter;

import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public abstract class BaseUrlHandler implements UrlHandler {
    private static final String TAG = "BaseUrlHandler";
    /**
     * Keyed by "host/function". Only successful lookups are stored, so a name that fails to
     * resolve is searched for and logged again on every request.
     */
    private final HashMap<String, HandlerMethodInfo> mHandlerMethodsCache = new LinkedHashMap<>();
    /**
     * 容器activity
     */
    protected Activity mActivity;
    /**
     * 事件处理器所在webview
     */
    protected WebView mWebView;
    /**
     * 基url，通过getBaseUrl获取到
     */
    protected String mBaseUrl = "";
    /**
     * 当前类的public方法数组，用于查找处理方法
     */
    private Method[] mHandlerMethods;

    /**
     * Takes the first public method whose name equals funcName, so among overloads the one
     * getMethods lists first wins. A name match without the annotation throws from
     * validateHandlerMethod instead of looking further.
     */
    private HandlerMethodInfo generateHandlerMethodInfo(String scheme, String funcName) throws
            HandlerMethodErrorException {
        HandlerMethodInfo handlerMethodInfo = null;
        for (Method method : mHandlerMethods) {
            if (method.getName().equals(funcName)) {
                validateHandlerMethod(method);
                handlerMethodInfo = new HandlerMethodInfo(this, method, scheme, funcName);
                break;
            }
        }

        // Reached when no public method has that name.
        if (handlerMethodInfo == null) {
            Log.e(TAG, funcName + " has no defined in native interface");
            throw new HandlerMethodErrorException("non method matched");
        }

        return handlerMethodInfo;
    }

    private static Class<?>[] generateTypeArray(Object[] parameterValues) {
        int parameterCount = parameterValues == null ? 0 : parameterValues.length;
        Class<?>[] parameterTypes = new Class<?>[parameterCount];

        if (parameterCount > 0) {
            for (int i = 0; i < parameterCount; ++i) {
                parameterTypes[i] = parameterValues[i] == null ? String.class : parameterValues[i].getClass();
            }
        }
        return parameterTypes;
    }

    /**
     * Fills the method array on the first uncached request. getMethods includes inherited public
     * methods such as mergeRequest and those of Object.
     */
    private void initHandlerMethods() {
        if (mHandlerMethods != null) {
            return;
        }

        mHandlerMethods = getClass().getMethods();
    }

    /**
     * 调用该类中带有方法注解的方法，与js/jsb交互即调用此类中方法完成
     */
    private void invokeMethod(String scheme, String funcName, String data, String requestId) {
        HandlerMethodInfo handlerMethod = null;
        // For example, host "share" and function "open" give the key "share/open".
        String key = scheme + "/" + funcName;
        if (!mHandlerMethodsCache.containsKey(key)) {
            initHandlerMethods();

            try {
                handlerMethod = generateHandlerMethodInfo(scheme, funcName);
                mHandlerMethodsCache.put(key, handlerMethod);
            } catch (HandlerMethodErrorException e) {
                // Lookup errors are swallowed: handlerMethod stays null, so nothing is invoked and
                // only a stack trace is printed.
                e.printStackTrace();
            }

        } else {
            handlerMethod = mHandlerMethodsCache.get(key);
        }

        if (handlerMethod != null) {
            try {
                // HandlerMethodInfo receives the value string unparsed, together with the request
                // id from the URI.
                handlerMethod.invoke(data, requestId);
            } catch (HandlerMethodErrorException e) {
                e.printStackTrace();
            }
        }
    }

    private void validateHandlerMethod(Method method) throws HandlerMethodErrorException {
        // Only methods marked with @HandlerMethod may be called from the page. Because successful
        // results are cached, this check runs once per key.
        if (method.getAnnotation(HandlerMethod.class) == null) {
            throw new HandlerMethodErrorException(method.getName() + "can't be invoke by Javascript! @HandlerMethod annotation " +
                    "couldn't be found!");
        }
    }

    protected void addMethodParam(JsonObject json, String key, Number value) {
        // Null JSON objects, empty keys and null numbers are skipped, so no property is added with
        // a missing name or a null value. The String overload below also skips empty strings.
        if (json != null && !TextUtils.isEmpty(key) && value != null) {
            json.addProperty(key, value);
        }
    }

    protected void addMethodParam(JsonObject json, String key, String value) {
        if (json != null && !TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
            json.addProperty(key, value);
        }
    }

    protected void addMethodParam(JsonObject json, String key, boolean value) {
        if (json != null && !TextUtils.isEmpty(key)) {
            json.addProperty(key, value);
        }
    }

    protected void addMethodParam(JsonObject json, String key, char value) {
        if (json != null && !TextUtils.isEmpty(key)) {
            json.addProperty(key, value);
        }
    }

    public String getBaseUrl() {
        return mBaseUrl;
    }

    @Override
    public String getHandlerKey() {
        // The default key is the fully qualified class name, which UrlHandlerPool uses as the map
        // key on registration.
        return getClass().getName();
    }

    protected String getQueryParam(Uri uri, String param) {
        // Returns the empty string when the arguments are unusable. It can still return null when
        // the URI lacks the parameter.
        if (uri != null && !TextUtils.isEmpty(param)) {
            return uri.getQueryParameter(param);
        }

        return "";
    }

    public WebView getWebView() {
        return mWebView;
    }

    @Override
    public final void handleUrl(Uri uri) {
        // Example: a URI with host "share", path "/open" and query "req_sn=5&value=abc" calls
        // invokeMethod("share", "open", "abc", "5"). A URI with no path segment makes get(0)
        // throw.
        String scheme = uri.getHost();
        String functionName = uri.getPathSegments().get(0);
        String requestId = uri.getQueryParameter("req_sn");
        String parameter = uri.getQueryParameter("value");
        invokeMethod(scheme, functionName, parameter, requestId);
    }

    /**
     * 处理js端多个请求合并为一个的请求数据
     */
    @HandlerMethod
    public void mergeRequest(@Parameter("requestInfo") final JsonElement requestInfo, @CallBack final HandlerMethodInfo.InvokeWebCallback callback) {

        // The batch runs on the shared pool, not the calling thread, so the callback fires from a
        // pool thread.
        LockScreenApplicationInit.mThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                Map<String, String> resultMap;
                Type type = new TypeToken<List<RequestInfoBean>>() {
                }.getType();
                // requestInfo is read as an array of objects with key, methodName and parameter.
                // If Gson yields null, the callback receives null rather than an empty map.
                List<RequestInfoBean> requestInfos = new Gson().fromJson(requestInfo, type);
                if (requestInfos != null) {
                    resultMap = new HashMap<>();
                    for (RequestInfoBean requestInfoBean : requestInfos) {
                        // Skipping nested mergeRequest entries keeps a batch from recursing into
                        // itself.
                        if ("mergeRequest".equals(requestInfoBean.getMethodName())) {
                            continue;
                        }
                        try {
                            Method method;
                            Object result;
                            Class[] parameterType;
                            Object[] parameterValue;
                            String parameter = requestInfoBean.getParameter();
                            // A missing parameter selects a no-argument overload. Any parameter,
                            // even an empty string, selects an overload taking one String.
                            if (parameter == null) {
                                parameterType = new Class[0];
                                parameterValue = new Object[0];
                            } else {
                                parameterType = new Class[]{String.class};
                                parameterValue = new Object[]{parameter};
                            }
                            method = ReflectionUtility.getMethod(BaseUrlHandler.this.getClass(), requestInfoBean.getMethodName(), parameterType);
                            // Only annotated methods with a return value join the batch, since
                            // their result goes into the map. All others are skipped without an
                            // entry.
                            if (void.class.equals(method.getReturnType()) || method.getAnnotation(HandlerMethod.class) == null) {
                                continue;
                            }

                            result = method.invoke(BaseUrlHandler.this, parameterValue);
                            // A null result is stored as an empty string. When two entries share a
                            // key, the later entry's result replaces the earlier one.
                            resultMap.put(requestInfoBean.getKey(), result == null ? "" : result.toString());
                        } catch (Exception e) {
                            // A lookup or invocation failure leaves that entry out of the map
                            // without stopping the rest of the batch.
                            e.printStackTrace();
                        }
                    }
                } else {
                    resultMap = null;
                }
                callback.onResult(resultMap);
            }
        });
    }

    /**
     * Called by UrlHandlerPool when the handler is removed or the pool is cleared. Empty by
     * default.
     */
    public void onDestroy() {
    }

    /**
     * Called by UrlHandlerPool.put each time the handler is stored.
     */
    public void onStart() {
    }

    public void setActivity(Activity activity) {
        mActivity = activity;

    }

    public void setBaseUrl(String baseUrl) {
        mBaseUrl = baseUrl;

    }

    public void setWebView(WebView webView) {
        mWebView = webView;

    }

    /**
     * Gson fills these fields by name from each element of the mergeRequest array.
     */
    private static class RequestInfoBean {
        private String key = null;
        private String methodName = null;
        private String parameter = null;

        public String getKey() {
            return key;
        }

        public String getMethodName() {
            return methodName;
        }

        public String getParameter() {
            return parameter;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public void setMethodName(String methodName) {
            this.methodName = methodName;
        }

        public void setParameter(String parameter) {
            this.parameter = parameter;
        }
    }
}

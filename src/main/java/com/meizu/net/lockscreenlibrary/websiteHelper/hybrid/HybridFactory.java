/*
 * Creates the hybrid for a page by reflection. It uses a named class when that name resolves, and
 * otherwise a default class held in a static field shared by every caller. Any class used must
 * declare a constructor taking an Activity and a WebView. create wraps any reflection failure in
 * an IllegalArgumentException. The default starts as Hybrid and can be replaced by class or by
 * name.
 */
package com.meizu.net.lockscreenlibrary.websiteHelper.hybrid;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebView;

import com.meizu.net.lockscreenlibrary.manager.utilstool.conversionutils.ReflectionUtility;

import java.lang.reflect.Constructor;

/**
 * @Description: 规定为静态变量，全局初始化一次
 */
public class HybridFactory {
    private static final String TAG = "HybridFactory";
    private static Class<? extends AbsHybrid> sDefaultHybridClass = Hybrid.class;

    @SuppressWarnings("unchecked")
    public static AbsHybrid create(Activity activity, WebView webView,String specifyName) {
        Class<? extends AbsHybrid> specifyClass = getAbsFlymeHybridfromClassName(specifyName);
        // Example: an empty or unresolvable name gives null here, so the default class is used.
        Class<? extends AbsHybrid> tempClass = specifyClass !=null ? specifyClass :sDefaultHybridClass;
        Log.e("Javine","create Hybrid: "+tempClass + " specifyClass: "+specifyClass + " specifyName:"+specifyName);
       try {
           // The constructor is looked up by exact parameter types and made accessible, so a
           // non-public two-argument constructor also works.
           Constructor<? extends AbsHybrid> constructor =  tempClass.getDeclaredConstructor(Activity.class,WebView.class);
           constructor.setAccessible(true);
           return constructor.newInstance(activity,webView);
       }catch (Exception e){
           throw new IllegalArgumentException("HybridFactory-The create progress should be OK!!!",e);
       }
    }

    @SuppressWarnings("unchecked")
    private static  Class<? extends AbsHybrid> getAbsFlymeHybridfromClassName(String className){
        if (TextUtils.isEmpty(className)){
            return  null;
        }
        try {
            Class<?> clazz = ReflectionUtility.forName(className);
            Constructor<?> constructor = clazz.getDeclaredConstructor(Activity.class, WebView.class);
            constructor.setAccessible(true);
            Object object = constructor.newInstance(null,null);
            return (Class<? extends AbsHybrid>) object.getClass();
        }catch (Exception e){
            e.printStackTrace();
        }
        return  null;
    }

    /**
     * A name that does not resolve leaves the current default in place and only logs.
     */
    public static void setDefaultHybridClass(String className){
        Class<? extends AbsHybrid> classHybrid = getAbsFlymeHybridfromClassName(className);
        if (classHybrid != null){
            sDefaultHybridClass = classHybrid;
        }else {
            Log.e(TAG,"setDefaultHybridClass for String went something wrong");
        }
    }

    public static void setDefaultHybridClass(Class<? extends AbsHybrid> hybridClass){
        if (hybridClass !=null){
            sDefaultHybridClass = hybridClass;
        }else {
            Log.e(TAG,"setDefaultHybridClass for hybridClass param should not be null");
        }
    }
}

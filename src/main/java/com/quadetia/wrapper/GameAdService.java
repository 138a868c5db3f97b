/*
 * Runs a service whose onCreate, onBind, onRebind and onDestroy are relayed by name to a
 * GameAdServiceImpl built by reflection with this service as its Context. The implementation is
 * created in onCreate, so every later callback relies on that having run.
 */
package com.quadetia.wrapper;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import java.lang.reflect.Constructor;

/**
 * Service shell that forwards its lifecycle to "com.quadetia.impl.GameAdServiceImpl", built
 * with a Context constructor.
 */
public class GameAdService extends Service {

    private Object impl = null;

    /**
     * If the class or its Context constructor fails, the error is printed and null is returned.
     */
    protected static Object createImpl(Service context, String servImplPath) {
        try {
            Class<?> clazz = ReflectionHelper.loadClass(context, servImplPath);
            Constructor<?> constructor = clazz.getDeclaredConstructor(Context.class);
            return constructor.newInstance(context);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        impl = createImpl(this, "com.quadetia.impl.GameAdServiceImpl");
        ReflectionHelper.callMethod(impl, "onCreate");
    }

    @Override
    public IBinder onBind(Intent intent) {
        // A null intent becomes an empty Intent, and the implementation's reply is cast and
        // returned as the binder.
        Intent i = intent;
        if (i == null) {
            i = new Intent();
        }
        Object result = ReflectionHelper.callMethod(impl, "onBind", i);
        return (IBinder) result;
    }

    @Override
    public void onRebind(Intent i) {
        Intent r = i;
        if (r == null) {
            r = new Intent();
        }
        ReflectionHelper.callMethod(impl, "onRebind", r);
        super.onRebind(r);
    }

    @Override
    public void onDestroy() {
        ReflectionHelper.callMethod(impl, "onDestroy");
        super.onDestroy();
    }
}

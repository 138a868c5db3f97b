/*
 * Relays Activity lifecycle, input and result callbacks by method name to an object built by
 * reflection, using ReflectionHelper for every lookup and call. Subclasses set impl and then call
 * super.onCreate. Nearly every callback checks impl first, so when creation fails the activity
 * keeps plain Activity behavior. Back and key events read an Integer reply from the implementation
 * to decide whether default handling runs. Assets come from a plugin context when one is
 * available.
 */
package com.quadetia.wrapper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

/**
 * Forwards the activity callbacks to an implementation object that is created by reflection.
 */
public class BaseWrapperActivity extends Activity {
    /**
     * Receives the forwarded callbacks. It stays null when creation failed or no subclass set it,
     * and the guarded callbacks then do only the Activity work.
     */
    protected Object impl;

    /**
     * Loads the named class through ReflectionHelper and calls its constructor that takes an
     * Activity, passing this activity. Any Throwable, such as a missing class or constructor, is
     * printed and becomes a null return.
     */
    protected static Object createImpl(Activity context, String actImplPath) {
        try {
            Class<?> clazz = ReflectionHelper.loadClass(context, actImplPath);
            Constructor<?> constructor = clazz.getDeclaredConstructor(Activity.class);
            return constructor.newInstance(context);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (impl != null) {
            // A first launch passes a null state, so an empty Bundle is substituted and the
            // implementation always gets one.
            Bundle b = savedInstanceState;
            if (b == null) {
                b = new Bundle();
            }
            ReflectionHelper.callMethod(impl, "onCreate", b);
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        Method m = ReflectionHelper.findMethod(impl, "onNewIntent", new Class[]{Intent.class});
        ReflectionHelper.invokeMethod(impl, m, intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (impl != null) {
            ReflectionHelper.callMethod(impl, "onDestroy");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (impl != null) {
            ReflectionHelper.callMethod(impl, "onResume");
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (impl != null) {
            ReflectionHelper.callMethod(impl, "onPause");
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (impl != null) {
            ReflectionHelper.callMethod(impl, "onStop");
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (impl != null) {
            ReflectionHelper.callMethod(impl, "onStart");
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (impl != null) {
            ReflectionHelper.callMethod(impl, "onDetachedFromWindow");
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (impl != null) {
            ReflectionHelper.callMethod(impl, "onAttachedToWindow");
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (impl != null) {
            // The implementation's reply is ignored; the result always comes from the Activity's
            // own onTouchEvent.
            ReflectionHelper.callMethod(impl, "onTouchEvent", event);
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void onBackPressed() {
        Object result = null;
        if (impl != null) {
            result = ReflectionHelper.callMethod(impl, "onBackPressed");
        }
        // -1 means the implementation did not handle the event
        int r = -1;
        // Null, meaning no impl or no reply, counts as -1, and so does any non-Integer reply. Any
        // other integer, such as 0 or 1, suppresses the default back handling.
        if (result != null && result instanceof Integer) {
            r = (int) result;
        }
        if (r == -1) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (impl != null) {
            ReflectionHelper.callMethod(impl, "onActivityResult", requestCode, resultCode, data);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Object result = null;
        if (impl != null) {
            Method m = ReflectionHelper.findMethod(impl, "onKeyDown", new Class[]{int.class, KeyEvent.class});
            result = ReflectionHelper.invokeMethod(impl, m, keyCode, event);
        }
        // -1 means the implementation did not handle the event
        int r = -1;
        if (result != null && result instanceof Integer) {
            r = (int) result;
        }
        // Mapping: -1 defers to the Activity. 0 or any other negative, such as -5, returns false.
        // Any positive value, such as 1, returns true, which marks the key as consumed.
        if (r == -1) {
            return super.onKeyDown(keyCode, event);
        } else if (r <= 0) {
            return false;
        } else {
            return true;
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        Object result = null;
        if (impl != null) {
            Method m = ReflectionHelper.findMethod(impl, "onKeyUp", new Class[]{int.class, KeyEvent.class});
            result = ReflectionHelper.invokeMethod(impl, m, keyCode, event);
        }
        // -1 means the implementation did not handle the event
        int r = -1;
        if (result != null && result instanceof Integer) {
            r = (int) result;
        }
        // Uses the same mapping as onKeyDown.
        if (r == -1) {
            return super.onKeyUp(keyCode, event);
        } else if (r <= 0) {
            return false;
        } else {
            return true;
        }
    }

    @Override
    public void finish() {
        // The implementation hears onFinish only after the activity is already marked as
        // finishing.
        super.finish();
        if (impl != null) {
            ReflectionHelper.callMethod(impl, "onFinish");
        }
    }

    @Override
    public void onRestart() {
        super.onRestart();
        if (impl != null) {
            ReflectionHelper.callMethod(impl, "onRestart");
        }
    }

    @Override
    public void onUserLeaveHint() {
        super.onUserLeaveHint();
        if (impl != null) {
            ReflectionHelper.callMethod(impl, "onUserLeaveHint");
        }
    }

    @Override
    public AssetManager getAssets() {
        // If ReflectionHelper returns a context for this activity, that context's AssetManager is
        // used; otherwise the activity's own assets are returned.
        Context ctx = ReflectionHelper.getPluginContext(this);
        if (ctx != null) {
            return ctx.getAssets();
        }
        return super.getAssets();
    }
}

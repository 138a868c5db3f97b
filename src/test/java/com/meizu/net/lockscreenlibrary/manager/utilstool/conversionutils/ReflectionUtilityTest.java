package com.meizu.net.lockscreenlibrary.manager.utilstool.conversionutils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.meizu.net.lockscreenlibrary.manager.utilstool.baseutils.Utility;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class ReflectionUtilityTest {

    private final String display = Build.DISPLAY;

    @After
    public void restoreDisplay() {
        ReflectionHelpers.setStaticField(Build.class, "DISPLAY", display);
    }

    @Test
    public void flymeVersionComesFromTheBuildName() {
        ReflectionHelpers.setStaticField(Build.class, "DISPLAY", "Flyme 9.0.1.0A");
        assertEquals(9, ReflectionUtility.getFlymeOS());
        assertEquals(9, Utility.getSystemOS());

        ReflectionHelpers.setStaticField(Build.class, "DISPLAY", "sdk_gphone64-userdebug 15");
        assertEquals(0, ReflectionUtility.getFlymeOS());
    }

    @Test
    public void missingVendorApiGivesNullInsteadOfThrowing() {
        assertNull(ReflectionUtility.reflectStaticField("android.provider.MzSettings$System", "MZ_SET_WALLPAPER_SIMULTANEOUSLY"));
        assertNull(ReflectionUtility.reflectStaticMethod("android.os.BuildExt", "isProductInternational"));
        assertFalse(ReflectionUtility.isInternational());
        assertNull(ReflectionUtility.reflectMethod(new Object(), "getLockWallpaperBitmap"));
    }

    @Test
    public void privateFieldsOfAParentClassCanBeReadAndReplaced() {
        Handler handler = new Handler(Looper.getMainLooper()) {};
        Handler.Callback callback = new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                return true;
            }
        };

        // What SPHookUtils does to ActivityThread's handler.
        assertTrue(ReflectionUtility.setField(handler, "android.os.Handler", "mCallback", callback));
        assertSame(callback, ReflectionUtility.reflectField("android.os.Handler", handler, "mCallback"));
        assertFalse(ReflectionUtility.setField(handler, "android.os.Handler", "noSuchField", callback));
    }
}

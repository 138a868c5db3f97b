/*
 * Works out a colour from an image's lightness on whatever thread runs it and hands that colour to
 * the subclass through getColorCompleted. The bitmap comes from the constructor, or is loaded from
 * the URL by GlideHelper inside run(). When a rectangle was given, only that screen area is
 * measured. Otherwise the whole image is measured. The callback runs at most once per run() call,
 * and not at all when the bitmap is not usable.
 */
package com.meizu.net.lockscreenlibrary.manager.utilstool.threadutils;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.util.DisplayMetrics;

import com.meizu.net.lockscreenlibrary.admin.application.LockScreenApplicationInit;
import com.meizu.net.lockscreenlibrary.manager.utilstool.baseutils.Utility;
import com.meizu.net.lockscreenlibrary.manager.utilstool.ioutils.LogUtility;
import com.meizu.net.lockscreenlibrary.manager.utilstool.viewutils.NavigationBarUtils;
import com.meizu.net.lockscreenlibrary.manager.utilstool.viewutils.glide.GlideHelper;

import imagecolor.BitmapLightness;

/**
 * 获取图片颜色的任务，颜色通过getColorCompleted回调
 */
public abstract class GetBitmapColorRunnable implements Runnable {
    public static final int RETURN_DEFALUT_COLOR = -1;
    public static final int GET_LIGHT_FAIL = -1;
    private String TAG = GetBitmapColorRunnable.class.getSimpleName();
    private String mImageUrl;
    private Bitmap mBitmap;
    /**
     * Area in screen pixels; it is set only by the URL-and-rect constructor, and run() uses it to
     * choose area mode over whole-image mode.
     */
    private Rect mRect;

    public GetBitmapColorRunnable(Bitmap bitmap) {
        mBitmap = bitmap;
    }

    public GetBitmapColorRunnable(String imageUrl) {
        mImageUrl = imageUrl;
    }

    public GetBitmapColorRunnable(String imageUrl, Rect rect) {
        mImageUrl = imageUrl;
        mRect = rect;
    }

    /**
     * 获取区域颜色，区域按屏幕尺寸（含导航栏高度）换算为比例
     */
    private void getAreaBitmapColor(Bitmap bitmap) {
        // An unusable bitmap, for example a failed URL load, ends the method without calling
        // getColorCompleted.
        if (Utility.isBitmapAvailable(bitmap)) {
            BitmapLightness lightness = new BitmapLightness(bitmap);
            DisplayMetrics metrics = LockScreenApplicationInit.getAppContext().
                    getResources().getDisplayMetrics();
            // Fractions are taken against the full screen height, bar included. For example,
            // heightPixels 2214 plus a stored bar height of 126 gives 2340, so a rect top of 1170
            // becomes 0.5.
            float usedHeight = metrics.heightPixels + NavigationBarUtils.getNavigationBarHeight();
            int light = lightness.getAreaLight((float) mRect.left / metrics.widthPixels,
                    (float) mRect.top / usedHeight,
                    (float) mRect.right / metrics.widthPixels,
                    (float) mRect.bottom / usedHeight);
            // A failed area measurement reports RETURN_DEFALUT_COLOR instead of mapping the
            // failure value to a colour.
            if (light == GET_LIGHT_FAIL) {
                getColorCompleted(RETURN_DEFALUT_COLOR);
            } else {
                getColorCompleted(lightness.getColorByLight(light));
            }
        }
    }

    /**
     * Called on the thread that runs run(), with either a colour derived from lightness or
     * RETURN_DEFALUT_COLOR.
     */
    protected abstract void getColorCompleted(int color);

    /**
     * 获取锁屏整体图标颜色
     */
    protected void getLockScreenBitmapColor(Bitmap bitmap) {
        // The catch also covers exceptions thrown by the subclass inside getColorCompleted, so
        // such exceptions are logged and not passed up to the caller.
        try {
            if (Utility.isBitmapAvailable(bitmap)) {
                BitmapLightness lightness = new BitmapLightness(bitmap);
                // 亮度区域取整张图片
                int light = lightness.getAreaLight(0, 0, 1f, 1f);
                getColorCompleted(lightness.getColorByLight(light));
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtility.e(TAG, "getLockScreenBitmapColor error");
        }
    }

    @Override
    public void run() {
        // A bitmap given to the constructor is used as is. Otherwise getBitmapMini loads one from
        // mImageUrl before run() continues.
        Bitmap bitmap = mBitmap != null ? mBitmap
                : GlideHelper.getBitmapMini(LockScreenApplicationInit.getAppContext(), mImageUrl);
        if (mRect != null) {
            getAreaBitmapColor(bitmap);
        } else {
            getLockScreenBitmapColor(bitmap);
        }
        // A loaded bitmap is recycled only after the color callback has returned, so nothing may
        // keep using it past this point.
        if (bitmap != mBitmap) {
            Utility.recycleBitmap(bitmap);
        }
    }
}

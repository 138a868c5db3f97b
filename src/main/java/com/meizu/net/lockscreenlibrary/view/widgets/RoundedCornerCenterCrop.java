/*
 * Glide bitmap transformation that center-crops to the requested size and then rounds the corners
 * by a fixed radius.
 */
package com.meizu.net.lockscreenlibrary.view.widgets;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.resource.bitmap.TransformationUtils;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

public class RoundedCornerCenterCrop extends BitmapTransformation  {
    private int radius = 0;

    public RoundedCornerCenterCrop(int radius) {
        this.radius =radius;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // The radius is part of the cache key, so results with different radii are cached
        // separately.
        messageDigest.update(("com.meizu.net.lockscreenlibrary.view.widgets.RoundedCornerCenterCrop" + radius).getBytes(CHARSET));
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap cropped = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        // Cropping first means the radius applies to the final output size rather than to the
        // source bitmap.
        return TransformationUtils.roundedCorners(pool,cropped,radius);
    }
}

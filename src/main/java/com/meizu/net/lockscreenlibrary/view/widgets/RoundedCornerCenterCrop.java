package com.meizu.net.lockscreenlibrary.view.widgets;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.resource.bitmap.f0_2;
import com.bumptech.glide.load.resource.bitmap.f_2;

import java.security.MessageDigest;

import q.d_2;

public class RoundedCornerCenterCrop extends f_2  {
    private int radius = 0;

    public RoundedCornerCenterCrop(int radius) {
        this.radius =radius;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {

    }

    @Override
    protected Bitmap transform(@NonNull d_2 pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap toTransform2 = f0_2.b(pool, toTransform, outWidth, outHeight);
       Bitmap transformed= f0_2.n(pool,toTransform2,radius);
        return transformed;
    }
}

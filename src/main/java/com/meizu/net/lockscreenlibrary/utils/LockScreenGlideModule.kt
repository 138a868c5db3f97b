/*
 * Glide module that sets the default decode format and sizes Glide's memory cache and bitmap pool
 * from the defaults that MemorySizeCalculator computes.
 */
package com.meizu.net.lockscreenlibrary.utils

import android.content.Context

import com.bumptech.glide.Glide
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.Registry

import com.bumptech.glide.load.DecodeFormat

import com.bumptech.glide.load.engine.bitmap_recycle.LruBitmapPool

import com.bumptech.glide.load.engine.cache.LruResourceCache
import com.bumptech.glide.load.engine.cache.MemorySizeCalculator

import com.bumptech.glide.module.GlideModule

import com.bumptech.glide.request.RequestOptions

class LockScreenGlideModule : GlideModule {
    override fun applyOptions(context: Context, builder: GlideBuilder) {
        val calculator = MemorySizeCalculator.Builder(context).build()
        // With a 100 MB default cache and a 100 MB default pool, this gives 60 MB and 80 MB, and
        // the low-RAM branch cuts these to 30 MB and 40 MB.
        var customMemoryCacheSize = calculator.memoryCacheSize * 0.6
        var customBitmapPoolSize = calculator.bitmapPoolSize * 0.8
        // Halve both cache budgets on low-RAM devices
        if (DeviceHelper.isLowRamDevice(context)) {
            customMemoryCacheSize /= 2.0
            customBitmapPoolSize /= 2.0
        }
        // RGB_565 uses 2 bytes per pixel instead of 4 and keeps no alpha channel.
        builder.setDefaultRequestOptions(RequestOptions().format(DecodeFormat.PREFER_RGB_565))
        builder.setMemoryCache(LruResourceCache(customMemoryCacheSize.toLong()))
        builder.setBitmapPool(LruBitmapPool(customBitmapPoolSize.toLong()))
    }

    /**
     * No custom components are registered, so Glide keeps its default loaders and decoders.
     */
    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
    }
}

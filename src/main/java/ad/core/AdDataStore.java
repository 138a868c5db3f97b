/*
 * Builds a persistent ad store named after the preloader's package name plus a fixed suffix, and
 * keeps that name in a static field that each new instance overwrites.
 */
package ad.core;

import android.content.Context;

import store.AdStore;
import localstore.AdStoreImpl;
import preload.AdPreloader;

/**
 * 用来存储广告数据
 */
public class AdDataStore  {

    private static String storeKey = "";

    private final AdStore store;

    public AdDataStore(Context context) {
        String pkgName = AdPreloader.getInstance().getPackageName() + ".data.12004001";
        storeKey = pkgName;
        store = new AdStoreImpl(context, storeKey);
    }
}

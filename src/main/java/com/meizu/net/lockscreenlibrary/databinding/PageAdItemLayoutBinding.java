/*
 * Binds page_item ad layouts whose root view is itself a WallPaperAd, with no child views looked
 * up. inflate builds the view and hands it to bind, which checks it for null and casts it. The
 * root is then stored both as rootView and as wallpaperAd, so getRoot() and wallpaperAd are the
 * same object.
 */
package com.meizu.net.lockscreenlibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.meizu.advertise.api.WallPaperAd;
import com.meizu.net.lockscreenlibrary.R;

public final class PageAdItemLayoutBinding implements ViewBinding {
    @NonNull
    private final WallPaperAd rootView;

    @NonNull
    public final WallPaperAd wallpaperAd;

    private PageAdItemLayoutBinding(@NonNull WallPaperAd rootView,
            @NonNull WallPaperAd wallpaperAd) {
        this.rootView = rootView;
        this.wallpaperAd = wallpaperAd;
    }

    @Override
    @NonNull
    public WallPaperAd getRoot() {
        return rootView;
    }

    @NonNull
    public static PageAdItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PageAdItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes false so the returned view is the ad view itself and not the parent; attaching is
        // done separately below.
        View root = inflater.inflate(R.layout.page_ad_item_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PageAdItemLayoutBinding bind(@NonNull View rootView) {
        // There is no child lookup that would surface a null root, so it is checked explicitly
        // here and the message names the parameter.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The root doubles as the ad view, so a root of any other type fails here with
        // ClassCastException.
        WallPaperAd wallpaperAd = (WallPaperAd) rootView;

        return new PageAdItemLayoutBinding((WallPaperAd) rootView, wallpaperAd);
    }
}

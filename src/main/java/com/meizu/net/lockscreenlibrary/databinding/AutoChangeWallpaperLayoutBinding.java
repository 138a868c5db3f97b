/*
 * Binds a row layout with a RelativeLayout root that holds a label TextView and a Switch. The
 * label and switch are found by id in bind, while autoChangeWallpaperLayout is the root itself, so
 * it and getRoot() return one object. Both inflate overloads end in bind, which either returns a
 * fully filled binding or throws a NullPointerException naming the missing id.
 */
package com.meizu.net.lockscreenlibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meizu.common.widget.Switch;
import com.meizu.net.lockscreenlibrary.R;

public final class AutoChangeWallpaperLayoutBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView autoChangeWallpaper;

    /**
     * Refers to the same object as rootView; no separate view is looked up for this field.
     */
    @NonNull
    public final RelativeLayout autoChangeWallpaperLayout;

    @NonNull
    public final Switch autoChangeWallpaperSwitch;

    private AutoChangeWallpaperLayoutBinding(@NonNull RelativeLayout rootView,
            @NonNull TextView autoChangeWallpaper, @NonNull RelativeLayout autoChangeWallpaperLayout,
            @NonNull Switch autoChangeWallpaperSwitch) {
        this.rootView = rootView;
        this.autoChangeWallpaper = autoChangeWallpaper;
        this.autoChangeWallpaperLayout = autoChangeWallpaperLayout;
        this.autoChangeWallpaperSwitch = autoChangeWallpaperSwitch;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AutoChangeWallpaperLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AutoChangeWallpaperLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only contributes layout params here; passing true would make inflate return
        // the parent instead of this row's root.
        View root = inflater.inflate(R.layout.auto_change_wallpaper_layout, parent, false);
        if (attachToParent) {
            // Requires parent to be non-null whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AutoChangeWallpaperLayoutBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.auto_change_wallpaper;
            TextView autoChangeWallpaper = ViewBindings.findChildViewById(rootView, id);
            if (autoChangeWallpaper == null) {
                break missingId;
            }

            // The root is cast between the two lookups; a root that is not a RelativeLayout throws
            // ClassCastException here, while id still holds R.id.auto_change_wallpaper.
            RelativeLayout autoChangeWallpaperLayout = (RelativeLayout) rootView;

            id = R.id.auto_change_wallpaper_switch;
            Switch autoChangeWallpaperSwitch = ViewBindings.findChildViewById(rootView, id);
            if (autoChangeWallpaperSwitch == null) {
                break missingId;
            }

            return new AutoChangeWallpaperLayoutBinding((RelativeLayout) rootView, autoChangeWallpaper,
                    autoChangeWallpaperLayout, autoChangeWallpaperSwitch);
        }
        // Example: if only the switch is missing, id is R.id.auto_change_wallpaper_switch and the
        // message ends in ":id/auto_change_wallpaper_switch".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

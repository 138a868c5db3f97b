/*
 * Binds a row layout whose RelativeLayout root holds a label TextView and a Switch. bind looks up
 * the two children by id and uses the root itself as the applyLauncherWallpaper field, so that
 * field and getRoot() return the same object. The inflate overloads lead into bind, and a missing
 * child makes bind throw instead of returning a partial binding.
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

public final class ApplyLauncherWallpaperLayoutBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView applyLauncher;

    /**
     * Same object as rootView; bind assigns the root here rather than looking up an id.
     */
    @NonNull
    public final RelativeLayout applyLauncherWallpaper;

    @NonNull
    public final Switch applyLauncherWallpaperSwitch;

    private ApplyLauncherWallpaperLayoutBinding(@NonNull RelativeLayout rootView,
            @NonNull TextView applyLauncher, @NonNull RelativeLayout applyLauncherWallpaper,
            @NonNull Switch applyLauncherWallpaperSwitch) {
        this.rootView = rootView;
        this.applyLauncher = applyLauncher;
        this.applyLauncherWallpaper = applyLauncherWallpaper;
        this.applyLauncherWallpaperSwitch = applyLauncherWallpaperSwitch;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ApplyLauncherWallpaperLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ApplyLauncherWallpaperLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching stays false so the return value is the row's root, not the parent; when
        // requested, the row is added below, which needs a non-null parent.
        View root = inflater.inflate(R.layout.apply_launcher_wallpaper_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ApplyLauncherWallpaperLayoutBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.apply_launcher;
            TextView applyLauncher = ViewBindings.findChildViewById(rootView, id);
            if (applyLauncher == null) {
                break missingId;
            }

            // No lookup and no change to id: the root is cast directly, so a root that is not a
            // RelativeLayout throws ClassCastException here, after the label was already found.
            RelativeLayout applyLauncherWallpaper = (RelativeLayout) rootView;

            id = R.id.apply_launcher_wallpaper_switch;
            Switch applyLauncherWallpaperSwitch = ViewBindings.findChildViewById(rootView, id);
            if (applyLauncherWallpaperSwitch == null) {
                break missingId;
            }

            return new ApplyLauncherWallpaperLayoutBinding((RelativeLayout) rootView, applyLauncher,
                    applyLauncherWallpaper, applyLauncherWallpaperSwitch);
        }
        // id holds apply_launcher or apply_launcher_wallpaper_switch, whichever lookup returned
        // null first.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

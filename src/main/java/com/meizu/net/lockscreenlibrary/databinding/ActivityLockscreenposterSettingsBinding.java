/*
 * Binds the activity_lockscreenposter_settings layout, whose ScrollView root holds two
 * LinearLayout children looked up by id; inflate inflates it unattached, optionally adds it to
 * parent, and hands it to bind. The root is exposed both through getRoot and the public scrollview
 * field, and a missing child throws NullPointerException naming its resource.
 */
package com.meizu.net.lockscreenlibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meizu.net.lockscreenlibrary.R;

public final class ActivityLockscreenposterSettingsBinding implements ViewBinding {

    /**
     * Same ScrollView instance as scrollview; bind passes the one root to both parameters.
     */
    @NonNull
    private final ScrollView rootView;

    @NonNull
    public final LinearLayout allVariedWallpaperOption;

    @NonNull
    public final LinearLayout llScrollContainer;

    @NonNull
    public final ScrollView scrollview;

    private ActivityLockscreenposterSettingsBinding(@NonNull ScrollView rootView,
            @NonNull LinearLayout allVariedWallpaperOption,
            @NonNull LinearLayout llScrollContainer, @NonNull ScrollView scrollview) {
        this.rootView = rootView;
        this.allVariedWallpaperOption = allVariedWallpaperOption;
        this.llScrollContainer = llScrollContainer;
        this.scrollview = scrollview;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityLockscreenposterSettingsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityLockscreenposterSettingsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // When attachToParent is true the parent must be non-null, or addView throws
        // NullPointerException.
        View root = inflater.inflate(R.layout.activity_lockscreenposter_settings, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityLockscreenposterSettingsBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // Lookups run in the order all_varied_wallpaper_option then ll_scroll_container, and id
        // tracks the current one, so a break reports the first that is missing.
        missingId: {
            id = R.id.all_varied_wallpaper_option;
            LinearLayout allVariedWallpaperOption = ViewBindings.findChildViewById(rootView, id);
            if (allVariedWallpaperOption == null) {
                break missingId;
            }

            id = R.id.ll_scroll_container;
            LinearLayout llScrollContainer = ViewBindings.findChildViewById(rootView, id);
            if (llScrollContainer == null) {
                break missingId;
            }

            // scrollview needs no lookup because it is the root itself; a root of another type
            // throws ClassCastException here.
            ScrollView scrollview = (ScrollView) rootView;

            return new ActivityLockscreenposterSettingsBinding((ScrollView) rootView,
                    allVariedWallpaperOption, llScrollContainer, scrollview);
        }
        // getResourceName gives the package:type/entry form of the missing id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

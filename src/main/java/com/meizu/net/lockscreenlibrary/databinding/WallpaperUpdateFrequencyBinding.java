/*
 * Gives typed access to wallpaper_update_frequency, a RelativeLayout root holding a spinner image
 * and two text views. inflate builds the tree and passes its root to bind. bind looks up the
 * spinner, then reuses the root as wallpaperUpdateFrequency, then looks up the two text views,
 * stopping at the first missing view with a NullPointerException that names it. getRoot() and
 * wallpaperUpdateFrequency return the same RelativeLayout.
 */
package com.meizu.net.lockscreenlibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meizu.net.lockscreenlibrary.R;

public final class WallpaperUpdateFrequencyBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView ivSpinner;

    @NonNull
    public final RelativeLayout wallpaperUpdateFrequency;

    @NonNull
    public final TextView wallpaperUpdateFrequencyText;

    @NonNull
    public final TextView wallpaperUpdateFrequencyTime;

    private WallpaperUpdateFrequencyBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView ivSpinner,
            @NonNull RelativeLayout wallpaperUpdateFrequency,
            @NonNull TextView wallpaperUpdateFrequencyText,
            @NonNull TextView wallpaperUpdateFrequencyTime) {
        this.rootView = rootView;
        this.ivSpinner = ivSpinner;
        this.wallpaperUpdateFrequency = wallpaperUpdateFrequency;
        this.wallpaperUpdateFrequencyText = wallpaperUpdateFrequencyText;
        this.wallpaperUpdateFrequencyTime = wallpaperUpdateFrequencyTime;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WallpaperUpdateFrequencyBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the result is detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WallpaperUpdateFrequencyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches, so the result stays the RelativeLayout root that bind
        // casts.
        View root = inflater.inflate(R.layout.wallpaper_update_frequency, parent, false);
        if (attachToParent) {
            // attachToParent requires a non-null parent; otherwise this throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WallpaperUpdateFrequencyBinding bind(@NonNull View rootView) {
        // Updated before each lookup so the error path reports the exact view that was not found.
        int id;
        missingId: {
            id = R.id.iv_spinner;
            ImageView ivSpinner = ViewBindings.findChildViewById(rootView, id);
            if (ivSpinner == null) {
                break missingId;
            }

            // The root is cast between lookups, so with a wrong root type and a present spinner,
            // the failure is a ClassCastException here even if the text views are also missing.
            RelativeLayout wallpaperUpdateFrequency = (RelativeLayout) rootView;

            id = R.id.wallpaper_update_frequency_text;
            // Searches only below the root, which is why the root itself was cast above instead of
            // being looked up.
            TextView wallpaperUpdateFrequencyText = ViewBindings.findChildViewById(rootView, id);
            if (wallpaperUpdateFrequencyText == null) {
                break missingId;
            }

            id = R.id.wallpaper_update_frequency_time;
            TextView wallpaperUpdateFrequencyTime = ViewBindings.findChildViewById(rootView, id);
            if (wallpaperUpdateFrequencyTime == null) {
                break missingId;
            }

            return new WallpaperUpdateFrequencyBinding((RelativeLayout) rootView, ivSpinner,
                    wallpaperUpdateFrequency, wallpaperUpdateFrequencyText,
                    wallpaperUpdateFrequencyTime);
        }
        // getResourceName turns the int id held in id into a readable name for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

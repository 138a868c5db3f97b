/*
 * Gives typed access to varied_wallpaper_layout, whose SmoothCornerView root holds two text views,
 * a RelativeLayout and a Switch. Both inflate overloads build the tree and hand the root to bind.
 * bind looks up all four children below the root in a fixed order: title text, description,
 * layout, switch. Unlike bindings that reuse their root, variedWallpaperLayout here is a separate
 * child found by id. The first child that is missing ends the lookup with a NullPointerException
 * naming it, so later children are never checked.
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

import com.meizu.common.widget.SmoothCornerView;
import com.meizu.common.widget.Switch;
import com.meizu.net.lockscreenlibrary.R;

public final class VariedWallpaperLayoutBinding implements ViewBinding {
    @NonNull
    private final SmoothCornerView rootView;

    @NonNull
    public final TextView variedWallpaper;

    @NonNull
    public final TextView variedWallpaperDescription;

    @NonNull
    public final RelativeLayout variedWallpaperLayout;

    @NonNull
    public final Switch variedWallpaperSwitch;

    private VariedWallpaperLayoutBinding(@NonNull SmoothCornerView rootView,
            @NonNull TextView variedWallpaper,
            @NonNull TextView variedWallpaperDescription,
            @NonNull RelativeLayout variedWallpaperLayout,
            @NonNull Switch variedWallpaperSwitch) {
        this.rootView = rootView;
        this.variedWallpaper = variedWallpaper;
        this.variedWallpaperDescription = variedWallpaperDescription;
        this.variedWallpaperLayout = variedWallpaperLayout;
        this.variedWallpaperSwitch = variedWallpaperSwitch;
    }

    @Override
    @NonNull
    public SmoothCornerView getRoot() {
        return rootView;
    }

    @NonNull
    public static VariedWallpaperLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, leaving the result detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VariedWallpaperLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes false so the returned view is the SmoothCornerView root and not the parent;
        // attaching is done separately below.
        View root = inflater.inflate(R.layout.varied_wallpaper_layout, parent, false);
        if (attachToParent) {
            // Throws NullPointerException if attachToParent is true while parent is null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VariedWallpaperLayoutBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup so that, after a break, it names the child that
        // failed.
        int id;
        missingId: {
            id = R.id.varied_wallpaper;
            TextView variedWallpaper = ViewBindings.findChildViewById(rootView, id);
            if (variedWallpaper == null) {
                break missingId;
            }

            id = R.id.varied_wallpaper_description;
            TextView variedWallpaperDescription = ViewBindings.findChildViewById(rootView, id);
            if (variedWallpaperDescription == null) {
                break missingId;
            }

            // This RelativeLayout is a descendant found by id, not the root, so the root must
            // still be a SmoothCornerView.
            id = R.id.varied_wallpaper_layout;
            RelativeLayout variedWallpaperLayout = ViewBindings.findChildViewById(rootView, id);
            if (variedWallpaperLayout == null) {
                break missingId;
            }

            id = R.id.varied_wallpaper_switch;
            Switch variedWallpaperSwitch = ViewBindings.findChildViewById(rootView, id);
            if (variedWallpaperSwitch == null) {
                // Example: if both the description and the switch are missing, the break at the
                // description lookup happens first, so only varied_wallpaper_description is
                // reported.
                break missingId;
            }

            // The root cast comes last, so a missing child is reported before a wrong root type
            // would raise ClassCastException.
            return new VariedWallpaperLayoutBinding((SmoothCornerView) rootView, variedWallpaper,
                    variedWallpaperDescription, variedWallpaperLayout, variedWallpaperSwitch);
        }
        // getResourceName maps the failing int id to its readable name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

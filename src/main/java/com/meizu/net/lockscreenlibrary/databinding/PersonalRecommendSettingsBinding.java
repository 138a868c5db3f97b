/*
 * Gives typed access to personal_recommend_settings, a RelativeLayout root holding one TextView,
 * autoChangeWallpaper. Either inflate overload builds the tree and passes the root to bind. bind
 * looks up the text view below the root and reuses the root itself as personalRecommendLayout, so
 * getRoot() and personalRecommendLayout are the same object. If the text view is absent, bind
 * throws a NullPointerException naming auto_change_wallpaper.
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

import com.meizu.net.lockscreenlibrary.R;

public final class PersonalRecommendSettingsBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView autoChangeWallpaper;

    @NonNull
    public final RelativeLayout personalRecommendLayout;

    private PersonalRecommendSettingsBinding(@NonNull RelativeLayout rootView,
            @NonNull TextView autoChangeWallpaper,
            @NonNull RelativeLayout personalRecommendLayout) {
        this.rootView = rootView;
        this.autoChangeWallpaper = autoChangeWallpaper;
        this.personalRecommendLayout = personalRecommendLayout;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PersonalRecommendSettingsBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the result is detached and parent-dependent layout attributes
        // have nothing to resolve against.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PersonalRecommendSettingsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates unattached so root is the RelativeLayout itself; the optional attach
        // happens below.
        View root = inflater.inflate(R.layout.personal_recommend_settings, parent, false);
        if (attachToParent) {
            // Throws NullPointerException if attachToParent is true while parent is null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PersonalRecommendSettingsBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.auto_change_wallpaper;
            TextView autoChangeWallpaper = ViewBindings.findChildViewById(rootView, id);
            if (autoChangeWallpaper == null) {
                break missingId;
            }

            // personalRecommendLayout is the root view, so it is cast and not searched for; a
            // non-RelativeLayout root throws ClassCastException here.
            RelativeLayout personalRecommendLayout = (RelativeLayout) rootView;

            return new PersonalRecommendSettingsBinding((RelativeLayout) rootView,
                    autoChangeWallpaper, personalRecommendLayout);
        }
        // Reached only when the lookup breaks out; id still holds the resource that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

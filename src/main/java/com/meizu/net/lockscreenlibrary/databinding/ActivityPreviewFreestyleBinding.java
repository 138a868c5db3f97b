/*
 * Binds a layout that consists of a single ImageView and nothing else. The root and the imageView
 * field refer to the same object, so bind does no child lookups and cannot report a missing id.
 * Its only failures are a null root or a root of another type.
 */
package com.meizu.net.lockscreenlibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.meizu.net.lockscreenlibrary.R;

public final class ActivityPreviewFreestyleBinding implements ViewBinding {
    @NonNull
    private final ImageView rootView;

    @NonNull
    public final ImageView imageView;

    private ActivityPreviewFreestyleBinding(@NonNull ImageView rootView,
            @NonNull ImageView imageView) {
        this.rootView = rootView;
        this.imageView = imageView;
    }

    @Override
    @NonNull
    public ImageView getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityPreviewFreestyleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPreviewFreestyleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_preview_freestyle, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityPreviewFreestyleBinding bind(@NonNull View rootView) {
        // Explicit check because there is no lookup that could fail; a null root throws with the
        // message "rootView" at once.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The layout root itself serves as imageView; a root that is not an ImageView throws
        // ClassCastException here.
        ImageView imageView = (ImageView) rootView;

        return new ActivityPreviewFreestyleBinding((ImageView) rootView, imageView);
    }
}

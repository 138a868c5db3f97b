/*
 * Binds the activity_category_item layout, whose root is a single ImageView, exposing it both as
 * the root and as imageView; inflate inflates the layout unattached, optionally adds it to parent,
 * and passes it to bind.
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

public final class ActivityCategoryItemBinding implements ViewBinding {

    @NonNull
    private final ImageView rootView;

    @NonNull
    public final ImageView imageView;

    private ActivityCategoryItemBinding(@NonNull ImageView rootView, @NonNull ImageView imageView) {
        this.rootView = rootView;
        this.imageView = imageView;
    }

    @Override
    @NonNull
    public ImageView getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityCategoryItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityCategoryItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_category_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityCategoryItemBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        if (rootView == null) {
            // A null root throws NullPointerException with the message rootView instead of
            // reaching the cast.
            throw new NullPointerException("rootView");
        }

        // No id lookup is needed: the cast root is the image, so both fields end up holding the
        // same ImageView, and a non-ImageView root throws ClassCastException.
        ImageView imageView = (ImageView) rootView;

        return new ActivityCategoryItemBinding((ImageView) rootView, imageView);
    }
}

/*
 * Gives typed access to varied_wallpaper_recycle_layout, a RelativeLayout root holding a
 * MyRecyclerView, recyclerviewCategory. inflate builds the tree and passes its root to bind. bind
 * looks up the recycler view below the root and reuses the root itself as sourceContainer, so
 * getRoot() and sourceContainer return the same object. A missing recycler view raises a
 * NullPointerException naming recyclerview_category; a root that is not a RelativeLayout raises
 * ClassCastException.
 */
package com.meizu.net.lockscreenlibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meizu.net.lockscreenlibrary.R;
import com.meizu.net.lockscreenlibrary.view.widgets.MyRecyclerView;

public final class VariedWallpaperRecycleLayoutBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final MyRecyclerView recyclerviewCategory;

    @NonNull
    public final RelativeLayout sourceContainer;

    private VariedWallpaperRecycleLayoutBinding(@NonNull RelativeLayout rootView,
            @NonNull MyRecyclerView recyclerviewCategory,
            @NonNull RelativeLayout sourceContainer) {
        this.rootView = rootView;
        this.recyclerviewCategory = recyclerviewCategory;
        this.sourceContainer = sourceContainer;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static VariedWallpaperRecycleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is supplied, so the view comes back detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VariedWallpaperRecycleLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates unattached so the returned view is this layout's root, which bind needs;
        // attaching is done below.
        View root = inflater.inflate(R.layout.varied_wallpaper_recycle_layout, parent, false);
        if (attachToParent) {
            // Needs a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VariedWallpaperRecycleLayoutBinding bind(@NonNull View rootView) {
        // Holds the id being looked up for the error path after the labelled block.
        int id;
        missingId: {
            id = R.id.recyclerview_category;
            // The declared type must match the view in the XML; a view of another class would fail
            // at this assignment with ClassCastException.
            MyRecyclerView recyclerviewCategory = ViewBindings.findChildViewById(rootView, id);
            if (recyclerviewCategory == null) {
                break missingId;
            }

            // sourceContainer is the root itself, so it is cast rather than searched for, since
            // the lookup only covers views below the root.
            RelativeLayout sourceContainer = (RelativeLayout) rootView;

            return new VariedWallpaperRecycleLayoutBinding((RelativeLayout) rootView,
                    recyclerviewCategory, sourceContainer);
        }
        // Names the missing view by its resource name in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

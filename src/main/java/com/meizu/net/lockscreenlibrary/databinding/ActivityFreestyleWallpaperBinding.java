/*
 * Binds the activity_freestyle_wallpaper layout. inflate inflates it unattached, optionally adds
 * it to parent, and passes the root to bind. bind finds the MyRecyclerView by id and wraps it with
 * the OverScrollLayout root. A missing recycler view throws NullPointerException naming its
 * resource id.
 */
package com.meizu.net.lockscreenlibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meizu.net.lockscreenlibrary.R;
import com.meizu.net.lockscreenlibrary.view.widgets.MyRecyclerView;

import flyme.support.v7.widget.OverScrollLayout;

public final class ActivityFreestyleWallpaperBinding implements ViewBinding {

    /**
     * Backs getRoot; named with a trailing underscore because the public field rootView takes the
     * plain name. Both hold the same OverScrollLayout.
     */
    @NonNull
    private final OverScrollLayout rootView_;

    @NonNull
    public final MyRecyclerView recyclerView;

    @NonNull
    public final OverScrollLayout rootView;

    private ActivityFreestyleWallpaperBinding(@NonNull OverScrollLayout rootView_,
            @NonNull MyRecyclerView recyclerView, @NonNull OverScrollLayout rootView) {
        this.rootView_ = rootView_;
        this.recyclerView = recyclerView;
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public OverScrollLayout getRoot() {
        return rootView_;
    }

    @NonNull
    public static ActivityFreestyleWallpaperBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityFreestyleWallpaperBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_freestyle_wallpaper, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityFreestyleWallpaperBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // id is set before the lookup, so that a break leaves the missing id for the message
        // below.
        missingId: {
            id = R.id.recycler_view;
            MyRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            // The root is cast twice, so getRoot and the public rootView field refer to one
            // OverScrollLayout; a root of another type throws ClassCastException.
            OverScrollLayout rootView_ = (OverScrollLayout) rootView;

            return new ActivityFreestyleWallpaperBinding((OverScrollLayout) rootView, recyclerView,
                    rootView_);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Gives typed access to page_item_layout, a CardView root that holds one ImageView called drawee.
 * inflate builds the tree and passes its root to bind. bind finds drawee below the root and reuses
 * the root itself as lockscreenLayout, so getRoot() and lockscreenLayout refer to the same
 * CardView. A missing drawee raises a NullPointerException that names its resource; a root that is
 * not a CardView raises ClassCastException.
 */
package com.meizu.net.lockscreenlibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meizu.net.lockscreenlibrary.R;

public final class PageItemLayoutBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    @NonNull
    public final ImageView drawee;

    @NonNull
    public final CardView lockscreenLayout;

    private PageItemLayoutBinding(@NonNull CardView rootView, @NonNull ImageView drawee,
            @NonNull CardView lockscreenLayout) {
        this.rootView = rootView;
        this.drawee = drawee;
        this.lockscreenLayout = lockscreenLayout;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static PageItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PageItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is left to the code below so that root stays the CardView rather than the
        // parent.
        View root = inflater.inflate(R.layout.page_item_layout, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PageItemLayoutBinding bind(@NonNull View rootView) {
        // Keeps the looked-up id for the error message after the labelled block.
        int id;
        missingId: {
            id = R.id.drawee;
            ImageView drawee = ViewBindings.findChildViewById(rootView, id);
            if (drawee == null) {
                break missingId;
            }

            // lockscreenLayout is the root itself, so it is cast rather than looked up;
            // findChildViewById searches only below rootView and would not find it.
            CardView lockscreenLayout = (CardView) rootView;

            return new PageItemLayoutBinding((CardView) rootView, drawee, lockscreenLayout);
        }
        // Turns the missing int id into its readable resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

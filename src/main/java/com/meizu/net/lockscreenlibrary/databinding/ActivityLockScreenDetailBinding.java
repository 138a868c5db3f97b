/*
 * Binds the activity_lock_screen_detail layout, under a CoordinatorLayout root, to typed fields
 * for its ad scroll area, content container, detail image, two back images and title bar. inflate
 * inflates the layout unattached, optionally adds it to parent, and hands the root to bind. bind
 * resolves the six children in a fixed order and builds the binding only when all are found; the
 * first missing one throws NullPointerException naming its resource.
 */
package com.meizu.net.lockscreenlibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meizu.net.lockscreenlibrary.R;
import com.meizu.net.lockscreenlibrary.view.widgets.CustomScrollView;

public final class ActivityLockScreenDetailBinding implements ViewBinding {

    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final CustomScrollView detailAdLayout;

    @NonNull
    public final FrameLayout detailContainerLayout;

    @NonNull
    public final ImageView detailImage;

    @NonNull
    public final ImageView ivBackDark;

    @NonNull
    public final ImageView ivBackWhite;

    @NonNull
    public final RelativeLayout titleBarLayout;

    private ActivityLockScreenDetailBinding(@NonNull CoordinatorLayout rootView,
            @NonNull CustomScrollView detailAdLayout, @NonNull FrameLayout detailContainerLayout,
            @NonNull ImageView detailImage, @NonNull ImageView ivBackDark,
            @NonNull ImageView ivBackWhite, @NonNull RelativeLayout titleBarLayout) {
        this.rootView = rootView;
        this.detailAdLayout = detailAdLayout;
        this.detailContainerLayout = detailContainerLayout;
        this.detailImage = detailImage;
        this.ivBackDark = ivBackDark;
        this.ivBackWhite = ivBackWhite;
        this.titleBarLayout = titleBarLayout;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityLockScreenDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityLockScreenDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false keeps the inflated root as the return value, while passing
        // parent still lets the layout's own layout params be resolved against it. With
        // attachToParent true, a null parent throws NullPointerException at addView.
        View root = inflater.inflate(R.layout.activity_lock_screen_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityLockScreenDetailBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // Each step writes the id it is about to look up into id first, so breaking out of this
        // labelled block leaves exactly the id that was not found; later children are not
        // searched.
        missingId: {
            id = R.id.detail_ad_layout;
            CustomScrollView detailAdLayout = ViewBindings.findChildViewById(rootView, id);
            if (detailAdLayout == null) {
                break missingId;
            }

            id = R.id.detail_container_layout;
            FrameLayout detailContainerLayout = ViewBindings.findChildViewById(rootView, id);
            if (detailContainerLayout == null) {
                break missingId;
            }

            id = R.id.detail_image;
            ImageView detailImage = ViewBindings.findChildViewById(rootView, id);
            if (detailImage == null) {
                break missingId;
            }

            id = R.id.iv_back_dark;
            ImageView ivBackDark = ViewBindings.findChildViewById(rootView, id);
            if (ivBackDark == null) {
                break missingId;
            }

            id = R.id.iv_back_white;
            ImageView ivBackWhite = ViewBindings.findChildViewById(rootView, id);
            if (ivBackWhite == null) {
                break missingId;
            }

            id = R.id.title_bar_layout;
            RelativeLayout titleBarLayout = ViewBindings.findChildViewById(rootView, id);
            if (titleBarLayout == null) {
                break missingId;
            }

            // All six children were found, so the only remaining failure is the cast: a root that
            // is not a CoordinatorLayout throws ClassCastException.
            return new ActivityLockScreenDetailBinding((CoordinatorLayout) rootView, detailAdLayout,
                    detailContainerLayout, detailImage, ivBackDark, ivBackWhite, titleBarLayout);
        }
        // Example: if detail_image is absent, the first two lookups pass, id holds
        // R.id.detail_image, and the message ends with that id's full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

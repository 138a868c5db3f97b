/*
 * Gives typed access to web_extra_layout, a LinearLayout root holding an image, a LoadingView and
 * a text view. Either inflate overload builds the tree and passes its root to bind. bind looks up
 * the three children below the root in a fixed order: image, progress, text. The first child that
 * is missing ends binding with a NullPointerException naming that view's resource, so later ones
 * are not checked. The root itself is cast to LinearLayout only after all three are found.
 */
package com.meizu.net.lockscreenlibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meizu.common.widget.LoadingView;
import com.meizu.net.lockscreenlibrary.R;

public final class WebExtraLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView webImage;

    @NonNull
    public final LoadingView webProgress;

    @NonNull
    public final TextView webText;

    private WebExtraLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView webImage,
            @NonNull LoadingView webProgress,
            @NonNull TextView webText) {
        this.rootView = rootView;
        this.webImage = webImage;
        this.webProgress = webProgress;
        this.webText = webText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WebExtraLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the view is returned detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WebExtraLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes false so the inflater returns the LinearLayout root rather than the parent;
        // attaching is done separately below.
        View root = inflater.inflate(R.layout.web_extra_layout, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true, or this throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WebExtraLayoutBinding bind(@NonNull View rootView) {
        // Holds the id being looked up, so the message after a break names the view that is
        // missing.
        int id;
        missingId: {
            id = R.id.web_image;
            ImageView webImage = ViewBindings.findChildViewById(rootView, id);
            if (webImage == null) {
                break missingId;
            }

            id = R.id.web_progress;
            // The view in the XML must be a LoadingView; any other class fails this assignment
            // with ClassCastException, not the missing-view error.
            LoadingView webProgress = ViewBindings.findChildViewById(rootView, id);
            if (webProgress == null) {
                break missingId;
            }

            id = R.id.web_text;
            TextView webText = ViewBindings.findChildViewById(rootView, id);
            if (webText == null) {
                break missingId;
            }

            // The cast comes after every lookup, so a missing child is reported before a
            // non-LinearLayout root would throw ClassCastException.
            return new WebExtraLayoutBinding((LinearLayout) rootView, webImage, webProgress,
                    webText);
        }
        // Reached only through a break; converts the int id into its readable resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Gives typed access to the views of the manual_update_preference_layout resource: an indicator
 * image, a text container, and the title and summary text views. Both inflate overloads build the
 * view tree and pass its root to bind. bind looks up each required child by id, in a fixed order,
 * and stops at the first one missing with a NullPointerException that names it. All fields are
 * final and are set only through the private constructor, so the only way to get an instance is
 * through inflate or bind.
 */
package com.meizu.net.lockscreenlibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meizu.net.lockscreenlibrary.R;

public final class ManualUpdatePreferenceLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView indicator;

    @NonNull
    public final RelativeLayout preferenceTextLayout;

    @NonNull
    public final TextView summary;

    @NonNull
    public final TextView title;

    private ManualUpdatePreferenceLayoutBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView indicator,
            @NonNull RelativeLayout preferenceTextLayout,
            @NonNull TextView summary,
            @NonNull TextView title) {
        this.rootView = rootView;
        this.indicator = indicator;
        this.preferenceTextLayout = preferenceTextLayout;
        this.summary = summary;
        this.title = title;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ManualUpdatePreferenceLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so any layout attributes in the XML root that depend on a
        // parent cannot be resolved against one.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ManualUpdatePreferenceLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach, because attaching through it would return the
        // parent instead of the layout root, and bind needs the layout root; attaching is done
        // separately below.
        View root = inflater.inflate(R.layout.manual_update_preference_layout, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must be non-null or this call throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ManualUpdatePreferenceLayoutBinding bind(@NonNull View rootView) {
        // Holds the id currently being looked up, so after a break out of the labelled block the
        // error message names exactly the view that was not found.
        int id;
        missingId: {
            id = R.id.indicator;
            // findChildViewById searches the views below rootView and does not match rootView
            // itself.
            ImageView indicator = ViewBindings.findChildViewById(rootView, id);
            if (indicator == null) {
                break missingId;
            }

            id = R.id.preference_text_layout;
            RelativeLayout preferenceTextLayout = ViewBindings.findChildViewById(rootView, id);
            if (preferenceTextLayout == null) {
                break missingId;
            }

            id = R.id.summary;
            TextView summary = ViewBindings.findChildViewById(rootView, id);
            if (summary == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root is not a LinearLayout, for example
            // when bind is given a view from a different layout.
            return new ManualUpdatePreferenceLayoutBinding((LinearLayout) rootView, indicator,
                    preferenceTextLayout, summary, title);
        }
        // Reached only through a break; getResourceName turns the int id into a readable name of
        // the form package:id/summary.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Gives typed access to remember_prefer_layout, a LinearLayout root holding a single CheckBox,
 * preferCheckbox. inflate builds the tree, optionally attaches it, and passes the root to bind.
 * bind finds the checkbox below the root and casts the root to LinearLayout. A missing checkbox
 * produces a NullPointerException naming prefer_checkbox, and a root of another type produces
 * ClassCastException.
 */
package com.meizu.net.lockscreenlibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meizu.net.lockscreenlibrary.R;

public final class RememberPreferLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CheckBox preferCheckbox;

    private RememberPreferLayoutBinding(@NonNull LinearLayout rootView,
            @NonNull CheckBox preferCheckbox) {
        this.rootView = rootView;
        this.preferCheckbox = preferCheckbox;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RememberPreferLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RememberPreferLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is never done by the inflater, so root stays the LinearLayout that bind
        // expects.
        View root = inflater.inflate(R.layout.remember_prefer_layout, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RememberPreferLayoutBinding bind(@NonNull View rootView) {
        // Records which id was being looked up so the message after the labelled block can name
        // it.
        int id;
        missingId: {
            id = R.id.prefer_checkbox;
            CheckBox preferCheckbox = ViewBindings.findChildViewById(rootView, id);
            if (preferCheckbox == null) {
                break missingId;
            }

            // The root cast happens only after the checkbox is found, so a missing checkbox is
            // reported before any wrong root type would be.
            return new RememberPreferLayoutBinding((LinearLayout) rootView, preferCheckbox);
        }
        // Converts the int id into its readable resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

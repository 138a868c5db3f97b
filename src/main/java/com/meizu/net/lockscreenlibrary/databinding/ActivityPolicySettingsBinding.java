/*
 * Binds the policy settings layout, rooted in a NestedScrollView, to its four TextView children.
 * Both inflate overloads end in bind, which looks each child up by id and either builds the
 * binding through the private constructor or throws, so a returned binding never holds a null
 * view.
 */
package com.meizu.net.lockscreenlibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meizu.net.lockscreenlibrary.R;

public final class ActivityPolicySettingsBinding implements ViewBinding {
    @NonNull
    private final NestedScrollView rootView;

    @NonNull
    public final TextView childProtectionView;

    @NonNull
    public final TextView policyView;

    @NonNull
    public final TextView userPotocalView;

    @NonNull
    public final TextView withdrawView;

    private ActivityPolicySettingsBinding(@NonNull NestedScrollView rootView,
            @NonNull TextView childProtectionView, @NonNull TextView policyView,
            @NonNull TextView userPotocalView, @NonNull TextView withdrawView) {
        this.rootView = rootView;
        this.childProtectionView = childProtectionView;
        this.policyView = policyView;
        this.userPotocalView = userPotocalView;
        this.withdrawView = withdrawView;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityPolicySettingsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPolicySettingsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching stays false so the inflater returns the layout's root rather than the parent;
        // the parent is passed only for layout params, and the root is added below when requested,
        // which needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_policy_settings, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityPolicySettingsBinding bind(@NonNull View rootView) {
        int id;
        // A null lookup breaks out to the exception, leaving id set to the view that failed.
        missingId: {
            id = R.id.child_protection_view;
            TextView childProtectionView = ViewBindings.findChildViewById(rootView, id);
            if (childProtectionView == null) {
                break missingId;
            }

            // R.id.policy_view is the same id constant that ActivitySettingsBinding looks up; each
            // bind searches only its own root, so the two layouts never mix.
            id = R.id.policy_view;
            TextView policyView = ViewBindings.findChildViewById(rootView, id);
            if (policyView == null) {
                break missingId;
            }

            id = R.id.user_potocal_view;
            TextView userPotocalView = ViewBindings.findChildViewById(rootView, id);
            if (userPotocalView == null) {
                break missingId;
            }

            id = R.id.withdraw_view;
            TextView withdrawView = ViewBindings.findChildViewById(rootView, id);
            if (withdrawView == null) {
                break missingId;
            }

            // The cast assumes the layout root is a NestedScrollView; any other root throws
            // ClassCastException.
            return new ActivityPolicySettingsBinding((NestedScrollView) rootView, childProtectionView,
                    policyView, userPotocalView, withdrawView);
        }
        // Example: if withdraw_view is absent, the first three lookups pass, id still holds
        // R.id.withdraw_view, and the message ends in ":id/withdraw_view".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

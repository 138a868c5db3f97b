/*
 * Binds the settings screen layout, rooted in a ConstraintLayout, to seven TextView children.
 * Callers get an instance from either inflate overload, or from bind on a view that is already
 * inflated. Every path ends in bind, which finds each child by id in a fixed order and only then
 * calls the private constructor. If any id is absent, the search stops and a NullPointerException
 * names that id, so a returned binding always has every field set.
 */
package com.meizu.net.lockscreenlibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meizu.net.lockscreenlibrary.R;

public final class ActivitySettingsBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView personalRecommendView;

    @NonNull
    public final TextView policyView;

    @NonNull
    public final TextView settingReport;

    /**
     * Found by its own id setting_report2, separate from setting_report, so the layout must
     * contain both views.
     */
    @NonNull
    public final TextView settingReport2;

    @NonNull
    public final TextView thirdInfoShareView;

    @NonNull
    public final TextView tvIcp;

    @NonNull
    public final TextView userInfoMenuView;

    /**
     * Private; its only caller is bind, after all seven lookups have succeeded.
     */
    private ActivitySettingsBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView personalRecommendView, @NonNull TextView policyView,
            @NonNull TextView settingReport, @NonNull TextView settingReport2,
            @NonNull TextView thirdInfoShareView, @NonNull TextView tvIcp,
            @NonNull TextView userInfoMenuView) {
        this.rootView = rootView;
        this.personalRecommendView = personalRecommendView;
        this.policyView = policyView;
        this.settingReport = settingReport;
        this.settingReport2 = settingReport2;
        this.thirdInfoShareView = thirdInfoShareView;
        this.tvIcp = tvIcp;
        this.userInfoMenuView = userInfoMenuView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Shortcut with no parent and no attaching.
     */
    @NonNull
    public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching stays false because true would make inflate return the parent; the parent is
        // passed so the root still gets layout params from it.
        View root = inflater.inflate(R.layout.activity_settings, parent, false);
        if (attachToParent) {
            // Throws NullPointerException if attachToParent is true while parent is null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySettingsBinding bind(@NonNull View rootView) {
        int id;
        // Breaking out of this block skips the return and reaches the exception, with id set to
        // the view that was not found.
        missingId: {
            id = R.id.personal_recommend_view;
            TextView personalRecommendView = ViewBindings.findChildViewById(rootView, id);
            if (personalRecommendView == null) {
                break missingId;
            }

            id = R.id.policy_view;
            TextView policyView = ViewBindings.findChildViewById(rootView, id);
            if (policyView == null) {
                break missingId;
            }

            id = R.id.setting_report;
            TextView settingReport = ViewBindings.findChildViewById(rootView, id);
            if (settingReport == null) {
                break missingId;
            }

            id = R.id.setting_report2;
            TextView settingReport2 = ViewBindings.findChildViewById(rootView, id);
            if (settingReport2 == null) {
                break missingId;
            }

            id = R.id.third_info_share_view;
            TextView thirdInfoShareView = ViewBindings.findChildViewById(rootView, id);
            if (thirdInfoShareView == null) {
                break missingId;
            }

            id = R.id.tv_icp;
            TextView tvIcp = ViewBindings.findChildViewById(rootView, id);
            if (tvIcp == null) {
                break missingId;
            }

            id = R.id.user_info_menu_view;
            TextView userInfoMenuView = ViewBindings.findChildViewById(rootView, id);
            if (userInfoMenuView == null) {
                break missingId;
            }

            // Requires a ConstraintLayout root; the cast throws ClassCastException otherwise.
            return new ActivitySettingsBinding((ConstraintLayout) rootView, personalRecommendView,
                    policyView, settingReport, settingReport2, thirdInfoShareView, tvIcp,
                    userInfoMenuView);
        }
        // Example: with tv_icp missing, the first five lookups pass, id becomes R.id.tv_icp, and
        // the message ends in ":id/tv_icp"; user_info_menu_view is never checked.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

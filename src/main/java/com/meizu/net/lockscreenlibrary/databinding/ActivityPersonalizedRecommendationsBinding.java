/*
 * Wraps the personalized recommendations layout, whose root is a LinearLayout, and holds direct
 * references to its sixteen named children so callers need no repeated lookups. Both inflate
 * overloads end in bind, which finds every child by id and then calls the private constructor, the
 * only place the fields are set. A binding therefore exists only when every required view was
 * found, so no public field is ever null. If a view is absent, bind throws a NullPointerException
 * that names it instead of returning a partial binding.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meizu.common.widget.Switch;
import com.meizu.net.lockscreenlibrary.R;

/**
 * Instances never change: every field is final and is assigned exactly once in the constructor.
 */
public final class ActivityPersonalizedRecommendationsBinding implements ViewBinding {
    /**
     * Kept private and exposed only through getRoot(), which returns it typed as LinearLayout
     * rather than as a plain View.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ConstraintLayout clAdBlock;

    @NonNull
    public final ConstraintLayout clAdRecommend;

    @NonNull
    public final ConstraintLayout clContentBlock;

    @NonNull
    public final ConstraintLayout clContentRecommend;

    @NonNull
    public final ImageView ivAdBlockMore;

    @NonNull
    public final ImageView ivContentBlockMore;

    /**
     * Typed as the library's own Switch widget, not android.widget.Switch, so the layout entry
     * with this id must be that class; any other class fails with ClassCastException when bind
     * assigns the lookup result.
     */
    @NonNull
    public final Switch swAdRecommend;

    @NonNull
    public final Switch swContentRecommend;

    @NonNull
    public final TextView tvAdBlock;

    @NonNull
    public final TextView tvAdBlockSummary;

    @NonNull
    public final TextView tvAdRecommend;

    @NonNull
    public final TextView tvAdRecommendSummary;

    @NonNull
    public final TextView tvContentBlock;

    @NonNull
    public final TextView tvContentBlockSummary;

    @NonNull
    public final TextView tvContentRecommend;

    @NonNull
    public final TextView tvContentRecommendSummary;

    /**
     * Private so that bind is the only caller; it stores the arguments as given and does no checks
     * of its own, relying on bind having rejected nulls.
     */
    private ActivityPersonalizedRecommendationsBinding(@NonNull LinearLayout rootView,
            @NonNull ConstraintLayout clAdBlock, @NonNull ConstraintLayout clAdRecommend,
            @NonNull ConstraintLayout clContentBlock, @NonNull ConstraintLayout clContentRecommend,
            @NonNull ImageView ivAdBlockMore, @NonNull ImageView ivContentBlockMore,
            @NonNull Switch swAdRecommend, @NonNull Switch swContentRecommend, @NonNull TextView tvAdBlock,
            @NonNull TextView tvAdBlockSummary, @NonNull TextView tvAdRecommend,
            @NonNull TextView tvAdRecommendSummary, @NonNull TextView tvContentBlock,
            @NonNull TextView tvContentBlockSummary, @NonNull TextView tvContentRecommend,
            @NonNull TextView tvContentRecommendSummary) {
        this.rootView = rootView;
        this.clAdBlock = clAdBlock;
        this.clAdRecommend = clAdRecommend;
        this.clContentBlock = clContentBlock;
        this.clContentRecommend = clContentRecommend;
        this.ivAdBlockMore = ivAdBlockMore;
        this.ivContentBlockMore = ivContentBlockMore;
        this.swAdRecommend = swAdRecommend;
        this.swContentRecommend = swContentRecommend;
        this.tvAdBlock = tvAdBlock;
        this.tvAdBlockSummary = tvAdBlockSummary;
        this.tvAdRecommend = tvAdRecommend;
        this.tvAdRecommendSummary = tvAdRecommendSummary;
        this.tvContentBlock = tvContentBlock;
        this.tvContentBlockSummary = tvContentBlockSummary;
        this.tvContentRecommend = tvContentRecommend;
        this.tvContentRecommendSummary = tvContentRecommendSummary;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Shortcut that inflates with no parent, so the root gets no layout params from a container
     * and is not attached anywhere.
     */
    @NonNull
    public static ActivityPersonalizedRecommendationsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPersonalizedRecommendationsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The last argument stays false even when attaching is requested, because true would make
        // inflate return the parent instead of the layout's root, and bind would then receive the
        // wrong view; the parent is still passed so the inflater can build layout params for the
        // root.
        View root = inflater.inflate(R.layout.activity_personalized_recommendations, parent, false);
        if (attachToParent) {
            // Runs only when attachToParent is true, and then parent must be non-null or this call
            // throws NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityPersonalizedRecommendationsBinding bind(@NonNull View rootView) {
        // Holds the id of the view currently being looked up, so after a break it names exactly
        // the view that was not found.
        int id;
        // Labeled block: any lookup that returns null breaks out, skipping the constructor and
        // falling through to the exception below; the return inside runs only when all sixteen
        // lookups succeed.
        missingId: {
            id = R.id.clAdBlock;
            // findChildViewById searches the descendants of rootView for this id and yields null
            // when no such view exists.
            ConstraintLayout clAdBlock = ViewBindings.findChildViewById(rootView, id);
            if (clAdBlock == null) {
                break missingId;
            }

            id = R.id.clAdRecommend;
            ConstraintLayout clAdRecommend = ViewBindings.findChildViewById(rootView, id);
            if (clAdRecommend == null) {
                break missingId;
            }

            id = R.id.clContentBlock;
            ConstraintLayout clContentBlock = ViewBindings.findChildViewById(rootView, id);
            if (clContentBlock == null) {
                break missingId;
            }

            id = R.id.clContentRecommend;
            ConstraintLayout clContentRecommend = ViewBindings.findChildViewById(rootView, id);
            if (clContentRecommend == null) {
                break missingId;
            }

            id = R.id.ivAdBlockMore;
            ImageView ivAdBlockMore = ViewBindings.findChildViewById(rootView, id);
            if (ivAdBlockMore == null) {
                break missingId;
            }

            id = R.id.ivContentBlockMore;
            ImageView ivContentBlockMore = ViewBindings.findChildViewById(rootView, id);
            if (ivContentBlockMore == null) {
                break missingId;
            }

            id = R.id.swAdRecommend;
            Switch swAdRecommend = ViewBindings.findChildViewById(rootView, id);
            if (swAdRecommend == null) {
                break missingId;
            }

            id = R.id.swContentRecommend;
            Switch swContentRecommend = ViewBindings.findChildViewById(rootView, id);
            if (swContentRecommend == null) {
                break missingId;
            }

            id = R.id.tvAdBlock;
            TextView tvAdBlock = ViewBindings.findChildViewById(rootView, id);
            if (tvAdBlock == null) {
                break missingId;
            }

            id = R.id.tvAdBlockSummary;
            TextView tvAdBlockSummary = ViewBindings.findChildViewById(rootView, id);
            if (tvAdBlockSummary == null) {
                break missingId;
            }

            id = R.id.tvAdRecommend;
            TextView tvAdRecommend = ViewBindings.findChildViewById(rootView, id);
            if (tvAdRecommend == null) {
                break missingId;
            }

            id = R.id.tvAdRecommendSummary;
            TextView tvAdRecommendSummary = ViewBindings.findChildViewById(rootView, id);
            if (tvAdRecommendSummary == null) {
                break missingId;
            }

            id = R.id.tvContentBlock;
            TextView tvContentBlock = ViewBindings.findChildViewById(rootView, id);
            if (tvContentBlock == null) {
                break missingId;
            }

            id = R.id.tvContentBlockSummary;
            TextView tvContentBlockSummary = ViewBindings.findChildViewById(rootView, id);
            if (tvContentBlockSummary == null) {
                break missingId;
            }

            id = R.id.tvContentRecommend;
            TextView tvContentRecommend = ViewBindings.findChildViewById(rootView, id);
            if (tvContentRecommend == null) {
                break missingId;
            }

            id = R.id.tvContentRecommendSummary;
            TextView tvContentRecommendSummary = ViewBindings.findChildViewById(rootView, id);
            if (tvContentRecommendSummary == null) {
                break missingId;
            }

            // The cast requires the layout root to be a LinearLayout; any other root type throws
            // ClassCastException here, even after every child was found.
            return new ActivityPersonalizedRecommendationsBinding((LinearLayout) rootView, clAdBlock,
                    clAdRecommend, clContentBlock, clContentRecommend, ivAdBlockMore, ivContentBlockMore,
                    swAdRecommend, swContentRecommend, tvAdBlock, tvAdBlockSummary, tvAdRecommend,
                    tvAdRecommendSummary, tvContentBlock, tvContentBlockSummary, tvContentRecommend,
                    tvContentRecommendSummary);
        }
        // Reached only after a break; turns the numeric id into its full resource name in
        // package:type/entry form, ending for example in ":id/tvAdBlock", so the message is
        // readable.
        String missingId = rootView.getResources().getResourceName(id);
        // Lookups run in field order and stop at the first miss, so if both tvAdBlock and
        // tvContentBlock were absent, only tvAdBlock would be named.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

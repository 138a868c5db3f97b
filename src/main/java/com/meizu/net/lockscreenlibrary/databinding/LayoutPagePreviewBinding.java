/*
 * Binds the page preview layout, exposing three ShapeableImageView children, previous, center and
 * after, on a ConstraintLayout root. Both inflate methods end in bind, which resolves the views by
 * id and refuses to build a binding if any one is missing.
 */
package com.meizu.net.lockscreenlibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.meizu.net.lockscreenlibrary.R;

public final class LayoutPagePreviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView after;

  @NonNull
  public final ShapeableImageView center;

  @NonNull
  public final ShapeableImageView previous;

  /**
   * Parameters come in the order after, center, previous, matching the fields; since all three
   * share a type, swapping two in the call from bind would still compile but wire the wrong views.
   */
  private LayoutPagePreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView after, @NonNull ShapeableImageView center,
      @NonNull ShapeableImageView previous) {
    this.rootView = rootView;
    this.after = after;
    this.center = center;
    this.previous = previous;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPagePreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPagePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is done by addView below when asked,
    // so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_page_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPagePreviewBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with the id of the missing view.
    int id;
    missingId: {
      id = R.id.after;
      // The result type is inferred from the variable, so a view with this id that is not a
      // ShapeableImageView throws ClassCastException here instead of giving null.
      ShapeableImageView after = ViewBindings.findChildViewById(rootView, id);
      if (after == null) {
        break missingId;
      }

      id = R.id.center;
      ShapeableImageView center = ViewBindings.findChildViewById(rootView, id);
      if (center == null) {
        break missingId;
      }

      id = R.id.previous;
      ShapeableImageView previous = ViewBindings.findChildViewById(rootView, id);
      if (previous == null) {
        break missingId;
      }

      return new LayoutPagePreviewBinding((ConstraintLayout) rootView, after, center, previous);
    }
    // Lookups stop at the first miss, so if both center and previous were absent, only center's
    // name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the freestyle_wallpaper_settings layout to typed fields. inflate builds the tree and hands
 * its LinearLayout root to bind. bind finds a check box, a description, an inner RelativeLayout,
 * an arrow image and a MyRecyclerView by id. All five are required: the first one not found stops
 * binding with a NullPointerException naming its resource id. Callers use the fields for the
 * children and getRoot for the outer LinearLayout.
 */
package com.meizu.net.lockscreenlibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meizu.net.lockscreenlibrary.R;
import com.meizu.net.lockscreenlibrary.view.widgets.MyRecyclerView;

public final class FreestyleWallpaperSettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox freestyleCheck;

  @NonNull
  public final TextView freestyleDesc;

  @NonNull
  public final RelativeLayout freestyleLayout;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final MyRecyclerView recyclerviewFreestyle;

  private FreestyleWallpaperSettingsBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox freestyleCheck, @NonNull TextView freestyleDesc,
      @NonNull RelativeLayout freestyleLayout, @NonNull ImageView ivArrow,
      @NonNull MyRecyclerView recyclerviewFreestyle) {
    this.rootView = rootView;
    this.freestyleCheck = freestyleCheck;
    this.freestyleDesc = freestyleDesc;
    this.freestyleLayout = freestyleLayout;
    this.ivArrow = ivArrow;
    this.recyclerviewFreestyle = recyclerviewFreestyle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FreestyleWallpaperSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with no parent leaves the root unattached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FreestyleWallpaperSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the parent only supplies layout params. addView below needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.freestyle_wallpaper_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FreestyleWallpaperSettingsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The order of checks is check box, description, inner layout, arrow, list. id always holds
      // the view being searched, so only the first missing one is reported.
      id = R.id.freestyle_check;
      CheckBox freestyleCheck = ViewBindings.findChildViewById(rootView, id);
      if (freestyleCheck == null) {
        break missingId;
      }

      id = R.id.freestyle_desc;
      TextView freestyleDesc = ViewBindings.findChildViewById(rootView, id);
      if (freestyleDesc == null) {
        break missingId;
      }

      id = R.id.freestyle_layout;
      // Unlike layouts whose container field is the root itself, freestyle_layout is a separate
      // child found by id. The RelativeLayout and the root LinearLayout are therefore distinct
      // views.
      RelativeLayout freestyleLayout = ViewBindings.findChildViewById(rootView, id);
      if (freestyleLayout == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.recyclerview_freestyle;
      // The found view is assigned to the declared MyRecyclerView type. A view with this id of
      // another class throws ClassCastException instead of taking the missing-view path.
      MyRecyclerView recyclerviewFreestyle = ViewBindings.findChildViewById(rootView, id);
      if (recyclerviewFreestyle == null) {
        break missingId;
      }

      // Requires the root to be a LinearLayout, or the cast throws ClassCastException.
      return new FreestyleWallpaperSettingsBinding((LinearLayout) rootView, freestyleCheck,
          freestyleDesc, freestyleLayout, ivArrow, recyclerviewFreestyle);
    }
    // Reached only through a break, with id left at the first lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

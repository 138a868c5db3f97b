/*
 * Binds the category_setting_item layout to typed fields. inflate builds the view tree and passes
 * its root to bind. bind looks up the image, title and check box by id and stores them, with the
 * root ConstraintLayout, in one holder whose fields never change. Callers reach the children
 * through the public fields and the root through getRoot.
 */
package com.meizu.net.lockscreenlibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meizu.net.lockscreenlibrary.R;

public final class CategorySettingItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView categoryHomeItemImage;

  @NonNull
  public final TextView categoryHomeItemTitle;

  @NonNull
  public final CheckBox check;

  private CategorySettingItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView categoryHomeItemImage, @NonNull TextView categoryHomeItemTitle,
      @NonNull CheckBox check) {
    this.rootView = rootView;
    this.categoryHomeItemImage = categoryHomeItemImage;
    this.categoryHomeItemTitle = categoryHomeItemTitle;
    this.check = check;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CategorySettingItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CategorySettingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed while attachToRoot is always false, so the parent can supply layout
    // params without attaching. Attaching happens below only on request, so when attachToParent is
    // true, parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.category_setting_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CategorySettingItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each lookup writes its id into id before searching. When a view is missing, the break
      // leaves id naming the first missing one, checked in the order image, title, check box.
      id = R.id.category_home_item_image;
      ImageView categoryHomeItemImage = ViewBindings.findChildViewById(rootView, id);
      if (categoryHomeItemImage == null) {
        break missingId;
      }

      id = R.id.category_home_item_title;
      TextView categoryHomeItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (categoryHomeItemTitle == null) {
        break missingId;
      }

      id = R.id.check;
      CheckBox check = ViewBindings.findChildViewById(rootView, id);
      if (check == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new CategorySettingItemBinding((ConstraintLayout) rootView, categoryHomeItemImage,
          categoryHomeItemTitle, check);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

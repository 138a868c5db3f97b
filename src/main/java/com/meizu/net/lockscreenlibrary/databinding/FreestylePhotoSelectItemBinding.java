/*
 * Binds the freestyle_photo_select_item layout, a FrameLayout holding one ImageView. inflate
 * builds the tree and passes its root to bind. bind finds the icon by id and stores it with the
 * root. If the icon is absent, binding fails with a NullPointerException naming its resource id.
 */
package com.meizu.net.lockscreenlibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meizu.net.lockscreenlibrary.R;

public final class FreestylePhotoSelectItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivSelectIcon;

  private FreestylePhotoSelectItemBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivSelectIcon) {
    this.rootView = rootView;
    this.ivSelectIcon = ivSelectIcon;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FreestylePhotoSelectItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FreestylePhotoSelectItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params here. It must be non-null when attachToParent is
    // true, because addView is then called on it.
    View root = inflater.inflate(R.layout.freestyle_photo_select_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FreestylePhotoSelectItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The only lookup. id is set first, so the failure message below can name it.
      id = R.id.ivSelectIcon;
      ImageView ivSelectIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectIcon == null) {
        break missingId;
      }

      // The root must be a FrameLayout; any other root type makes this cast throw
      // ClassCastException.
      return new FreestylePhotoSelectItemBinding((FrameLayout) rootView, ivSelectIcon);
    }
    // getResourceName converts the id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the freestyle_item_layout layout, whose whole tree is a single ImageView. Because there is
 * nothing to look up by id, the root is stored twice: once as the private root returned by getRoot
 * and once as papItemImage, both the same object.
 */
package com.meizu.net.lockscreenlibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.meizu.net.lockscreenlibrary.R;

public final class FreestyleItemLayoutBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  @NonNull
  public final ImageView papItemImage;

  private FreestyleItemLayoutBinding(@NonNull ImageView rootView, @NonNull ImageView papItemImage) {
    this.rootView = rootView;
    this.papItemImage = papItemImage;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static FreestyleItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the image gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FreestyleItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.freestyle_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FreestyleItemLayoutBinding bind(@NonNull View rootView) {
    // With no child lookup to fail, this explicit check is the only guard against a null root.
    // Casting null succeeds, so without it a binding would wrap null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the inflated or supplied root is not an ImageView.
    ImageView papItemImage = (ImageView) rootView;

    return new FreestyleItemLayoutBinding((ImageView) rootView, papItemImage);
  }
}

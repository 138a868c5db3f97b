/*
 * Binds the show-text layout, a RelativeLayout root with a TextView and a Switch, and exposes the
 * root a second time as lockscreenShowTextLayout. Both inflate methods end in bind, which returns
 * a binding only when both children are found by id.
 */
package com.meizu.net.lockscreenlibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meizu.common.widget.Switch;
import com.meizu.net.lockscreenlibrary.R;

public final class LockscreenShowTextLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as rootView, with the same type; bind takes it from the root by a cast rather than
   * a lookup.
   */
  @NonNull
  public final RelativeLayout lockscreenShowTextLayout;

  @NonNull
  public final TextView lockscreenposterShowText;

  @NonNull
  public final Switch showTextSwitch;

  private LockscreenShowTextLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout lockscreenShowTextLayout, @NonNull TextView lockscreenposterShowText,
      @NonNull Switch showTextSwitch) {
    this.rootView = rootView;
    this.lockscreenShowTextLayout = lockscreenShowTextLayout;
    this.lockscreenposterShowText = lockscreenposterShowText;
    this.showTextSwitch = showTextSwitch;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LockscreenShowTextLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LockscreenShowTextLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; adding happens below when attachToParent is true,
    // so a null parent is then not allowed.
    View root = inflater.inflate(R.layout.lockscreen_show_text_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LockscreenShowTextLayoutBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with the id of the missing view.
    int id;
    missingId: {
      // The cast comes first and throws ClassCastException before any lookup when the root is not
      // a RelativeLayout; it cannot trigger a break, so id is always assigned before any break.
      RelativeLayout lockscreenShowTextLayout = (RelativeLayout) rootView;

      id = R.id.lockscreenposter_show_text;
      TextView lockscreenposterShowText = ViewBindings.findChildViewById(rootView, id);
      if (lockscreenposterShowText == null) {
        break missingId;
      }

      id = R.id.show_text_switch;
      Switch showTextSwitch = ViewBindings.findChildViewById(rootView, id);
      if (showTextSwitch == null) {
        break missingId;
      }

      return new LockscreenShowTextLayoutBinding((RelativeLayout) rootView,
          lockscreenShowTextLayout, lockscreenposterShowText, showTextSwitch);
    }
    // id is either lockscreenposter_show_text or show_text_switch, whichever was found missing
    // first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

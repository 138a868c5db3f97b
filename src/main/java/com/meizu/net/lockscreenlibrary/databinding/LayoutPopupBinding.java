/*
 * Binds the popup layout: a CardView root holding a LinearLayout and six text views, which bind
 * resolves by id in a fixed order. The root is exposed twice, through getRoot and as popupBg, and
 * both refer to the same CardView. Both inflate methods end in bind, and bind either returns a
 * binding with every field set or throws.
 */
package com.meizu.net.lockscreenlibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meizu.net.lockscreenlibrary.R;

public final class LayoutPopupBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView dislike;

  @NonNull
  public final TextView morePap;

  @NonNull
  public final TextView neverRemind;

  /**
   * Holds the same object as rootView; bind sets it by casting the root, not by an id lookup.
   */
  @NonNull
  public final CardView popupBg;

  @NonNull
  public final LinearLayout popupView;

  @NonNull
  public final TextView saveWallpaper;

  @NonNull
  public final TextView setToLock;

  @NonNull
  public final TextView setting;

  private LayoutPopupBinding(@NonNull CardView rootView, @NonNull TextView dislike,
      @NonNull TextView morePap, @NonNull TextView neverRemind, @NonNull CardView popupBg,
      @NonNull LinearLayout popupView, @NonNull TextView saveWallpaper,
      @NonNull TextView setToLock, @NonNull TextView setting) {
    this.rootView = rootView;
    this.dislike = dislike;
    this.morePap = morePap;
    this.neverRemind = neverRemind;
    this.popupBg = popupBg;
    this.popupView = popupView;
    this.saveWallpaper = saveWallpaper;
    this.setToLock = setToLock;
    this.setting = setting;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPopupBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the CardView detached, with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView below, only when asked, so attachToParent true with a null
    // parent fails there.
    View root = inflater.inflate(R.layout.layout_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPopupBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with the id of the missing view.
    int id;
    missingId: {
      id = R.id.dislike;
      TextView dislike = ViewBindings.findChildViewById(rootView, id);
      if (dislike == null) {
        break missingId;
      }

      id = R.id.more_pap;
      TextView morePap = ViewBindings.findChildViewById(rootView, id);
      if (morePap == null) {
        break missingId;
      }

      id = R.id.never_remind;
      TextView neverRemind = ViewBindings.findChildViewById(rootView, id);
      if (neverRemind == null) {
        break missingId;
      }

      // The background is the root itself, so it needs no lookup and can never be reported
      // missing; sitting between lookups, it does not change which id is reported first.
      CardView popupBg = (CardView) rootView;

      id = R.id.popup_view;
      LinearLayout popupView = ViewBindings.findChildViewById(rootView, id);
      if (popupView == null) {
        break missingId;
      }

      id = R.id.save_wallpaper;
      TextView saveWallpaper = ViewBindings.findChildViewById(rootView, id);
      if (saveWallpaper == null) {
        break missingId;
      }

      id = R.id.set_to_lock;
      TextView setToLock = ViewBindings.findChildViewById(rootView, id);
      if (setToLock == null) {
        break missingId;
      }

      id = R.id.setting;
      TextView setting = ViewBindings.findChildViewById(rootView, id);
      if (setting == null) {
        break missingId;
      }

      return new LayoutPopupBinding((CardView) rootView, dislike, morePap, neverRemind, popupBg,
          popupView, saveWallpaper, setToLock, setting);
    }
    // Reached only by a break; id names the first of dislike, more_pap, never_remind, popup_view,
    // save_wallpaper, set_to_lock and setting that was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

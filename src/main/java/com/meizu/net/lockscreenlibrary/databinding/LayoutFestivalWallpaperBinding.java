/*
 * Wraps the festival wallpaper layout, whose root is a SmoothCornerView, and keeps direct
 * references to its container, switch and two text views. Callers either inflate the layout
 * through one of the two inflate methods or pass an already inflated root to bind; both paths end
 * in bind, which looks each child up by id and throws if any is absent. A returned binding
 * therefore always has all four child fields set.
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

import com.meizu.common.widget.SmoothCornerView;
import com.meizu.common.widget.Switch;
import com.meizu.net.lockscreenlibrary.R;

public final class LayoutFestivalWallpaperBinding implements ViewBinding {
  @NonNull
  private final SmoothCornerView rootView;

  @NonNull
  public final RelativeLayout containerFestivalWallpaper;

  @NonNull
  public final Switch swFestivalWallpaper;

  @NonNull
  public final TextView tvFestival;

  @NonNull
  public final TextView tvSubtitleFestival;

  /**
   * Private, so only bind creates instances, and only after every lookup has succeeded.
   */
  private LayoutFestivalWallpaperBinding(@NonNull SmoothCornerView rootView,
      @NonNull RelativeLayout containerFestivalWallpaper, @NonNull Switch swFestivalWallpaper,
      @NonNull TextView tvFestival, @NonNull TextView tvSubtitleFestival) {
    this.rootView = rootView;
    this.containerFestivalWallpaper = containerFestivalWallpaper;
    this.swFestivalWallpaper = swFestivalWallpaper;
    this.tvFestival = tvFestival;
    this.tvSubtitleFestival = tvSubtitleFestival;
  }

  @Override
  @NonNull
  public SmoothCornerView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFestivalWallpaperBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no parent layout params and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFestivalWallpaperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only so it can build layout params; adding happens
    // below, and attachToParent true needs a non-null parent because addView is called on it.
    View root = inflater.inflate(R.layout.layout_festival_wallpaper, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFestivalWallpaperBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with the id of the missing view.
    int id;
    missingId: {
      id = R.id.container_festival_wallpaper;
      RelativeLayout containerFestivalWallpaper = ViewBindings.findChildViewById(rootView, id);
      if (containerFestivalWallpaper == null) {
        break missingId;
      }

      id = R.id.sw_festival_wallpaper;
      Switch swFestivalWallpaper = ViewBindings.findChildViewById(rootView, id);
      if (swFestivalWallpaper == null) {
        break missingId;
      }

      id = R.id.tv_festival;
      TextView tvFestival = ViewBindings.findChildViewById(rootView, id);
      if (tvFestival == null) {
        break missingId;
      }

      id = R.id.tv_subtitle_festival;
      TextView tvSubtitleFestival = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitleFestival == null) {
        break missingId;
      }

      // Throws ClassCastException if the passed root is not a SmoothCornerView, even when all four
      // children were found.
      return new LayoutFestivalWallpaperBinding((SmoothCornerView) rootView,
          containerFestivalWallpaper, swFestivalWallpaper, tvFestival, tvSubtitleFestival);
    }
    // Reached only by a break, with id holding the first missing view in lookup order; if only
    // tv_festival were absent, the message would end with its resource name, of the form
    // package:id/tv_festival.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

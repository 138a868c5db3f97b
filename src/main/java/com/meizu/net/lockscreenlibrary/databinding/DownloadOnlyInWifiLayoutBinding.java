/*
 * Binds the download_only_in_wifi_layout layout to typed fields. inflate builds the tree and hands
 * its root to bind, which finds the label and the switch by id. The RelativeLayout root itself
 * serves as the layout field, and getRoot returns that same object. A missing child ends binding
 * with a NullPointerException naming its resource id.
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

public final class DownloadOnlyInWifiLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView downloadOnlyInWifi;

  @NonNull
  public final RelativeLayout downloadOnlyInWifiLayout;

  @NonNull
  public final Switch downloadOnlyInWifiSwitch;

  private DownloadOnlyInWifiLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView downloadOnlyInWifi, @NonNull RelativeLayout downloadOnlyInWifiLayout,
      @NonNull Switch downloadOnlyInWifiSwitch) {
    this.rootView = rootView;
    this.downloadOnlyInWifi = downloadOnlyInWifi;
    this.downloadOnlyInWifiLayout = downloadOnlyInWifiLayout;
    this.downloadOnlyInWifiSwitch = downloadOnlyInWifiSwitch;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DownloadOnlyInWifiLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating without a parent leaves the root with no container-supplied layout params and
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DownloadOnlyInWifiLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; a caller passing attachToParent true must also pass a
    // non-null parent, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.download_only_in_wifi_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DownloadOnlyInWifiLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run label first, then switch; id always holds the id being searched, so a failed
      // check reports exactly that view.
      id = R.id.download_only_in_wifi;
      TextView downloadOnlyInWifi = ViewBindings.findChildViewById(rootView, id);
      if (downloadOnlyInWifi == null) {
        break missingId;
      }

      // The layout field is the root itself, so it needs no lookup, cannot be missing and leaves
      // id unchanged. downloadOnlyInWifiLayout and getRoot refer to one object.
      RelativeLayout downloadOnlyInWifiLayout = (RelativeLayout) rootView;

      id = R.id.download_only_in_wifi_switch;
      // Switch is the imported library widget, not the framework one; a view with this id of
      // another class fails with ClassCastException instead of the missing-view path.
      Switch downloadOnlyInWifiSwitch = ViewBindings.findChildViewById(rootView, id);
      if (downloadOnlyInWifiSwitch == null) {
        break missingId;
      }

      return new DownloadOnlyInWifiLayoutBinding((RelativeLayout) rootView, downloadOnlyInWifi,
          downloadOnlyInWifiLayout, downloadOnlyInWifiSwitch);
    }
    // Reached only by a break, with id naming the first child not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the web_site_native_ad_layout resource, whose root is a RelativeLayout, to typed fields
 * for an ad container and a web view. It follows the same inflate-then-bind path as the plain web
 * site binding: inflate never attaches during inflation, and bind requires both children. The root
 * is kept in two fields that point to the same view.
 */
package com.meizu.net.lockscreenlibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meizu.net.lockscreenlibrary.R;

public final class WebSiteNativeAdLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final LinearLayout adContainer;

  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final WebView webContainer;

  private WebSiteNativeAdLayoutBinding(@NonNull RelativeLayout root,
      @NonNull LinearLayout adContainer, @NonNull RelativeLayout rootView,
      @NonNull WebView webContainer) {
    this.root = root;
    this.adContainer = adContainer;
    this.rootView = rootView;
    this.webContainer = webContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static WebSiteNativeAdLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WebSiteNativeAdLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params at this point. Attaching happens below and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.web_site_native_ad_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WebSiteNativeAdLayoutBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.ad_container;
      LinearLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      // The cast sits between the two lookups. A non-RelativeLayout root therefore fails with
      // ClassCastException after ad_container is found but before web_container is checked.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = R.id.web_container;
      WebView webContainer = ViewBindings.findChildViewById(rootView, id);
      if (webContainer == null) {
        break missingId;
      }

      return new WebSiteNativeAdLayoutBinding(rootLayout, adContainer, rootLayout,
          webContainer);
    }
    // id holds whichever lookup failed, ad_container or web_container, so the message names that
    // resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the web_site_layout resource to typed view fields. inflate inflates the layout without
 * attaching it, adds it to the parent on request, and passes the root to bind. bind looks up each
 * required child by id and builds the binding only when all are found. The root LinearLayout is
 * stored twice: once in the private root returned by getRoot, and once in the public rootView
 * field.
 */
package com.meizu.net.lockscreenlibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meizu.net.lockscreenlibrary.R;

public final class WebSiteLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final LinearLayout contentContainer;

  @NonNull
  public final LinearLayout hybridDebugContainer;

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final View splitLine;

  @NonNull
  public final WebView webContainer;

  private WebSiteLayoutBinding(@NonNull LinearLayout root, @NonNull LinearLayout contentContainer,
      @NonNull LinearLayout hybridDebugContainer, @NonNull LinearLayout rootView,
      @NonNull View splitLine, @NonNull WebView webContainer) {
    this.root = root;
    this.contentContainer = contentContainer;
    this.hybridDebugContainer = hybridDebugContainer;
    this.rootView = rootView;
    this.splitLine = splitLine;
    this.webContainer = webContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static WebSiteLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WebSiteLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView afterwards still lets the parent supply layout
    // params, while the inflated root rather than the parent is returned. A true attachToParent
    // requires a non-null parent, since addView is called on it.
    View root = inflater.inflate(R.layout.web_site_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WebSiteLayoutBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be reported by name.
    int id;
    // Every failed lookup breaks out of this labeled block to one shared throw, so only the first
    // missing child is reported.
    missingId: {
      id = R.id.content_container;
      LinearLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.hybrid_debug_container;
      LinearLayout hybridDebugContainer = ViewBindings.findChildViewById(rootView, id);
      if (hybridDebugContainer == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout. Any other root type throws
      // ClassCastException here, before the last two lookups run.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.split_line;
      View splitLine = ViewBindings.findChildViewById(rootView, id);
      if (splitLine == null) {
        break missingId;
      }

      id = R.id.web_container;
      WebView webContainer = ViewBindings.findChildViewById(rootView, id);
      if (webContainer == null) {
        break missingId;
      }

      // rootLayout fills both the root and the rootView slots, so getRoot() and the rootView field
      // refer to the same view.
      return new WebSiteLayoutBinding(rootLayout, contentContainer,
          hybridDebugContainer, rootLayout, splitLine, webContainer);
    }
    // This is reached only through a break, with id still holding the lookup that returned null.
    // If split_line is absent, for example, the message ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

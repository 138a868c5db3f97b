/*
 * Binds the layout_auto_switch_guide layout to typed fields. inflate builds the tree and passes
 * its root to bind. bind finds the two buttons and the two text views by id. The LinearLayout root
 * itself becomes guideAutoSwitchContainer, so that field and getRoot return the same view. If any
 * looked-up child is missing, binding stops with a NullPointerException naming the resource id of
 * the first one not found.
 */
package com.meizu.net.lockscreenlibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meizu.net.lockscreenlibrary.R;

public final class LayoutAutoSwitchGuideBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnAutoSwitchNeverShow;

  @NonNull
  public final TextView btnAutoSwitchStart;

  @NonNull
  public final LinearLayout guideAutoSwitchContainer;

  @NonNull
  public final TextView tvGuideDesc;

  @NonNull
  public final TextView tvGuideTitle;

  private LayoutAutoSwitchGuideBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnAutoSwitchNeverShow, @NonNull TextView btnAutoSwitchStart,
      @NonNull LinearLayout guideAutoSwitchContainer, @NonNull TextView tvGuideDesc,
      @NonNull TextView tvGuideTitle) {
    this.rootView = rootView;
    this.btnAutoSwitchNeverShow = btnAutoSwitchNeverShow;
    this.btnAutoSwitchStart = btnAutoSwitchStart;
    this.guideAutoSwitchContainer = guideAutoSwitchContainer;
    this.tvGuideDesc = tvGuideDesc;
    this.tvGuideTitle = tvGuideTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAutoSwitchGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is not attached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAutoSwitchGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout params. The root is attached below only when
    // attachToParent is true, which then requires parent to be non-null.
    View root = inflater.inflate(R.layout.layout_auto_switch_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAutoSwitchGuideBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run never-show button, start button, description, title. id is updated before each
      // search, so the message names exactly the view that failed.
      id = R.id.btn_auto_switch_never_show;
      TextView btnAutoSwitchNeverShow = ViewBindings.findChildViewById(rootView, id);
      if (btnAutoSwitchNeverShow == null) {
        break missingId;
      }

      id = R.id.btn_auto_switch_start;
      TextView btnAutoSwitchStart = ViewBindings.findChildViewById(rootView, id);
      if (btnAutoSwitchStart == null) {
        break missingId;
      }

      // The container is the root itself, so it skips the lookup and cannot be missing. id keeps
      // the previous value until the next lookup sets it.
      LinearLayout guideAutoSwitchContainer = (LinearLayout) rootView;

      id = R.id.tv_guide_desc;
      // A view with this id that is not a TextView throws ClassCastException rather than reaching
      // the missing-view message.
      TextView tvGuideDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvGuideDesc == null) {
        break missingId;
      }

      id = R.id.tv_guide_title;
      TextView tvGuideTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvGuideTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout, the same cast already applied to the container, so a
      // wrong root type fails at the earlier cast.
      return new LayoutAutoSwitchGuideBinding((LinearLayout) rootView, btnAutoSwitchNeverShow,
          btnAutoSwitchStart, guideAutoSwitchContainer, tvGuideDesc, tvGuideTitle);
    }
    // getResourceName gives the package:type/entry name of the id left by the failing lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the fragment_permission layout to typed fields. inflate builds the tree and passes its
 * root to bind. bind finds nine children of the ConstraintLayout root by id: two buttons, a
 * container, three guidelines, two titles and an included preview. The preview is wrapped in its
 * own binding, so the permission screen's holder nests another holder. If any child is missing,
 * binding stops and a NullPointerException names that child's resource id.
 */
package com.meizu.net.lockscreenlibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meizu.net.lockscreenlibrary.R;

public final class FragmentPermissionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnRefuse;

  @NonNull
  public final AppCompatTextView btnStart;

  @NonNull
  public final LinearLayout containerOpen;

  @NonNull
  public final Guideline guideBottom;

  @NonNull
  public final Guideline guideTitle;

  @NonNull
  public final Guideline guideTop;

  @NonNull
  public final LayoutPagePreviewBinding layoutPreview;

  @NonNull
  public final TextView tvPermissionTitle;

  @NonNull
  public final TextView tvSubTitle;

  private FragmentPermissionBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnRefuse,
      @NonNull AppCompatTextView btnStart, @NonNull LinearLayout containerOpen,
      @NonNull Guideline guideBottom, @NonNull Guideline guideTitle, @NonNull Guideline guideTop,
      @NonNull LayoutPagePreviewBinding layoutPreview, @NonNull TextView tvPermissionTitle,
      @NonNull TextView tvSubTitle) {
    this.rootView = rootView;
    this.btnRefuse = btnRefuse;
    this.btnStart = btnStart;
    this.containerOpen = containerOpen;
    this.guideBottom = guideBottom;
    this.guideTitle = guideTitle;
    this.guideTop = guideTop;
    this.layoutPreview = layoutPreview;
    this.tvPermissionTitle = tvPermissionTitle;
    this.tvSubTitle = tvSubTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no container layout params and is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. It is attached below only when attachToParent
    // is true, which then requires parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPermissionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Children are checked in this fixed order, each id stored before its search. So the first
      // absent view, and only that one, is named in the exception.
      id = R.id.btn_refuse;
      TextView btnRefuse = ViewBindings.findChildViewById(rootView, id);
      if (btnRefuse == null) {
        break missingId;
      }

      id = R.id.btn_start;
      // btnStart is declared as AppCompatTextView, so the view with this id must be that class or
      // a subclass, or the assignment throws ClassCastException.
      AppCompatTextView btnStart = ViewBindings.findChildViewById(rootView, id);
      if (btnStart == null) {
        break missingId;
      }

      id = R.id.container_open;
      LinearLayout containerOpen = ViewBindings.findChildViewById(rootView, id);
      if (containerOpen == null) {
        break missingId;
      }

      id = R.id.guide_bottom;
      // Guidelines are invisible ConstraintLayout anchors, yet they are required like any other
      // child. A layout variant lacking one fails binding here.
      Guideline guideBottom = ViewBindings.findChildViewById(rootView, id);
      if (guideBottom == null) {
        break missingId;
      }

      id = R.id.guide_title;
      Guideline guideTitle = ViewBindings.findChildViewById(rootView, id);
      if (guideTitle == null) {
        break missingId;
      }

      id = R.id.guide_top;
      Guideline guideTop = ViewBindings.findChildViewById(rootView, id);
      if (guideTop == null) {
        break missingId;
      }

      id = R.id.layout_preview;
      // layout_preview is an included layout. It is first found as a plain View so the usual null
      // check can report it, then bound by its own binding class below.
      View layoutPreview = ViewBindings.findChildViewById(rootView, id);
      if (layoutPreview == null) {
        break missingId;
      }
      // Runs only after the null check, so the nested bind never receives null. Any exception it
      // throws propagates out of this method unchanged, and the outer id message is not used for
      // it.
      LayoutPagePreviewBinding binding_layoutPreview = LayoutPagePreviewBinding.bind(layoutPreview);

      id = R.id.tv_permission_title;
      TextView tvPermissionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPermissionTitle == null) {
        break missingId;
      }

      id = R.id.tv_sub_title;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; otherwise ClassCastException is
      // thrown rather than the missing-view exception.
      return new FragmentPermissionBinding((ConstraintLayout) rootView, btnRefuse, btnStart,
          containerOpen, guideBottom, guideTitle, guideTop, binding_layoutPreview,
          tvPermissionTitle, tvSubTitle);
    }
    // getResourceName yields the package:type/entry form of the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the main lock screen layout, a CoordinatorLayout root with 23 required child views: six
 * layout containers, a fragment container, image and text views, two plain views and a ViewPager.
 * Both inflate methods funnel into bind, which resolves the children one id at a time and throws
 * on the first that is absent, so a partly filled binding is never returned. Every field is final
 * and set once in the private constructor, so a binding keeps pointing at the views of the tree it
 * was bound to; a different tree needs a new inflate or bind.
 */
package com.meizu.net.lockscreenlibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.meizu.net.lockscreenlibrary.R;

public final class LockActivityMainBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final RelativeLayout adContainer;

  @NonNull
  public final RelativeLayout bottomContainer;

  /**
   * Typed as TextView, so any view with this id that extends TextView, a Button included, passes
   * the lookup.
   */
  @NonNull
  public final TextView btnStart;

  /**
   * The binding only locates this FragmentContainerView; putting fragments in it is left to a
   * FragmentManager.
   */
  @NonNull
  public final FragmentContainerView containerPermission;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final ImageView cpdAdCloseIcon;

  @NonNull
  public final FrameLayout cpdAdContainer;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivCategory;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final FrameLayout newsFlowView;

  @NonNull
  public final LinearLayout newsLiteLayout;

  @NonNull
  public final TextView newsLiteTopicInList;

  /**
   * This view and titleBottomLinePoleStar are typed as plain View, so any view class with these
   * ids passes the lookup, and callers must cast for anything beyond View methods.
   */
  @NonNull
  public final View redDot;

  @NonNull
  public final View titleBottomLinePoleStar;

  @NonNull
  public final RelativeLayout topContainer;

  /**
   * Typed as ImageView despite the tv prefix, so text methods are not available on it.
   */
  @NonNull
  public final ImageView tvBottomMash;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvMore;

  @NonNull
  public final TextView tvNewsLite;

  @NonNull
  public final TextView tvPage;

  @NonNull
  public final TextView tvTitle;

  /**
   * The binding only locates the ViewPager; no adapter is attached here.
   */
  @NonNull
  public final ViewPager viewpager;

  /**
   * Parameters follow the fields' alphabetical order, and since many share a type, swapping two in
   * the call from bind would compile but wire the wrong views.
   */
  private LockActivityMainBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RelativeLayout adContainer, @NonNull RelativeLayout bottomContainer,
      @NonNull TextView btnStart, @NonNull FragmentContainerView containerPermission,
      @NonNull RelativeLayout contentLayout, @NonNull ImageView cpdAdCloseIcon,
      @NonNull FrameLayout cpdAdContainer, @NonNull ImageView ivBack,
      @NonNull ImageView ivCategory, @NonNull ImageView ivMore,
      @NonNull FrameLayout newsFlowView, @NonNull LinearLayout newsLiteLayout,
      @NonNull TextView newsLiteTopicInList, @NonNull View redDot,
      @NonNull View titleBottomLinePoleStar, @NonNull RelativeLayout topContainer,
      @NonNull ImageView tvBottomMash, @NonNull TextView tvDesc, @NonNull TextView tvMore,
      @NonNull TextView tvNewsLite, @NonNull TextView tvPage, @NonNull TextView tvTitle,
      @NonNull ViewPager viewpager) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.bottomContainer = bottomContainer;
    this.btnStart = btnStart;
    this.containerPermission = containerPermission;
    this.contentLayout = contentLayout;
    this.cpdAdCloseIcon = cpdAdCloseIcon;
    this.cpdAdContainer = cpdAdContainer;
    this.ivBack = ivBack;
    this.ivCategory = ivCategory;
    this.ivMore = ivMore;
    this.newsFlowView = newsFlowView;
    this.newsLiteLayout = newsLiteLayout;
    this.newsLiteTopicInList = newsLiteTopicInList;
    this.redDot = redDot;
    this.titleBottomLinePoleStar = titleBottomLinePoleStar;
    this.topContainer = topContainer;
    this.tvBottomMash = tvBottomMash;
    this.tvDesc = tvDesc;
    this.tvMore = tvMore;
    this.tvNewsLite = tvNewsLite;
    this.tvPage = tvPage;
    this.tvTitle = tvTitle;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LockActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root with no parent layout params, which the caller must add to a window
    // or parent itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LockActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is handed to the inflater only to build layout params; adding happens below, and
    // only when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.lock_activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LockActivityMainBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with the id of the missing view.
    int id;
    // Each lookup sets id before testing, so when a break leaves this block, id already holds the
    // failing id; the only other exit is the return at its end.
    missingId: {
      id = R.id.ad_container;
      // The result type is inferred from the variable, so a view with this id of another class
      // throws ClassCastException here, before any later lookup runs.
      RelativeLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.bottom_container;
      RelativeLayout bottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomContainer == null) {
        break missingId;
      }

      id = R.id.btn_start;
      TextView btnStart = ViewBindings.findChildViewById(rootView, id);
      if (btnStart == null) {
        break missingId;
      }

      id = R.id.container_permission;
      FragmentContainerView containerPermission = ViewBindings.findChildViewById(rootView, id);
      if (containerPermission == null) {
        break missingId;
      }

      id = R.id.content_layout;
      RelativeLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.cpd_ad_close_icon;
      ImageView cpdAdCloseIcon = ViewBindings.findChildViewById(rootView, id);
      if (cpdAdCloseIcon == null) {
        break missingId;
      }

      id = R.id.cpd_ad_container;
      FrameLayout cpdAdContainer = ViewBindings.findChildViewById(rootView, id);
      if (cpdAdContainer == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_category;
      ImageView ivCategory = ViewBindings.findChildViewById(rootView, id);
      if (ivCategory == null) {
        break missingId;
      }

      id = R.id.iv_more;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.news_flow_view;
      FrameLayout newsFlowView = ViewBindings.findChildViewById(rootView, id);
      if (newsFlowView == null) {
        break missingId;
      }

      id = R.id.news_lite_layout;
      LinearLayout newsLiteLayout = ViewBindings.findChildViewById(rootView, id);
      if (newsLiteLayout == null) {
        break missingId;
      }

      id = R.id.news_lite_topic_in_list;
      TextView newsLiteTopicInList = ViewBindings.findChildViewById(rootView, id);
      if (newsLiteTopicInList == null) {
        break missingId;
      }

      id = R.id.red_dot;
      View redDot = ViewBindings.findChildViewById(rootView, id);
      if (redDot == null) {
        break missingId;
      }

      id = R.id.title_bottom_line_pole_star;
      View titleBottomLinePoleStar = ViewBindings.findChildViewById(rootView, id);
      if (titleBottomLinePoleStar == null) {
        break missingId;
      }

      // This id is spelled topContainer in camelCase, unlike the snake_case ids around it, and the
      // layout must use exactly that spelling.
      id = R.id.topContainer;
      RelativeLayout topContainer = ViewBindings.findChildViewById(rootView, id);
      if (topContainer == null) {
        break missingId;
      }

      id = R.id.tv_bottom_mash;
      ImageView tvBottomMash = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomMash == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_more;
      TextView tvMore = ViewBindings.findChildViewById(rootView, id);
      if (tvMore == null) {
        break missingId;
      }

      id = R.id.tv_news_lite;
      TextView tvNewsLite = ViewBindings.findChildViewById(rootView, id);
      if (tvNewsLite == null) {
        break missingId;
      }

      id = R.id.tv_page;
      TextView tvPage = ViewBindings.findChildViewById(rootView, id);
      if (tvPage == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root is not a CoordinatorLayout, even when
      // all 23 children were found.
      return new LockActivityMainBinding((CoordinatorLayout) rootView, adContainer, bottomContainer,
          btnStart, containerPermission, contentLayout, cpdAdCloseIcon, cpdAdContainer, ivBack,
          ivCategory, ivMore, newsFlowView, newsLiteLayout, newsLiteTopicInList, redDot,
          titleBottomLinePoleStar, topContainer, tvBottomMash, tvDesc, tvMore, tvNewsLite, tvPage,
          tvTitle, viewpager);
    }
    // With 23 lookups in sequence, only the first absent id is named; for a layout lacking both
    // tv_desc and viewpager, the message names tv_desc and viewpager is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

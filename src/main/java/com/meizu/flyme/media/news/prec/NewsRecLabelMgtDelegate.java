/*
 * Drives the label blocking screen: it sets up the layout, shows a loading view, fetches label
 * groups off the main thread and hands them to a NewsRecLabelManager. The manager's listener
 * creates one LabelGroupView per group key on its first update, with mode 2 for the blocked group
 * and 1 for the others, and refreshes that view afterwards. Label taps go back to
 * manager.moveLabel, which updates the views in turn. Destroy cancels the fetch and lets the
 * manager save the blocked state.
 */
package com.meizu.flyme.media.news.prec;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.news.util.StatusBarUtils;

import model.LabelGroup;
import model.LabelItem;

import com.meizu.common.widget.LoadingView;
import com.meizu.flyme.media.news.base.ActivityDelegate;
import com.meizu.flyme.media.news.lite.R;

import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NewsRecLabelMgtDelegate extends ActivityDelegate {

  private ConstraintLayout contentLayout;
  private LoadingView loadingView;
  /**
   * Holds the running fetch so onDestroy can cancel it.
   */
  private io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();
  /**
   * Keyed by group key; a view exists only after the manager has reported that group once.
   */
  private Map<String, LabelGroupView> groupViews;
  private NewsRecLabelManager manager;

  @Override
  public void onCreate(Activity activity, @Nullable Bundle savedInstanceState) {
    super.onCreate(activity, savedInstanceState);
    activity.setContentView(R.layout.news_lite_activity_content_block_mgt);
    activity.setTitle(R.string.news_lite_content_blocking_management);

    StatusBarUtils.setTransparentStatusBar(activity);
    applyWindowFlags(activity.getIntent());

    contentLayout = activity.findViewById(R.id.cl_full_screen_loading);
    loadingView = activity.findViewById(R.id.news_lite_loading_view);
    LinearLayout container = activity.findViewById(R.id.content_container);

    groupViews = new HashMap<>();

    manager = new NewsRecLabelManager();
    manager.setListener(new NewsRecLabelManager.OnBlockStateListener() {
      @Override
      public void onAllBlockedChanged(boolean blockAll) {
        // Only the blocked section's tip changes, switching text according to whether every
        // category is now empty.
        LabelGroupView groupView = groupViews.get("blocked");
        if (groupView != null) {
          groupView.setBottomTip(
              blockAll ? R.string.news_lite_all_labels_blocked_tip
                  : R.string.news_lite_blocking_labels_tip);
        }
      }

      @Override
      public void onGroupUpdated(String groupKey, List<LabelItem> labels) {
        LabelGroupView groupView = groupViews.get(groupKey);
        // Views are appended in the order groups are first reported, which puts the blocked
        // section on top after setGroups.
        if (groupView == null) {
          LabelGroup group = new LabelGroup(groupKey, labels);
          int mode = NewsRecLabelManager.isBlockedKey(groupKey) ? 2 : 1;
          groupView = new LabelGroupView(getActivity(), group, mode);
          // A tap moves the label, and the manager's updates then call setLabels on both affected
          // sections.
          groupView.setOnLabelClickedListener(manager::moveLabel);
          container.addView(groupView);
          groupViews.put(groupKey, groupView);
        } else {
          groupView.setLabels(labels);
        }
      }
    });

    // Loading starts after the listener is set, so the first results reach it.
    loadData();
  }

  private void applyWindowFlags(Intent intent) {
    String pkgName = intent.getStringExtra("key_pkg_name");
    // The flag is added only on Android 11 or later, and only when startWithPackage passed that
    // exact package name.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
        && "com.meizu.net.nativelockscreen".equals(
        pkgName)) {
      getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
    }
  }

  @Override
  public void onDestroy(Activity activity) {
    super.onDestroy(activity);

    // Disposing here cancels a load that is still running. Loading starts only in onCreate, so a
    // load cut short at stop would never finish.
    if (disposables != null) {
      disposables.dispose();
    }
    // release saves the blocked labels and the all-blocked flag, so it runs after the fetch is
    // cancelled; after it the manager holds no groups.
    manager.release();
  }

  @Override
  public void onPause(Activity activity) {
    super.onPause(activity);
  }

  @Override
  public void onStop(Activity activity) {
    super.onStop(activity);
  }

  private void addDisposable(io.reactivex.disposables.Disposable disposable) {
    // The container is recreated if it is null before the new subscription is added.
    if (disposables == null) {
      disposables = new io.reactivex.disposables.CompositeDisposable();
    }
    disposables.add(disposable);
  }

  private void loadData() {
    showLoading();
    // Loads in the background, delivers on the main thread and hides the loading view when done.
    addDisposable(manager.loadLabelGroups()
        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
        .doFinally(() -> hideLoading())
        .subscribe(new Consumer<List<LabelGroup>>() {
          @Override
          public void accept(List<LabelGroup> labelGroups) {
            // Results arrive on the main thread, so the listener can add and update views
            // directly.
            manager.setGroups(labelGroups);
          }
        }, new Consumer<Throwable>() {
          @Override
          public void accept(Throwable throwable) throws Exception {
            // Load errors are ignored.
          }
        }));
  }

  private void hideLoading() {
    if (contentLayout != null) {
      contentLayout.setVisibility(View.GONE);
    }

    if (loadingView != null) {
      loadingView.stopAnimator();
    }
  }

  private void showLoading() {
    if (contentLayout != null) {
      contentLayout.setVisibility(View.VISIBLE);
    }

    if (loadingView != null) {
      loadingView.startAnimator();
    }
  }
}

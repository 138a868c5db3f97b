/*
 * Builds one titled section of labels: it inflates the group layout, lays the labels out in
 * wrapping rows with dividers, and feeds them to a LabelAdapter in the same mode. In mode 2 a
 * bottom tip is shown and an empty list switches to an empty-state message; in other modes an
 * empty list hides the whole section. Label taps are passed up to OnLabelClickedListener with this
 * section's group key.
 */
package com.meizu.flyme.media.news.prec;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.StringRes;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import model.LabelGroup;
import model.LabelItem;

import com.google.android.flexbox.FlexboxItemDecoration;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.meizu.flyme.media.news.lite.R;

import java.util.List;

public class LabelGroupView extends ConstraintLayout {

  private String groupKey;
  private int mode;
  private LabelAdapter labelAdapter;
  private RecyclerView recyclerView;
  private TextView titleView;
  private TextView emptyTipView;
  private LinearLayout bottomTipContainer;
  private TextView bottomTipView;

  private LabelGroupView.OnLabelClickedListener clickedListener;

  public LabelGroupView(Context context, LabelGroup group, int mode) {
    super(context);
    init(context, group, mode);
  }

  @SuppressLint("UseCompatLoadingForDrawables")
  private void init(Context context, LabelGroup group, int mode) {
    LayoutInflater.from(context)
        .inflate(R.layout.news_lite_content_block_label_group, this, true);

    this.mode = mode;
    titleView = findViewById(R.id.tv_group_name);
    emptyTipView = findViewById(R.id.tv_empty_tip);
    bottomTipContainer = findViewById(R.id.ll_bottom_tip_container);
    bottomTipView = findViewById(R.id.tv_bottom_tip);

    // The group's category is also the key reported with clicks; the blocked key gets a localized
    // title and empty-state text rather than the raw key as its title.
    groupKey = group.getCategory();
    if (NewsRecLabelManager.isBlockedKey(groupKey)) {
      titleView.setText(R.string.news_lite_blocked);
      emptyTipView.setText(R.string.news_lite_no_blocked_labels);
    } else {
      titleView.setText(groupKey);
    }
    if (mode == 2) {
      bottomTipContainer.setVisibility(VISIBLE);
      bottomTipView.setText(R.string.news_lite_blocking_labels_tip);
    } else {
      bottomTipContainer.setVisibility(GONE);
    }

    recyclerView = findViewById(R.id.rv_labels);

    // The flexbox manager wraps labels onto new lines as the width runs out, and the item
    // decoration draws the divider drawable between them.
    FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(context);
    recyclerView.setLayoutManager(layoutManager);

    FlexboxItemDecoration divider = new FlexboxItemDecoration(context);
    divider.setDrawable(context.getDrawable(R.drawable.news_lite_rec_label_layout_divider));
    recyclerView.addItemDecoration(divider);

    labelAdapter = new LabelAdapter(context, mode);
    // Must come after the adapter is created, since setLabels returns early while it is null.
    setLabels(group.getLabels());
    // The lambda reads clickedListener at tap time, so a listener set after construction still
    // receives clicks.
    labelAdapter.setOnLabelClickListener((position, item) -> {
      if (clickedListener != null) {
        clickedListener.onLabelClicked(groupKey, item);
      }
    });
    recyclerView.setAdapter(labelAdapter);
  }

  private void showEmptyTip() {
    emptyTipView.setVisibility(VISIBLE);
    recyclerView.setVisibility(GONE);
  }

  private void showLabelList() {
    emptyTipView.setVisibility(GONE);
    recyclerView.setVisibility(VISIBLE);
  }

  public void setLabels(List<LabelItem> labels) {
    if (labelAdapter == null) {
      return;
    }
    labelAdapter.setItems(labels);
    // Example: an empty list in mode 2 keeps the section visible with the empty tip, while in mode
    // 1 the whole section is hidden until labels arrive again.
    if (labels == null || labels.isEmpty()) {
      if (mode == 2) {
        showEmptyTip();
      } else {
        setVisibility(GONE);
      }
    } else {
      showLabelList();
      setVisibility(VISIBLE);
    }
  }

  public void setBottomTip(@StringRes int tipResId) {
    // In other modes the tip container is hidden, so the call is ignored.
    if (mode == 2) {
      bottomTipView.setText(tipResId);
    }
  }

  public void setOnLabelClickedListener(
      LabelGroupView.OnLabelClickedListener clickedListener) {
    this.clickedListener = clickedListener;
  }

  public interface OnLabelClickedListener {

    void onLabelClicked(String groupKey, LabelItem item);
  }
}

/*
 * Shows a list of label chips: it binds each item's name into an inflated label layout and, in
 * mode 2, shows a delete icon on every chip. setItems replaces the items wholesale and redraws the
 * whole list. Taps go to an optional OnLabelClickListener with the bound position and item, and
 * repeat taps within 500 ms are dropped.
 */
package com.meizu.flyme.media.news.prec;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import model.LabelItem;

import com.meizu.flyme.media.news.lite.R;

import flyme.support.v7.widget.MzRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class LabelAdapter extends MzRecyclerView.Adapter<LabelAdapter.LabelViewHolder> {

  private List<LabelItem> items;
  private Context context;
  private OnLabelClickListener clickListener;
  /**
   * Only the value 2 changes anything here: it shows the delete icon, and any other value hides
   * it.
   */
  private int mode;

  public LabelAdapter(Context context, int mode) {
    this(context, new ArrayList<>(), mode);
  }

  public LabelAdapter(Context context, List<LabelItem> items, int mode) {
    this.context = context;
    this.items = items;
    this.mode = mode;
  }

  /**
   * Each call wraps one listener with its own last-click time, so a tap within 500 ms of the last
   * accepted one is dropped; e.g. taps at uptime 10000, 10300 and 10600 fire, skip (a 300 ms gap)
   * and fire (a 600 ms gap). Binding creates a fresh wrapper, so a rebind resets the window.
   */
  private View.OnClickListener debounceClickListener(
      final View.OnClickListener onClickListener) {
    return new View.OnClickListener() {
      private long lastClickTime = 0;

      @Override
      public void onClick(View v) {
        long currentTime = SystemClock.uptimeMillis();
        if (currentTime - lastClickTime > 500) {
          lastClickTime = currentTime;
          onClickListener.onClick(v);
        }
      }
    };
  }

  @SuppressLint("NotifyDataSetChanged")
  public void setItems(List<LabelItem> items) {
    this.items = items;
    notifyDataSetChanged();
  }

  public void setOnLabelClickListener(OnLabelClickListener clickListener) {
    this.clickListener = clickListener;
  }

  @NonNull
  @Override
  public LabelViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(context)
        .inflate(R.layout.news_lite_content_block_label, parent, false);
    return new LabelViewHolder(view);
  }

  @Override
  public void onBindViewHolder(@NonNull LabelViewHolder holder, int position) {
    // Guards against a null list or a position past the end; the holder then keeps whatever it
    // last showed.
    if (items == null || items.isEmpty() || items.size() <= position) {
      return;
    }
    final LabelItem item = items.get(position);
    holder.labelText.setText(item.getName());
    if (mode == 2) {
      holder.deleteIcon.setVisibility(View.VISIBLE);
    } else {
      holder.deleteIcon.setVisibility(View.GONE);
    }
    if (clickListener != null) {
      // The listener is attached only when one is set at bind time, and position and item are
      // captured now, so a click reports the values from the last bind.
      holder.itemView.setOnClickListener(
          debounceClickListener(v -> clickListener.onLabelClick(position, item)));
    }
  }

  @Override
  public int getItemCount() {
    // A null list counts as zero items.
    return items == null ? 0 : items.size();
  }

  public static class LabelViewHolder extends RecyclerView.ViewHolder {

    private final TextView labelText;
    private final ImageView deleteIcon;

    public LabelViewHolder(@NonNull View itemView) {
      super(itemView);
      labelText = itemView.findViewById(R.id.tv_label);
      deleteIcon = itemView.findViewById(R.id.iv_delete);
    }
  }

  public interface OnLabelClickListener {

    void onLabelClick(int position, LabelItem item);
  }
}

/*
 * Adapts small video items to a RecyclerView. Each item row shows a title, a formatted praise
 * count and the first cover image, and one extra footer row is always appended at the end for a
 * view-more entry. Row layouts and image sizes come from lookup tables held by NewsFlowView, with
 * a default row layout as fallback. Binding an item that is not yet exposed reports its exposure
 * through the manager, using the position set by setExposePosition.
 */
package com.meizu.flyme.media.news.lite;

import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.news.util.CollectionUtils;
import app.news.util.ImageUtils;
import utils.NumberFormatUtils;

import flyme.support.v7.widget.MzRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SmallVideoListAdapter extends MzRecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Guards only the replacement of the item list in updateItems.
     */
    private final Object lock = new Object();
    /**
     * Sent as the position of every exposure this adapter reports, rather than each row's own
     * index.
     */
    private int exposePosition;
    private Context context;
    private List<NewsItem> items;
    private RequestData requestData;

    public SmallVideoListAdapter(@NonNull Context context,
                                 @NonNull RequestData reqData) {
        this.context = context;
        items = new ArrayList<>();
        requestData = reqData;
    }

    private void bindText(TextView textView, String text) {
        // A missing view is ignored, and empty or null text hides the view instead of showing a
        // blank line.
        if (textView == null) {
            return;
        }
        if (TextUtils.isEmpty(text)) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setText(text);
            textView.setVisibility(View.VISIBLE);
        }
    }

    private void bindImage(ImageView imageView, String url) {
        if (imageView == null) {
            return;
        }
        // An empty or null URL hides the image instead of loading it.
        if (TextUtils.isEmpty(url)) {
            imageView.setVisibility(View.GONE);
        } else {
            imageView.setVisibility(View.VISIBLE);
            ImageUtils.loadImage(url, imageView, getContext());
        }
    }

    /**
     * Items that are null or have no images return here with their views hidden.
     */
    private void bindItem(ItemViewHolder holder, int position) {
        NewsItem item = getItems().get(position);
        if (item == null
                || CollectionUtils.isEmpty(item.getImages())) {
            bindText(holder.title, null);
            bindText(holder.praiseCount, null);
            bindImage(holder.image, null);
            return;
        }
        bindText(holder.title, item.getTitle());
        bindText(holder.praiseCount, NumberFormatUtils.format(item.getPraiseCount()));
        bindImage(holder.image, item.getImages().get(0));
        // Only items not yet marked as exposed are reported, and the report uses exposePosition
        // rather than the row position.
        if (!item.isExposed()) {
            NewsFullManager.getInstance().onArticleExpose(requestData.getChannelId(), item, exposePosition);
        }
    }

    public Context getContext() {
        return context;
    }

    public List<NewsItem> getItems() {
        return items;
    }

    public NewsItem getItem(int position) {
        List<NewsItem> items = getItems();
        // Returns null for any position at or past the end of the list, including the footer
        // position.
        if (items != null && items.size() > position) {
            return items.get(position);
        }
        return null;
    }

    public void setExposePosition(int exposePosition) {
        this.exposePosition = exposePosition;
    }

    @Override
    public int getItemCount() {
        // 默认是多一行的
        return getItems().size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // the last position is the "view more" footer
        ++position;
        // Shifting the index by one turns the last position into the item count. With 3 items the
        // count is 4, so position 3 becomes 4 and gets footer type 7, while positions 0 to 2 get
        // item type 9.
        return position == getItemCount() ? 7 : 9;
    }

    /**
     * An empty list leaves the current items in place, so an empty reply never blanks the list; a
     * non-empty one replaces them all. The adapter is not notified here, so the caller has to
     * refresh the view.
     */
    public void updateItems(List<NewsItem> newsItems) {
        synchronized (lock) {
            if (!newsItems.isEmpty()) {
                items.clear();
                items.addAll(newsItems);
            }
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The footer row has nothing to bind.
        if (holder instanceof MoreViewHolder) {
            return;
        }
        ItemViewHolder itemHolder = (ItemViewHolder) holder;
        bindItem(itemHolder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == 7) {
            View view = inflater.inflate(R.layout.news_lite_smv_view_more, parent, false);
            return new MoreViewHolder(view);
        } else {
            View content;
            HashMap<Integer, Integer> map = NewsFlowView.getListItemLayoutMap();
            // Item rows use the layout registered for their view type in NewsFlowView's table, or
            // the default small video row otherwise.
            if (map.containsKey(viewType)) {
                int layoutId = map.get(viewType);
                content = inflater.inflate(layoutId, parent, false);
            } else {
                int layoutId = R.layout.news_lite_list_item_smv_sub_item;
                content = inflater.inflate(layoutId, parent, false);
            }
            ItemViewHolder holder = new ItemViewHolder(content);
            HashMap<Integer, Pair<Integer, Integer>> imgMapSize = NewsFlowView.getImageWidthAndHeightMap();
            // When a size is registered for the view type and the row has a container, the
            // container's width and height are overridden with it. Otherwise the layout's own size
            // stays.
            if (imgMapSize.size() > 0 && imgMapSize.containsKey(viewType)
                    && holder.container != null) {
                Pair<Integer, Integer> pair = imgMapSize.get(viewType);
                ViewGroup.LayoutParams params = holder.container.getLayoutParams();
                params.width = pair.first;
                params.height = pair.second;
                holder.container.setLayoutParams(params);
            }
            return holder;
        }
    }

    /**
     * Looks up the row views once. Any id missing from the inflated layout leaves its field null,
     * which the bind helpers and the size override skip.
     */
    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        View container;
        ImageView image;
        TextView title;
        TextView praiseCount;

        public ItemViewHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.news_lite_smv_container);
            image = itemView.findViewById(R.id.news_lite_smv_image);
            title = itemView.findViewById(R.id.news_lite_smv_title);
            praiseCount = itemView.findViewById(R.id.news_lite_smv_praise_count);
        }
    }

    public class MoreViewHolder extends RecyclerView.ViewHolder {
        public MoreViewHolder(View itemView) {
            super(itemView);
        }
    }
}

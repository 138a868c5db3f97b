/*
 * RecyclerView adapter that shows ads as rows, each with a title view and an icon. It keeps the
 * backing list, the hosting recycler view and optional listeners. Each bound title gets a
 * DeskRankItemRemover holding this adapter, which later removes rows from adItems and notifies the
 * adapter. Row clicks go to AdActionManager with the clicked ad, then to the select listener and
 * the ad listener.
 */
package ad.core;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.common.advertise.R;
import com.common.advertise.plugin.views.widget.AdRecyclerView;
import com.common.advertise.plugin.views.widget.DeskTitleView;
import com.common.advertise.plugin.views.widget.IconView;

import action.AdActionManager;
import action.ClickParams;
import listener.AdListener;
import listener.ItemSelectListener;

import java.util.List;

/**
 * 桌面排行列表的adapter
 */
public class DeskRankAdapter extends RecyclerView.Adapter<DeskRankAdapter.DeskRankViewHolder> {
    /**
     * Null until setItemSelectListener is called; row clicks report the position with code 1.
     */
    private ItemSelectListener itemSelectListener = null;
    /**
     * The caller's list is stored, not copied, so removals made through DeskRankItemRemover shrink
     * the caller's list too.
     */
    List<AdData2> adItems;
    Context context;
    AdListener adListener;

    /**
     * Used only by DeskRankItemRemover, which posts removals to it and checks its layout state.
     */
    AdRecyclerView recyclerView;

    public DeskRankAdapter(Context context, List<AdData2> adItems, AdRecyclerView recyclerView) {
        this.adItems = adItems;
        this.context = context;
        this.recyclerView = recyclerView;
    }

    @Override
    public void onBindViewHolder(DeskRankViewHolder desk_rankViewHolder, final int position) {

        // A new remover is created on every bind. The title view is given the bind-time position,
        // which is the index a later removal uses.
        if (adItems != null) {
            final AdData2 item = adItems.get(position);
            //广告标题
            desk_rankViewHolder.deskTitleView.bindData(item, position, new DeskRankItemRemover(this));
            //设置icon
            desk_rankViewHolder.iconView.bindData(item);
        }
    }

    @Override
    public DeskRankViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Inflating with a null parent means the layout_ attributes on the item's root are not
        // applied as parent layout params.
        View contactView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout._ad_desk_rank_list_item, null);
        return new DeskRankViewHolder(contactView);
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /**
     * 每个节点都绑定的属性、方法
     */
    public class DeskRankViewHolder extends RecyclerView.ViewHolder {

        private IconView iconView;
        private DeskTitleView deskTitleView;
        private View.OnClickListener clickListener = null;
        private LinearLayout itemLayout;

        public DeskRankViewHolder(View itemView) {
            super(itemView);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time instead of being captured at bind, so
                    // clicks stay correct after removals shift rows. NO_POSITION appears while an
                    // update is pending, and the click is then ignored.
                    int position = getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    AdData2 item = adItems.get(position);
                    ClickParams params = new ClickParams();
                    // The click action runs first, then the selection callback, then the
                    // listener's onClick.
                    AdActionManager.getInstance().handleClick(context,item, params);
                    if (itemSelectListener != null) {
                        itemSelectListener.onSelectedItem(position, 1);
                    }
                    if (adListener != null) {
                        adListener.onClick();
                    }
                }
            });

            //广告图标
            iconView = (IconView) itemView.findViewById(R.id._ad_icon);
            //广告title
            deskTitleView = (DeskTitleView) itemView.findViewById(R.id._ad_title);
            //整体条目的布局
            itemLayout = (LinearLayout) itemView.findViewById(R.id.item_layout);
        }

    }

    /**
     * Can be set or replaced at any time; holders read the field on each click.
     */
    public void setItemSelectListener(ItemSelectListener l) {
        this.itemSelectListener = l;
    }

    @Override
    public int getItemCount() {
        return adItems.size();
    }

    /**
     * 删除回调监听接口
     */
    public interface OnAdRemovedListener {

        /**
         * 删除回调监听接口的方法
         *
         * @param adPosition 删除某位置广告的位置
         */
        public void onAdRemoved(int adPosition);
    }

}

/*
 * RecyclerView adapter that shows ads as cards with an icon, a title, and an optional subtitle,
 * function button and install button. Cards are spaced by their column within groups of four.
 * onBindViewHolder fills the views from each ad's feed config and sets alignment rules and margins
 * from the position. The view holder sends whole-card clicks and install-button clicks to
 * AdActionManager. The selection listener gets code 1 for card clicks and 0 for install clicks,
 * and install clicks also report FeedAdView.AD_BUTTON_CLICK through notifyAdButtonClick.
 */
package ad.core;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.common.advertise.R;
import com.common.advertise.plugin.views.widget.ExtInstallButton;
import com.common.advertise.plugin.views.widget.FunctionButton;
import com.common.advertise.plugin.views.widget.IconView;
import com.common.advertise.plugin.views.widget.SubTitleView;
import com.common.advertise.plugin.views.widget.TitleView;

import ads.view.FeedAdView;
import action.AdActionManager;
import action.ClickParams;
import listener.AdListener;
import listener.ItemSelectListener;

import java.util.List;

public class RankAdapter extends RecyclerView.Adapter<RankAdapter.RankViewHolder> {
    /**
     * Null until setItemSelectListener is called; both click handlers check it before use.
     */
    private ItemSelectListener itemSelectListener = null;
    /**
     * Receives card clicks through onClick and install-button clicks through onAdButtonClick; a
     * null value skips both.
     */
    private AdListener adListener;
    private List<AdData2> adItems;
    Context context;
    /**
     * Stays zero until setItemGap is called, which gives the middle columns no left margin.
     */
    private int itemGap;

    public RankAdapter(Context context, List<AdData2> adItems) {
        this.adItems = adItems;
        this.context = context;
    }


    //通知调用方的广告按钮点击事件
    public void notifyAdButtonClick(int buttonCode) {
        if (adListener != null) {
            adListener.onAdButtonClick(buttonCode);
        }
    }

    @Override
    public void onBindViewHolder(RankViewHolder rankViewHolder, int position) {
        // Needs item.style.feedAdConfig to be non-null, since every optional view below reads it.
        AdData2 item = adItems.get(position);
        //标题
        rankViewHolder.titleView.bindData(item);
        //设置icon
        rankViewHolder.iconView.bindData(item);
        //下载按钮
        if (rankViewHolder.extInstallButton != null && item.style.feedAdConfig.installButtonShow) {
            rankViewHolder.extInstallButton.bindData(item);
        } else if (rankViewHolder.extInstallButton != null) {
            rankViewHolder.extInstallButton.setVisibility(View.GONE);
        }

        //功能按钮
        if (item.style.feedAdConfig.functionButtonShow) {
            rankViewHolder.functionButton.bindData(item);
        } else {
            rankViewHolder.functionButton.setVisibility(View.GONE);
        }

        //副标题
        if (item.style.feedAdConfig.subtitle_show) {
            rankViewHolder.subTitleView.bindData(item);
        } else {
            rankViewHolder.subTitleView.setVisibility(View.GONE);
        }

        // One-based position, used to find the last card of each group of four.
        int index = position + 1;

        // Holders are recycled, so the alignment rules and margin left by a previous position are
        // cleared first; addRule with 0 removes a rule. All params below are the same object,
        // edited in place.
        RelativeLayout.LayoutParams resetParams = (RelativeLayout.LayoutParams) rankViewHolder.itemLayout.getLayoutParams();
        resetParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, 0);
        resetParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
        resetParams.leftMargin = 0;

        // Column is position mod 4. Positions 0 and 4 align left; 1 and 5 get one gap of left
        // margin; 2 and 6 get two gaps; 3 and 7 align right because index 4 and 8 are multiples of
        // 4.
        if (position % 4 == 0) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rankViewHolder.itemLayout.getLayoutParams();
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        } else if (index % 4 == 0) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rankViewHolder.itemLayout.getLayoutParams();
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        } else if (index > 1) {
            if ((position - 1) % 4 == 0) {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rankViewHolder.itemLayout.getLayoutParams();
                layoutParams.leftMargin = this.itemGap;
            } else {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rankViewHolder.itemLayout.getLayoutParams();
                layoutParams.leftMargin = 2 * this.itemGap;
            }

        }
    }

    @Override
    public RankViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Inflating with a null parent means the layout_ attributes on the item's root are not
        // applied as parent layout params.
        View contactView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout._ad_rank_list_item, null);
        return new RankViewHolder(contactView);
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /**
     * 每个节点都绑定的属性、方法。
     */
    public class RankViewHolder extends RecyclerView.ViewHolder {
        //的图标
        private IconView iconView;
        //标题
        private TitleView titleView;
        //副标题
        private SubTitleView subTitleView;
        //功能按钮
        private FunctionButton functionButton;
        //下载按钮
        private ExtInstallButton extInstallButton;
        private View.OnClickListener clickListener = null;
        private LinearLayout itemLayout;


        /**
         * Looks up the child views and attaches two click paths: the whole card and, when present,
         * the install button.
         */
        public RankViewHolder(View itemView) {
            super(itemView);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Read at click time so the click acts on the current row; NO_POSITION while
                    // an update is pending, and the click is then ignored.
                    int position = getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    AdData2 item = adItems.get(position);
                    ClickParams params = new ClickParams();
                    // The click is handled first, then the selection callback with code 1, then
                    // the listener's onClick.
                    AdActionManager.getInstance().handleClick(context,item, params);
                    if (itemSelectListener != null) {
                        itemSelectListener.onSelectedItem(position, 1);
                    }
                    if (adListener != null) {
                        adListener.onClick();
                    }
                }
            });
            //下载按钮点击事件
            clickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    AdData2 item = adItems.get(position);
                    ClickParams params = new ClickParams();
                    AdActionManager.getInstance().handleDownloadClick(context, item, false, params);
                    if (itemSelectListener != null) {
                        itemSelectListener.onSelectedItem(position, 0);
                    }
                    notifyAdButtonClick(FeedAdView.AD_BUTTON_CLICK);

                }
            };

            //的图标
            iconView = (IconView) itemView.findViewById(R.id._ad_icon);
            //标题
            titleView = (TitleView) itemView.findViewById(R.id._ad_title);
            //副标题
            subTitleView = (SubTitleView) itemView.findViewById(R.id._ad_sub_title);
            //功能按钮
            functionButton = (FunctionButton) itemView.findViewById(R.id._ad_function_button);
            //下载按钮
            extInstallButton = (ExtInstallButton) itemView.findViewById(R.id._ad_install_button);
            // The layout may lack the install button, so the listener is attached only when it was
            // found.
            if (extInstallButton != null) {
                extInstallButton.setOnClickListener(clickListener);
            }
            //整体条目的布局
            itemLayout = (LinearLayout) itemView.findViewById(R.id.item_layout);
        }

    }

    public void setItemSelectListener(ItemSelectListener l) {
        this.itemSelectListener = l;
    }

    @Override
    public int getItemCount() {
        return adItems.size();
    }

    /**
     * Applies to cards bound after the call; cards already on screen keep their old margins until
     * they are rebound.
     */
    public void setItemGap(int itemGap) {
        this.itemGap = itemGap;
    }

}

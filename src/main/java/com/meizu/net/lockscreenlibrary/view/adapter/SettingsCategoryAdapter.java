/*
 * Lists categories as rows with an icon, a title and a checkbox, and stores each toggle in the
 * entity's is_checked field, 1 for checked and 0 for unchecked. The first row uses a built-in icon
 * and is disabled, so it stays in whatever checked state its entity holds. A click also sets a
 * flag that isNeedReport reads and clears, so callers can tell whether the user changed anything
 * since the last check.
 */
package com.meizu.net.lockscreenlibrary.view.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.meizu.net.lockscreenlibrary.R;
import com.meizu.net.lockscreenlibrary.manager.utilstool.viewutils.glide.GlideHelper;
import com.meizu.net.lockscreenlibrary.model.lockscreen.database.CategoryEntity;
import com.meizu.net.lockscreenlibrary.websiteHelper.sdkcommon.utils.UiUtils;

import flyme.support.v7.widget.MzRecyclerView;

import java.util.List;

public class SettingsCategoryAdapter extends MzRecyclerView.Adapter<SettingsCategoryAdapter.MyViewHolder> {

    private List<CategoryEntity> categoryInfoList;
    private Context mContext;
    private int mRadius = 0;
    /**
     * Set by any row click and cleared by isNeedReport.
     */
    private boolean mIsClickItem;

    public SettingsCategoryAdapter(Context context, List<CategoryEntity> categoryInfoList) {
        this.mContext = context;
        this.categoryInfoList = categoryInfoList;
        this.mIsClickItem = false;
        // Corner radius in pixels for the rounded category icons.
        mRadius = context.getResources().getDimensionPixelSize(R.dimen.image_radius_8dp);
    }

    public List<CategoryEntity> getCategoryInfoList() {
        return categoryInfoList;
    }

    @Override
    public int getItemCount() {
        return categoryInfoList.size();
    }

    public boolean isNeedReport() {
        // Read-and-clear: after one or more clicks, the first call returns true and later calls
        // return false until there is another click.
        boolean isClick = mIsClickItem;
        mIsClickItem=false;
        return isClick;
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, @SuppressLint("RecyclerView") int position) {
        holder.title.setText(categoryInfoList.get(position).getName());
        holder.itemView.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mIsClickItem=true;
                        // Toggles the checkbox and the entity together, so a holder that is bound
                        // again shows the stored state.
                        if (!holder.checkBox.isChecked()) {
                            holder.checkBox.setChecked(true);
                            categoryInfoList.get(position).setIs_checked(1);
                        } else {
                            holder.checkBox.setChecked(false);
                            categoryInfoList.get(position).setIs_checked(0);
                        }
                    }
                }
        );
        // Set on every bind because holders are reused and may still show the state of a different
        // row.
        holder.checkBox.setChecked(categoryInfoList.get(position).getIs_checked() == 1);
        if (position == 0) {
            GlideHelper.showRoundImage(mContext, holder.imageView, R.drawable.ic_setting_category_default, mRadius);
            // Both the checkbox and the row are disabled, so the first category cannot be toggled;
            // the else branch enables them again for a reused holder.
            holder.checkBox.setEnabled(false);
            holder.itemView.setEnabled(false);
        } else {
            GlideHelper.showRoundImage(mContext, holder.imageView, categoryInfoList.get(position).getIcon_url(), mRadius);
            holder.checkBox.setEnabled(true);
            holder.itemView.setEnabled(true);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.category_setting_item, parent, false);
        return new MyViewHolder(view);
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        TextView title;
        CheckBox checkBox;

        MyViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.category_home_item_image);
            title = itemView.findViewById(R.id.category_home_item_title);
            checkBox = itemView.findViewById(R.id.check);
            UiUtils.adaptCheckboxForSoleStar(checkBox);
        }
    }
}

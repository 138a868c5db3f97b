/*
 * Shows freestyle wallpaper previews as a horizontal strip of rounded, fixed-size image cells.
 * Each cell is a RoundCornerStrokeImageView built in code, not inflated from a layout, and at bind
 * time it loads the item's local file path through GlideHelper. setData swaps the whole list and
 * redraws every item.
 */
package com.meizu.net.lockscreenlibrary.view.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.meizu.net.lockscreenlibrary.R;
import com.meizu.net.lockscreenlibrary.manager.utilstool.viewutils.glide.GlideHelper;
import com.meizu.net.lockscreenlibrary.model.info.wallpaper.FreestyleWallpaperInfo;
import com.meizu.net.lockscreenlibrary.view.RoundCornerStrokeImageView;

import flyme.support.v7.widget.MzRecyclerView;

import java.util.List;

public class SettingsFreeStyleAdapter extends MzRecyclerView.Adapter<SettingsFreeStyleAdapter.MyViewHolder> {

    private List<FreestyleWallpaperInfo> categoryInfoList;
    private Context mContext;
    private int mRadius = 0;

    public SettingsFreeStyleAdapter(Context mContext, List<FreestyleWallpaperInfo> categoryInfoList) {
        this.mContext = mContext;
        this.categoryInfoList = categoryInfoList;
        mRadius = mContext.getResources().getDimensionPixelSize(R.dimen.image_radius_8dp);
    }

    public List<FreestyleWallpaperInfo> getCategoryInfoList() {
        return categoryInfoList;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so setData(null) simply clears the strip.
        if (categoryInfoList == null) return 0;
        return categoryInfoList.size();
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setData(List<FreestyleWallpaperInfo> data) {
        categoryInfoList = data;
        // The whole list is replaced, so there are no per-item changes to report and the lint
        // warning is suppressed.
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, @SuppressLint("RecyclerView") int position) {
        GlideHelper.showImage(mContext, holder.imageView, categoryInfoList.get(position).getFilePath());
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        // Built in code at a fixed size of 54dp by 120dp, taken from dimension resources, with the
        // same 8dp radius on both axes.
        RoundCornerStrokeImageView view = new RoundCornerStrokeImageView(mContext);
        // A generated id gives each cell a unique id.
        view.setId(View.generateViewId());
        view.setRadius(mRadius, mRadius);
        view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        view.setLayoutParams(new RelativeLayout.LayoutParams(mContext.getResources().getDimensionPixelSize(R.dimen.common_54dp),
                mContext.getResources().getDimensionPixelSize(R.dimen.common_120dp)));
        return new MyViewHolder(view);
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        RoundCornerStrokeImageView imageView;

        MyViewHolder(RoundCornerStrokeImageView itemView) {
            super(itemView);
            imageView = itemView;
            // The image itself takes no clicks or focus.
            imageView.setClickable(false);
            imageView.setFocusable(false);
        }
    }
}

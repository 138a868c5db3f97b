/*
 * Backs a grid of freestyle wallpapers, where the first entry may be a photo-select tile instead
 * of a wallpaper. Each item's check state is stored in its FreestyleWallpaperInfo object, not in
 * the adapter. The action-mode flag is passed to each grid item view when it is bound. Check and
 * action-mode changes never notify the view, so callers must refresh it themselves, for example
 * with a payload so only the selection state is redrawn.
 */
package com.meizu.net.lockscreenlibrary.view.adapter

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.meizu.net.lockscreenlibrary.R
import com.meizu.net.lockscreenlibrary.model.info.wallpaper.FreestyleWallpaperInfo
import com.meizu.net.lockscreenlibrary.view.widgets.FreestyleGridItemView

import flyme.support.v7.widget.MzRecyclerView

import utils.DisplayUtils

class FreestyleAdapter(dataList: ArrayList<FreestyleWallpaperInfo>) : MzRecyclerView.Adapter<FreestyleAdapter.FreestyleViewHolder>() {
    private var mDataList: ArrayList<FreestyleWallpaperInfo>
    /**
     * Read only during binding, so changing it affects only rows bound afterwards.
     */
    var mIsOpenActionMode = false
    class FreestyleViewHolder(itemView: View?) : RecyclerView.ViewHolder(itemView!!)

    init {
        /**
         * Keeps the caller's list object itself, whereas setDataList keeps a copy.
         */
        mDataList = dataList
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setDataList(list: ArrayList<FreestyleWallpaperInfo>) {
        // The copy is shallow: both lists hold the same info objects, so isChecked changes are
        // shared.
        mDataList = ArrayList(list)
        this.notifyDataSetChanged()
    }

    fun getDataList(): ArrayList<FreestyleWallpaperInfo> {
        // Callers can reorder this copy without affecting the adapter, but editing its items
        // changes the adapter's items.
        return ArrayList(mDataList)
    }

    fun setIsOpenActionMode(isOpenActionMode: Boolean) {
        mIsOpenActionMode = isOpenActionMode
    }

    fun isOpenActionMode(): Boolean {
        return mIsOpenActionMode
    }

    override fun isSelectable(position: Int): Boolean {
        return true
    }

    override fun getItemViewType(position: Int): Int {
        // Only index 0 can become the photo tile. An isSelectPhoto item at index 3 is still shown
        // as a wallpaper item.
        return if (position == 0 && mDataList[position].isSelectPhoto) {
            VIEW_TYPE_PHOTO_SELECT_ITEM
        } else {
            VIEW_TYPE_WALLPAPER_ITEM
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FreestyleViewHolder {
        val view: View
        if (viewType == VIEW_TYPE_PHOTO_SELECT_ITEM) {
            // With a null root, layout params from the XML root are not applied to the inflated
            // view.
            view = View.inflate(parent.context, R.layout.freestyle_photo_select_item, null)
            val ivSelectIcon: ImageView = view.findViewById(R.id.ivSelectIcon)
            val iconDrawable = ContextCompat.getDrawable(parent.context, R.drawable.mz_titlebar_ic_add)
            if (iconDrawable != null) {
                iconDrawable.setTint(ContextCompat.getColor(parent.context, DisplayUtils.getAttrResourceId(R.attr.colorOnSurfaceVariant, parent.context)))
            }
            ivSelectIcon.setImageDrawable(iconDrawable)
        } else {
            view = FreestyleGridItemView(parent.context)
        }
        return FreestyleViewHolder(view)
    }

    /**
     * An empty payload list means a full bind. Any payload only refreshes the multi-select state.
     * Photo tiles get no binding at all.
     */
    override fun onBindViewHolder(holder: FreestyleViewHolder, position: Int, payloads: MutableList<Any>) {
        if (getItemViewType(position) != VIEW_TYPE_PHOTO_SELECT_ITEM) {
            val wallpaperWarpInfo = mDataList[position]
            val gridItemView: FreestyleGridItemView = holder.itemView as FreestyleGridItemView
            if (payloads.size == 0) {
                gridItemView.bindData(wallpaperWarpInfo)
            }
            gridItemView.multiSelected(isOpenActionMode(), wallpaperWarpInfo.isChecked)
        }
    }

    override fun getItemCount(): Int {
        return mDataList.size
    }

    fun getItemInPosition(position: Int): FreestyleWallpaperInfo {
        // Positions past the end go to the last item. With size 5, position 7 gives index 4.
        // Negative positions are not adjusted.
        return mDataList[if (position >= mDataList.size) mDataList.size - 1 else position]
    }

    fun checkedItem(position: Int, isChecked: Boolean) {
        // Out-of-range positions and the photo tile are silently ignored.
        if (position < mDataList.size) {
            val freestyleWallpaperInfo: FreestyleWallpaperInfo = mDataList[position]
            if (!freestyleWallpaperInfo.isSelectPhoto) {
                freestyleWallpaperInfo.isChecked = isChecked
            }
        }
    }

    fun checkedAll() {
        checkedAllOrUnCheckedAll(true)
    }

    fun unCheckedAll() {
        checkedAllOrUnCheckedAll(false)
    }

    /**
     * Skips the photo tile, so checking all never marks it.
     */
    private fun checkedAllOrUnCheckedAll(checked: Boolean) {
        for (freestyleWallpaperInfo in mDataList) {
            if (!freestyleWallpaperInfo.isSelectPhoto) {
                freestyleWallpaperInfo.isChecked = checked
            }
        }
    }

    /**
     * Found by scanning the whole list on every read, and every checked item is counted.
     */
    val checkedItemCount: Int
        get() {
            var number = 0
            for (freestyleWallpaperInfo in mDataList) {
                if (freestyleWallpaperInfo.isChecked) {
                    number++
                }
            }
            return number
        }

    companion object {
        private const val VIEW_TYPE_PHOTO_SELECT_ITEM = 0
        private const val VIEW_TYPE_WALLPAPER_ITEM = 1
    }
}

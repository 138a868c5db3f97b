/*
 * Keeps the in-memory list of wallpaper entries shown by a picker view and keeps the view and the
 * model's database in step with it. Creating the presenter starts a load from the model, and the
 * result is posted to the main looper. There the list is reset to one select-photo placeholder at
 * index 0, the loaded items are appended, and the list is pushed to the view. Chosen photo URIs
 * are then inserted after the placeholder and saved, and checked items are removed and deleted.
 * After destroy clears the view, callbacks still change the list but skip the view updates.
 */
package com.meizu.net.lockscreenlibrary.presenter

import android.net.Uri
import android.os.Looper
import android.os.Message

import com.meizu.net.lockscreenlibrary.R
import com.meizu.net.lockscreenlibrary.manager.utilstool.systemutills.WeakReferenceHandler
import com.meizu.net.lockscreenlibrary.model.info.wallpaper.FreestyleWallpaperInfo
import com.meizu.net.lockscreenlibrary.model.lockscreen.FreestyleModel
import com.meizu.net.lockscreenlibrary.view.interfaces.IFreestyleInterface

class FreestylePresenter(var mFreestyleView: IFreestyleInterface?) : WeakReferenceHandler.WeakReferenceHandlerListener {
    val mDataList = ArrayList<FreestyleWallpaperInfo>()
    val mFreestyleModel = FreestyleModel.instance
    var mHandler = WeakReferenceHandler(Looper.getMainLooper(), this)
    val mMaxLimitCount = 50

    init {
        loadDataList()
    }

    fun initDataList(): ArrayList<FreestyleWallpaperInfo> {
        mDataList.clear()
        val info = FreestyleWallpaperInfo()
        info.isSelectPhoto = true
        mDataList.add(info)
        return mDataList
    }

    fun onChoosePhotoList(list: ArrayList<Uri>) {
        val insertList = ArrayList<FreestyleWallpaperInfo>()
        var index: Int = 0
        list.forEach {
            val freestyleInfo = FreestyleWallpaperInfo()
            // Adding the running index gives each item in one batch a distinct, rising time, e.g.
            // three URIs at time T get T, T+1 and T+2.
            freestyleInfo.insertTime = System.currentTimeMillis() + index++
            freestyleInfo.filePath = it.toString()
            // Skips items already in the list, as judged by FreestyleWallpaperInfo equality.
            if (!mDataList.contains(freestyleInfo)) {
                // Index 0 holds the select-photo entry, so new items go right after it
                mDataList.add(1, freestyleInfo)
                insertList.add(freestyleInfo)
            }
        }
        mFreestyleModel.saveFreestyleInfo2DB(insertList)
        mFreestyleView?.updateDataList(mDataList)
    }

    fun getChooseFileLimit(): Int {
        // The +1 leaves the placeholder out of the count, e.g. placeholder plus 10 photos (size
        // 11) gives 50 - 11 + 1 = 40.
        return mMaxLimitCount - mDataList.size + 1
    }

    fun destroy() {
        mFreestyleView = null
    }

    fun deleteSelectedList(adapterDataList: ArrayList<FreestyleWallpaperInfo>) {
        val deleteList = ArrayList<FreestyleWallpaperInfo>()
        adapterDataList.forEach {
            if (it.isChecked) {
                deleteList.add(it)
            }
        }
        if (deleteList.size > 0) {
            // Removal also uses FreestyleWallpaperInfo equality, since the checked items come from
            // the adapter's list rather than mDataList.
            mDataList.removeAll(deleteList)
            mFreestyleView?.updateDataList(mDataList)
            mFreestyleModel.deleteFreestyleInfoInDB(deleteList)
        }
    }

    fun loadDataList() {
        mFreestyleModel.getFreestyleInfoListInThread(object : LoadDataListener {
            override fun onLoadSuccess(dataList: java.util.ArrayList<FreestyleWallpaperInfo>) {
                // Posting to the main-looper handler keeps the list reset and the view update on
                // the main thread, whichever thread delivers the result.
                mHandler.post {
                    initDataList()
                    mDataList.addAll(dataList)
                    mFreestyleView?.updateDataList(mDataList)
                }
            }
        })
    }

    override fun handleWeakReferenceMessage(msg: Message?) {

    }

    fun getSelectItemString(): String {
        // Returns an empty string once the view has been cleared.
        return mFreestyleView?.activity?.getString(R.string.multi_selection_pap_title) ?: ""
    }

    fun getDeleteEndString(size: Int): String {
        var str = ""
        mFreestyleView?.let {
            // The plural form is picked by size and then filled with the same number.
            val tempStr = it.activity.resources.getQuantityString(R.plurals.local_delete_pap, size)
            str = String.format(tempStr, size)
        }
        return str
    }

    interface LoadDataListener {
        fun onLoadSuccess(dataList: ArrayList<FreestyleWallpaperInfo>)
    }
}

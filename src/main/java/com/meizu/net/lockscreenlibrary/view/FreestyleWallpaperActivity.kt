/*
 * Shows a three-column grid of freestyle wallpapers, whose list comes from FreestylePresenter at
 * creation and later through updateDataList. Tapping the first cell when it is the select-photo
 * entry asks once for photo and video read permission, stored in the default shared preferences,
 * and then opens the gallery picker. Tapping any other cell opens FreestylePreviewActivity. The
 * multi-choice action mode shows a MultiChoiceView with a count title, a select-all toggle and a
 * delete item. Confirming the delete dialog passes the adapter's list to the presenter, and picked
 * images also go to the presenter as a Uri list.
 */
package com.meizu.net.lockscreenlibrary.view

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.content.SharedPreferences
import android.content.res.ColorStateList
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewTreeObserver
import android.view.WindowManager

import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.meizu.net.lockscreenlibrary.R
import com.meizu.net.lockscreenlibrary.manager.utilstool.systemutills.ActivityManagerUtils
import com.meizu.net.lockscreenlibrary.manager.utilstool.viewutils.NavigationBarUtils
import com.meizu.net.lockscreenlibrary.manager.utilstool.viewutils.StatusbarColorUtils
import com.meizu.net.lockscreenlibrary.model.info.wallpaper.FreestyleWallpaperInfo
import com.meizu.net.lockscreenlibrary.presenter.FreestylePresenter
import com.meizu.net.lockscreenlibrary.view.adapter.FreestyleAdapter
import com.meizu.net.lockscreenlibrary.view.interfaces.IFreestyleInterface
import com.meizu.net.lockscreenlibrary.view.widgets.MyRecyclerView
import com.meizu.net.lockscreenlibrary.websiteHelper.sdkcommon.utils.DeviceInfoUtils
import com.meizu.net.lockscreenlibrary.websiteHelper.sdkcommon.utils.UiUtils

import flyme.support.v7.app.AlertDialog
import flyme.support.v7.app.BottomListDialog
import flyme.support.v7.widget.MultiChoiceView
import flyme.support.v7.widget.MzRecyclerView
import flyme.support.v7.widget.TwoStateTextView

class FreestyleWallpaperActivity: BaseActivity(), IFreestyleInterface,
    MzRecyclerView.MultiChoiceModeListener, MzRecyclerView.OnItemClickListener {

    private lateinit var mRecyclerView: MyRecyclerView
    private lateinit var mAdapter: FreestyleAdapter

    /**
     * Saved when the action mode starts and written back when it ends, so the extra bottom padding
     * added for the split action bar is removed.
     */
    private var mRecyclerViewOriginalBottomPadding = 0
    private var mActionMode: ActionMode? = null
    private var mMultiChoiceView: MultiChoiceView? = null
    private var dialog: AlertDialog? = null
    private var rootView: View? = null
    /**
     * Set right after the picker is launched and cleared in onActivityResult for
     * REQUEST_CHOOSE_PHOTO whatever the result code.
     */
    private var mIsOpenPhotoGallery = false
    /**
     * Computed at the end of onCreate and read later by onResume, by the gallery launch and as the
     * preview's "fromLock" extra.
     */
    private var mIsFromLockScreen = false

    private lateinit var mPreferences:SharedPreferences
    private lateinit var permissionPVKey: String

    private var mPresenter: FreestylePresenter? = null
    private var mDeleteDialog: BottomListDialog? = null
    private var mDeleteItem: MenuItem? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mPreferences = PreferenceManager.getDefaultSharedPreferences(this)
        permissionPVKey = getString(R.string.allow_read_photo_video_permission)
        setContentView(R.layout.activity_freestyle_wallpaper)
        initActionBarView()
        StatusbarColorUtils.setStatusBarDarkIcon(this,true)
        NavigationBarUtils.setNavigationBarTran(this)
        // The presenter must exist before initRecyclerView, which dereferences it with !! to get
        // the initial list.
        mPresenter = FreestylePresenter(this)
        initRecyclerView()
        mIsFromLockScreen = ActivityManagerUtils.isFromLockScreenInVaried(this)
    }

    private fun initRecyclerView() {
        mRecyclerView = findViewById(R.id.recycler_view)
        mRecyclerView.setChoiceMode(4)
        mRecyclerView.itemAnimator = DefaultItemAnimator()
        mRecyclerView.setHasFixedSize(true)
        mRecyclerView.setMultiChoiceModeListener(this)

        // Throws if the presenter is null or initDataList returns null.
        val dataList = mPresenter?.initDataList()!!
        mAdapter = FreestyleAdapter(dataList)
        mRecyclerView.layoutManager = GridLayoutManager(this, 3)
        mRecyclerView.adapter = mAdapter
        val margin = resources.getDimensionPixelSize(R.dimen.fd_sys_margin_regular)
        val marginTop = resources.getDimensionPixelSize(R.dimen.mz_list_nest_item_margin_top)
        mRecyclerView.addItemSpaceDivider(margin, marginTop)
        mRecyclerView.setOnItemClickListener(this)

        // After every layout pass the root view's bottom padding is set back to 0, so any bottom
        // padding applied to it elsewhere is cleared. The listener is never removed.
        findViewById<View>(R.id.root_view)?.apply {
            viewTreeObserver.addOnGlobalLayoutListener(
                object : ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        setPadding(paddingStart, paddingTop, paddingEnd,0)
                    }
                })
        }
    }

    /**
     * The flag is written once and nothing here clears it, so the prompt is not shown again after
     * the user agrees.
     */
    private fun allowReadPhotoVideoPermission() {
        mPreferences
            .edit()
            .putBoolean(permissionPVKey,true)
            .apply()
    }

    private fun isAllowReadPhotoVideoPermission(): Boolean =
        mPreferences.getBoolean(permissionPVKey,false)

    /**
     * Runs block at once if consent was stored. Otherwise it shows a dialog: agreeing runs block
     * and then stores consent, while declining does nothing, so the next tap asks again.
     */
    private fun checkReadVideoPermission(block:()->Unit) {
        if (isAllowReadPhotoVideoPermission()) {
            block()
            return
        }
        val builder = AlertDialog
            .Builder(this)
            .setTitle(R.string.permission_read_photo_video_title)
            .setMessage(R.string.permission_read_photo_video_content)
            .setNegativeButton(R.string.mz_pm_not_allow_check_app,null)
            .setPositiveButton(R.string.mz_permission_agree){ _, _ ->
                block()
                allowReadPhotoVideoPermission()
            }
        if (DeviceInfoUtils.isPoleStar()) {
            builder.setButtonStyle(-1, 3)
        }
        // Any earlier prompt is cancelled before it is replaced, so at most one is tracked and
        // shown.
        dialog?.cancel()
        dialog = null
        dialog = builder.create()
        // A touch outside the dialog does not dismiss it, so the user has to pick one of the two
        // buttons.
        dialog?.setCanceledOnTouchOutside(false)
        dialog?.show()
    }

    /**
     * Returning false tells the framework that the menu needs no refresh.
     */
    override fun onPrepareActionMode(mode: ActionMode?, menu: Menu?): Boolean = false

    override fun onCreateActionMode(mode: ActionMode?, menu: Menu?): Boolean {
        mRecyclerViewOriginalBottomPadding = mRecyclerView.paddingBottom
        // The list keeps at least the split bar height at the bottom. For example, an original
        // padding of 0 with a 48px bar gives 48, while an original of 60 stays at 60.
        val paddingBottom = Math.max(
            mRecyclerViewOriginalBottomPadding,
            resources.getDimensionPixelSize(R.dimen.mz_action_bar_default_height_appcompat_split)
        )
        mRecyclerView.setPadding(
            mRecyclerView.paddingLeft, mRecyclerView.paddingTop,
            mRecyclerView.paddingRight, paddingBottom
        )
        initMultiChoiceView(mode)
        initMenuItem(mode, menu)
        // The adapter switches to selection display, and onActionModeStart then rebinds every row
        // so the change shows.
        mAdapter.setIsOpenActionMode(true)
        onActionModeStart()
        return true
    }

    private fun initMenuItem(mode: ActionMode?, menu: Menu?) {
        menuInflater.inflate(R.menu.delete,menu)
        // Kept so updateMultiChoiceView can enable the delete item only while something is
        // checked.
        mDeleteItem = menu?.findItem(R.id.action_delete)
    }

    private fun initMultiChoiceView(mode: ActionMode?) {
        mActionMode = mode
        mMultiChoiceView = MultiChoiceView(this)
        mMultiChoiceView?.setOnCloseItemClickListener {
            finishActionMode()
        }
        mMultiChoiceView?.setOnSelectAllItemClickListener {
            // Full selection is taken as itemCount - 1, so one cell is left out. With 10 items and
            // 9 checked, a tap unchecks all; otherwise it checks all. Adapter and RecyclerView
            // states are changed together so they stay in step.
            if (mAdapter.itemCount - 1 != mAdapter.checkedItemCount) {
                mAdapter.checkedAll()
                mRecyclerView.checkedAll()
            } else {
                mAdapter.unCheckedAll()
                mRecyclerView.unCheckedAll()
            }
            updateMultiChoiceView()
        }
        // The custom view takes the place of the action mode's default title area.
        mActionMode?.customView = mMultiChoiceView
    }

    override fun onResume() {
        super.onResume()
        if (mIsFromLockScreen) {
            window.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED)
        }
    }

    override fun onActionItemClicked(mode: ActionMode?, item: MenuItem?): Boolean {
        if (item?.itemId == R.id.action_delete) {
            showDeleteDialog()
        }
        // Returns true for every item, so no action item click goes on to other handlers.
        return true
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onDestroyActionMode(mode: ActionMode?) {
        mRecyclerView.setPadding(
            mRecyclerView.paddingLeft, mRecyclerView.paddingTop,
            mRecyclerView.paddingRight, mRecyclerViewOriginalBottomPadding
        )
        mAdapter.setIsOpenActionMode(false)
        // Checks are cleared and all rows rebound so the checkboxes disappear when the mode ends.
        mAdapter.unCheckedAll()
        mAdapter.notifyDataSetChanged()
        mActionMode = null
        mMultiChoiceView = null
    }

    override fun onItemCheckedStateChanged(
        mode: ActionMode?,
        position: Int,
        id: Long,
        checked: Boolean
    ) {
        // While the delete confirmation is up, check changes are ignored, so the set being deleted
        // cannot change under it.
        if (mDeleteDialog?.isShowing == true) {
            return
        }
        mAdapter.checkedItem(position,checked)
        // The payload reaches onBindViewHolder, so the adapter can update this cell partly instead
        // of rebinding it in full.
        mAdapter.notifyItemChanged(position,"checkbox")
        updateMultiChoiceView()
    }

    private fun showDeleteDialog() {
        // With no presenter there is nothing to delete, so no dialog is shown.
        val deleteEndString = mPresenter?.getDeleteEndString(mAdapter.checkedItemCount) ?: return
        val strings = arrayOf<CharSequence>(deleteEndString)
        val colorStateList = arrayOf(
            ColorStateList.valueOf(Color.RED),
            ColorStateList.valueOf(Color.BLACK)
        )
        val builder = if (DeviceInfoUtils.isPoleStar()) {
            BottomListDialog.Builder(this)
        } else {
            BottomListDialog.Builder(this)
        }
        mDeleteDialog = builder
            .setItems(strings,{ _, i ->
                if (i == 0) {
                    // The dialog has a single entry, index 0. The whole adapter list is passed,
                    // not only the checked items, and the action mode is then closed.
                    mPresenter!!.deleteSelectedList(mAdapter.getDataList())
                    finishActionMode()
                }
            },true, colorStateList)
            .create()
        mDeleteDialog?.show()
    }

    private fun finishActionMode() {
        mActionMode?.finish()
    }

    private fun choosePhotoFromGallery() {
        // Returning here lets the !! below dereference the presenter without throwing.
        mPresenter ?: return
        val intent = Intent(Intent.ACTION_GET_CONTENT)
        intent.type = "image/*"
        // Asks the gallery for multiple selection, capped by the presenter's limit.
        intent.putExtra("gallery-multi-select",true)
        intent.putExtra("filesLimit",mPresenter!!.getChooseFileLimit())
        intent.setPackage("com.meizu.media.gallery")
        // When opened from the lock screen, a broadcast is sent before the picker starts.
        if (mIsFromLockScreen) {
            showKeyguardAndOpenActivity()
        }
        startActivityForResult(intent, REQUEST_CHOOSE_PHOTO)
        mIsOpenPhotoGallery = true
    }

    private fun showKeyguardAndOpenActivity() {
        val intent = Intent()
        intent.action = "com.meizu.voiceassistant.keyguard.openapp"
        sendBroadcast(intent)
    }


    /**
     * This is true only while the gallery is open and the activity did not come from the lock
     * screen. It is cleared when the picker returns any result.
     */
    fun disEnableRecycler() = !mIsFromLockScreen && mIsOpenPhotoGallery

    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == REQUEST_CHOOSE_PHOTO) {
            // Cleared before the result code is checked, so a cancelled pick also re-enables the
            // recycler.
            mIsOpenPhotoGallery = false
            if (resultCode == RESULT_OK) {
                // A multi-select result arrives as the "fileList" Uri list. Otherwise the single
                // Uri in data is wrapped in a one-element list, and when both are missing the
                // presenter is not called.
                val cropped = data?.getParcelableArrayListExtra<Uri>("fileList")
                if(cropped == null) {
                    var result = data?.data
                    result?.let {
                        val list = mutableListOf<Uri>()
                        list.add(it)
                        mPresenter?.onChoosePhotoList(ArrayList(list))
                    }
                }else {
                    mPresenter?.onChoosePhotoList(cropped)
                }
            }
        }
        // Called for every request code, not only the picker's.
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onItemClick(parent: RecyclerView?, view: View?, position: Int, id: Long) {
        val itemInPosition = mAdapter.getItemInPosition(position)
        // Only position 0 holding the select-photo entry opens the picker. Every other cell,
        // position 0 included when it holds a wallpaper, goes to the preview.
        if (position == 0 && itemInPosition.isSelectPhoto) {
            checkReadVideoPermission {
                choosePhotoFromGallery()
            }
        } else {
            gotoPreviewPage(itemInPosition)
        }
    }

    private fun gotoPreviewPage(info: FreestyleWallpaperInfo) {
        val intent = Intent(this, FreestylePreviewActivity::class.java)
        intent.putExtra("filePath", info.filePath)
        // Forwards the lock-screen origin so the preview can act on it too.
        intent.putExtra("fromLock", mIsFromLockScreen)
        startActivity(intent)
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun onActionModeStart() {
        mAdapter.notifyDataSetChanged()
    }

    private fun initActionBarView(){
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setTitle(resources.getString(R.string.freestyle_activity_title))
        UiUtils.adaptActionBarForSoleStar(supportActionBar)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // Back navigation runs first, and the superclass still receives the item and supplies
            // the return value.
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    private fun updateMultiChoiceView() {
        if (mPresenter == null) return
        // Title and select-all label are only updated while the choice view is on screen.
        if (mMultiChoiceView!!.isShown) {
            val checkedCount = mAdapter.checkedItemCount
            val selectCount : CharSequence
            // With nothing checked the presenter's prompt text is shown, otherwise the formatted
            // count, for example 3 for three checked cells.
            selectCount = if (checkedCount == 0) {
                mPresenter!!.getSelectItemString()
            } else {
                getString(R.string.mz_action_bar_multi_choice_title, checkedCount)
            }
            mMultiChoiceView?.title = selectCount
            mDeleteItem?.isEnabled = checkedCount > 0
            // Uses the same itemCount - 1 rule as the select-all toggle, so the label flips to
            // cancel once every selectable cell is checked.
            if (checkedCount == mAdapter.itemCount - 1) {
                (mMultiChoiceView!!.selectAllView as TwoStateTextView).setText(R.string.mz_action_bar_multi_choice_select_all_cancel)
                return
            } else {
                (mMultiChoiceView!!.selectAllView as TwoStateTextView).setText(R.string.mz_action_bar_multi_choice_select_all)
            }
        }
    }

    override fun onDestroy() {
        // The dialogs are closed before super.onDestroy so their windows do not outlive the
        // activity.
        dialog?.cancel()
        dialog = null
        mDeleteDialog?.dismiss()
        mDeleteDialog = null
        super.onDestroy()
        // The presenter is released after super.onDestroy and then nulled, so later
        // presenter-guarded calls do nothing.
        mPresenter?.destroy()
        mPresenter = null
    }

    override fun updateDataList(list: ArrayList<FreestyleWallpaperInfo>?) {
        // A null list leaves the adapter's current data unchanged.
        list?.let { mAdapter.setDataList(it) }
    }

    override val activity: Activity get() = this

    companion object {
        /**
         * Matched in onActivityResult to find the gallery picker's result.
         */
        private const val REQUEST_CHOOSE_PHOTO = 1
    }
}

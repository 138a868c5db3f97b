/*
 * Settings screen with two switches, one for content recommendations and one for ad
 * recommendations, whose states live in the default shared preferences. A switch change, whether
 * from the switch or from a tap on its row, goes through setAdRecommendPreference. Turning a
 * switch on applies at once. Turning it off first asks for confirmation, and declining or
 * cancelling puts the switch back on. applyRecommendChange saves the value, refreshes the UI
 * through switchPreferenceStatus and then passes the value to the ad or news SDK. Each switch also
 * enables or dims a block that opens tag management in onClick.
 */
package com.meizu.net.lockscreenlibrary.view.settings

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import androidx.preference.PreferenceManager
import com.meizu.adplatform.api.activity.AdTagManagerActivity
import com.meizu.advertise.api.AdManager
import com.meizu.flyme.media.news.lite.NewsFullManager
import com.meizu.flyme.media.news.lite.RequestData
import com.meizu.net.lockscreenlibrary.R
import com.meizu.net.lockscreenlibrary.databinding.ActivityPersonalizedRecommendationsBinding
import com.meizu.net.lockscreenlibrary.manager.utilstool.systemutills.ActivityManagerUtils
import com.meizu.net.lockscreenlibrary.manager.utilstool.viewutils.NavigationBarUtils
import com.meizu.net.lockscreenlibrary.manager.utilstool.viewutils.StatusbarColorUtils
import com.meizu.net.lockscreenlibrary.view.BaseActivity
import com.meizu.net.lockscreenlibrary.websiteHelper.sdkcommon.utils.UiUtils
import flyme.support.v7.app.AlertDialog
import java.lang.ref.WeakReference

/**
 * 个性化推荐设置页面
 *
 */
class PersonalizedRecommendationsActivity : BaseActivity() ,View.OnClickListener{


    /**
     * Weak reference handed to the opened-activity stack in onCreate, so that registering this
     * screen does not keep it strongly reachable.
     */
    private val mWeakActivity: WeakReference<Activity> by lazy { WeakReference<Activity>(this) }

    /**
     * Holds both switch values under the two resource-string keys below; a missing key reads as
     * true in initData.
     */
    private val defaultPreferences by lazy {
        PreferenceManager.getDefaultSharedPreferences(this)
    }

    private val adRecommendKey : String by lazy {
        getString(R.string.ad_personal_recommend)
    }

    private val contentRecommendKey : String by lazy {
        getString(R.string.content_personal_recommend)
    }

    /**
     * At most one confirmation dialog is kept; a new one replaces and cancels the previous.
     */
    private var dialog: AlertDialog? = null

    /**
     * Created on the first content-switch change and then reused; only its prec value is set here.
     */
    private var requestData: RequestData? = null

    private var _binding: ActivityPersonalizedRecommendationsBinding? = null
    /**
     * Throws if read before the inflation in onCreate.
     */
    private val binding get() = _binding!!


    override fun onCreate(savedInstanceState: Bundle?) {
        window?.apply {
            // Added before super.onCreate so the screen can show over the lock screen.
            addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED)
        }
        super.onCreate(savedInstanceState)
        _binding = ActivityPersonalizedRecommendationsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setActionBarTitle()

        // Sets up the news manager that onClick later reaches through getInstance().
        NewsFullManager.builder(this).build()
        // Must run before bindListeners, so setting the saved states here cannot trigger the
        // change listeners.
        initData()
        bindListeners()
        NavigationBarUtils.setNavigationBarTran(this)
        StatusbarColorUtils.setStatusBarDarkIcon(this, true)
        ActivityManagerUtils.addOpenedLockScreenActivityToStack(mWeakActivity)
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_illustrate, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when(item.itemId){
            // Finishes, then still falls through to the super call.
            android.R.id.home ->finish()
            R.id.action_illustrate ->{
                PolicySdkManager.openWebViewByCategory(this,
                    resources.getString(R.string.personal_recommend), "prpi")
            }
        }
        return super.onOptionsItemSelected(item)
    }

    private fun bindListeners() {
        // A row tap flips its switch, and the switch listener then takes the same path as a direct
        // toggle.
        binding.clContentRecommend.setOnClickListener {
            binding.swContentRecommend.setCheckedWithHapticFeedback(!binding.swContentRecommend.isChecked)
        }
        binding.swContentRecommend.setOnCheckedChangeListener { _, b ->
            setAdRecommendPreference(false,b)
        }
        binding.clAdRecommend.setOnClickListener {
            binding.swAdRecommend.setCheckedWithHapticFeedback(!binding.swAdRecommend.isChecked)
        }
        binding.swAdRecommend.setOnCheckedChangeListener { _, b ->
            setAdRecommendPreference(true,b)
        }
    }

    private fun setActionBarTitle() {
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setTitle(getString(R.string.personal_recommend))
            UiUtils.adaptActionBarForSoleStar(this)
        }
    }

    /**
     * 设置个性化推荐的开关状态,isAd=true为广告推荐，其他为内容推荐
     */
    private fun setAdRecommendPreference(isAd:Boolean,isCheck: Boolean) {
        // Only switching off needs confirmation; OK applies false, Cancel restores true.
        if (!isCheck){

            val dialogBuilder = AlertDialog.Builder(this).setTitle(
                if (isAd) R.string.ad_recommend_close_dialog_title else R.string.content_recommend_close_dialog_title
            ).setMessage(
                if (isAd) R.string.ad_recommend_close_dialog_message else R.string.content_recommend_close_dialog_message
            ).setPositiveButton(R.string.ok) { _, _ -> applyRecommendChange(isAd,false) }
                .setNegativeButton(R.string.cancel) { _, _ -> switchPreferenceStatus(isAd,true) }
            // Cancelling the old dialog fires its cancel listener, which sets that switch back on.
            dialog?.cancel()
            dialog = null
            dialog = dialogBuilder.create()
            // Back press restores the switch like Cancel, while touches outside the dialog are
            // ignored.
            dialog?.setOnCancelListener { switchPreferenceStatus(isAd,true) }
            dialog?.setCanceledOnTouchOutside(false)
            dialog?.show()
        }else{
            applyRecommendChange(isAd,true)
            if (isAd) AdManager.setPersonalSwitch(true)
        }
    }

    private fun applyRecommendChange(isAd:Boolean,isCheck: Boolean) {
        // Stores the value with an asynchronous apply, then updates the UI before notifying the
        // SDK.
        val editor = defaultPreferences.edit()
        editor.putBoolean(if (isAd)
            adRecommendKey else contentRecommendKey,isCheck)
            .apply()
        switchPreferenceStatus(isAd,isCheck)
        if (isAd){
            AdManager.setPersonalSwitch(isCheck)
        }else{
            if (requestData == null) {
                requestData = RequestData()
            }
            // For example, turning content off sets prec to 0, and turning it on sets 1.
            requestData?.setPrec(if (isCheck) 1 else 0)
        }
    }

    private fun switchPreferenceStatus(isAd:Boolean,isCheck: Boolean) {
        if (isAd){
            binding.swAdRecommend.setChecked(isCheck,false)
            // When off, the block is dimmed to half alpha and loses its click listener, so onClick
            // never receives it.
            binding.clAdBlock.alpha = if (isCheck) 1F else 0.5F
            binding.clAdBlock.setOnClickListener(if (isCheck) this else null)
        }else{
            binding.swContentRecommend.setChecked(isCheck,false)
            binding.clContentBlock.alpha = if (isCheck) 1F else 0.5F
            binding.clContentBlock.setOnClickListener(if (isCheck) this else null)
        }
    }

    private fun initData() {
        switchPreferenceStatus(
            false,
            defaultPreferences.getBoolean(contentRecommendKey, true)
        )
        switchPreferenceStatus(
            true,
            defaultPreferences.getBoolean(adRecommendKey, true)
        )
    }

    override fun onClick(v: View?) {
        // Reads false when the launching intent lacks the extra.
        val fromWallPager = intent?.getBooleanExtra("varied_wallpaper_setting_source", false) ?: false
        if (v == binding.clContentBlock) {
            if (fromWallPager) {
                // When launched with the flag, the news label screen is opened with this package
                // as its source.
                NewsFullManager.getInstance().openRecLabelMgtWithSource(this, packageName)
            } else {
                NewsFullManager.getInstance().openRecLabelMgt(this)
            }
        } else if (v == binding.clAdBlock) {
            // The ad tag screen gets a "from" extra only when launched with the flag.
            val intent = Intent(this, AdTagManagerActivity::class.java)
            if (fromWallPager) {
                intent.putExtra("from", packageName)
            }
            startActivity(intent)
        }
    }

}

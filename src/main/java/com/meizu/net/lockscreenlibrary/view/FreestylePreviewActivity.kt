/*
 * Shows one image full screen, loaded from the path in the "filePath" intent extra, and closes on
 * a tap. onCreate reads both extras, hides the system bars and action bar, then loads the image.
 * The "fromLock" flag is read once, but it is applied to the window in every onResume.
 */
package com.meizu.net.lockscreenlibrary.view

import android.os.Bundle
import android.widget.ImageView

import com.meizu.net.lockscreenlibrary.R
import com.meizu.net.lockscreenlibrary.manager.utilstool.systemutills.FringeUtils
import com.meizu.net.lockscreenlibrary.manager.utilstool.viewutils.NavigationBarUtils
import com.meizu.net.lockscreenlibrary.manager.utilstool.viewutils.glide.GlideHelper

class FreestylePreviewActivity : BaseActivity() {
    private var mImagePath: String? = null
    private lateinit var mImageView: ImageView
    private var mIsFromLock = false
    private fun initFullScreen() {
        FringeUtils.handleFullScreenActivityOnFringeDevice(this)
        NavigationBarUtils.setActivitySupportFullScreen(this)
        val supportActionBar = supportActionBar
        supportActionBar?.hide()
    }

    private fun initView() {
        // This must run after setContentView in onCreate, or the view lookup fails.
        mImageView = findViewById<ImageView>(R.id.image_view)!!
        if (mImagePath != null) {
            GlideHelper.showImageNoDiskCache(this, mImageView, mImagePath!!)
        } else {
            // Without a path the activity finishes at once, though the click listener below is
            // still attached.
            finish()
        }
        mImageView.setOnClickListener {
            // Passing zero for both animations turns off the transition for the finish that
            // follows.
            overridePendingTransition(0, 0)
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_preview_freestyle)
        mIsFromLock = intent.getBooleanExtra("fromLock", false)
        mImagePath = intent.getStringExtra("filePath")
        // Full-screen setup runs before initView, so the image is first laid out without bars.
        initFullScreen()
        initView()
    }

    override fun onResume() {
        super.onResume()
        if (mIsFromLock) {
            // Show the preview above the lock screen
            window.addFlags(524288)
        }
    }
}

/*
 * Shows category wallpapers full screen in a swipeable pager, with a tab strip whose first tab is
 * a default page and whose other tabs come from category JSON cached in shared preferences.
 * onCreate reads the arguments and postpones the shared-element enter transition. onCreateView
 * builds the tabs and the pager, and onViewCreated asks the database helper for wallpapers. When
 * they arrive, the adapter is attached on the UI thread. Back, image taps and the back icon each
 * pass MainActivity a result Bundle keyed by code_back_from_category.
 */
package com.meizu.net.lockscreenlibrary.view

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.transition.TransitionInflater
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.RequiresApi
import androidx.core.app.SharedElementCallback
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

import com.google.android.material.tabs.TabLayout
import com.google.gson.reflect.TypeToken
import com.meizu.net.lockscreenlibrary.R
import com.meizu.net.lockscreenlibrary.admin.application.LockScreenApplicationInit
import com.meizu.net.lockscreenlibrary.interfaces.interfaces.IBackPressedListener
import com.meizu.net.lockscreenlibrary.manager.utilshelper.dbhelper.LockScreenDatabaseHelper
import com.meizu.net.lockscreenlibrary.manager.utilstool.baseutils.Utility
import com.meizu.net.lockscreenlibrary.manager.utilstool.ioutils.SharedPreferenceUtils
import com.meizu.net.lockscreenlibrary.manager.utilstool.viewutils.glide.GlideHelper
import com.meizu.net.lockscreenlibrary.model.lockscreen.database.CategoryWallpaperEntity

import android.view.animation.PathInterpolator

import com.google.gson.Gson

@RequiresApi(Build.VERSION_CODES.N)
class CategoryFragment : Fragment(), IBackPressedListener {
    private lateinit var tabLayout: TabLayout
    private lateinit var viewPager: ViewPager
    /**
     * Entry i of this list backs tab i + 1, because tab 0 is always the default tab.
     */
    private lateinit var tabInfo: List<TabInfo>
    private var adapter: CategoryAdapter? = null
    /**
     * Index matches pager page and tab index; index 0 holds an empty placeholder entity for the
     * default page.
     */
    private val data: MutableList<CategoryWallpaperEntity> = mutableListOf()

    private var recommendPath = ""
    private var categoryUrl = ""
    /**
     * Selected tab index, seeded from enterCategoryId in initTab; 0 means the default tab.
     */
    private var position = 0
    /**
     * Stays -1 when the fragment was opened without a category.
     */
    private var enterCategoryId = -1
    private var enterTransitionName = ""

    private fun initIntent() {
        recommendPath = arguments?.getString("key_recommed_url").toString()
        categoryUrl = arguments?.getString("key_category_url").toString()
        // Throws NullPointerException if the fragment has no arguments; a missing key yields -1.
        enterCategoryId = arguments?.getInt("key_category_id", -1)!!
        enterTransitionName = arguments?.getString("key_transition_name").toString()
    }

    private fun initTab(view: View) {
        tabLayout = view.findViewById(R.id.tabLayout)
        // Added first so that category tabs begin at index 1.
        tabLayout.addTab(tabLayout.newTab().setText(getString(R.string.default_tab_title)))

        // Runs while the flag is unset: it clears the cached tab JSON, resets the request time and
        // then sets the flag, so later calls skip this block.
        if (!SharedPreferenceUtils.readSthPreferenceBoolean(
                LockScreenApplicationInit.getAppContext(),
                "db_version_updated"
            )
        ) {
            SharedPreferenceUtils.writeSthPreference(
                LockScreenApplicationInit.getAppContext(),
                "preferences_category_tab_info",
                ""
            )
            SharedPreferenceUtils.writeSthPreference(
                LockScreenApplicationInit.getAppContext(),
                "request_category_url_time",
                -1L
            )
            SharedPreferenceUtils.writeSthPreference(
                LockScreenApplicationInit.getAppContext(),
                "db_version_updated",
                true
            )
        }
        val str: String = SharedPreferenceUtils.readSthPreference(
            LockScreenApplicationInit.getAppContext(),
            "preferences_category_tab_info"
        )
        var result: List<TabInfo>
        try {
            // An empty string parses to null and fails the cast, and malformed JSON throws; both
            // fall back to an empty list, leaving only the default tab.
            result = Gson().fromJson(
                str,
                object : TypeToken<List<TabInfo>>() {}.type
            ) as List<TabInfo>

        } catch (e: Exception) {
            result = ArrayList()
        }
        tabInfo = result

        for (i in tabInfo.indices) {
            val tab = tabLayout.newTab()
                .setText(tabInfo[i].name)
            tabLayout.addTab(tab)
            // Example: enterCategoryId 7 matching tabInfo[2] gives position 3. If ids repeat, the
            // last match wins.
            if (enterCategoryId == tabInfo[i].id)
                position = i + 1
        }

        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(p0: TabLayout.Tab) {}
            // Keeps the pager in step with the tab and swaps in the large text view;
            // onTabUnselected drops it again.
            override fun onTabSelected(tab: TabLayout.Tab) {
                position = tab.position
                viewPager.currentItem = tab.position
                tab.customView = getSelectTabView(tab.text.toString())
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                tab.customView = null
            }
        })

        // Tab 0 was selected automatically when it was added, before this listener existed, so it
        // needs its custom view here; other positions get one when loadCategoryData sets the pager
        // page.
        if (position == 0) {
            tabLayout.getTabAt(0)?.let { tab ->
                tab.customView = getSelectTabView(tab.text.toString())
            }
        }
    }

    private fun initViewPager(view: View) {
        viewPager = view.findViewById(R.id.viewpager)
        viewPager.pageMargin = resources.getDimensionPixelOffset(R.dimen.common_16dp)
        // Page swipes select the matching tab, and tab selection sets the page back, so the two
        // stay in sync both ways.
        viewPager.addOnPageChangeListener(
            TabLayout.TabLayoutOnPageChangeListener(tabLayout)
        )
        viewPager.offscreenPageLimit = 3
        // Created but not attached until data arrives, so the pager never reads a count before the
        // list is filled.
        adapter = CategoryAdapter(this)
    }

    private fun loadCategoryData() {
        LockScreenDatabaseHelper.getInstance().getCategoryWallpaperForTab(
            tabInfo,
            position,
            categoryUrl,
            object : OnDataChangeListener {
                override fun onDataChange(
                    categoryList: List<CategoryWallpaperEntity>
                ) {
                    // The callback may run off the main thread; views are touched only inside
                    // runOnUiThread.
                    activity?.runOnUiThread {
                        // The fragment may have been detached while the query ran.
                        if (!isAdded) return@runOnUiThread
                        data.clear()
                        // The placeholder keeps data indices equal to tab indices.
                        data.add(0, CategoryWallpaperEntity())
                        data.addAll(categoryList)

                        viewPager.adapter = adapter
                        // Setting the page also selects the matching tab through the page-change
                        // listener.
                        viewPager.currentItem = position
                    }
                }
            })
    }

    /**
     * On the default page this reports -1; otherwise it reports the shown wallpaper's id, url and
     * category id.
     */
    fun finishAfterTransition() {
        val result = Bundle()
        if (viewPager.currentItem == 0)
            result.putInt("code_back_from_category", -1)
        else {
            // for back top
            result.putLong(
                "key_display_id",
                data[viewPager.currentItem].id.toLong()
            )
            result.putString(
                "key_display_url",
                data[viewPager.currentItem].url
            )
            result.putInt(
                "code_back_from_category",
                data[viewPager.currentItem].category_id.toInt()
            )
        }

        // Throws ClassCastException if the host activity is not MainActivity.
        val activity = requireActivity() as MainActivity
        activity.setFragmentResult(result)
    }

    fun getSelectTabView(text: String): View {
        val view = TextView(activity)
        // 28dp is the starting size; uniform auto-size can shrink the single line to fit the tab.
        view.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 28f)
        view.setSingleLine()
        TextViewCompat.setAutoSizeTextTypeWithDefaults(
            view,
            TextViewCompat.AUTO_SIZE_TEXT_TYPE_UNIFORM
        )
        view.setTextColor(this.resources.getColor(R.color.white, null))
        view.text = text
        return view
    }

    override fun handleBackPressed() {
        val result = Bundle()
        // -999 marks a system back; the display id is added only when a category page is shown.
        result.putInt("code_back_from_category", -999)
        // for back top
        if (viewPager.currentItem != 0)
            result.putLong(
                "key_display_id",
                data[viewPager.currentItem].id.toLong()
            )


        val activity = requireActivity() as MainActivity
        activity.setFragmentResult(result)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Held until the matching page image loads; instantiateItem's Glide callbacks call
        // startPostponedEnterTransition.
        postponeEnterTransition()
        initIntent()
        prepareSharedElementTransition()
    }

    private fun prepareSharedElementTransition() {
        val transition = TransitionInflater.from(context)
            .inflateTransition(R.transition.image_shared_element_transition)
        // A cubic curve with control points (0.25, 0) and (0.25, 1).
        transition.interpolator = PathInterpolator(0.25f, 0.0f, 0.25f, 1.0f)
        sharedElementEnterTransition = transition

        setEnterSharedElementCallback(object : SharedElementCallback() {
            // The first shared-element name is mapped to the pager's current page; with no primary
            // item yet, the map is left as it is.
            override fun onMapSharedElements(
                names: List<String>,
                sharedElements: MutableMap<String, View>,
            ) {

                // Map the shared element to the page currently shown.
                adapter?.primaryItem?.let {
                    sharedElements.put(
                        names[0],
                        it
                    )
                }
            }
        })
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val root = inflater.inflate(R.layout.activity_category, container, false)
        root.setBackgroundColor(
            ContextCompat.getColor(
                LockScreenApplicationInit.getAppContext(),
                R.color.black
            )
        )

        // The back icon reports enterCategoryId, so the caller gets back the category it opened.
        root.findViewById<ImageView>(R.id.iv_back).
            setOnClickListener {
                activity?.also {
                    val result = Bundle()
                    result.putInt(
                        "code_back_from_category",
                        enterCategoryId
                    )
                    (activity as MainActivity).setFragmentResult(result)
                }
            }

        initTab(root)
        initViewPager(root)
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadCategoryData()
    }

    /**
     * Builds one ImageView per data entry and remembers the current page view for the
     * shared-element callback.
     */
    inner class CategoryAdapter(var fragment: CategoryFragment) : PagerAdapter() {
        private var context: Context?
        private var currentView: View? = null
        val primaryItem: View?
            get() = currentView

        init {
            context = fragment.context
        }

        /**
         * Scales width by screen height over width in integer arithmetic. Example: 1080 on a
         * 1080x2340 screen gives 1080*2340/1080 = 2340. When either screen size reads 0 it falls
         * back to 630dp.
         */
        private fun getFixHeight(imageWidth: Int): Int {
            val screenWidth = Utility.getScreenWidth()
            val screenHeight = Utility.getScreenHeight()
            val im_h =
                if (screenHeight == 0 || screenWidth == 0) {
                    resources.getDimensionPixelOffset(R.dimen.common_630dp)
                } else {
                    (imageWidth * screenHeight / screenWidth * 1.0f).toInt()
                }
            return im_h
        }

        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
            container.removeView(obj as View)
        }

        override fun getCount(): Int {
            // Includes the placeholder, so the count is the category wallpapers plus one.
            return data.size
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val view = LayoutInflater.from(context).inflate(
                R.layout.activity_category_item,
                container,
                false
            )
            // The item layout's root must be an ImageView, or this cast throws.
            val imageView = view as ImageView
            val lp = imageView.layoutParams
            lp.height = getFixHeight(lp.width)
            imageView.layoutParams = lp

            // The analytics id is "-1" for the default page.
            val categoryId = if (position != 0)
                data[position].category_id.toString()
            else "-1"

            if (position == 0) {
                // The default page takes the incoming transition name only when no category was
                // given, so the shared element lands on the recommended image.
                imageView.transitionName =
                    if (enterCategoryId == -1) enterTransitionName
                    else "-1"

                GlideHelper.showCategoryImage(
                    context,
                    imageView,
                    recommendPath,
                    {
                        if (enterCategoryId == -1)
                            startPostponedEnterTransition()
                    }
                )
            } else {
                val url = data[position].url
                imageView.transitionName =
                    data[position].id.toString()

                GlideHelper.showCategoryImage(
                    context,
                    imageView,
                    url,
                    {
                        // The transition starts only on the page whose wallpaper id equals the
                        // incoming transition name.
                        if (enterTransitionName == imageView.transitionName)
                            startPostponedEnterTransition()
                    }
                )
            }

            // A tap sends the result first and then logs the usage event with the page's category
            // id.
            imageView.setOnClickListener {
                finishAfterTransition()
                LockScreenApplicationInit.getUsageStatsHelper().onEvent(
                    "page_up_click_category",
                    "main_activity",
                    "category_id",
                    categoryId
                )
            }

            container.addView(imageView)
            return imageView
        }

        override fun setPrimaryItem(container: ViewGroup, position: Int, obj: Any) {
            // The current page is stored for onMapSharedElements.
            currentView = obj as View
            super.setPrimaryItem(container, position, obj)
        }

        override fun isViewFromObject(view: View, obj: Any): Boolean {
            // instantiateItem returns the view itself as its key, so identity comparison is
            // enough.
            return view === obj
        }
    }

    /**
     * Filled by Gson from the cached JSON; id is compared against enterCategoryId.
     */
    data class TabInfo(val id: Int, var name: String)

    /**
     * The database helper calls this with the loaded wallpapers, which may happen off the main
     * thread.
     */
    interface OnDataChangeListener {
        fun onDataChange(data: List<CategoryWallpaperEntity>)
    }
}

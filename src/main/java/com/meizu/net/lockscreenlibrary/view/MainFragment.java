/*
 * Runs the full-screen lock-screen wallpaper browser: one ViewPager shows either the wallpaper
 * pages of ViewPagerAdapter or, after a result comes back from the category screen, the pages of
 * one category through CategoryMainAdapter. LockScreenMainPresenter feeds wallpaper mode through
 * the ILockScreenMainView callbacks (page lists, bottom text, permission page, guide, permission
 * dialog, CPD ad slot), while CategoryMainPresenter feeds category mode, and mIsShowCategory tells
 * the shared click, touch and menu handlers which one to ask. A single touch listener on the pager
 * turns an upward drag into opening the news bottom sheet, a downward drag into leaving for the
 * category screen, and a plain tap into opening the detail page. Page scrolling fades the top bar,
 * bottom bar, ad container and any guide together. showPermissionPage and showMainView create the
 * bottom-sheet behavior before initMainViews registers the news callback on it, so that order has
 * to stay.
 */
package com.meizu.net.lockscreenlibrary.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.core.app.SharedElementCallback;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.preference.PreferenceManager;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.meizu.advertise.api.AdData;
import com.meizu.advertise.api.AdManager;
import com.meizu.advertise.api.AdView;
import com.meizu.advertise.api.ButtonAdListener;
import com.meizu.advertise.api.DownloadInstallTask;
import com.meizu.flyme.media.news.lite.NewsFlowView;
import com.meizu.flyme.media.news.lite.NewsFullManager;
import com.meizu.flyme.media.news.lite.RequestData;
import com.meizu.net.lockscreenlibrary.R;
import com.meizu.net.lockscreenlibrary.admin.application.LockScreenApplicationInit;
import com.meizu.net.lockscreenlibrary.contract.CategoryMainContract;
import com.meizu.net.lockscreenlibrary.interfaces.interfaces.IBackPressedListener;
import com.meizu.net.lockscreenlibrary.manager.FestivalWallpaperManager;
import com.meizu.net.lockscreenlibrary.manager.ModuleCompat;
import com.meizu.net.lockscreenlibrary.manager.managermodules.wallpaper.common.LockScreenAdManager;
import com.meizu.net.lockscreenlibrary.manager.managermodules.wallpaper.common.LockScreenPosterManager;
import com.meizu.net.lockscreenlibrary.manager.utilshelper.statshelper.UsageStatsHelper;
import com.meizu.net.lockscreenlibrary.manager.utilstool.baseutils.Utility;
import com.meizu.net.lockscreenlibrary.manager.utilstool.conversionutils.StringUtils;
import com.meizu.net.lockscreenlibrary.manager.utilstool.ioutils.LogUtility;
import com.meizu.net.lockscreenlibrary.manager.utilstool.ioutils.SharedPreferenceUtils;
import com.meizu.net.lockscreenlibrary.manager.utilstool.systemutills.SystemUtil;
import com.meizu.net.lockscreenlibrary.manager.utilstool.viewutils.NavigationBarUtils;
import com.meizu.net.lockscreenlibrary.manager.utilstool.viewutils.StatusbarColorUtils;
import com.meizu.net.lockscreenlibrary.manager.utilstool.viewutils.StayTimeUtils;
import com.meizu.net.lockscreenlibrary.manager.utilstool.viewutils.ToastUtils;
import com.meizu.net.lockscreenlibrary.model.info.home.LockScreenPosterInfo;
import com.meizu.net.lockscreenlibrary.presenter.CategoryMainPresenter;
import com.meizu.net.lockscreenlibrary.presenter.LockScreenMainPresenter;
import com.meizu.net.lockscreenlibrary.utils.bus.LiveEventBus;
import com.meizu.net.lockscreenlibrary.view.adapter.CategoryMainAdapter;
import com.meizu.net.lockscreenlibrary.view.adapter.ViewPagerAdapter;
import com.meizu.net.lockscreenlibrary.view.fragment.PermissionFragment;
import com.meizu.net.lockscreenlibrary.websiteHelper.sdkcommon.utils.UiUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import dialog.LoadingDialog;

@SuppressLint("NewApi")
public class MainFragment extends Fragment implements ILockScreenMainView, View.OnClickListener, CategoryMainContract.View, IBackPressedListener {

	/**
	 * Source codes for startCategoryActivityIfNeed and reportEvent: 0 reports "click_category",
	 * any other value reports "lock_poster_browse_page_down".
	 */
	private static final int CLICK_CATEGORY = 0;
	private static final int DOWN_SCROLL_CATEGORY = 1;

	/**
	 * Vertical fling threshold in pixels per second; VelocityTracker reports upward motion as
	 * negative, so a value below this is a fast upward fling.
	 */
	private static final int DOWN_DRAG_SPEED_CONTRAST = -2500;

	private View mRootContainer;

	private ViewPager mViewPager;

	private RelativeLayout mTopContainer;
	private View mBottomContainer;
	private View mBottomMash;
	private TextView mSaveView;
	private TextView mDislikeView;
	private TextView mSetLockView;
	private TextView mSettingsView;
	private TextView mMoreWallpapers;
	private View mRedDotView;
	private TextView mNeverView;
	private TextView mTitleView;
	private TextView mDescView;
	private TextView mTvPage;
	private TextView mDetailView;
	private View mPopupViewBg;
	private ImageView mImageBack;
	private ImageView mImageMore;
	private ImageView mImageCategory;
	/**
	 * Last selected wallpaper page; onPageSelected compares against it to tell the slide
	 * direction, and switchAdapter restores it when category mode ends.
	 */
	private int mCurrentItem = 0;

	private PermissionFragment mPermissionFragment;
	private View mContainerPermission;

	private ViewPagerAdapter mAdapter;

	LockScreenMainPresenter mPresenter;

	private View mAutoSwitchGuide;
	private TextView mTvPermission;
	private boolean mIsForceSavedNextUrl = false;   // defaultly save the next background image url to settings when hide MainActivity.

	private LoadingDialog mLoadingDialog;

	/**
	 * Set in onCreate; onDestroy subtracts it from the current time to report how long the screen
	 * stayed open.
	 */
	private long mAppEnterTime = -1;

	private View mPermissionDialog;
	/**
	 * True while the auto-switch guide or the permission dialog covers the bottom area;
	 * animatorBottomView then fades that view instead of the bottom bar, and updateBottomView does
	 * not animate the bottom bar back in.
	 */
	private boolean mIsDialogShow = false;

	StayTimeUtils mStayTimeUtils;

	/**
	 * Cache for the "/N" page-count suffix; it is rebuilt only when the item count handed to
	 * updateBottomView changes.
	 */
	private int mTotalCount = -1;
	private String mTotalCountStr;

	/**
	 * Set when the user starts dragging and cleared on the next page selection, so only user
	 * swipes, not programmatic setCurrentItem calls, send a slide event.
	 */
	private boolean isSlided = false;

	/**
	 * Becomes true once the news view reports status 1; later expansions of the sheet just resume
	 * the news view instead of installing the listener again.
	 */
	boolean hasNewsLiteRequest = false;

	private TextView mNewsLiteView;

	NewsFlowView mNewsFlowView;
	private FrameLayout mNewsContainer;
	private BottomSheetBehavior mBottomNewsLiteBehavior;

	private boolean isAnimating = false;

	/**
	 * Marks that an exposure was reported and the stay timer started, so hiding the sheet reports
	 * a close and stay time at most once per exposure.
	 */
	boolean mIsExposure = false;

	/**
	 * Latest pager scroll state; the touch listener only lets a vertical drag raise the news sheet
	 * while the pager is idle.
	 */
	private int mViewPagerScrollState = 0;
	private FrameLayout mCpdAdContainer;
	private ImageView mCpdAdCloseIcon;
	private RelativeLayout mAdContainer;
	private boolean isEnableBusinessModel = false;

	/**
	 * Set in onCreate and consumed by whichever of onFirstPageReady and the delayed runnable in
	 * realDealyShowPages runs first, so FLAG_SHOW_WHEN_LOCKED is added at most once per fragment
	 * creation.
	 */
	private boolean mIsFirstStart;

	private CategoryMainAdapter mCategoryMainAdapter;

	/**
	 * Gesture state for ViewPagerTouchListener: mDistance is lastY minus currentY (positive when
	 * the finger moves up), mDistanceX is the same along X, and both are reset to -1 on
	 * ACTION_DOWN.
	 */
	private int mDistance;
	private int mDistanceX;
	private int mLastTouchX;
	private int mLastTouchY;
	private VelocityTracker mVelocityTracker;
	private int mScrollPointerId;

	/**
	 * Button type that, together with an INSTALL_SUCCESS status on the bound ad, makes the CPD ad
	 * close this screen.
	 */
	public static final Integer INSTALL_BUTTON = 0;

	/**
	 * Wallpaper-mode pager listener; switchAdapter swaps it out for mCategoryPageChangeListener
	 * while category pages are shown.
	 */
	private ViewPager.OnPageChangeListener mPageChangeListener = new ViewPager.OnPageChangeListener() {
		@Override
		public void onPageSelected(int position) {
			if (isSlided) {
				String eventValue;
				// A lower index than the previous page means the content moved right; equal or
				// higher counts as "slide_left".
				if (position < mCurrentItem) {
					eventValue = "slide_right";
				} else {
					eventValue = "slide_left";
				}
				UsageStatsHelper.instance().onSlideEvent("lock_poster_browse_page", eventValue);
				isSlided = false;
			}
			mCurrentItem = position;
			mPresenter.onPageSelected(position);
		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			if (mIsShowCategory) {
				return;  // not handle when current page is categoryFragment's adapter.
			}

			// The exit page sits at the presenter's exit position; the bars fade relative to it.
			// Example: exit page 5, position 4, offset 0.2 gives animatorBottomView(0.8), an alpha
			// of 0.56, and the bars reach 0 as page 5 slides fully in.
			int wallpaperPosition = mPresenter.getExitPagePosition();
			if (wallpaperPosition == 0) {
				if (position == wallpaperPosition) {
					if (positionOffset != 0) {
						animatorBottomView(positionOffset);
					}
				}
			} else {
				if (position == wallpaperPosition - 1) {
					if (positionOffset != 0) {
						animatorBottomView(1 - positionOffset);
					}
				}
			}

			// Drags the permission page along with the swipe. Example: width 1080, offset 0.25,
			// right entry gives translate -270 and offset 0.75; otherwise translate 810 and offset
			// 0.25.
			if (isShownPermissionContainer() && mPermissionFragment != null) {
				if (positionOffset != 0) {
					int width = mViewPager.getWidth();
					float offset;
					int translate;
					if (mPresenter.isRightEnter()) {
						translate = -(int) (width * positionOffset);
						offset = 1 - positionOffset;
					} else {
						translate = (int) (width * (1 - positionOffset));
						offset = positionOffset;
					}
					mPermissionFragment.onPositionOffset(offset, translate);
				}
			}

			if (mPresenter.isPageSelected() && position == wallpaperPosition && positionOffset == 0) {

				// close the activity once the exit page is fully shown
				if (ModuleCompat.needFinishActivityCompat(getActivity())) {
					getActivity().finish();
				}
			}
		}

		@Override
		public void onPageScrollStateChanged(int state) {
			// isSlided is consumed by the next onPageSelected, which tags that selection as a user
			// swipe.
			if (state == ViewPager.SCROLL_STATE_DRAGGING) {  //SCROLL_STATE_DRAGGING
				isSlided = true;
			}

			mViewPagerScrollState = state;
			mPresenter.onPageScrollStateChanged(state, mCurrentItem);
		}
	};

	/**
	 * Fades the overlay views together with the swipe. Alpha is offset * 0.7, snapped to 1 above
	 * 0.68 and to 0 below 0.35, so the bars are either fully shown, fully gone, or partly faded in
	 * the middle range. Example: offset 0.4 gives 0.28 and snaps to 0; offset 0.5 gives 0.35 and
	 * stays; offset 0.98 gives 0.686 and snaps to 1. While a guide or permission dialog is shown
	 * it fades in place of the bottom bar, preferring the guide reference when it is set.
	 */
	private void animatorBottomView(float offset) {
		View animatorView = mBottomContainer;
		if (mIsDialogShow) {
			animatorView = mAutoSwitchGuide;
			if (animatorView == null) {
				animatorView = mPermissionDialog;
			}
		}
		float alpha = offset * 0.7f;
		if (alpha > 0.68f) {
			alpha = 1.0f;
		}
		if (alpha < 0.35f) {
			alpha = 0.0f;
		}
		if (animatorView != null) {
			animatorView.setAlpha(alpha);
		}
		if (mTopContainer != null) {
			mTopContainer.setAlpha(alpha);
		}
		if (mAdContainer != null) {
			mAdContainer.setAlpha(alpha);
		}
		if (mBottomMash != null) {
			mBottomMash.setAlpha(alpha);
		}
	}


	/**
	 * Called by the adapter once its first page is ready; it adds FLAG_SHOW_WHEN_LOCKED 100 ms
	 * later, racing the delayed runnable of realDealyShowPages, and the mIsFirstStart check lets
	 * only the first of the two act.
	 */
	private ViewPagerAdapter.PageReadyListener mReadyListener = new ViewPagerAdapter.PageReadyListener() {

		@Override
		public void onFirstPageReady() {
			final Activity activity = getActivity();
			if (activity == null || activity.getWindow() == null) {
				return;
			}

			if (mIsFirstStart) {
				mIsFirstStart = false;
				if (mViewPager != null)
					mViewPager.postDelayed(new Runnable() {
						@Override
						public void run() {
							activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
							LogUtility.d("Alden", "MainActivity add FLAG_SHOW_WHEN_LOCKED onFirstPageReady.");
						}
					}, 100);
			}
		}
	};


	/**
	 * Tracks the news bottom sheet: on expansion it starts or resumes the news flow, and on hiding
	 * it closes the exposure that the flow listener opened.
	 */
	BottomSheetBehavior.BottomSheetCallback newsLiteBottomSheetCallback = new BottomSheetBehavior.BottomSheetCallback() {
		@Override
		public void onStateChanged(@NonNull View bottomSheet, int newState) {
			if (newState == BottomSheetBehavior.STATE_EXPANDED) {
				// The first expansion only installs the listener; the exposure event and stay
				// timer start when the news view reports status 1.
				if (!hasNewsLiteRequest) {
					mNewsFlowView.setListener((bean, status) -> {
						if (status == 1) {
							hasNewsLiteRequest = true;
							mIsExposure = true;
							mStayTimeUtils.start();
							LockScreenApplicationInit.getUsageStatsHelper().onEvent("information_page_exposure",
									"main_activity", new HashMap<>(), mPresenter.getCurrentWallpaper());
						}
					});
				} else {
					mNewsFlowView.resume();
				}
			} else if (newState == BottomSheetBehavior.STATE_HIDDEN) {
				// Only an exposure that actually started produces a close event and stay-time
				// report, so hiding the sheet before it loaded reports nothing.
				if (mIsExposure) {
					mIsExposure = false;
					mStayTimeUtils.report();
					LockScreenApplicationInit.getUsageStatsHelper().onEvent("information_page_close", "main_activity");
				}
			}
		}

		@Override
		public void onSlide(@NonNull View view, float v) {
			if (!isAdded()) {
				return;
			}
			Activity activity = getActivity();
			if (activity != null) {
				if (Float.compare(v, 1f) == 0) {
					Utility.enableStatusBarClock(getActivity());
					Utility.setFullScreen(activity, false);
                    StatusbarColorUtils.setStatusBarDarkIcon(getActivity(), 0xFF000000);
				} else {
					Utility.disableStatusBarClock(getActivity());
					Utility.setFullScreen(activity, true);
				}
			}
		}
	};

	/**
	 * Back first collapses an expanded news sheet (state 3 is BottomSheetBehavior.STATE_EXPANDED)
	 * and consumes the press; only otherwise does it finish the activity, and only when
	 * ModuleCompat says finishing is needed.
	 */
	@Override
	public void handleBackPressed() {
		if (mBottomNewsLiteBehavior != null) {
			if (mBottomNewsLiteBehavior.getState() == 3) {
				resetBehaviorCollapsedState();
				return;
			}
		}
		if (ModuleCompat.needFinishActivityCompat(getActivity())) {
			Activity activity = getActivity();
			if (activity != null) {
				ModuleCompat.finishActivity(activity);
			}
		}
	}

	/**
	 * Owned copy of the current category's pages; updatePageListByCategory replaces its contents
	 * and builds a new CategoryMainAdapter over it.
	 */
	private List<LockScreenPosterInfo> mCategoryMainData = new ArrayList<>();
	private boolean mIsShowCategory = false;
	private CategoryMainPresenter mCategoryMainPresenter;
	/**
	 * -1 stands for wallpaper mode; it is passed to the category screen and compared with the
	 * category id that comes back in the fragment result.
	 */
	private int mCurrentCategoryId = -1;

	/**
	 * Category-mode pager listener; each selected page records its exposure, may load a CPD ad and
	 * refreshes the bottom text through the single-argument updateBottomView.
	 */
	private ViewPager.OnPageChangeListener mCategoryPageChangeListener = new ViewPager.OnPageChangeListener() {
		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		}

		@Override
		public void onPageSelected(int position) {
			LockScreenPosterInfo category = mCategoryMainAdapter.getCurrentItem(position);
			mCategoryMainPresenter.updateCategoryWallpaperExposeInThread(category.getId(), 1);
			mCategoryMainPresenter.loadCpdIfNeed(category, position);
			mCategoryMainPresenter.onExposeWallpaper(position, category);
			updateBottomView(category);
		}

		@Override
		public void onPageScrollStateChanged(int state) {
		}
	};

	/**
	 * Re-applies the theme-dependent background and text color of the news sheet, pauses the news
	 * flow and passes the current night mode to the ad SDK.
	 */
	@Override
	public void onConfigurationChanged(@NonNull Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		if (mRootContainer != null) {
			mRootContainer.findViewById(R.id.news_lite_layout).setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.news_lite_layout_bg, null));
			((TextView) mRootContainer.findViewById(R.id.news_lite_topic_in_list)).setTextColor(getResources().getColor(R.color.fd_sys_color_on_surface_default));
		}
		if (mNewsFlowView != null) {
			mNewsFlowView.pause();
		}
		AdManager.setNightMode(SystemUtil.isNightMode());
	}

	/**
	 * Fetching only happens when the business model is enabled, and it runs on the shared thread
	 * pool so the network requests stay off the main thread; ad info and poster info are requested
	 * before the wallpaper lists.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mIsFirstStart = true;
		isEnableBusinessModel = LockScreenApplicationInit.getLockScreenPosterManager().isEnableBusinessModel();
		if (isEnableBusinessModel) {
			LockScreenApplicationInit.mThreadPool.execute(new Runnable() {
				@Override
				public void run() {
					LockScreenApplicationInit.getLockScreenPosterManager().requestMzAdInfo(false);
					LockScreenApplicationInit.getLockScreenPosterManager().requestPosterInfo();
					// fall back to the news wallpaper list when the Zk module is disabled or its request fails
					boolean successZk = false;
					if (LockScreenApplicationInit.getLockScreenPosterManager().isEnableZkModule()) {
						successZk = LockScreenApplicationInit.getLockScreenPosterManager().requestZkWallpaperList();
					}
					if (!successZk) {
						LockScreenApplicationInit.getLockScreenPosterManager().requestNewsWallpaperList();
					}
				}
			});
		}

		// Per-session state is reset here: the CPD ad flag, the enter time used for the stay-time
		// report, and a fresh stay timer for the news page.
		LockScreenAdManager.getInstance().resetCpdAdFlag();
		mAppEnterTime = System.currentTimeMillis();
		mStayTimeUtils = new StayTimeUtils("page_up_stay_time", "main_activity");

		LogUtility.d("Alden", "MainActivity onCreate");
		registerSetLockWallpaper();
	}

	@Override
	public void finishActivityDelay() {

	}

	@Override
	@Nullable
	public View onCreateView(@NonNull LayoutInflater inflater,
				 @Nullable ViewGroup container,
				 @Nullable Bundle savedInstanceState) {
		// The root view is inflated once and kept for later view recreations, so the presenter,
		// the pager setup and the result listener are also created only once per fragment
		// instance.
		if (mRootContainer == null) {
			mRootContainer = inflater.inflate(R.layout.lock_activity_main, container, false);
			Context context = getContext();
			if (context != null){
				mRootContainer.setBackgroundColor(ContextCompat.getColor(context, R.color.black));
			}
			mPresenter = new LockScreenMainPresenter(this);
			initCommonView();
			registerFragmentResultListener();
		}
		return mRootContainer;
	}

	/**
	 * Receives the result of the category screen. Touch handling is restored first because
	 * startCategoryActivityIfNeed removed it before leaving. A different category id switches the
	 * adapter (-1 goes back to wallpapers); -999 keeps the current pages and only records an
	 * exposure for the returned display id; the same id changes nothing.
	 */
	private void registerFragmentResultListener() {
		FragmentActivity activity = getActivity();
		if (activity != null) {
			activity.getSupportFragmentManager()
					.setFragmentResultListener("key_fragment_result", this,
							((requestKey, result) -> {
								int backCategoryId = result.getInt("code_back_from_category");
								mViewPager.setOnTouchListener(new ViewPagerTouchListener());
								if (mCurrentCategoryId != backCategoryId) {
									if (backCategoryId != -999) {
										switchAdapter(backCategoryId, result);
										mCurrentCategoryId = backCategoryId;
									} else {
										if (mCategoryMainPresenter != null && result.containsKey("key_display_id")) {
											long displayId = result.getLong("key_display_id", 0);
											// The long display id is narrowed to int for the
											// exposure update, so ids above Integer.MAX_VALUE
											// would wrap.
											mCategoryMainPresenter.updateCategoryWallpaperExposeInThread((int) displayId, 1);
										}
									}
								}
							}));
		}
	}



	/**
	 * Reads dimensions from the application context, so it keeps working while the fragment is
	 * detached.
	 */
	private int getDimensionPixelSize(int resId) {
		return LockScreenApplicationInit.getAppContext().getResources().getDimensionPixelSize(resId);
	}

	/**
	 * The loading dialog is dismissed before super.onDestroyView; overridePendingTransition(0, 0)
	 * suppresses the activity transition animation for the exit that follows.
	 */
	@Override
	public void onDestroyView() {
		dismissDialog();
		super.onDestroyView();
		if (mPresenter != null) {
			mPresenter.checkStartPreviewBroadcast();
			Activity activity = getActivity();
			if (activity != null) {
				activity.overridePendingTransition(0, 0);
			}
		}
	}

	// Called when the screen goes off (ActivityManagerUtils.killAllOpenedActivitySaveNextUrlFirst): the next
	// image URL is saved before the activity is finished, and onDestroy does not save it again.
	public void forceSaveNextUrlFirst() {
		if (mPresenter != null) {
			mPresenter.saveNextImageUrl2Settings();
			mIsForceSavedNextUrl = true;
		}
	}

	/**
	 * Teardown order: news view, status bar clock, category presenter, then the main presenter,
	 * which saves the next image URL unless forceSaveNextUrlFirst already did. The stay time is
	 * now minus mAppEnterTime, for example 15000 ms after a 15-second visit.
	 */
	@Override
	public void onDestroy() {
		dismissDialog();
		if (mNewsFlowView != null) {
			mNewsFlowView.destroy();
		}
		Utility.enableStatusBarClock(getContext());
		if (mCategoryMainPresenter != null) {
			mCategoryMainPresenter.destroy();
		}
		if (mPresenter != null) {
			if (!mIsForceSavedNextUrl) {
				mPresenter.saveNextImageUrl2Settings();
			}
			mPresenter.destroy();
		}
		long appStayTime = System.currentTimeMillis() - mAppEnterTime;
		LockScreenApplicationInit.getUsageStatsHelper().onEvent("browse_stay_time", "main_activity", "stay_time", String.valueOf(appStayTime));
		if (mBottomNewsLiteBehavior != null) {
			mBottomNewsLiteBehavior.removeBottomSheetCallback(newsLiteBottomSheetCallback);
		}
		super.onDestroy();
	}

	@Override
	public void onPause() {
		super.onPause();
		// The clock is hidden in onResume and shown again here, so it is hidden only while this
		// screen is in the foreground.
		Utility.enableStatusBarClock(getActivity());
		mPresenter.pause();
	}

	@Override
	public void onResume() {
		// The clock is hidden before super.onResume and realDealyShowPages; onResume uses
		// mPresenter and mViewPager directly, so onCreateView must have run first.
		Utility.disableStatusBarClock(getContext());
		super.onResume();
		realDealyShowPages();
		NavigationBarUtils.hideNavigationBar(getActivity().getWindow());
		mPresenter.resume();
	}

	/**
	 * Posts the show-when-locked flag after the presenter's delay; the mIsFirstStart check makes
	 * it a no-op when onFirstPageReady already added the flag.
	 */
	private void realDealyShowPages() {
		mViewPager.postDelayed(new Runnable() {
			@Override
			public void run() {
				if (mIsFirstStart) {
					mIsFirstStart = false;
					if (isAdded()) {
						Activity activity = getActivity();
						if (activity != null) {
							activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
							LogUtility.d("Alden", "MainActivity add FLAG_SHOW_WHEN_LOCKED on resume.");
						}
					}
				}
			}
		}, mPresenter.getDelayShowTime());
	}

	@Override
	public void onStop() {
		super.onStop();
		dismissDialog();
	}

	/**
	 * Dismisses the loading dialog only when it is showing; the dialog object is kept for reuse by
	 * shouldShowLoading.
	 */
	private void dismissDialog() {
		if (mLoadingDialog != null) {
			if (mLoadingDialog.isShowing()) {
				mLoadingDialog.dismiss();
			}
		}
	}

	/**
	 * Guarded by mViewPager so the repeated calls from onCreateView, initMainViews and
	 * showPermissionPage set up the pager, adapter and top icons only once.
	 */
	private void initCommonView() {
		if (mViewPager != null) {
			return;
		}
		mViewPager = (ViewPager) mRootContainer.findViewById(R.id.viewpager);
		mViewPager.addOnPageChangeListener(mPageChangeListener);
		mViewPager.setOnTouchListener(new ViewPagerTouchListener());
		// Keeps three pages on each side of the current one attached, so findViewWithTag can reach
		// the current page and its neighbors.
		mViewPager.setOffscreenPageLimit(3);
		mAdapter = new ViewPagerAdapter(this);
		mAdapter.setPageReadyListener(mReadyListener);
		mViewPager.setAdapter(mAdapter);

		mImageBack = (ImageView) mRootContainer.findViewById(R.id.iv_back);
		mImageMore = (ImageView) mRootContainer.findViewById(R.id.iv_more);
		mImageCategory = mRootContainer.findViewById(R.id.iv_category);
		mTopContainer = (RelativeLayout) mRootContainer.findViewById(R.id.topContainer);
		mImageMore.setOnClickListener(this);
		mImageBack.setOnClickListener(this);
		mImageCategory.setOnClickListener(this);
		UiUtils.adaptTitleBottomLineForSoleStar(mRootContainer.findViewById(R.id.title_bottom_line_pole_star));
	}

	/**
	 * Binds the main-mode views. initNewsLite needs mBottomNewsLiteBehavior already created by
	 * fixBottomSheetPeekHeight, which showMainView calls first.
	 */
	private void initMainViews() {
		mTitleView = (TextView) mRootContainer.findViewById(R.id.tv_title);
		mDescView = (TextView) mRootContainer.findViewById(R.id.tv_desc);
		mDetailView = (TextView) mRootContainer.findViewById(R.id.tv_more);
		mBottomContainer = mRootContainer.findViewById(R.id.bottom_container);
		mBottomMash = mRootContainer.findViewById(R.id.tv_bottom_mash);
		mTvPage = (TextView) mRootContainer.findViewById(R.id.tv_page);
		mNewsLiteView = (TextView) mRootContainer.findViewById(R.id.tv_news_lite);
		mNewsLiteView.setVisibility(LockScreenPosterManager.getInstance().isEnableNewsLite() ? View.VISIBLE : View.GONE);
		mNewsLiteView.setOnClickListener(this);
		mTitleView.setOnClickListener(this);
		mDescView.setOnClickListener(this);
		mDetailView.setOnClickListener(this);
		initNewsLite();
		initCommonView();
		initPopupView();
		mImageMore.setVisibility(View.VISIBLE);
		mTvPage.setVisibility(View.VISIBLE);
		// The category icon shows only when the category tab info key exists in shared
		// preferences.
		mImageCategory.setVisibility(isCanJumpToCategory() ? View.VISIBLE : View.GONE);
		initCpdView();
	}

	/**
	 * The close icon's tag holds the ad container and the container's tag holds the page position;
	 * both are set in updateCpdView, which must run before the icon is clicked.
	 */
	private void initCpdView() {
		mAdContainer = mRootContainer.findViewById(R.id.ad_container);
		mCpdAdContainer = mRootContainer.findViewById(R.id.cpd_ad_container);
		mCpdAdCloseIcon = mRootContainer.findViewById(R.id.cpd_ad_close_icon);
		mCpdAdCloseIcon.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				FrameLayout parent = (FrameLayout) v.getTag();
				if (parent != null) {
					parent.removeAllViews();
					parent.setVisibility(View.GONE);
				}
				v.setVisibility(View.GONE);
				LockScreenAdManager.getInstance().removeCpdAdDataInCache((Integer) mCpdAdContainer.getTag());
			}
		});
	}

	/**
	 * Creates the news flow view with push-query mode, a fixed channel and the
	 * personal-recommendation preference (default on, sent as 1, or 0 when turned off).
	 */
	private void initNewsLite() {
		mNewsContainer = mRootContainer.findViewById(R.id.news_flow_view);
		NewsFullManager.builder(mRootContainer.getContext()).build();
		RequestData requestData = new RequestData();
		// set push params
		requestData.setQueryFromPush(true);
		requestData.setChannelId(1601);
		requestData.setPrec(PreferenceManager.getDefaultSharedPreferences(getContext()).getBoolean(getString(R.string.content_personal_recommend), true) ? 1 : 0);
		mNewsFlowView = new NewsFlowView(getContext(), requestData);
		mNewsContainer.addView(mNewsFlowView);
		AdManager.setNightMode(SystemUtil.isNightMode());
		// The sheet callback is added only with the business model enabled, which is also the only
		// case in which fixBottomSheetPeekHeight leaves the behavior non-null.
		if (isEnableBusinessModel) {
			mBottomNewsLiteBehavior.addBottomSheetCallback(newsLiteBottomSheetCallback);
		}
		mRootContainer.findViewById(R.id.news_lite_topic_in_list).setOnClickListener(this);
	}

	private void initPopupView() {
		mPopupViewBg = mRootContainer.findViewById(R.id.popup_bg);
		mPopupViewBg.setOnClickListener(this);
		mNeverView = (TextView) mRootContainer.findViewById(R.id.never_remind);
		mSaveView = (TextView) mRootContainer.findViewById(R.id.save_wallpaper);
		mDislikeView = (TextView) mRootContainer.findViewById(R.id.dislike);
		mSetLockView = (TextView) mRootContainer.findViewById(R.id.set_to_lock);
		mMoreWallpapers = (TextView) mRootContainer.findViewById(R.id.more_pap);
		mSettingsView = (TextView) mRootContainer.findViewById(R.id.setting);
		mRedDotView = mRootContainer.findViewById(R.id.red_dot);

		mNeverView.setOnClickListener(this);
		mSaveView.setOnClickListener(this);
		mDislikeView.setOnClickListener(this);
		mSetLockView.setOnClickListener(this);
		mSettingsView.setOnClickListener(this);
		mMoreWallpapers.setOnClickListener(this);
	}

	/**
	 * Shows the red dot only when it is hidden and the presenter asks for it.
	 */
	@SuppressLint("UseCompatLoadingForDrawables")
	private void showRedDotView() {
		if (mRedDotView != null && !mRedDotView.isShown() && mPresenter.isNeedShowRedDot()) {
			mRedDotView.setVisibility(View.VISIBLE);
			Context context = getActivity();
			if (context != null){
				Drawable drawable = context.getDrawable(R.drawable.remind_red_dot);
				if (drawable != null) {
					// setCompoundDrawables draws a drawable with its own bounds, so the bounds are
					// set to the intrinsic size first or the icon would not appear.
					drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
					mMoreWallpapers.setCompoundDrawables(null, null, drawable, null);
				}
			}
		}
	}

	private void clearRedDotView() {
		mRedDotView.setVisibility(View.GONE);
		mMoreWallpapers.setCompoundDrawables(null, null, null, null);
	}


	/**
	 * Central click router. Several handlers close the overflow menu first; the detail, set-lock
	 * and "more" actions branch on mIsShowCategory to use the category presenter or a numeric
	 * command on the main presenter.
	 */
	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.iv_back) {
			closeActivity();
		} else if (id == R.id.iv_more) {
			showMoreActions();
		} else if (id == R.id.iv_category) {
			// The category icon closes an open menu instead of leaving.
			if (mPopupViewBg.getVisibility() == View.VISIBLE) {
				startMenuVisibleAnim(false);
			} else {
				startCategoryActivityIfNeed(CLICK_CATEGORY);
			}
		} else if (id == R.id.tv_title
				|| id == R.id.tv_desc
				|| id == R.id.tv_more) {
			startMenuVisibleAnim(false);
			if (mIsShowCategory) {
				mCategoryMainPresenter.jumpWebDetail(getContext(), mCategoryMainAdapter.getCurrentItem(mViewPager.getCurrentItem()));
			} else {
				mPresenter.dealActionCMD(5);
			}
		} else if (id == R.id.popup_bg) {
			startMenuVisibleAnim(false);
		} else if (id == R.id.save_wallpaper) {
			startMenuVisibleAnim(false);
			mPresenter.dealActionCMD(1);
		} else if (id == R.id.dislike) {
			startMenuVisibleAnim(false);
			mPresenter.dealActionCMD(2);
		} else if (id == R.id.set_to_lock) {
			startMenuVisibleAnim(false);
			if (!mIsShowCategory) {
				mPresenter.dealActionCMD(3);
			} else {
				// In category mode the fragment registered under MainFragment's simple class name
				// is passed to the category presenter.
				final FragmentActivity activity = getActivity();
				if (activity != null) {
					mCategoryMainPresenter.setLockScreen(mCategoryMainAdapter.getCurrentItem(mViewPager.getCurrentItem()), (MainFragment) activity.getSupportFragmentManager().findFragmentByTag(MainFragment.class.getSimpleName()));
				}
			}
		} else if (id == R.id.more_pap) {
			startMenuVisibleAnim(false);
			clearRedDotView();
			mPresenter.dealActionCMD(10);
		} else if (id == R.id.setting) {
			startMenuVisibleAnim(false);
			mPresenter.dealActionCMD(4);
		} else if (id == R.id.btn_auto_switch_start) {
			if (mPermissionDialog != null) {
				mPresenter.dealActionCMD(9);
				hidePermissionRequestDialog();
				LockScreenApplicationInit.getUsageStatsHelper().onEvent("click_permission_dialog", "main_activity", "status", "0");
			} else {
				mPresenter.setAutoChangeSwitchStatus(true);
				ToastUtils.showKeyguardCompleteToast(getContext(), R.string.auto_change_opened, Toast.LENGTH_SHORT);
				closeAutoSwitchGuide();
				LockScreenApplicationInit.getUsageStatsHelper().onEvent("click_autochange_guide", "main_activity", "status", "0");
			}
		} else if (id == R.id.btn_auto_switch_never_show) {
			if (mPermissionDialog != null) {
				hidePermissionRequestDialog();
				LockScreenApplicationInit.getUsageStatsHelper().onEvent("click_permission_dialog", "main_activity", "status", "1");
			} else {
				closeAutoSwitchGuide();
				LockScreenApplicationInit.getUsageStatsHelper().onEvent("click_autochange_guide", "main_activity", "status", "1");
			}
		} else if (id == R.id.tv_news_lite) {
			startMenuVisibleAnim(false);
			if (mBottomNewsLiteBehavior != null) {
				mBottomNewsLiteBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
			}
			HashMap<String, String> map = new HashMap<>();
			LockScreenApplicationInit.getUsageStatsHelper().onEvent("click_hotspot", "main_activity", map);
		} else if (id == R.id.news_lite_topic_in_list || id == R.id.news_lite_layout) {
			if (mBottomNewsLiteBehavior != null) {
				mBottomNewsLiteBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
			}
		} else if (id == R.id.never_remind) {
			neverRemindApp();
		}
	}

	private void closeActivity() {
		FragmentActivity activity = getActivity();
		if (activity == null) {
			return;
		}
		if (ModuleCompat.needFinishActivityCompat(activity)) {
			ModuleCompat.finishActivity(activity);
		}
	}

	/**
	 * Toggles the overflow menu. Before opening it picks the visible items for one of three
	 * states: permission page, local wallpaper, or a normal wallpaper whose save label reflects
	 * whether it is already saved. The first visible item gets the larger top padding.
	 */
	private void showMoreActions() {
		if (mPopupViewBg.getVisibility() == View.VISIBLE) {
			startMenuVisibleAnim(false);
		} else {
			final int horizontalPadding = getDimensionPixelSize(R.dimen.popup_padding_value);
			final int bottomPadding = getDimensionPixelSize(R.dimen.common_12dp);
			final int topPadding = getDimensionPixelSize(R.dimen.common_20dp);
			// The "more wallpapers" entry needs a version of the companion app at or above a fixed
			// version code.
			boolean showMoreWallpapersButton = Utility.getAppVersionCode(LockScreenApplicationInit.getAppContext(), "com.meizu.customizecenter") >= 9003001;
			if (isShownPermissionContainer()) {
				mNeverView.setVisibility(View.VISIBLE);
				mSaveView.setVisibility(View.GONE);
				mDislikeView.setVisibility(View.GONE);
				mSetLockView.setVisibility(View.GONE);
				mMoreWallpapers.setVisibility(View.GONE);
				mSettingsView.setVisibility(View.GONE);
			} else if (mPresenter.isShowLocalWallpaper()) {
				mNeverView.setVisibility(View.GONE);
				mSaveView.setVisibility(View.GONE);
				mDislikeView.setVisibility(View.GONE);
				mSetLockView.setVisibility(View.VISIBLE);
				mMoreWallpapers.setVisibility(showMoreWallpapersButton ? View.VISIBLE : View.GONE);
				mSettingsView.setVisibility(View.VISIBLE);
				mSetLockView.setPadding(horizontalPadding, topPadding, horizontalPadding, bottomPadding);
			} else {
				mNeverView.setVisibility(View.GONE);
				mSaveView.setVisibility(View.VISIBLE);
				mDislikeView.setVisibility(View.VISIBLE);
				mSetLockView.setVisibility(View.VISIBLE);
				if (mPresenter.isWallpaperSaved()) {
					mSaveView.setText(R.string.menu_look);
				} else {
					mSaveView.setText(R.string.menu_save);
				}
				mMoreWallpapers.setVisibility(showMoreWallpapersButton ? View.VISIBLE : View.GONE);
				mSettingsView.setVisibility(View.VISIBLE);
				if (mIsShowCategory) {
					// In category mode save and dislike are hidden below, so the set-lock item
					// becomes the first entry and takes the top padding.
					mSetLockView.setPadding(horizontalPadding, topPadding, horizontalPadding, bottomPadding);
				} else {
					mSaveView.setPadding(horizontalPadding, topPadding, horizontalPadding, bottomPadding);
				}
			}

			if (mIsShowCategory) {
				mSaveView.setVisibility(View.GONE);
				mDislikeView.setVisibility(View.GONE);
			}
			startMenuVisibleAnim(true);
		}
	}

	/**
	 * Requires an attached context because of requireContext.
	 */
	private boolean isCanJumpToCategory() {
		return SharedPreferenceUtils.contains(requireContext(), "preferences_category_tab_info");
	}

	/**
	 * Switches from the permission page to the main views by hiding the permission container and
	 * re-binding the bottom views and menu items; unlike initMainViews it does not set up the news
	 * view or the CPD ad views.
	 */
	@Override
	public void changeMainViewPage() {
		hidePermissionContainer();
		mTitleView = (TextView) mRootContainer.findViewById(R.id.tv_title);
		mDescView = (TextView) mRootContainer.findViewById(R.id.tv_desc);
		mDetailView = (TextView) mRootContainer.findViewById(R.id.tv_more);
		mBottomContainer = mRootContainer.findViewById(R.id.bottom_container);
		mBottomMash = mRootContainer.findViewById(R.id.tv_bottom_mash);
		mTvPage = (TextView) mRootContainer.findViewById(R.id.tv_page);
		initPopupView();
		mImageMore.setVisibility(View.VISIBLE);
		mTvPage.setVisibility(View.VISIBLE);
		mImageCategory.setVisibility(isCanJumpToCategory() ? View.VISIBLE : View.GONE);
	}

	@Override
	public void setCurrentPageItem(int position) {
		if (mViewPager != null) {
			mViewPager.setCurrentItem(position, false);
		}
	}

	/**
	 * The repeat flag is applied before initData so the adapter builds its page list with the
	 * right mode.
	 */
	@Override
	public void initPageList(List<LockScreenPosterInfo> data, int defaultPapId) {
		if (mAdapter != null) {
			mAdapter.setRepeatEnable(mPresenter.isRepeatEnable());
			mAdapter.initData(data, defaultPapId);
		}
	}

	@Override
	public void updatePageList(List<LockScreenPosterInfo> data) {
		if (mAdapter != null) {
			mAdapter.setData(data);
		}
	}

	/**
	 * The dialog is created once, with the first message and the show-when-locked flag. Preload
	 * shows it with the given message; otherwise a showing dialog is dismissed and the navigation
	 * bar is made transparent and hidden again.
	 */
	@Override
	public void shouldShowLoading(@StringRes int stringRes, boolean isPreload) {
		if (mLoadingDialog == null) {
			mLoadingDialog = new LoadingDialog(getContext());
			mLoadingDialog.setMessage(getResources().getString(stringRes));
			if (mLoadingDialog.getWindow() != null) {
				mLoadingDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
			}
		}
		if (isPreload) {
			mLoadingDialog.setMessage(getResources().getString(stringRes));
			if (mLoadingDialog != null && !mLoadingDialog.isShowing()) {
				mLoadingDialog.show();
			}
		} else {
			if (mLoadingDialog.isShowing()) {
				mLoadingDialog.dismiss();
				NavigationBarUtils.setBgTransparentAndHide(getActivity().getWindow());
			}
		}
	}

	@Override
	public void notifySaveSuccess() {
		if (mSaveView != null) {
			mSaveView.setText(R.string.menu_look);
		}
		final Activity activity = getActivity();
		if (activity != null) {
			ToastUtils.showKeyguardCompleteToast(activity, R.string.save_success, Toast.LENGTH_SHORT);
		}
	}

	/**
	 * Fills the wallpaper-mode bars. A null item or a fake page hides both bars. The page text is
	 * the presenter's display position plus "/" and itemCount - 1; for example display position 3
	 * with 11 items gives "3/10". Ads hide the page number, menu, news and category icons and the
	 * bottom bar; a bottom bar is shown only when the title or description is non-empty.
	 */
	@Override
	public void updateBottomView(LockScreenPosterInfo itemInfo, int currentPosition, int itemCount) {
		if (mTopContainer == null || mBottomContainer == null) {
			return;
		}
		if (itemInfo == null || mPresenter.isFakePage(currentPosition)) {
			mBottomContainer.setVisibility(View.GONE);
			mBottomMash.setVisibility(View.GONE);
			mTopContainer.setVisibility(View.GONE);
			return;
		}
		String title = itemInfo.getTitle();
		String desc = itemInfo.getDescription();
		if (mTotalCountStr == null || mTotalCount != itemCount) {
			mTotalCountStr = "/" + (itemCount - 1);
			mTotalCount = itemCount;
		}
		String positionStr = String.valueOf(mPresenter.getDisplayPosition(currentPosition));
		// The display position string is parsed back and stored on the item as its real position.
		itemInfo.setRealPosition(Integer.parseInt(positionStr));
		String pagePosition = positionStr + mTotalCountStr;
		mIsAd = LockScreenPosterManager.getInstance().isMzAd(itemInfo);
		if (mIsAd) {
			clearRedDotView();
		} else {
			showRedDotView();
		}
		mTvPage.setVisibility(mIsAd ? View.GONE : View.VISIBLE);
		mImageMore.setVisibility(mIsAd ? View.GONE : View.VISIBLE);
		if (mNewsLiteView != null) {
			mNewsLiteView.setVisibility(mIsAd ? View.GONE : View.VISIBLE);
		}
		if (mImageCategory != null) {
			mImageCategory.setVisibility(mIsAd ? View.GONE : View.VISIBLE);
		}
		mTitleView.setText(title);
		mDescView.setText(desc);
		mTvPage.setText(pagePosition);
		mDetailView.setVisibility(StringUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
		if (!mIsAd) {
			// The enter animation plays only when the bar was hidden and no guide or dialog covers
			// it; the visibility set at the end of the method still decides the final state.
			if (mBottomContainer.getVisibility() == View.GONE && !mIsDialogShow) {
				mBottomContainer.setVisibility(View.VISIBLE);
				mBottomContainer.startAnimation(mPresenter.getBottomViewInAnimationSet());
				mBottomMash.setVisibility(View.VISIBLE);
			}
		}
		if (mTopContainer.getVisibility() == View.GONE) {
			mTopContainer.setVisibility(View.VISIBLE);
			mTopContainer.startAnimation(mPresenter.getTopViewInAnimationSet());
		}
		int visibility = View.GONE;
		if (!mIsAd) {
			if (!StringUtils.isEmpty(title) || !StringUtils.isEmpty(desc)) {
				visibility = View.VISIBLE;
			}
		}
		mBottomContainer.setVisibility(visibility);
		mBottomMash.setVisibility(visibility);
	}

	private boolean mIsAd;

	/**
	 * Fills the CPD ad slot for a page. Without the business model, or when the ad manager says no
	 * ad belongs at this position, the slot is hidden. Otherwise a new AdView replaces any
	 * previous one and the manager records the position as the last one shown.
	 */
	@Override
	public void updateCpdView(int currentPosition, int itemTypes) {
		if (mCpdAdContainer == null || mCpdAdCloseIcon == null) {
			return;
		}
		if (!isEnableBusinessModel || !LockScreenAdManager.getInstance().isNeedShowCpdAd(currentPosition, itemTypes)) {
			mAdContainer.setVisibility(View.GONE);
			return;
		}
		AdView adView = new AdView(getContext());
		AdData adData = LockScreenAdManager.getInstance().getCpdAdData(currentPosition, LockScreenAdManager.getInstance().getCpdAdId());
		adView.setTag(adData);
		adView.setAdListener(new ButtonAdListener() {

			@Override
			public void onError(String s) {

			}

			@Override
			public void onLoadFinished() {

			}

			@Override
			public void onExposure() {

			}

			@Override
			public void onNoAd(long l) {

			}

			@Override
			public void onClose() {

			}

			@Override
			public void onAdButtonClick(int buttonType) {
				Activity activity = getActivity();
				if (activity == null) {
					return;
				}
				AdData adData = (AdData) adView.getTag();
				// Only the install button on an ad whose download reports INSTALL_SUCCESS leaves
				// the lock screen: the keyguard is shown and the activity finishes.
				if (buttonType == INSTALL_BUTTON && adData.getStatus() == DownloadInstallTask.Status.INSTALL_SUCCESS) {
					Utility.closeSelfAndShowKeyguard(activity);
					activity.finish();
				}
			}

			@Override
			public void onClick() {

			}
		});
		adView.bindData(adData);
		// The container remembers its position and the close icon remembers the container;
		// initCpdView's close handler reads both tags to remove the view and drop the cached ad
		// for that position.
		mCpdAdContainer.setTag(currentPosition);
		mCpdAdContainer.removeAllViews();
		mCpdAdContainer.addView(adView);
		mCpdAdCloseIcon.setTag(mCpdAdContainer);

		mAdContainer.setVisibility(View.VISIBLE);
		LockScreenAdManager.getInstance().setLastCpdShowPosition(currentPosition);
		Log.d("LockScreenAdManager", "show ad in : " + currentPosition);
	}

	/**
	 * Interprets gestures on the pager without consuming them; onTouch always returns false so the
	 * pager still scrolls horizontally. Touch state lives in the fragment fields and is reset on
	 * each ACTION_DOWN.
	 */
	private class ViewPagerTouchListener implements View.OnTouchListener {
		private boolean isScroll = false;

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			// While the menu is open, a touch only closes it; while the permission page is shown,
			// touches are left to the pager and the permission page.
			if (mPopupViewBg.getVisibility() == View.VISIBLE) {
				startMenuVisibleAnim(false);
				return false;
			}
			if (isShownPermissionContainer()) {
				return false;
			}

			int action = event.getActionMasked();
			switch (action) {
			case MotionEvent.ACTION_DOWN:
				mDistance = -1;
				mDistanceX = -1;
				ensureVelocityTracker();
				mScrollPointerId = event.getPointerId(0);
				// Coordinates are rounded to the nearest pixel by adding 0.5 before the int cast.
				mLastTouchX = (int) (event.getX() + 0.5f);
				mLastTouchY = (int) (event.getY() + 0.5f);
				// A sheet left hidden or expanded is put back to collapsed with zero peek height
				// so the next drag can raise it from the bottom edge.
				if (mBottomNewsLiteBehavior != null) {
					if (mBottomNewsLiteBehavior.getState() == BottomSheetBehavior.STATE_HIDDEN
							|| mBottomNewsLiteBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
						resetBehaviorCollapsedState();
					}
				}
				isScroll = false;
				break;
			case MotionEvent.ACTION_MOVE:
				int index = event.findPointerIndex(mScrollPointerId);
				int x = 0;
				int y = 0;
				// When the tracked pointer is missing, getX throws and x and y stay 0.
				try {
					x = (int) (event.getX(index) + 0.5f);
					y = (int) (event.getY(index) + 0.5f);
				} catch (Exception e) {
					// keep the defaults when the pointer index is invalid
				}
				mDistance = mLastTouchY - y;
				mDistanceX = mLastTouchX - x;
				if (mBottomNewsLiteBehavior != null) {
					if (Math.abs(mDistance) > 10) {
						// The sheet follows the finger only for an upward drag of more than 10
						// pixels that is mostly vertical while the pager is idle; the peek height
						// equals the dragged distance.
						if (mDistance > Math.abs(mDistanceX) && mViewPagerScrollState == ViewPager.SCROLL_STATE_IDLE) {
							mBottomNewsLiteBehavior.setPeekHeight(mDistance);
							isScroll = true;
						}
					}
				}
				// A mostly horizontal move also counts as a scroll, so lifting the finger
				// afterwards is not treated as a tap.
				if (Math.abs(mDistance) < Math.abs(mDistanceX)) {
					isScroll = true;
				}
				break;
			case MotionEvent.ACTION_UP:
				if (isScroll) {
					float velocityY = 0;
					if (mVelocityTracker != null) {
						// Velocity in pixels per second for the tracked pointer.
						mVelocityTracker.computeCurrentVelocity(1000);
						velocityY = mVelocityTracker.getYVelocity(mScrollPointerId);
					}
					// An upward fling faster than 2500 px/s, or an upward drag of at least a tenth
					// of the screen height (240 px on a 2400 px screen), expands the sheet unless
					// it is hidden, and reports the upward browse event in either case.
					if (mBottomNewsLiteBehavior != null
							&& (velocityY < DOWN_DRAG_SPEED_CONTRAST || mDistance >= Utility.getScreenHeight() / 10)) {
						if (mBottomNewsLiteBehavior.getState() != BottomSheetBehavior.STATE_HIDDEN) {
							mBottomNewsLiteBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
						}
                        LockScreenApplicationInit.getUsageStatsHelper().onEvent("lock_poster_browse_page_up",
                                "main_activity", new HashMap<>(), mPresenter.getCurrentWallpaper());
					} else if (mDistance < -100 && Math.abs(mDistanceX) < 300 && Math.abs(mDistanceX) < Math.abs(mDistance)) {
						// A downward drag of more than 100 px with less than 300 px and less than
						// the vertical distance sideways opens the category screen and hides the
						// sheet.
						startCategoryActivityIfNeed(DOWN_SCROLL_CATEGORY);
						if (mBottomNewsLiteBehavior != null) {
							mBottomNewsLiteBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
						}
					} else if (mBottomNewsLiteBehavior != null) {
						// Any other scroll drops the sheet back to hidden.
						mBottomNewsLiteBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
					}
				} else if (mDistance < -100 && Math.abs(mDistanceX) < 300 && Math.abs(mDistanceX) < Math.abs(mDistance)) {
					// Reached when no move marked the gesture as a scroll; the same downward rule
					// as above still opens the category screen.
					startCategoryActivityIfNeed(DOWN_SCROLL_CATEGORY);
					if (mBottomNewsLiteBehavior != null) {
						mBottomNewsLiteBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
					}
				} else {
					// A touch that was neither a scroll nor a downward drag counts as a tap and
					// opens the detail page. After a bare tap mDistance is still -1 from
					// ACTION_DOWN, so the downward check above fails and this branch runs.
					if (mIsShowCategory) {
						mCategoryMainPresenter.jumpWebDetail(getContext(), mCategoryMainAdapter.getCurrentItem(mViewPager.getCurrentItem()));
					} else {
						mPresenter.dealActionCMD(5);
					}
				}
				break;
			// When the tracked finger lifts, tracking moves to the other of the first two pointers
			// (index 0 becomes 1, any other becomes 0) and the Y reference is reset to it; the X
			// reference is left unchanged.
			case MotionEvent.ACTION_POINTER_UP:
				int upIndex = event.getActionIndex();
				if (event.getPointerId(upIndex) == mScrollPointerId){
					int newIndex = upIndex == 0 ? 1 : 0;
					mScrollPointerId = event.getPointerId(newIndex);
					mLastTouchY = (int) (event.getY(newIndex) + 0.5f);
				}
				break;
			// On cancel the tracker is released and the sheet settles by its peek height: below a
			// third of the screen (800 px on a 2400 px screen) it hides, otherwise it expands.
			case MotionEvent.ACTION_CANCEL:
				if (mVelocityTracker != null) {
					mVelocityTracker.recycle();
					mVelocityTracker = null;
				}
				if (mBottomNewsLiteBehavior != null) {
					mBottomNewsLiteBehavior.setState(mBottomNewsLiteBehavior.getPeekHeight() < Utility.getScreenHeight() / 3 ? BottomSheetBehavior.STATE_HIDDEN : BottomSheetBehavior.STATE_EXPANDED);
				}
				break;
			}
			// Every event, including ACTION_DOWN once the tracker exists, feeds the velocity
			// tracker after the switch so ACTION_UP sees the whole gesture.
			if (mVelocityTracker != null) {
				mVelocityTracker.addMovement(event);
			}
			return false;
		}
	}

	private void ensureVelocityTracker() {
		if (mVelocityTracker == null) {
			mVelocityTracker = VelocityTracker.obtain();
		}
	}

	/**
	 * Parks the sheet at zero peek height in collapsed state; skipCollapsed makes a later
	 * dismissal go straight to hidden.
	 */
	private void resetBehaviorCollapsedState() {
		if (mBottomNewsLiteBehavior != null) {
			mBottomNewsLiteBehavior.setPeekHeight(0);
			mBottomNewsLiteBehavior.setSkipCollapsed(true);
			mBottomNewsLiteBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
		}
	}

	/**
	 * The permission container is looked up lazily, so these helpers need mRootContainer to be
	 * inflated.
	 */
	private boolean isShownPermissionContainer() {
		if (mContainerPermission == null) {
			mContainerPermission = mRootContainer.findViewById(R.id.container_permission);
		}
		return mContainerPermission.getVisibility() == View.VISIBLE;
	}

	private void hidePermissionContainer() {
		if (mContainerPermission == null) {
			mContainerPermission = mRootContainer.findViewById(R.id.container_permission);
		}
		mContainerPermission.setVisibility(View.GONE);
	}

	/**
	 * Shows the permission page, then prepares the sheet behavior, pager and menu views that the
	 * permission flow relies on.
	 */
	@Override
	public void showPermissionPage(boolean needPermission) {
		setupPermissionFragment();
		fixBottomSheetPeekHeight();
		initCommonView();
		initPopupView();
	}

	@Override
	public void showMainView() {
		FestivalWallpaperManager.pushFestivalEvent(getContext(), "main_activity");
		fixBottomSheetPeekHeight();
		initMainViews();
	}

	/**
	 * Creates the behavior from the news layout the first time and makes it hideable. Without the
	 * business model the field is set back to null, which turns off every sheet gesture and
	 * callback guarded by a null check.
	 */
	private void fixBottomSheetPeekHeight() {
		if (mBottomNewsLiteBehavior == null) {
			LinearLayout bottomNewsLiteLayout = mRootContainer.findViewById(R.id.news_lite_layout);
			bottomNewsLiteLayout.setOnClickListener(this);
			mBottomNewsLiteBehavior = BottomSheetBehavior.from(bottomNewsLiteLayout);
		}
		mBottomNewsLiteBehavior.setHideable(true);
		if (!isEnableBusinessModel) {
			mBottomNewsLiteBehavior = null;
		}
	}

	/**
	 * Refreshes the permission page, running the policy check when the user already allows varied
	 * wallpapers, and shows the top bar without the category icon.
	 */
	@Override
	public void updatePermissionView() {
		setupPermissionFragment();
		if (mPresenter.isUserAllowDisplayVariedWallpaper()) {
			mPermissionFragment.checkPolicy();
		}
		if (mTopContainer != null && mTopContainer.getVisibility() == View.GONE) {
			mImageCategory.setVisibility(View.GONE);
			mTopContainer.setVisibility(View.VISIBLE);
			mTopContainer.startAnimation(mPresenter.getTopViewInAnimationSet());
		}
	}

	/**
	 * The permission page is a child fragment found by the container id; its callback is attached
	 * only once, when the reference is first resolved, and routes close, refuse, menu and
	 * varied-wallpaper requests back to this fragment and its presenter.
	 */
	private void setupPermissionFragment() {
		if (mContainerPermission == null) {
			mContainerPermission = mRootContainer.findViewById(R.id.container_permission);
		}
		if (mPermissionFragment == null) {
			mPermissionFragment = (PermissionFragment) getChildFragmentManager().findFragmentById(R.id.container_permission);
			if (mPermissionFragment != null) {
				mPermissionFragment.setCallback(new PermissionFragment.Callback() {

					@Override
					public void close() {
						closeActivity();
					}

					@Override
					public void startVariedWallpaper(boolean needStartSettings, boolean needShowDialog) {
						mPresenter.startVariedWallpaper(needStartSettings, needShowDialog);
					}

					@Override
					public void startMenuVisible() {
						startMenuVisibleAnim(false);
					}

					@Override
					public void refuse() {
						neverRemindApp();
					}

					@Override
					public boolean isUserAllowDisplayVariedWallpaper() {
						return mPresenter.isUserAllowDisplayVariedWallpaper();
					}
				});
			}
		}
		// The more icon may not be bound yet on the permission path, so it is looked up here
		// before it is hidden.
		if (mImageMore == null) {
			mImageMore = (ImageView) mRootContainer.findViewById(R.id.iv_more);
		}
		mImageMore.setVisibility(View.GONE);
		mContainerPermission.setVisibility(View.VISIBLE);
	}

	/**
	 * Sends command 7 to the presenter before finishing, so the command runs while the activity is
	 * still alive.
	 */
	private void neverRemindApp() {
		mPresenter.dealActionCMD(7);
		Activity activity = getActivity();
		if (activity != null) {
			activity.finish();
		}
	}

	/**
	 * The guide reuses the same container view as the permission dialog; binding it clears
	 * mPermissionDialog so the shared buttons act as guide buttons. The bottom bar is hidden only
	 * when the guide becomes visible, but the exposure event is sent on every call.
	 */
	@Override
	public void showAutoSwitchGuide() {
		if (mAutoSwitchGuide == null) {
			mAutoSwitchGuide = mRootContainer.findViewById(R.id.guide_auto_switch_container);
			mAutoSwitchGuide.findViewById(R.id.btn_auto_switch_start).setOnClickListener(this);
			mAutoSwitchGuide.findViewById(R.id.btn_auto_switch_never_show).setOnClickListener(this);
			mPermissionDialog = null;
		}
		if (mAutoSwitchGuide.getVisibility() == View.GONE) {
			mAutoSwitchGuide.setVisibility(View.VISIBLE);
			mAutoSwitchGuide.startAnimation(mPresenter.getBottomViewInAnimationSet());
			mIsDialogShow = true;
			mBottomContainer.setVisibility(View.GONE);
			mBottomMash.setVisibility(View.GONE);
		}
		LockScreenApplicationInit.getUsageStatsHelper().onEvent("autochange_guide_exposure", "main_activity");
	}

	/**
	 * Closing the guide writes the init_auto_change_switch preference, then plays the exit
	 * animation and brings the bottom bar back.
	 */
	private void closeAutoSwitchGuide() {
		SharedPreferenceUtils.writeSthPreference(getContext(), "init_auto_change_switch", true);
		mAutoSwitchGuide.setVisibility(View.GONE);
		mAutoSwitchGuide.startAnimation(mPresenter.getBottomViewOutAnimationSet());
		mIsDialogShow = false;
		mBottomContainer.setVisibility(View.VISIBLE);
		mBottomMash.setVisibility(View.VISIBLE);
	}

	/**
	 * Rebinds the shared guide container as the permission dialog, replacing its texts, and clears
	 * mAutoSwitchGuide so the click router treats the buttons as dialog buttons.
	 */
	@Override
	public void showPermissionRequestDialog() {

		if (mPermissionDialog == null) {
			mPermissionDialog = mRootContainer.findViewById(R.id.guide_auto_switch_container);
			mPermissionDialog.findViewById(R.id.btn_auto_switch_start).setOnClickListener(this);
			mPermissionDialog.findViewById(R.id.btn_auto_switch_never_show).setOnClickListener(this);
			((TextView) mPermissionDialog.findViewById(R.id.tv_guide_title)).setText(R.string.permission_dialog_title);
			((TextView) mPermissionDialog.findViewById(R.id.tv_guide_desc)).setText(R.string.permission_dialog_desc);
			((TextView) mPermissionDialog.findViewById(R.id.btn_auto_switch_start)).setText(R.string.permission_dialog_grant);
			((TextView) mPermissionDialog.findViewById(R.id.btn_auto_switch_never_show)).setText(R.string.permission_dialog_refuse);
			mAutoSwitchGuide = null;
		}
		if (mPermissionDialog.getVisibility() == View.GONE) {
			mPermissionDialog.setVisibility(View.VISIBLE);
			mPermissionDialog.startAnimation(mPresenter.getBottomViewInAnimationSet());
			mIsDialogShow = true;
			mBottomContainer.setVisibility(View.GONE);
			mBottomMash.setVisibility(View.GONE);
		}
		LockScreenApplicationInit.getUsageStatsHelper().onEvent("permission_dialog_exposure", "main_activity");
	}

	/**
	 * Expects showPermissionRequestDialog to have bound mPermissionDialog first.
	 */
	@Override
	public void hidePermissionRequestDialog() {
		mPermissionDialog.setVisibility(View.GONE);
		mPermissionDialog.startAnimation(mPresenter.getBottomViewOutAnimationSet());
		mIsDialogShow = false;
		mBottomContainer.setVisibility(View.VISIBLE);
		mBottomMash.setVisibility(View.VISIBLE);
	}

	/**
	 * Shows or hides the overflow menu with an animation. Calls made while an animation runs are
	 * ignored, as is a request for the state already shown.
	 */
	private void startMenuVisibleAnim(final boolean isEnter) {
		if (isAnimating) {
			return;
		}
		int visibility = isEnter ? View.VISIBLE : View.GONE;
		if (visibility == mPopupViewBg.getVisibility()) {
			return;
		}
		// The menu is made visible before the enter animation so it is drawn; on exit it stays
		// visible until the animation ends and then turns GONE.
		if (isEnter) {
			mPopupViewBg.setVisibility(View.VISIBLE);
		}
		Animation animation = AnimationUtils.loadAnimation(getContext(), isEnter ? R.anim.menu_enter_anim : R.anim.menu_exit_anim);
		mPopupViewBg.startAnimation(animation);
		animation.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
				isAnimating = true;
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				isAnimating = false;
				if (!isEnter) {
					mPopupViewBg.setVisibility(View.GONE);
				}
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}
		});
	}

	@Override
	public void removeMagazineView(int tag, int magazineType) {

	}
//////////////////////////// CategoryFragment

	private void registerSetLockWallpaper() {
		// Observes with this fragment as lifecycle owner, so the path updates the wallpaper
		// adapter's fake page only while the fragment is active; the adapter is read into a local
		// before the null check.
		LiveEventBus.get("key_event_set_lock_wallpaper", String.class).observe(this, path -> {
			ViewPagerAdapter adapter = mAdapter;
			if (adapter != null) {
				adapter.updateFakeBitmap(path);
			}
		});
	}

	/**
	 * Installs a new category adapter over the copied list. The listener's onPageSelected(0) is
	 * called directly so the first category page gets its exposure, ad load and bottom text.
	 */
	@Override
	public void updatePageListByCategory(List<LockScreenPosterInfo> data) {
		mCategoryMainData.clear();
		mCategoryMainData.addAll(data);
		mCategoryMainAdapter = new CategoryMainAdapter(this, mCategoryMainData);
		mViewPager.setAdapter(mCategoryMainAdapter);
		mCategoryPageChangeListener.onPageSelected(0);
	}

	/**
	 * Records which pager position the user left from, under the event name chosen by the source
	 * code.
	 */
	private void reportEvent(int source) {
		String eventValue;
		if (source == CLICK_CATEGORY) {
			eventValue = "click_category";
		} else {
			eventValue = "lock_poster_browse_page_down";
		}
		Map<String, String> map = new HashMap<>();
		map.put("from_paper_position", String.valueOf(mViewPager.getCurrentItem()));
		LockScreenApplicationInit.getUsageStatsHelper().onEvent(eventValue, "main_activity", map);
	}

	/**
	 * Leaves for the category screen with a shared-element transition. Nothing happens on an ad
	 * page, when the category icon is hidden, on a fast double click or without a pager; an open
	 * menu is only closed. The current page view must be found by tag, otherwise the method
	 * returns after reporting the event.
	 */
	private void startCategoryActivityIfNeed(int source) {
		if (mIsAd || mImageCategory.getVisibility() == View.GONE || Utility.isFastDoubleClick() || mViewPager == null) {
			return;
		}
		if (mPopupViewBg.getVisibility() == View.VISIBLE) {
			startMenuVisibleAnim(false);
			return;
		}

		reportEvent(source);

		View view = mViewPager.findViewWithTag(getTagFromPagerView());
		if (view == null) {
			return;
		}

		// In category mode the current category page's URL is passed on and its exposure updated
		// with flag 0; in wallpaper mode the URL stays empty.
		String updateUrl = "";
		if (mIsShowCategory){
			updateUrl = mCategoryMainAdapter.getCurrentItem(mViewPager.getCurrentItem()).getUrl();
			LockScreenPosterInfo curItem = mCategoryMainAdapter.getCurrentItem(mViewPager.getCurrentItem());
			mCategoryMainPresenter.updateCategoryWallpaperExposeInThread(curItem.getId(), 0);
		}

		setExitSharedElementCallback(new SharedElementCallback() {
			@Override
			public void onMapSharedElements(List<String> names, Map<String, View> sharedElements) {
				if (mViewPager != null) {
					// The shared element is the page view tagged with the current item index and
					// is mapped to the first transition name.
					View transitionView = mViewPager.findViewWithTag(mViewPager.getCurrentItem());
					if (transitionView != null) {
						sharedElements.put(names.get(0), transitionView);
					}
				}
			}
		});
		// disable the touch event.
		mViewPager.setOnTouchListener(null);
		// Touch handling stays off until the fragment result listener puts a new
		// ViewPagerTouchListener back. The host activity is cast to MainActivity, and nothing
		// starts when the presenter has no current wallpaper.
		FragmentActivity activity = getActivity();
		if (activity != null && mPresenter.getCurrentWallpaper() != null) {
			((MainActivity) activity).startCategoryFragment(mPresenter.getCurrentWallpaper().getLocalPath(),
					updateUrl,
					mCurrentCategoryId, view);
		}
	}

	/**
	 * Category-mode version of the bar update: the page text is the one-based position over the
	 * adapter count, so item index 2 of 8 shows "3/8", and there are no ad or fake-page checks.
	 */
	@Override
	public void updateBottomView(LockScreenPosterInfo itemInfo) {
		String title = itemInfo.getTitle();
		String desc = itemInfo.getDescription();
		String pagePosition = mViewPager.getCurrentItem() + 1 + "/" + mCategoryMainAdapter.getCount();
		mTvPage.setVisibility(View.VISIBLE);
		mImageMore.setVisibility(View.VISIBLE);
		mTitleView.setText(title);
		mDescView.setText(desc);
		mTvPage.setText(pagePosition);
		mDetailView.setVisibility(StringUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
		if (mBottomContainer.getVisibility() == View.GONE && !mIsDialogShow) {
			mBottomContainer.setVisibility(View.VISIBLE);
			mBottomMash.setVisibility(View.VISIBLE);
			mBottomContainer.startAnimation(mPresenter.getBottomViewInAnimationSet());
		}
		if (mTopContainer.getVisibility() == View.GONE) {
			mTopContainer.setVisibility(View.VISIBLE);
			mTopContainer.startAnimation(mPresenter.getTopViewInAnimationSet());
		}
		int visibility = View.GONE;
		if (!StringUtils.isEmpty(title) || !StringUtils.isEmpty(desc)) {
			visibility = View.VISIBLE;
		}
		mBottomMash.setVisibility(visibility);
		mBottomContainer.setVisibility(visibility);
	}

	/**
	 * Swaps the pager between the two modes. Views and listeners are cleared first so the old
	 * adapter's pages and listener do not react to the switch.
	 */
	private void switchAdapter(int categoryId, Bundle bundle) {
		postponeEnterTransition();
		mViewPager.removeAllViews();
		mViewPager.clearOnPageChangeListeners();
		// Going back to wallpapers restores mCurrentItem before re-adding the listener, so the
		// restore sends no slide event; the presenter is told about the selection directly
		// instead.
		if (-1 == categoryId) {
			mIsShowCategory = false;
			mViewPager.setAdapter(mAdapter);
			mViewPager.setCurrentItem(mCurrentItem);
			mPresenter.onPageSelected(mCurrentItem);
			mViewPager.addOnPageChangeListener(mPageChangeListener);
		} else {
			// Entering a category adds the category listener and builds a new presenter for the
			// category and display id, passing the fragment registered under MainFragment's simple
			// name.
			mIsShowCategory = true;
			mViewPager.addOnPageChangeListener(mCategoryPageChangeListener);
			long displayId = bundle.getLong("key_display_id", 0);
			final FragmentActivity activity = getActivity();
			if (activity != null) {
				mCategoryMainPresenter = new CategoryMainPresenter(categoryId, displayId, (MainFragment) activity.getSupportFragmentManager().findFragmentByTag(MainFragment.class.getSimpleName()));
				mCategoryMainPresenter.startLoad();
			}
		}
	}

	/**
	 * Returns the adapter's tag for the current page, or an empty string when the lookup throws.
	 */
	private String getTagFromPagerView() {
		try {
			if (mIsShowCategory) {
				return mCategoryMainAdapter.getTagByPosition(mViewPager.getCurrentItem());
			} else {
				return mAdapter.getTagByPosition(mViewPager.getCurrentItem());
			}
		} catch (Exception e) {
			return "";
		}
	}
}

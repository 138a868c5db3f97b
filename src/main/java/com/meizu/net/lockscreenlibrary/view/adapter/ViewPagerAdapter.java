/*
 * Supplies the lock screen poster pager with its pages. Each position maps to a poster in mData;
 * in repeat mode, positions after the first lap cycle over every poster except the first, which
 * gives a long scroll. instantiateItem builds either an image page loaded through GlideHelper or a
 * WallPaperAd page. destroyItem returns detached image and ad views to soft-reference pools, and
 * the next instantiateItem draws from them. The first page loads at high priority and releases the
 * fragment's postponed enter transition; other pages load with a delay until it has finished. A
 * fake poster's wallpaper bitmap is fetched on the shared thread pool and delivered back as a
 * WeakReferenceHandler message.
 */
package com.meizu.net.lockscreenlibrary.view.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.meizu.advertise.api.AdData;
import com.meizu.advertise.api.ButtonAdListener;
import com.meizu.advertise.api.DownloadInstallTask;
import com.meizu.advertise.api.PictorialAd;
import com.meizu.advertise.api.WallPaperAd;
import com.meizu.net.lockscreenlibrary.R;
import com.meizu.net.lockscreenlibrary.admin.application.LockScreenApplicationInit;
import com.meizu.net.lockscreenlibrary.admin.constants.VariedWallpaperConstants;
import com.meizu.net.lockscreenlibrary.admin.exception.LockScreenException;
import com.meizu.net.lockscreenlibrary.manager.managermodules.wallpaper.common.LockScreenAdManager;
import com.meizu.net.lockscreenlibrary.manager.managermodules.wallpaper.common.LockScreenPosterManager;
import com.meizu.net.lockscreenlibrary.manager.managermodules.wallpaper.common.WallpaperManagerUtils;
import com.meizu.net.lockscreenlibrary.manager.utilshelper.statshelper.UsageStatsHelper;
import com.meizu.net.lockscreenlibrary.manager.utilstool.baseutils.Utility;
import com.meizu.net.lockscreenlibrary.manager.utilstool.conversionutils.StringUtils;
import com.meizu.net.lockscreenlibrary.manager.utilstool.ioutils.LogUtility;
import com.meizu.net.lockscreenlibrary.manager.utilstool.systemutills.WeakReferenceHandler;
import com.meizu.net.lockscreenlibrary.manager.utilstool.viewutils.glide.GlideHelper;
import com.meizu.net.lockscreenlibrary.model.info.home.LockScreenPosterInfo;
import com.meizu.net.lockscreenlibrary.view.MainFragment;

import java.lang.ref.SoftReference;
import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ViewPagerAdapter extends PagerAdapter implements WeakReferenceHandler.WeakReferenceHandlerListener {

	private List<LockScreenPosterInfo> mData;
	private boolean mIsRepeatEnable;
	/**
	 * Lap number of the position last passed to instantiateItem; findPositionById relies on it to
	 * map a poster id back into that same lap.
	 */
	private int mRepeatCount = 0;
	private MainFragment fragment ;
	private ImageView mPermissionDraweeView;
	private PageReadyListener mReadyListener;
	private int mFirstPage;
	private Context mContext;
	private Bitmap mScreenShotBitmap;
	/**
	 * Set once the first page's image finishes loading; from then on showOtherBitmapWallpaper
	 * loads pages without the delay.
	 */
	private boolean mIsFirstPageFinish = false;
	private View mCurrentView;
	private CachePool<ImageView> mCachePool;
    private CachePool<WallPaperAd> mWallPaperAdCachePool;

	private static final int MSG_FAKE_BITMAP_GOT = 1;
	private static final int MSG_SHOW_BITMAP_FILE = 2;
	private WeakReferenceHandler mWeakHandler;
	/**
	 * Image view of the most recent fake page; the background loader's message and
	 * updateFakeBitmap both draw into it.
	 */
	private ImageView mFakeView;
	private static final String TAG = "ViewPagerAdapter";

	@Override
	public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
		return view == object;
	}

	@Override
	public int getCount() {
		// A single poster never repeats. In repeat mode there is one full lap plus 19 laps that
		// skip poster 0, e.g. 5 posters give 5 + 19*4 = 81 pages.
		return mData == null ? 0 : mData.size() == 1 ? 1 : (mIsRepeatEnable ? mData.size()*20 -19: mData.size());
	}

	public ViewPagerAdapter(MainFragment fragment) {
		this.fragment = fragment;
		this.mContext = fragment.getContext();
		mCachePool = new CachePool<>();
        mWallPaperAdCachePool = new CachePool<>();
        mWeakHandler = new WeakReferenceHandler(this);
	}

	public void initData(List<LockScreenPosterInfo> data, int position) {
		this.mFirstPage = position;
		setData(data);
	}

	public void setData(List<LockScreenPosterInfo> data) {
		mData = data;
		notifyDataSetChanged();
	}

	public List<LockScreenPosterInfo> getData() {
		return mData;
	}

	public void setRepeatEnable(boolean enable) {
		mIsRepeatEnable = enable;
	}
	public void setPageReadyListener(PageReadyListener listener) {
		mReadyListener = listener;
	}

    public interface PageReadyListener{
		void onFirstPageReady();
	}

	@Override
	public int getItemPosition(@NonNull Object object) {
		// Pages whose id and tag cannot be resolved keep their position; a known poster id is
		// mapped to its index in the current lap, and an id no longer in mData gives
		// POSITION_NONE.
		int position = PagerAdapter.POSITION_UNCHANGED;
		if (object instanceof FrameLayout) {
			FrameLayout view = (FrameLayout) object;
			final int id = view.getId();
			if (id == R.id.lockscreen_layout) {
				final int imageTag = (int) view.getTag(R.id.image_tag);
				position = findPositionById(imageTag);
			}
		}
		if (object instanceof PictorialAd) {
			final Object adTag = ((PictorialAd) object).getTag(R.id.image_tag);
			if (adTag instanceof Integer) {
				return findPositionById((Integer) adTag);
			}
		}
		return position;
	}

	public String getTagByPosition(int position) {
		LockScreenPosterInfo info = getItem(position);
		if (info != null) {
			return String.valueOf(info.getId());
		}
		return "";
	}

	private int findPositionById(int id) {
		for (int index = 0; index < mData.size(); index++) {
			LockScreenPosterInfo poster = mData.get(index);
			if (poster.getId() == id) {
				// Shifts the index into the lap of the last instantiated page, e.g. 5 posters,
				// mRepeatCount 2, index 3 gives 3 + 2*4 = 11, and getItem(11) is poster 3 again.
				return index + mRepeatCount * (mData.size() - 1);
			}
		}
		return PagerAdapter.POSITION_NONE;
	}

	@Override
	@NonNull
	public Object instantiateItem(@NonNull ViewGroup container, int position) {
		LogUtility.d(TAG, "instantiateItem position = " + position);
		// Must be set before getItem and the ad index below, both of which depend on the lap of
		// this position.
		mRepeatCount = getRepeatCount(position);
		LockScreenPosterInfo info = getItem(position);
		if (info == null) {
			// Positions that resolve to no poster get an empty placeholder that is not added to
			// the container.
			return new View(container.getContext());
		}
		View view = LayoutInflater.from(mContext).inflate(R.layout.page_item_layout, container, false);
		ImageView imageView = getImageView(view);
		// keep the poster id on the image view itself so it can be looked up later
		if(imageView != null) {
			imageView.setTag(R.id.image_tag, info.getId());
		}
		boolean isAd = LockScreenPosterManager.getInstance().isMzAd(info);
		// A fake poster with no local file shows the current lock wallpaper, loaded off the
		// calling thread.
		if (info.isFake() && StringUtils.isEmpty(info.getLocalPath())) {
			showFakeItemViewInThread(imageView);
		} else if (position == mFirstPage && !isAd) {
			if (imageView != null) {
				GlideHelper.ImageLoadListener listener = new GlideHelper.ImageLoadListener() {
					@Override
					public void onLoadCompleted() {
						// Runs only for the first page, so the enter transition and the ready
						// listener wait for its image.
						fragment.startPostponedEnterTransition();
						if (mReadyListener != null) {
							mReadyListener.onFirstPageReady();
						}
						mIsFirstPageFinish = true;
					}
				};
				if (info.isPermissionId()) {
					// Permission pages prefer the live lock wallpaper bitmap and fall back to the
					// poster's local file when none is available.
					Bitmap bitmap = getWallpaperBitmap();
					if (bitmap != null) {
						GlideHelper.showBlurPermissionImage(fragment, imageView, bitmap,listener);
					} else {
						GlideHelper.showImageNoDiskCacheWithHighPriority(fragment, info.isPermissionId(), imageView, "file://" + info.getLocalPath(),listener);
					}
				} else {
					GlideHelper.showImageNoDiskCacheWithHighPriority(fragment, info.isPermissionId(), imageView, "file://" + info.getLocalPath(),listener);
				}
			}
		} else {
			if (isAd) {
				// After the first lap the ad index is shifted, e.g. 5 posters, position 5, lap 1
				// gives (5+1) % 5 = 1; in the first lap it is the position itself.
				view = inflatePicAd(container, info, position, LockScreenAdManager.getInstance().getFullScreenAdData(mRepeatCount > 0 ? (position + 1) % (mData.size() * mRepeatCount) : position, info.getAdId()));
			} else {
				if (imageView != null) {
					showOtherBitmapWallpaper(info, imageView);
				}
			}
		}
		// The poster with id -10 is the permission page; its image view is kept for
		// getPermissionDraweeView.
		if (info.getId() == -10) {
			mPermissionDraweeView = imageView;
		}
		if (view != null) {
			if (!isAd) {
				view.setTag(R.id.image_tag, info.getId());
				view.setTag(String.valueOf(info.getId()));
			}
			view.setTransitionName(String.valueOf(info.getId()));
			container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		}
		return view == null ? new View(container.getContext()) : view;
	}

	private View inflatePicAd(ViewGroup container, LockScreenPosterInfo info, final int position, AdData adData) {
		final WallPaperAd pictorialAd = getPictorialAd(mContext, container);
		final String adId = info.getAdId();
		pictorialAd.setTag(adData);
		pictorialAd.bindData(adData);
		pictorialAd.setAdListener(new ButtonAdListener() {
			@Override
			public void onLoadFinished() {
				LogUtility.d(TAG, "MzAd onLoadFinished");
			}

			@Override
			public void onNoAd(long error) {
				LogUtility.d(TAG,"MzAd onLoadFinished");
			}

			@Override
			public void onExposure() {
				LogUtility.d(TAG,"MzAd onExposure");
			}

			@Override
			public void onClick() {
				// Records the click with the ad id and page position, then, only when hosted by an
				// Activity, shows the keyguard and finishes.
				onClickEvent();
				if(mContext instanceof Activity){
					Utility.closeSelfAndShowKeyguard(mContext);
					((Activity) mContext).finish();
				}
			}

			private void onClickEvent(){
				Map<String, String> property = new HashMap<>();
				property.put("ad_id", adId);
				property.put("from_paper_position", String.valueOf(position));
				UsageStatsHelper.instance().onEvent("click_ad", "main_activity", property);
			}

			@Override
			public void onAdButtonClick(int type) {
				LogUtility.d(TAG,"MzAd onAdButtonClick");
				if(mContext instanceof Activity){
					AdData adData = (AdData) pictorialAd.getTag();
					// Leaves the screen only when the install button is pressed on an ad whose
					// download has already installed.
					if(type == MainFragment.INSTALL_BUTTON && adData.getStatus()== DownloadInstallTask.Status.INSTALL_SUCCESS){
						Utility.closeSelfAndShowKeyguard(mContext);
						((Activity) mContext).finish();
					}
				}
			}

			@Override
			public void onError(String s) {
				LogUtility.d(TAG,"MzAd onError");
			}

			@Override
			public void onClose() {
				LogUtility.d(TAG,"MzAd onClose");
			}
		});

		return pictorialAd;
	}

	private int getRepeatCount(int position) {
		int dataSize = mData.size();
		// Counts laps after the first full one, e.g. 5 posters: positions 5 to 8 give 1, position
		// 9 gives 2.
		if (position < dataSize) {
			return 0;
		} else {
			return (position - dataSize) / (dataSize - 1) + 1;
		}
	}

	private void showOtherBitmapWallpaper(LockScreenPosterInfo info, ImageView imageView) {
		GlideHelper.ImageLoadListener listener = new GlideHelper.ImageLoadListener() {
			@Override
			public void onLoadCompleted() {
				if (fragment != null) {
					fragment.startPostponedEnterTransition();
				}
			}
		};
		// Until the first page is ready, other pages use the delayed loader so they do not compete
		// with it.
		if (mIsFirstPageFinish) {
			GlideHelper.showImageNoDiskCache(fragment, imageView, "file://" + info.getLocalPath(),listener);
		}
		else {
			// first page not loaded yet: load the other pages with a delay
			GlideHelper.showImageNoDiskCacheDelay(fragment, imageView, "file://" + info.getLocalPath(),listener);
		}
	}

	private ImageView getImageView(View parent) {
		ImageView imageView = mCachePool.poll();
		// A pooled view still attached to another parent is dropped, and the layout's own image
		// view is used.
		if(imageView != null && imageView.getParent() == null){
			return imageView;
		}
		return parent.findViewById(R.id.drawee);
	}

    private LockScreenPosterInfo getItem(int position) {
		int size = mData.size();
		if (position < size) {
			return mData.get(position);
		} else {
			// Later laps skip poster 0: with 5 posters, position 5 gives index 0, so poster 1;
			// position 8 gives poster 4; position 9 wraps back to poster 1.
			int index = (position - size) % (size - 1);
			try {
				return mData.get(index + 1 >= size ? -1 : index + 1);
			} catch (Exception e) {
				return null;
			}
		}
	}

	private void showFakeItemViewInThread(ImageView imageView) {
		this.mFakeView = imageView;
		LockScreenApplicationInit.mThreadPool.execute(new Runnable() {
			@Override
			public void run() {
				try {
					Message message = mWeakHandler.obtainMessage();
					message.what = MSG_FAKE_BITMAP_GOT;
					if (WallpaperManagerUtils.isApplyOriginLivePaperBoth()) {
						// The screenshot is fetched once and cached in mScreenShotBitmap, which
						// getWallpaperBitmap shares.
						if (mScreenShotBitmap == null) {
							mScreenShotBitmap = WallpaperManagerUtils.getLockScreenShotBitmap();
						}
						if (mScreenShotBitmap != null) {
							message.obj = mScreenShotBitmap;
							mWeakHandler.sendMessage(message);
						} else {
							// Without a screenshot, the handler falls back to the default system
							// wallpaper file.
							mWeakHandler.sendMessage(MSG_SHOW_BITMAP_FILE);
						}
					} else {
						// The bitmap may be null; the handler then passes null on to GlideHelper.
						message.obj = WallpaperManagerUtils.getLockWallpaperBitmap();
						mWeakHandler.sendMessage(message);
					}
				} catch (LockScreenException e) {
					e.printStackTrace();
				}
			}
		});
	}
    public void updateFakeBitmap(String filePath) {
        setLockWallpaper(mFakeView, filePath);
    }

    private void setLockWallpaper(ImageView imageView, String locationImagePath) {
        if (imageView != null) {
            // The file is decoded on the calling thread before being handed to GlideHelper.
            GlideHelper.showImageBitmap(fragment, imageView, BitmapFactory.decodeFile(locationImagePath));
        }
    }

	private Bitmap getWallpaperBitmap() {
		try {
			if (WallpaperManagerUtils.isApplyOriginLivePaperBoth()) {
				if (mScreenShotBitmap == null) {
					mScreenShotBitmap = WallpaperManagerUtils.getLockScreenShotBitmap();
				}
				return mScreenShotBitmap;
			} else {
				return WallpaperManagerUtils.getLockWallpaperBitmap();
			}
		} catch (LockScreenException e) {
			e.printStackTrace();
		}
		return null;
	}
	@Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View)object);
		// Only ImageView and PictorialAd pages are pooled; other page views are simply removed.
		if(object instanceof ImageView) {
			mCachePool.cache((ImageView) object);
		}else if(object instanceof PictorialAd) {
            mWallPaperAdCachePool.cache((WallPaperAd) object);
        }
    }

	public ImageView getPermissionDraweeView() {
		return mPermissionDraweeView;
	}

    @Override
    public void handleWeakReferenceMessage(Message msg) {
		switch (msg.what) {
			case MSG_FAKE_BITMAP_GOT: {
				Bitmap bitmap = null;
				if (msg.obj instanceof  Bitmap) {
					bitmap = (Bitmap) msg.obj;
				}
				// Draws only if the fake view still carries the fake poster id -5, since the view
				// may have been reused for another page meanwhile.
				if (mFakeView !=null && (int)mFakeView.getTag(R.id.image_tag) == -5) {
					GlideHelper.showImageBitmap(fragment, mFakeView, bitmap);
				}
				break;
			}
			case MSG_SHOW_BITMAP_FILE: {
				// Fallback used when no lock screen screenshot could be taken.
				GlideHelper.showImageNoDiskCache(fragment, mFakeView, "file://" + VariedWallpaperConstants.DEFAULT_SYSTEM_WALLPAPER_PATH);
				break;
			}
		}

    }

	public View getPrimaryItem() {
		return mCurrentView;
	}

	@Override
	public void setPrimaryItem(@NonNull ViewGroup container, int position,
							   @NonNull Object object) {
		// Remembers the page the pager currently shows, returned by getPrimaryItem.
		mCurrentView = (View) object;
		super.setPrimaryItem(container, position, object);
	}

	private WallPaperAd getPictorialAd(Context mContext, ViewGroup container) {
        WallPaperAd cachedAd = mWallPaperAdCachePool.poll();
        // A pooled ad still attached elsewhere is discarded and a fresh ad layout is inflated.
        if(cachedAd != null && cachedAd.getParent()==null ){
            return cachedAd;
        }
        return (WallPaperAd) LayoutInflater.from(mContext).inflate(R.layout.page_ad_item_layout, container, false);
    }
    static class CachePool<T>{
		/**
		 * FIFO queue of soft references, so the garbage collector may clear pooled views under
		 * memory pressure.
		 */
		ArrayDeque<SoftReference<T>> mCaches = new ArrayDeque<>();
		void cache(T object){
			mCaches.offer(new SoftReference<T>(object));
		}
		T poll(){
			// Returns null both when the pool is empty and when the polled reference has been
			// cleared; callers then build a new view.
			SoftReference<T> objectSoftReference = mCaches.poll();
			if(objectSoftReference!=null){
				return objectSoftReference.get();
			}
			return null;
		}
	}
}

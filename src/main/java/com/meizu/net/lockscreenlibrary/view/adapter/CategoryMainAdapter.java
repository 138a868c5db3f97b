/*
 * Shows poster entries as full-screen pages of a ViewPager and holds back the hosting fragment's
 * enter transition until the first image has loaded. Each page is inflated and tagged with the
 * poster id, and its image is loaded with Glide, with the small URL as a thumbnail for the full
 * URL. The load listener calls startTransition, which uses a shared AtomicBoolean so the postponed
 * transition starts once for the whole adapter, whether that first load succeeds or fails.
 */
package com.meizu.net.lockscreenlibrary.view.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.meizu.net.lockscreenlibrary.R;
import com.meizu.net.lockscreenlibrary.model.info.home.LockScreenPosterInfo;
import com.meizu.net.lockscreenlibrary.view.MainFragment;

import java.lang.ref.SoftReference;
import java.util.ArrayDeque;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class CategoryMainAdapter extends PagerAdapter {
    private MainFragment fragment;
    /**
     * Soft-referenced queue of image views, checked by getImageView before it falls back to the
     * page's own view.
     */
    private CachePool<ImageView> mCachePool;
    private List<LockScreenPosterInfo> mData;
    /**
     * Set to true by the first startTransition call and never reset, so later image loads do not
     * start the transition again.
     */
    private AtomicBoolean enterTransitionStarted;

    public CategoryMainAdapter(MainFragment fragment, List<LockScreenPosterInfo> data) {
        this.fragment = fragment;
        this.mData = data;
        this.mCachePool = new CachePool<>();
        this.enterTransitionStarted = new AtomicBoolean();
    }

    private ImageView getImageView(View view) {
        ImageView img = this.mCachePool.poll();
        // A pooled view is used only while it has no parent, because a view can be added to just
        // one parent; otherwise the image view inside the newly inflated page is used.
        return img != null && img.getParent() == null ? img : (ImageView)view.findViewById(R.id.drawee);
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The object is the page view that instantiateItem returned, so it can be removed
        // directly.
        container.removeView((View)object);
    }

    @Override
    public int getCount() {
        return this.mData == null ? 0 : this.mData.size();
    }

    public LockScreenPosterInfo getCurrentItem(int position) {
        // Only a null list is guarded here, so a position outside the list still throws.
        return this.mData != null ? this.mData.get(position) : null;
    }

    public String getTagByPosition(int position) {
        // Gives the same id string that instantiateItem sets as the page tag; for example,
        // position 3 in a list of 3 returns "".
        return this.mData != null && position >= 0 && position < this.mData.size() ? String.valueOf(this.mData.get(position).getId()) : "";
    }

    @Override
    @NonNull
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        LockScreenPosterInfo entity = this.mData.get(position);
        Context context = this.fragment.requireContext();

        View view = LayoutInflater.from(context).inflate(R.layout.page_item_layout, container, false);

        if (view != null) {
            View root = view.findViewById(R.id.lockscreen_layout);
            // The id is used as both the tag and the transition name, so a caller can find the
            // page with getTagByPosition and match it in a shared element transition.
            root.setTag("" + entity.getId());
            root.setTransitionName("" + entity.getId());
        }

        ImageView imageView = this.getImageView(view);
        String smallUrl = entity.getSmall();
        String navUrl = entity.getUrl();
        // Load the full image with the small one as a preview; either outcome releases the postponed transition
        Glide.with(context).load(navUrl).thumbnail(Glide.with(context).load(smallUrl)).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                CategoryMainAdapter.this.startTransition();
                // Returning false lets Glide still deliver the error or resource to the target as
                // usual.
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                CategoryMainAdapter.this.startTransition();
                return false;
            }
        }).into(imageView);
        // -1 is MATCH_PARENT for both width and height, so the page fills the pager.
        container.addView(view, new ViewGroup.LayoutParams(-1, -1));
        return view;
    }

    void startTransition() {
        if (!this.enterTransitionStarted.getAndSet(true)) {
            this.fragment.startPostponedEnterTransition();
        }

    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        // Each key object is the page view itself, so an identity check is enough.
        return view == o;
    }

    static class CachePool<T> {
        ArrayDeque<SoftReference<T>> mCaches = new ArrayDeque<>();

        void cache(T obj) {
            this.mCaches.offer(new SoftReference<>(obj));
        }

        T poll() {
            SoftReference<T> ref = this.mCaches.poll();
            // Returns null both when the queue is empty and when the collector has already cleared
            // the reference.
            return ref != null ? ref.get() : null;
        }
    }
}

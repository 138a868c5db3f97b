/*
 * Wraps Glide for the lock screen library: static helpers either block for a Bitmap (the two
 * getBitmap methods) or start asynchronous loads into an ImageView, some of which report
 * completion through ImageLoadListener. Before any Glide request starts, each display helper
 * checks that its owning Activity or Fragment is still alive and otherwise returns without doing
 * anything. Most display helpers build their uncached, screen-bounded options through
 * getFastOptions plus a per-call priority. Some variants then pass a blur or the nested
 * Rgb565BitmapTransformation before handing the request to a target.
 */
package com.meizu.net.lockscreenlibrary.manager.utilstool.viewutils.glide;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.target.Target;
import com.meizu.net.lockscreenlibrary.R;
import com.meizu.net.lockscreenlibrary.admin.application.LockScreenApplicationInit;
import com.meizu.net.lockscreenlibrary.manager.utilstool.baseutils.Utility;
import com.meizu.net.lockscreenlibrary.utils.glide.BlurTransformation;
import com.meizu.net.lockscreenlibrary.view.widgets.RoundedCornerCenterCrop;

import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;

import java.security.MessageDigest;
import java.util.concurrent.ExecutionException;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

import com.bumptech.glide.load.DataSource;

import com.bumptech.glide.request.transition.Transition;

/**
 * Glide工具类
 * */

public class GlideHelper {

    /**
     * Blocks the calling thread until Glide decodes the image for a 300 by 300 target. Glide
     * refuses get() on the main thread, so this must run on a worker thread. Returns null when the
     * load fails or the wait is interrupted.
     */
    public static Bitmap getBitmapMini(Context context, String url) {
        try {
            return Glide.with(context).asBitmap().load(url).submit(300, 300).get();
        } catch (ExecutionException | InterruptedException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Blocks like getBitmapMini, but submit() with no size asks for the original dimensions. Both
     * the memory and disk caches are skipped, so every call decodes from the source again and
     * leaves nothing cached.
     */
    public static Bitmap getBitmapOriginWithNoCache(Context context, String url) {
        try {
            RequestOptions options = RequestOptions
                    .skipMemoryCacheOf(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE);
            return Glide.with(context).asBitmap().apply(options).load(url).submit().get();
        } catch (ExecutionException | InterruptedException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Shared base for the display helpers: no disk cache, no animation, and a target the size of
     * the screen. CENTER_INSIDE scales the image down until it fits whole and never scales it up.
     * For a 4000x3000 image on a 1080x1920 screen the factor is min(1080/4000, 1920/3000) = 0.27,
     * giving about 1080x810.
     */
    private static RequestOptions getFastOptions(RequestOptions options) {
        return options.diskCacheStrategy(DiskCacheStrategy.NONE)
                .downsample(DownsampleStrategy.CENTER_INSIDE)
                .dontAnimate()
                .override(Utility.getScreenWidth(), Utility.getScreenHeight());
    }

    /**
     * Glide.get builds the Glide singleton now, so the first real load does not pay the setup
     * cost.
     */
    public static void init(Context context) {
        Glide.get(context);
    }

    /**
     * Only an Activity is tested here, because Glide rejects requests bound to a destroyed
     * Activity. Any other Context, such as the application one, counts as valid.
     */
    private static boolean isContextInvalid(Context context) {
        if (context instanceof Activity) {
            final Activity activity = (Activity) context;
            return activity.isDestroyed() || activity.isFinishing();
        }
        return false;
    }

    /**
     * A fragment that is null or not attached has no usable Activity, so it counts as invalid.
     */
    private static boolean isFragmentInvalid(Fragment fragment) {
        return fragment == null || !fragment.isAdded();
    }

    /**
     * 预加载图片
     * */
    public static void preload(String thumbnailPath) {
        // Uses the application context so the request is not tied to any screen.
        // DiskCacheStrategy.ALL keeps both the source data and the decoded result. preload() with
        // no size loads at the original dimensions into the caches at low priority, with no view
        // involved.
        Glide.with(LockScreenApplicationInit.getAppContext())
                .load(thumbnailPath)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .priority(Priority.LOW)
                .preload();
    }

    public static void showBlurPermissionImage(Fragment fragment, ImageView imageView, Bitmap bitmap, ImageLoadListener listener) {
        // The fragment test must come first: getActivity() is only meaningful once the fragment is
        // attached, and the || short-circuit keeps that order.
        if (isFragmentInvalid(fragment) || isContextInvalid(fragment.getActivity())) {
            return;
        }
        RequestOptions options =
                getFastOptions(RequestOptions.priorityOf(Priority.IMMEDIATE));
        // The model is an in-memory Bitmap rather than a URL, loaded at IMMEDIATE priority.
        RequestBuilder<Bitmap> loader = Glide.with(fragment).asBitmap().load(bitmap).apply(options);
        loader.transform(new BlurTransformation.Builder(fragment.getActivity()).blurRadius(25).build());
        // The listener is called only when an image arrives; if the load fails it is never called.
        loader.into(new BitmapImageViewTarget(imageView) {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                // super puts the bitmap into the view before the listener is told, so the callback
                // sees the image already shown.
                super.onResourceReady(resource, transition);
                listener.onLoadCompleted();
            }
        });
    }

    public static void showCategoryImage(Context context, ImageView imageView, String url,
                                         ImageLoadListener listener) {
        if (isContextInvalid(context)) {
            return;
        }
        // The size comes from the layout params, the values set in the layout, rather than the
        // measured size, so it can be read before the view has been laid out. The corner radius is
        // the common_20dp dimension converted to pixels.
        RequestOptions options = new RequestOptions()
                .transform(new RoundedCornerCenterCrop(context.getResources().getDimensionPixelOffset(R.dimen.common_20dp)))
                .override(imageView.getLayoutParams().width, imageView.getLayoutParams().height)
                .downsample(DownsampleStrategy.CENTER_INSIDE);
        Glide.with(context).asBitmap().load(url).apply(options).into(new BitmapImageViewTarget(imageView) {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                super.onResourceReady(resource, transition);
                listener.onLoadCompleted();
            }
        });
    }

    public static void showImage(Context context, ImageView imageView, String url) {
        if (isContextInvalid(context)) {
            return;
        }
        // Takes the measured size, which is only set once the view has gone through layout.
        // Without asBitmap, Glide loads a Drawable and uses its default disk cache strategy.
        RequestOptions options = RequestOptions.overrideOf(imageView.getMeasuredWidth(),
                imageView.getMeasuredHeight());
        Glide.with(context).load(url).apply(options).into(imageView);
    }

    public static void showImageBitmap(Fragment fragment, ImageView imageView, Bitmap bitmap) {
        if (isFragmentInvalid(fragment) || isContextInvalid(fragment.getActivity())) {
            return;
        }
        RequestOptions options =
                getFastOptions(RequestOptions.priorityOf(Priority.NORMAL));
        // Glide.with(fragment) ties the request to the fragment's lifecycle, so it is paused and
        // cleared along with the fragment.
        Glide.with(fragment).load(bitmap).apply(options).into(imageView);
    }

    public static void showImageNoDiskCache(Fragment fragment, ImageView imageView, String url) {
        if (isFragmentInvalid(fragment) || isContextInvalid(fragment.getActivity())) {
            return;
        }
        RequestOptions options =
                getFastOptions(RequestOptions.priorityOf(Priority.NORMAL));
        Glide.with(fragment).load(url).apply(options).into(imageView);
    }

    public static void showImageNoDiskCacheDelay(Fragment fragment, ImageView imageView,
                                                 String url, ImageLoadListener listener){
        // The load starts 300 ms later, through the view's message queue.
        imageView.postDelayed(new Runnable() {
            @Override
            public void run() {
                // This is checked inside run rather than before posting, because the fragment or
                // its Activity can go away during the 300 ms delay.
                if (isFragmentInvalid(fragment) || isContextInvalid(fragment.getActivity())) {
                    return;
                }
                RequestOptions options =
                        getFastOptions(RequestOptions.priorityOf(Priority.NORMAL));
                Glide.with(fragment).load(url).listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        // The listener is told on failure as well, so a caller waiting for
                        // completion always hears back. Returning false lets Glide still put the
                        // result or the error into the view.
                        listener.onLoadCompleted();
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        listener.onLoadCompleted();
                        return false;
                    }
                }).apply(options).into(imageView);
            }
        }, 300);
    }

    public static void showImageNoDiskCacheWithHighPriority(Context context, boolean isBlur, ImageView imageView,
                                                            String url, ImageLoadListener listener) {
        if (isContextInvalid(context)) {
            return;
        }
        RequestOptions options =
                getFastOptions(RequestOptions.priorityOf(Priority.IMMEDIATE));
        // asBitmap makes the request yield a Bitmap, which the BitmapImageViewTarget below
        // requires.
        RequestBuilder<Bitmap> loader = Glide.with(context).asBitmap().load(url).apply(options);
        // When isBlur is false no transformation is passed here, unlike the Fragment overload,
        // which uses RGB_565 instead.
        if (isBlur) {
            loader.transform(new BlurTransformation.Builder(context).blurRadius(25).build());
        }
        loader.into(new BitmapImageViewTarget(imageView) {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                super.onResourceReady(resource, transition);
                listener.onLoadCompleted();
            }
        });
    }

    public static void showImageNoDiskCacheDelay(Context context, ImageView imageView,
                                                 String url, ImageLoadListener listener){
        imageView.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Rechecked after the delay, for the same reason as the Fragment overload.
                if (isContextInvalid(context)) {
                    return;
                }
                RequestOptions options =
                        getFastOptions(RequestOptions.priorityOf(Priority.NORMAL));
                Glide.with(context).load(url).listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        listener.onLoadCompleted();
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        listener.onLoadCompleted();
                        return false;
                    }
                }).apply(options).into(imageView);
            }
        }, 300);
    }

    public static void showImageNoDiskCache(Context context, ImageView imageView, String url) {
        if (isContextInvalid(context)) {
            return;
        }
        // Same as the Fragment overload, but the request follows the given Context instead of a
        // fragment's lifecycle.
        RequestOptions options = getFastOptions(RequestOptions.priorityOf(Priority.NORMAL));
        Glide.with(context).load(url).apply(options).into(imageView);
    }

    public static void showRoundImage(Context context, ImageView imageView, int id, int radius) {
        if (isContextInvalid(context)) {
            return;
        }
        // RoundedCorners rounds the corners by radius pixels. The placeholder shows while loading
        // and the error drawable shows if the load fails. Here the model is a resource id.
        RequestOptions options = RequestOptions
                .bitmapTransform(new RoundedCorners(radius))
                .placeholder(R.drawable.mz_item_image_background)
                .error(R.drawable.default_image_round_corner_2dp)
                .override(imageView.getMeasuredWidth(), imageView.getMeasuredHeight());
        Glide.with(context).load(id).apply(options).into(imageView);
    }
    public static void showRoundImage(Context context, ImageView imageView, String url, int radius) {
        if (isContextInvalid(context)) {
            return;
        }
        // Same options as the resource-id overload; only the model differs, here a URL string.
        RequestOptions options = RequestOptions
                .bitmapTransform(new RoundedCorners(radius))
                .placeholder(R.drawable.mz_item_image_background)
                .error(R.drawable.default_image_round_corner_2dp)
                .override(imageView.getMeasuredWidth(), imageView.getMeasuredHeight());
        Glide.with(context).load(url).apply(options).into(imageView);
    }

    public static void showImageNoDiskCache(Fragment fragment, ImageView imageView,
                                            String url, ImageLoadListener listener) {
        if (isFragmentInvalid(fragment) || isContextInvalid(fragment.getActivity())) {
            return;
        }
        RequestOptions options =
                getFastOptions(RequestOptions.priorityOf(Priority.NORMAL));
        // Like the delayed variant, completion is reported on both success and failure, but the
        // load starts at once.
        Glide.with(fragment).load(url).apply(options).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                listener.onLoadCompleted();
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                listener.onLoadCompleted();
                return false;
            }
        }).into(imageView);
    }

    public static void showImageNoDiskCacheWithHighPriority(Fragment fragment, boolean isBlur, ImageView imageView,
                                                            String url, ImageLoadListener listener) {
        if (isFragmentInvalid(fragment) || isContextInvalid(fragment.getActivity())) {
            return;
        }
        RequestOptions options =
                getFastOptions(RequestOptions.priorityOf(Priority.IMMEDIATE));
        RequestBuilder<Bitmap> loader = Glide.with(fragment).asBitmap().load(url).apply(options);
        // Each decoded bitmap is either blurred or copied to RGB_565 to halve its memory.
        if (isBlur) {
            loader.transform(new BlurTransformation.Builder(fragment.getActivity()).blurRadius(25).build());
        } else {
            loader.transform(new Rgb565BitmapTransformation());
        }
        loader.into(new BitmapImageViewTarget(imageView) {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                super.onResourceReady(resource, transition);
                listener.onLoadCompleted();
            }
        });
    }

    public static void showImageNoDiskCache(Context context, ImageView imageView,
                                            String url, ImageLoadListener listener) {
        if (isContextInvalid(context)) {
            return;
        }
        RequestOptions options =
                getFastOptions(RequestOptions.priorityOf(Priority.NORMAL));
        Glide.with(context).load(url).apply(options).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                listener.onLoadCompleted();
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                listener.onLoadCompleted();
                return false;
            }
        }).into(imageView);
    }

    /**
     * 将图片复制为 RGB_565 格式
     * */
    public static class Rgb565BitmapTransformation extends BitmapTransformation {

        @Override
        protected Bitmap transform(@NonNull BitmapPool pool, @NonNull
                                  Bitmap toTransform, int outWidth, int outHeight) {
            // copy makes a new mutable bitmap with 2 bytes per pixel and no alpha channel, against
            // 4 bytes for ARGB_8888. A 1080x1920 image drops from 8,294,400 to 4,147,200 bytes.
            // outWidth and outHeight are ignored, so the size stays as decoded.
            return toTransform.copy(Bitmap.Config.RGB_565, true);
        }

        @Override
        public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
             /* do nothing, 不生成新的 key */
        }
    }

    /**
     * Completion callback for the display helpers. Glide calls target and RequestListener methods
     * on the main thread, so implementations may touch views directly.
     */
    public interface ImageLoadListener {
        void onLoadCompleted();
    }
}

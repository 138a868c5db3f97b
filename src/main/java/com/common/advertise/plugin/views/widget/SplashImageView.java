/*
 * Image view that loads one remote image through the shared ImageLoader and shows a default
 * drawable until a result arrives. setImage uses a plain async request, while setImageForAd keeps
 * the ad view and uses the view-bound request. Attach and every layout pass rerun whichever path
 * applies, and a check against the current request stops duplicate loads. Results pass through a
 * proxy that forwards them to this view only while it is attached, and from there to an optional
 * external callback.
 */
package com.common.advertise.plugin.views.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;

import com.common.advertise.plugin.views.style.BaseAdView;

import listener.ImageLoadListener;

import imaging.ImageCallback;
import imaging.ImageLoadException;
import imaging.ImageLoader;
import imaging.ImageResult;
import imaging.ImageTask;
import imaging.ViewImageTask;

import log.AdLog2;

public class SplashImageView extends android.widget.ImageView  implements ImageCallback{
    /**
     * Set when a success result arrives, even one with a null bitmap, and cleared whenever a new
     * request starts; both load paths share it.
     */
    private boolean loaded;
    /**
     * Proxy handed to the loader in place of this view; it points at this view while attached and
     * at null after detach, so late results are dropped.
     */
    private ImageListenerProxy loadCallback;
    private ImageCallback imageListener;
    private ImageLoadListener successListener;
    private ImageTask loadingRequest;
    /**
     * Holds the radius passed to setImage or setImageForAd and is compared with the current
     * request's radius.
     */
    private int imageSize;
    private Drawable defaultDrawable;
    /**
     * Stays -1 unless setTimeout is called, and is passed unchanged to the loader.
     */
    private long timeout = -1;
    private String imageUrl;
    private BaseAdView adView;

    private ViewImageTask mViewLoadingRequest;

    private static class ImageListenerProxy implements ImageCallback {
        private ImageCallback listener;

        @Override
        public void onSuccess(ImageResult result) {
            Log.i("jsample","onSuccess..");
            if (listener != null) {
                Log.i("jsample","mImageListener.onSuccess..");
                listener.onSuccess(result);
            } else {
                AdLog2.debug("onSuccess: mImageListener == null");
            }
        }

        void setListener(ImageCallback listener) {
            this.listener = listener;
        }

        @Override
        public void onError(ImageLoadException e) {
            if (listener != null) {
                listener.onError(e);
            }
        }

    }

    public SplashImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initCallback();
    }

    public SplashImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initCallback();
    }

    private void initCallback() {
        loadCallback = new ImageListenerProxy();
    }

    /**
     * Called from setImage, on attach and on every layout. When the URL, the zero width and height
     * and the radius all match the current request, it returns if the image is loaded or the
     * request is still running, so only a finished request that did not load, such as a failed
     * one, is retried. A non-null empty URL resets to the default drawable without starting a
     * request.
     */
    private void loadImage() {
        if (imageUrl == null) { // 没设置 imageUrl
            return;
        }
        // While the loader is blocked, the pending request's callback is cleared and the default
        // drawable is shown.
        if (ImageLoader.getInstance().getBlocked()) {
            if (loadingRequest != null) {
                loadingRequest.clearCallback();
            }
            setImageDrawable(defaultDrawable);
            return;
        }
        ImageTask loadingRequest = this.loadingRequest;
        if (loadingRequest != null) {
            if (TextUtils.equals(imageUrl, loadingRequest.getUrl())
                    && loadingRequest.getWidth() == 0
                    && loadingRequest.getHeight() == 0
                    && imageSize == loadingRequest.getRadius()) { // 所有参数未改变。
                if (loaded) { // 已加载完成
                    return;
                }
                if (!loadingRequest.isFinished()) { // 同一个图片的重叠请求，忽略新的请求。
                    return;
                }
            } else { // 不是同一个请求，取消上次的。
                loadingRequest.clearCallback();
            }
        }

        loaded = false;
        setImageDrawable(defaultDrawable); // 重新设置为 defaultDrawable

        if (!TextUtils.isEmpty(imageUrl)) {
            // 使用真正的加载回调
            this.loadingRequest = ImageLoader.getInstance().loadAsync(imageUrl, 0, 0,
                    imageSize, timeout,loadCallback);
        }
    }

    /**
     * 通过广告加载图片
     */
    private void loadImageFromAd(BaseAdView baseAdView) {
        if (imageUrl == null) { // 没设置 imageUrl
            return;
        }
        if (ImageLoader.getInstance().getBlocked()) {
            if (mViewLoadingRequest != null) {
                mViewLoadingRequest.clearCallback();
            }
            setImageDrawable(defaultDrawable);
            return;
        }
        // Same checks as loadImage, but against the view-bound request, which is tracked apart
        // from loadingRequest.
        ViewImageTask loadingRequest = this.mViewLoadingRequest;
        if (loadingRequest != null) {
            if (TextUtils.equals(imageUrl, loadingRequest.getUrl())
                    && loadingRequest.getWidth() == 0
                    && loadingRequest.getHeight() == 0
                    && imageSize == loadingRequest.getRadius()) { // 所有参数未改变。
                if (loaded) { // 已加载完成
                    return;
                }
                if (!loadingRequest.isFinished()) { // 同一个图片的重叠请求，忽略新的请求。
                    return;
                }
            } else { // 不是同一个请求，取消上次的。
                loadingRequest.clearCallback();
            }
        }

        loaded = false;
        setImageDrawable(defaultDrawable); // 重新设置为 defaultDrawable

        if (!TextUtils.isEmpty(imageUrl)) {
            // 使用真正的加载回调
            Log.i("jsample","ImageLoader.getInstance().load");
            this.mViewLoadingRequest = ImageLoader.getInstance().loadAsyncForView(imageUrl, 0, 0,
                    imageSize, timeout,loadCallback,baseAdView);
        }
    }

    /**
     * Once an ad view is stored, attach and layout reloads use the view-bound path, because
     * nothing in this class clears adView.
     */
    public void setImageForAd(String imageUrl, int imageRadius, BaseAdView baseAdView) {
        this.imageUrl = imageUrl;
        this.imageSize = imageRadius;
        this.adView = baseAdView;
        loadImageFromAd(baseAdView);
    }

    public void setImage(String imageUrl, int imageRadius) {
        this.imageUrl = imageUrl;
        this.imageSize = imageRadius;
        loadImage();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Reconnecting the proxy before reloading means a request still running from before detach
        // reports to this view again.
        loadCallback.setListener(this);
        if (adView == null)
            loadImage();
        else
            loadImageFromAd(adView);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        loadCallback.setListener(null);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right,
                            int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (adView == null)
            loadImage();
        else
            loadImageFromAd(adView);
    }

    public void setDefaultImageDrawable(Drawable drawable) {
        this.defaultDrawable = drawable;
    }



    /**
     * 设置图片加载结果监听对象。
     *
     * @param l
     * 监听对象，设置为 null 时取消
     */
    public void setImageListener(ImageCallback l) {
        imageListener = l;
    }

    public void setTimeout(long timeout) {
        this.timeout = timeout;
    }

    @Override
    public void onSuccess(ImageResult result) {
        // A missing bitmap shows the default drawable, but loaded is still set, so the same
        // request is not repeated.
        if (result == null || result.bitmap== null  ) { // 没加载到图片
            setImageDrawable(defaultDrawable);
            if(successListener != null)
                successListener.onLoadSuccess(null);
        } else {
            setImageBitmap(result.bitmap);
            if (successListener != null)
                successListener.onLoadSuccess(result.bitmap);
        }

        loaded = true;
        if (imageListener != null) {
            imageListener.onSuccess(result);
        }
    }

    @Override
    public void onError(ImageLoadException exception) {
        // loaded stays false here, so a later attach or layout can retry once the request reports
        // finished.
        setImageDrawable(defaultDrawable);
        if (imageListener != null) {
            imageListener.onError(exception);
        }
    }
}

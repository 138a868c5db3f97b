/*
 * Wraps a BannerAd delegate in a FrameLayout so the banner is drawn inside this view, and forwards
 * lifecycle and setup calls to it. Every constructor builds the delegate. Window attach and detach
 * map to attach and release, and pause and resume pass straight through. The setters return this
 * so they can be chained. load asks the delegate to reset, or reports no ad when there is no
 * delegate.
 */
package com.meizu.advertise.api;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.Map;

import ads.view.BannerAd;

/**
 * 横幅广告
 */
public class BannerView extends FrameLayout {

    /**
     * Created in every constructor with this view as its container, and null-checked before each
     * use.
     */
    private BannerAd mDelegate;
    /**
     * Kept on this view as well as given to the delegate, so load can still call onNoAd(-1) when
     * there is no delegate.
     */
    private AdListener mAdListener;

    public BannerView(Context context) {
        super(context);
        init(context);
    }

    public BannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        mDelegate = new BannerAd(context, this);
    }

    /**
     * 加载广告
     */
    public void load() {
        if (mDelegate == null) {
            if (mAdListener != null) {
                mAdListener.onNoAd(-1L);
            }
            return;
        }
        mDelegate.reset();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mDelegate != null) {
            mDelegate.attach();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mDelegate != null) {
            mDelegate.release();
        }
    }

    /**
     * Call this method when going to the background
     */
    public void pause() {
        if (mDelegate != null) {
            mDelegate.pause();
        }
    }

    /**
     * Call this method when coming to the foreground
     */
    public void resume() {
        if (mDelegate != null) {
            mDelegate.resume();
        }
    }

    /**
     * Set ad listener
     */
    public BannerView setAdListener(AdListener listener) {
        mAdListener = listener;
        if (mDelegate != null) {
            // The delegate gets a proxy built from the listener, not the listener object itself.
            mDelegate.setCallback(AdListener.Proxy.newProxyInstance(listener));
        }
        return this;
    }

    /**
     * Set extras
     */
    public BannerView setExtras(Map<String, String> extras) {
        if (mDelegate != null) {
            mDelegate.setExtras(extras);
        }
        return this;
    }

    /**
     * Set slot id
     */
    public BannerView setId(String slotId) {
        // This overloads View.setId(int) with a String parameter and sets the ad slot id; the view
        // id is left unchanged.
        if (mDelegate != null) {
            mDelegate.setSlotId(slotId);
        }
        return this;
    }

}

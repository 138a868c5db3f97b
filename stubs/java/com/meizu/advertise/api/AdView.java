// Stand-in for the vendor ad SDK's AdView: the view an ad is shown in. The stand-in SDK has no ad to show, so the
// view stays empty and gone, and its listener gets onNoAd once both data and listener are given.
package com.meizu.advertise.api;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    private AdListener mAdListener;
    private boolean mBound;
    private boolean mNoAdReported;

    public AdView(Context context) {
        this(context, null);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVisibility(View.GONE);
    }

    public static AdView create(Context context) {
        return new AdView(context);
    }

    public AdView bindData(AdData adData) {
        mBound = true;
        reportNoAd();
        return this;
    }

    public void setAdListener(AdListener listener) {
        mAdListener = listener;
        mNoAdReported = false;
        reportNoAd();
    }

    public void setVideoAdListener(VideoAdListener listener) {
        setAdListener(listener);
    }

    public void start() {
    }

    public void release() {
        mAdListener = null;
        mBound = false;
    }

    private void reportNoAd() {
        if (mBound && mAdListener != null && !mNoAdReported) {
            mNoAdReported = true;
            mAdListener.onNoAd(AdDataLoader.NO_FILL);
        }
    }
}

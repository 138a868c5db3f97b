// Stand-in for the vendor ad SDK's PictorialAd: a full-page (lock-screen picture) ad view; like AdView it shows no ad.
package com.meizu.advertise.api;

import android.content.Context;
import android.util.AttributeSet;

public class PictorialAd extends AdView {

    public PictorialAd(Context context) {
        super(context);
    }

    public PictorialAd(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

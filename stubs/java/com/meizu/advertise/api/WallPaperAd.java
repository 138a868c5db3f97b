// Stand-in for the vendor ad SDK's WallPaperAd: the wallpaper-page PictorialAd that the app inflates as the root of
// page_ad_item_layout; like AdView it shows no ad.
package com.meizu.advertise.api;

import android.content.Context;
import android.util.AttributeSet;

public class WallPaperAd extends PictorialAd {

    public WallPaperAd(Context context) {
        super(context);
    }

    public WallPaperAd(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

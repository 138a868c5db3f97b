/*
 * Title text view that shows the ad material's block title and applies the rank title style from
 * the feed config.
 */
package com.common.advertise.plugin.views.widget;

import android.content.Context;
import android.util.AttributeSet;

import ad.core.AdData2;
import log.AdLog2;

public class RankTitleView extends TextView {

    public RankTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RankTitleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void bindData(AdData2 adData2) {

        // The text shown is blockTitleText, while the debug log prints the material title.
        setText(adData2.material.blockTitleText);
        AdLog2.debug("bindData:" + adData2.material.title);
        applyConfig(adData2.style.feedAdConfig.rankTitleConfig);
    }
}

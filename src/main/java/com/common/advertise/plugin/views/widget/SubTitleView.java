/*
 * Subtitle text view that picks the subtitle field by style type, appends a fixed label for
 * short-video layouts, and styles the text from the feed config with end ellipsizing.
 */
package com.common.advertise.plugin.views.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;

import ad.core.AdData2;
import ad.core.AdLayout;

public class SubTitleView extends TextView {

    public SubTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SubTitleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void bindData(AdData2 adData2) {
        String subtitle;
        // Style types 68, 69 and 71 read the lowercase subtitle field; all other types read
        // subTitle.
        if (adData2.style.type == 68 || adData2.style.type == 69 || adData2.style.type == 71)
            subtitle = adData2.material.subtitle;
        else
            subtitle = adData2.material.subTitle;
        // For the short-video layout an empty subtitle becomes the fixed label alone, and "Foo"
        // becomes "Foo", a space and the label.
        if (AdLayout.fromType(adData2.style.type) == AdLayout.SHORT_VIDEO) {
            if (TextUtils.isEmpty(subtitle)) {
                // 如果subtitle为空，就只显示广告
                subtitle = "广告";
            } else {
                // 如果subtitle不为空，在subtitle后加上“广告”
                subtitle += " 广告";
            }

        }

        setText(subtitle);
        if (adData2.style.feedAdConfig != null)
            applyConfig(adData2.style.feedAdConfig.subTitleConfig);
        setEllipsize(TextUtils.TruncateAt.END);
        if (adData2.style.type == 68)
            setGravity(Gravity.CENTER);
    }

}

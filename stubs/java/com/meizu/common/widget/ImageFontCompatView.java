// Stand-in for the vendor's com.meizu.common.widget.ImageFontCompatView, which no registry serves: the
// icon of a list row (an arrow …), an image view that follows its row's enabled state.
package com.meizu.common.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class ImageFontCompatView extends AppCompatImageView {

    public ImageFontCompatView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        setAlpha(enabled ? 1f : 0.3f);
    }
}

/*
 * Thin AppCompatButton subclass with no behaviour of its own: both constructors pass the context,
 * XML attributes and optional default style attribute straight to the superclass, and no
 * context-only constructor exists.
 */
package com.meizu.flyme.media.news.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;

public class BaseAppCompatButton extends AppCompatButton {

    public BaseAppCompatButton(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseAppCompatButton(@NonNull Context context, @Nullable AttributeSet attrs,
            int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}

// Stand-in for the vendor's com.meizu.common.widget.AnimCheckBox, which no registry serves: androidx's
// check box (the vendor's animates between its states; its drawable here is the one the code sets).
package com.meizu.common.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatCheckBox;

public class AnimCheckBox extends AppCompatCheckBox {

    public AnimCheckBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}

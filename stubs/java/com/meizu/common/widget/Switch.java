// Stand-in for the vendor's com.meizu.common.widget.Switch, which no registry serves: androidx's
// SwitchCompat, which holds its state and tells its OnCheckedChangeListener, with the vendor's
// setChecked without animation and the setter with haptic feedback.
package com.meizu.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.HapticFeedbackConstants;

import androidx.appcompat.widget.SwitchCompat;

public class Switch extends SwitchCompat {

    public Switch(Context context) {
        super(context);
    }

    public Switch(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Sets the state; with animate false the thumb jumps to it at once. */
    public void setChecked(boolean checked, boolean animate) {
        setChecked(checked);
        if (!animate) {
            jumpDrawablesToCurrentState();
        }
    }

    /** Sets the state as a tap would, with the tap's haptic feedback. */
    public void setCheckedWithHapticFeedback(boolean checked) {
        setChecked(checked);
        performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
    }
}

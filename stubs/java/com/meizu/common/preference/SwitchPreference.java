// Stand-in for the vendor's com.meizu.common.preference.SwitchPreference, which no registry serves: the
// platform's SwitchPreference, with the vendor's setter of the state.
package com.meizu.common.preference;

import android.content.Context;
import android.util.AttributeSet;

public class SwitchPreference extends android.preference.SwitchPreference {

    public SwitchPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Sets the state (saved, and shown on the switch) without asking the change listener. The
     * second flag, animate, is not used: the platform's switch animates by itself.
     */
    public void setCheckedState(boolean checked, boolean animate) {
        setChecked(checked);
    }
}

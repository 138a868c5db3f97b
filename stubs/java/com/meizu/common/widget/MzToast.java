// Stand-in for the vendor's toast class in com.meizu.common.widget, which no registry serves: a
// platform Toast that shows a text.
package com.meizu.common.widget;

import android.content.Context;
import android.widget.Toast;

public class MzToast extends Toast {

    private MzToast(Context context) {
        super(context);
    }

    /** Like Toast.makeText: a toast of the text for the duration (Toast.LENGTH_SHORT or LONG). */
    public static MzToast makeText(Context context, int textResId, int duration) {
        MzToast toast = new MzToast(context);
        ContentToastLayout layout = new ContentToastLayout(context);
        layout.setText(context.getText(textResId));
        toast.setView(layout);
        toast.setDuration(duration);
        return toast;
    }
}

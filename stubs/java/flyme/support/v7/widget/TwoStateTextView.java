// Stand-in for the vendor's flyme.support.v7.widget.TwoStateTextView, which no registry serves: the
// text view of the multi-choice bar's select-all item, whose text the code switches between its two
// states ("select all" and "cancel").
package flyme.support.v7.widget;

import android.content.Context;

import androidx.appcompat.widget.AppCompatTextView;

public class TwoStateTextView extends AppCompatTextView {

    public TwoStateTextView(Context context) {
        super(context);
    }
}

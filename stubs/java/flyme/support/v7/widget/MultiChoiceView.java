// Stand-in for the vendor's flyme.support.v7.widget.MultiChoiceView, which no registry serves: the bar
// shown in the action mode of a multi-choice list, with a close item, a title (the count of checked
// items) and a select-all item.
package flyme.support.v7.widget;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;

public class MultiChoiceView extends LinearLayout {

    private final View mCloseView;
    private final TextView mTitleView;
    private final TwoStateTextView mSelectAllView;

    public MultiChoiceView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        AppCompatImageButton close = new AppCompatImageButton(context);
        close.setImageResource(androidx.appcompat.R.drawable.abc_ic_clear_material);
        close.setBackground(null);
        close.setContentDescription(context.getText(android.R.string.cancel));
        mCloseView = close;
        mTitleView = new TextView(context);
        mTitleView.setGravity(Gravity.CENTER);
        mTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        mSelectAllView = new TwoStateTextView(context);
        mSelectAllView.setGravity(Gravity.CENTER);
        addView(mCloseView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(mTitleView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(mSelectAllView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setOnCloseItemClickListener(View.OnClickListener listener) {
        mCloseView.setOnClickListener(listener);
    }

    public void setOnSelectAllItemClickListener(View.OnClickListener listener) {
        mSelectAllView.setOnClickListener(listener);
    }

    public CharSequence getTitle() {
        return mTitleView.getText();
    }

    public void setTitle(CharSequence title) {
        mTitleView.setText(title);
    }

    public View getSelectAllView() {
        return mSelectAllView;
    }
}

// Stand-in for the vendor's loading dialog (imported as dialog.LoadingDialog), which no registry
// serves: a small dialog with a turning LoadingView and a message.
package dialog;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import com.meizu.common.widget.LoadingView;

public class LoadingDialog extends AppCompatDialog {

    private final TextView mMessageView;

    public LoadingDialog(Context context) {
        super(context);
        supportRequestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
        float density = context.getResources().getDisplayMetrics().density;
        int padding = (int) (20 * density);
        LinearLayout content = new LinearLayout(getContext());
        content.setOrientation(LinearLayout.HORIZONTAL);
        content.setGravity(Gravity.CENTER_VERTICAL);
        content.setPadding(padding, padding, padding, padding);
        int size = (int) (32 * density);
        content.addView(new LoadingView(getContext()), new LinearLayout.LayoutParams(size, size));
        mMessageView = new TextView(getContext());
        mMessageView.setPadding(padding, 0, 0, 0);
        content.addView(mMessageView);
        setContentView(content);
    }

    public void setMessage(CharSequence message) {
        mMessageView.setText(message);
    }
}

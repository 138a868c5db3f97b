package adtag;

import android.app.Activity;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.meizu.advertise.api.AdManager;
import com.meizu.advertise.api.AdTagsListener;

/**
 * Fills the ad tag page: asks the ad service for the user's interest tags and shows them in the
 * list, or the empty view when there are none, or the error view when the request fails. The
 * loading view shows until the answer comes; an answer after the page has closed is dropped.
 */
public class AdTagBinder {

    public static void bind(final Activity activity, final ListView contentView, final View loadingView,
                            final View errorView, final View emptyView) {
        show(loadingView, contentView, loadingView, errorView, emptyView);
        AdManager.loadAdTags(new AdTagsListener() {
            @Override
            public void onSuccess(String[] tags) {
                if (activity.isFinishing() || activity.isDestroyed()) {
                    return;
                }
                if (tags == null || tags.length == 0) {
                    show(emptyView, contentView, loadingView, errorView, emptyView);
                    return;
                }
                contentView.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, tags));
                show(contentView, contentView, loadingView, errorView, emptyView);
            }

            @Override
            public void onFailure(String message) {
                if (activity.isFinishing() || activity.isDestroyed()) {
                    return;
                }
                show(errorView, contentView, loadingView, errorView, emptyView);
            }
        });
    }

    /** Makes shown visible and the other state views gone. */
    private static void show(View shown, View... views) {
        for (View view : views) {
            view.setVisibility(view == shown ? View.VISIBLE : View.GONE);
        }
    }
}

/*
 * Hosts the expanded more-list feed as a screen delegate. onCreate reads the request passed in the
 * launching intent, marks it as a more-list request, and fills the content container with a feed
 * view built from it. onDestroy tears that view down. When the intent carries no request, the
 * inflated layout stays as it is and nothing is loaded.
 */
package com.meizu.flyme.media.news.lite;

import android.app.Activity;
import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.meizu.flyme.media.news.base.ActivityDelegate;

import callback.ActionListener;
import news.util.NewsLog;
import app.news.util.StatusBarUtils;

public class NewsFullMoreListDelegate extends ActivityDelegate {

    private NewsFlowView moreListView;
    private FrameLayout container;

    @Override
    public void onCreate(Activity activity, @Nullable Bundle savedInstanceState) {
        super.onCreate(activity, savedInstanceState);
        activity.setContentView(R.layout.news_full_activity_more_list);
        StatusBarUtils.setTransparentStatusBar(activity);
        Bundle bundle = activity.getIntent().getExtras();
        if (bundle != null) {
            RequestData requestData = (RequestData)
                    bundle.getSerializable("requestData");
            if (requestData != null) {
                // The flag is set before the view is built, so the feed view starts from a request
                // already marked as a more-list one.
                requestData.setMoreList(true);
                container = activity.findViewById(R.id.news_content_container);
                container.removeAllViews();
                moreListView = new NewsFlowView(activity, requestData);
                moreListView.setListener(new ActionListener() {
                    @Override
                    public void onDataLoaded(int size, int extra) {
                        NewsLog.info("NewsFullMoreListDelegate", "requestData size=%d", size);
                    }
                });
                // -1 for width and height is MATCH_PARENT, so the feed fills the container.
                container.addView(moreListView, -1, -1);
            }
        }
    }

    @Override
    public void onDestroy(Activity activity) {
        super.onDestroy(activity);
        // Nulling the field after destroy keeps a repeated onDestroy from destroying the same view
        // twice.
        if (moreListView != null) {
            moreListView.destroy();
            moreListView = null;
        }
    }
}

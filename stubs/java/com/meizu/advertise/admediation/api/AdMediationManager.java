// Stand-in for the vendor ad-mediation SDK's AdMediationManager: keeps the init configuration; its feed loader
// answers every request with the no-fill error (no ad service is rebuilt).
package com.meizu.advertise.admediation.api;

import android.app.Activity;
import android.content.Context;

public class AdMediationManager {
    public static final int ERROR_NO_FILL = 20001;
    private static volatile AdMediationConfig sConfig;

    public static void init(Context context, AdMediationConfig config) {
        sConfig = config;
    }

    public static FeedAdLoader feedAdLoader(Activity activity) {
        return new FeedAdLoader();
    }

    public static class FeedAdLoader {
        public void loadFeedAd(MediationFeedAdRequest request, IMediationFeedAdListener listener) {
            if (listener != null) {
                listener.onError(ERROR_NO_FILL, sConfig == null ? "not initialised" : "no ad");
            }
        }
    }
}

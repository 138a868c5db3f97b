// Stand-in for the vendor ad-mediation SDK's feed-ad listener. The stand-in serves no ads, so only the no-fill error
// is ever reported.
package com.meizu.advertise.admediation.api;

public interface IMediationFeedAdListener {
    void onError(int code, String message);
}

// Stand-in for the vendor ad-mediation SDK's feed-ad listener, which the app named by the obfuscated i4.d_2. The
// stand-in serves no ads, so only the no-fill error is ever reported.
package com.meizu.advertise.admediation.api;

public interface IMediationFeedAdListener {
    void onError(int code, String message);
}

// Stand-in for the vendor ad SDK's ad data loader (AdManager.getAdDataLoader()). No ad service is rebuilt: every
// request is answered at once with the SDK's no-fill path (onNoAd with NO_FILL, or onFailure without a code id).
package com.meizu.advertise.api;

import android.text.TextUtils;

public class AdDataLoader {
    public static final long NO_FILL = 0;

    public AdRequest loadAdDatas(MzAdSlotPara para, MzAdDatasListener listener) {
        AdRequest request = new AdRequest();
        if (listener != null) {
            if (para == null || TextUtils.isEmpty(para.getCodeId())) {
                listener.onFailure("no code id");
            } else {
                listener.onNoAd(NO_FILL);
            }
        }
        return request;
    }
}

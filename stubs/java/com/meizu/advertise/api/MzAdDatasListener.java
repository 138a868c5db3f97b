// Stand-in for the vendor ad SDK's MzAdDatasListener: the answer to AdDataLoader.loadAdDatas.
package com.meizu.advertise.api;

public interface MzAdDatasListener {
    void onSuccess(AdData[] adDatas);

    void onFailure(String message);

    void onNoAd(long code);
}

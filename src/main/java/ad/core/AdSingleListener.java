/*
 * Callback pair for single-ad loads: the loaded ad or the load error.
 */
package ad.core;

public interface AdSingleListener {
    void onAdLoaded(AdData2 adObject);

    void onError(AdException e);
}

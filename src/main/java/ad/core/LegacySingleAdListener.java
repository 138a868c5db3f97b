/*
 * Older single-ad callback and an adapter from AdSingleListener that wraps the loaded AdData2 in a
 * NativeAd and reports every error with code 0.
 */
package ad.core;

/**
 * 旧版的listener
 */
@Deprecated
public interface LegacySingleAdListener {

    void onSuccess(NativeAd responseData);

    void onError(int code, Exception e);

    class LegacySingleAdListenerAdapter implements AdSingleListener {

        private LegacySingleAdListener listener;

        public LegacySingleAdListenerAdapter(LegacySingleAdListener listener) {
            this.listener = listener;
        }

        @Override
        public void onAdLoaded(AdData2 responseData) {
            // The data is wrapped as received, with no null check in this method.
            NativeAd ad = new NativeAd(responseData);
            listener.onSuccess(ad);
        }

        @Override
        public void onError(AdException e) {
            listener.onError(0, e);
        }
    }
}

/*
 * Older callback interface taking NativeAd objects and an int error code, together with an adapter
 * that lets it receive AdLoadListener2 results. The adapter wraps each AdData2 in a NativeAd and
 * passes code 0 on every error it reports.
 */
package ad.core;

/**
 * 旧版的listener
 */
@Deprecated
public interface LegacyAdListener {

    void onSuccess(NativeAd[] response);

    void onError(int errorCode, Exception error);


    /**
     * convert新ad-sdk listener
     */
    class LegacyAdListenerAdapter implements AdLoadListener2 {

        private LegacyAdListener listener;

        public LegacyAdListenerAdapter(LegacyAdListener listener) {
            this.listener = listener;
        }

        @Override
        public void onSuccess(AdData2[] response) {
            // A null array, or any null element, reports "no ad[404]" instead of success, and one
            // null element drops the whole batch. For example, [ad, null] calls only onError,
            // while an empty array calls onSuccess with an empty NativeAd array.
            if (response != null) {
                NativeAd[] ads = new NativeAd[response.length];
                for (int i = 0; i < response.length; i++) {
                    AdData2 data = response[i];
                    if (data == null) {
                        if (listener != null) {
                            listener.onError(0, new AdException("no ad[404]"));
                        }
                        return;
                    }
                    // Wrapping keeps the response order, so ads[i] corresponds to response[i].
                    ads[i] = new NativeAd(data);
                }
                listener.onSuccess(ads);
            } else {
                if (listener != null) {
                    listener.onError(0, new AdException("no ad[404]"));
                }
            }


        }

        @Override
        public void onError(AdException error) {
            listener.onError(0, error);
        }
    }
}

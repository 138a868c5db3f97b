/*
 * Callback pair that receives either the array of loaded ads or the load error.
 */
package ad.core;

public interface AdLoadListener2 {
    void onSuccess(AdData2[] response);

    void onError(AdException error);

}

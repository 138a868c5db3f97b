/*
 * Callback that receives either a status code with the loaded ads, or the load failure.
 */
package ad.core;

public interface AdLoadListener {
	void onLoaded(int statusCode, AdData2 ads);
	void onError(AdException e);
}

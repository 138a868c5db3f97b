/*
 * Process-wide singleton that forwards every load request, with its ids, timeout and extra
 * parameters, to an AdLoader stored through setLoader. The synchronous methods wrap each returned
 * AdData2 in a NativeAd and return null on failure instead of throwing. The asynchronous methods
 * wrap the caller's legacy listener in an adapter and wrap the loader's AdLoadHandle in an
 * AdLoadTask.Wrapper. Every load path dereferences the stored loader, so setLoader has to run
 * before any load is attempted.
 */
package ad.core;

import android.os.SystemClock;

import ad.log.AdLog2;
import ad.preload.AdPreloader;

import java.util.Map;

import org.json.JSONObject;

public class AdLoaderHolder {

	/**
	 * Null until setLoader is called; shared by every caller of the singleton.
	 */
	private AdLoader loader;
	/**
	 * Created eagerly when the class loads, so getInstance needs no locking or null check.
	 */
	private static final AdLoaderHolder INSTANCE = new AdLoaderHolder();
	
	/**
	 * Private, so the eager INSTANCE is the only holder.
	 */
	private AdLoaderHolder() {
	}
	
	public static AdLoaderHolder getInstance(){
		return INSTANCE;
	}

	public AdLoader getLoader() {
		return this.loader;
	}

	public void setLoader(AdLoader loader) {
		this.loader = loader;
	}
	
	/**
	 * Same as loadAdWithParams with no extra parameters.
	 */
	public NativeAd loadAd(String adId, long timeout) {
		return loadAdWithParams(adId, timeout, null);
	}
	
	/**
	 * Records the start with the preloader before blocking on the loader, so the attempt is
	 * registered even when loading then fails. An AdException yields null; any other exception
	 * propagates to the caller.
	 */
	public NativeAd loadAdWithParams(final String adId, final long timeout, final Map<String, String> params){
	    try{
	        // Uses elapsedRealtime, which counts since boot and is not moved by wall-clock
	        // changes.
	        long startTime = SystemClock.elapsedRealtime();
	        AdPreloader.getInstance().onLoadStart(startTime, adId);
	        AdData2 ad = this.loader.load(adId, timeout, params);
	        return new NativeAd(ad);
	    } catch (AdException e) {
	        return null;
	    }
	}

	public AdLoadTask loadNativeAd(final String adId, final long timeout, final Map<String, String> params, final LegacySingleAdListener listener) {
		// A null listener becomes a null adapter instead of being wrapped, so the loader gets no
		// callback object at all.
		LegacySingleAdListener.LegacySingleAdListenerAdapter adapter = listener == null?null:new LegacySingleAdListener.LegacySingleAdListenerAdapter(listener);
		AdLoadHandle handle = this.loader.loadSingleAsync(adId, timeout, params, adapter);
		return new AdLoadTask.Wrapper(handle);
	}
	
	/**
	 * Loads all ids in one asynchronous call; results reach the legacy listener through its
	 * adapter.
	 */
	public AdLoadTask loadAds(final String[] adIds, final long timeout, final Map<String, String> params, final LegacyAdListener listener) {
		LegacyAdListener.LegacyAdListenerAdapter adapter = listener == null?null:new LegacyAdListener.LegacyAdListenerAdapter(listener);
        AdLoadHandle handle = this.loader.loadAllAsync(adIds, timeout, params, adapter);
        return new AdLoadTask.Wrapper(handle);
	}

    /**
     * The priority string is passed to the loader unchanged; listener handling matches loadAds.
     */
    public AdLoadTask loadAdsWithPriority(final String[] adIds,final String priority, final long timeout, final Map<String, String> params, final LegacyAdListener listener) {
        LegacyAdListener.LegacyAdListenerAdapter adapter = listener == null?null:new LegacyAdListener.LegacyAdListenerAdapter(listener);
        AdLoadHandle handle = this.loader.loadAllWithPriorityAsync(adIds, priority, timeout, params, adapter);
        return new AdLoadTask.Wrapper(handle);
    }

    /**
     * 批次请求缓存多个广告
     *
     * @param adTypes          广告类型
     * @param advertiseInfoMap 批次请求的广告信息
     * @param timeout          超时时间
     */
    public AdLoadTask loadAdsWithJson(final String[] adTypes, final JSONObject advertiseInfoMap, final long timeout, final Map<String, String> params, final LegacyAdListener listener) {

        LegacyAdListener.LegacyAdListenerAdapter adapter = listener == null?null:new LegacyAdListener.LegacyAdListenerAdapter(listener);
        // The type array and JSON map go to the loader as given; nothing here checks that they
        // correspond.
        AdLoadHandle handle = this.loader.loadAllWithJsonAsync(adTypes, advertiseInfoMap, timeout, params, adapter);
        return new AdLoadTask.Wrapper(handle);
    }

	/**
	 * Catches every exception, including a null loader or a null result array, and returns null
	 * rather than a partial array. On success it returns one NativeAd per returned AdData2, in the
	 * same order.
	 */
	public NativeAd[] loadAdList(final String[] adIds, final long timeout, final Map<String, String> params){
		try {
            // Only the first id is logged; a null or empty array still logs a marker and is still
            // passed to the loader.
            if(adIds != null && adIds.length > 0){
                AdLog2.debug("load[0]:" + adIds[0]);
            } else {
                AdLog2.debug("load[0]");
            }
			final AdData2[] ads = this.loader.load(adIds, timeout, params);
			final NativeAd[] result = new NativeAd[ads.length];
			for (int i = 0;i<ads.length;i++){
				result[i] = new NativeAd(ads[i]);
			}
			return result;
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * Same conversion and null-on-any-exception rule as loadAdList, with a priority string and no
	 * logging.
	 */
	public NativeAd[] loadAdListWithPriority(final String[] adIds, final String priority, final long timeout, final Map<String, String> params){
	    try {
            final AdData2[] ads = this.loader.load(adIds, priority, timeout, params);
            final NativeAd[] result = new NativeAd[ads.length];
            for (int i = 0;i<ads.length;i++){
                result[i] = new NativeAd(ads[i]);
            }
            return result;
        } catch (Exception e){
	        return null;
        }
    }

    /**
     * 根据 JSON 信息加载广告
     *
     * @param adTypes          广告类型
     * @param advertiseInfoMap 批次请求的广告信息
     * @param timeout          超时时间
     * @return 广告数组，失败时为 null
     */
    public NativeAd[] loadAdListFromJson(final String[] adTypes, final JSONObject advertiseInfoMap, final long timeout, final Map<String, String> params) {
        try {
            final AdData2[] ads = this.loader.load(adTypes, advertiseInfoMap, timeout, params);
            final NativeAd[] result = new NativeAd[ads.length];
            for (int i = 0; i < ads.length; i++) {
                result[i] = new NativeAd(ads[i]);
            }
            return result;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 请求广告
     * @param request 广告请求
     * @param listener 广告加载监听
     */
    public AdLoadTask loadAdWithRequest(AdLoadParams request, final LoadOptions listener) {
        // A null listener gives null options; the request object is forwarded as is.
        LoadOptions.LoadOptionsAdapter options = listener == null ? null : new LoadOptions.LoadOptionsAdapter(listener);
        AdLoadHandle handle = this.loader.loadWithParamsAsync(request, options);
        return new AdLoadTask.Wrapper(handle);
    }

}

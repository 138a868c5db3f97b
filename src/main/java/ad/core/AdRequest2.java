/*
 * Mutable request descriptor with two shapes: a keyed URL request with a JSON body and headers, or
 * one built from AdLoadParams. Each constructor fills only its own fields, so the params form
 * leaves key, urls, json and headers null and startTime at zero.
 */
package ad.core;

import java.util.Map;

import org.json.JSONObject;

public class AdRequest2 {
    public String key;
    public String[] urls;

    public JSONObject json;
    public Map<String,String> headers;

    @SuppressWarnings("unused")
    public long startTime;
    public long expiryTime;
    public AdRequestOptions options;

    public AdLoadParams adParams;

    public AdRequest2(String key,String[] urls,JSONObject json,long startTime,Map<String,String> headers, long expiryTime,AdRequestOptions options){
        this.urls = urls;
        this.key = key;
        this.json = json;
        this.startTime = startTime;
        this.expiryTime = expiryTime;
        this.options = options;
        this.headers = headers;
    }

    public AdRequest2(AdLoadParams adParams,long expiryTime,AdRequestOptions options){
        this.expiryTime = expiryTime;
        this.options = options;
        this.adParams = adParams;
    }
}

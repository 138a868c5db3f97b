/*
 * String and URL helpers for building request addresses. encodeUrl and decodeUrl apply UTF-8 form
 * encoding and turn null or empty input into an empty string. buildQueryString encodes each map
 * entry into a name=value list joined by '&'. mergeUrlParams splits a url into path, query and
 * fragment, decodes the query into an ordered map, lays the new parameters over it, and rebuilds
 * the url through buildQueryString.
 */
package app.news.util;

import android.text.TextUtils;

import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

import news.util.NewsLog;

public final class ReaderTextUtils {

    public static String decodeUrl(String str) {
        if (str != null && !str.isEmpty()) {
            try {
                // URLDecoder also turns '+' into a space. On a malformed escape such as "%zz" the
                // exception is logged and the input comes back unchanged.
                return URLDecoder.decode(str, StandardCharsets.UTF_8.name());
            } catch (Exception e) {
                NewsLog.logError("ReaderTextUtils", "decodeUrl: " + e);
                return str;
            }
        }
        return "";
    }

    public static <T extends CharSequence> T firstNonEmpty(T first, T fallback) {
        if (first != null && first.length() != 0) {
            return first;
        }
        return fallback;
    }

    public static String encodeUrl(String str) {
        if (str != null && !str.isEmpty()) {
            try {
                // This is form encoding, so a space becomes '+'; for example, "a b&c" becomes
                // "a+b%26c".
                return URLEncoder.encode(str, StandardCharsets.UTF_8.name());
            } catch (Exception e) {
                NewsLog.logError("ReaderTextUtils", "encodeUrl: " + e);
                return str;
            }
        }
        return "";
    }

    public static String buildQueryString(Map<String, ?> params) {

        if (params == null || params.isEmpty()) {
            return "";
        }
        StringBuilder query = new StringBuilder();
        boolean first = true;
        for (Map.Entry<String, ?> entry : params.entrySet()) {
            if (first) {
                first = false;
            } else {
                query.append('&');
            }
            // Keys and values are encoded separately, so an '=' or '&' inside them cannot split
            // the pair. A null value becomes the text "null" through String.valueOf; for example,
            // {q: "a b", n: 1} gives "q=a+b&n=1".
            query.append(encodeUrl(entry.getKey())).append('=');
            query.append(encodeUrl(String.valueOf(entry.getValue())));
        }
        return query.toString();

    }

    public static String appendParams(String url, Map<String, ?> params) {
        return mergeUrlParams(url, params, false);
    }

    public static String mergeUrlParams(String url, Map<String, ?> params, boolean removeNull) {
       // With no parameters the url is returned as it is, without being parsed. Otherwise url must
       // not be null.
       if(params != null&&!params.isEmpty()){
           int queryStart = url.indexOf('?');
           int fragmentStart = url.indexOf('#');
           CharSequence path;
           LinkedHashMap merged = new LinkedHashMap();
           // A '?' at index 0 is not treated as a query start, and a '#' ends the query only when
           // it comes after the '?'.
           if (queryStart > 0) {
               path = url.substring(0, queryStart);
               String query = fragmentStart > queryStart ? url.substring(queryStart + 1, fragmentStart) : url.substring(queryStart + 1);
               if (!query.isEmpty()) {
                   String[] split;
                   // Pairs are split on '&', or on ';' only when the query has no '&' past its
                   // first character. A query with neither is kept as a single pair.
                   if (query.indexOf('&') > 0) {
                       split = query.split("&");
                   } else if (query.indexOf(';') > 0) {
                       split = query.split(";");
                   } else {
                       split = new String[]{query};
                   }
                   for (String pair : split) {
                       int equalsAt = pair.indexOf('=');
                       // A bare name without '=' is stored as it appears, not decoded, with an
                       // empty value.
                       if (equalsAt < 0) {
                           merged.put(pair, "");
                       } else {
                           String name = decodeUrl(pair.substring(0, equalsAt));
                           String value = decodeUrl(pair.substring(equalsAt + 1));
                           merged.put(name, value);
                       }
                   }
               }
           } else {
               path = fragmentStart > 0 ? url.substring(0, fragmentStart) : url;
           }
           // New parameters overwrite existing keys in their old position, and new keys go to the
           // end. With removeNull, a null value deletes the key; otherwise it is written as
           // "null". For example, "a?x=1&y=2#f" with {x:3, z:null} and removeNull false gives
           // "a?x=3&y=2&z=null#f".
           for (Map.Entry<String, ?> entry : params.entrySet()) {
               Object value = entry.getValue();
               if (value != null || !removeNull) {
                   merged.put(entry.getKey(), value);
               } else {
                   merged.remove(entry.getKey());
               }
           }
           StringBuilder stringBuilder = new StringBuilder(path);
           String queryString = buildQueryString(merged);
           // The '?' is added only when something is left, so removing every key yields the bare
           // path.
           if (!TextUtils.isEmpty(queryString)) {
               stringBuilder.append('?').append(queryString);
           }
           if (fragmentStart > 0) {
               // The fragment is kept exactly as it appears in the url.
               stringBuilder.append('#').append(url.substring(fragmentStart + 1));
           }
           return stringBuilder.toString();
       }
        return url;
    }

    public static <T extends CharSequence> T nullToEmpty(T obj) {
        if (obj == null) {
            return (T) "";
        }
        return obj;
    }
}

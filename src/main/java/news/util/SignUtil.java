/*
 * Adds a timestamp and an MD5 signature to a request parameter map in place. Entries, including
 * the new "t", are sorted by key and joined as key=value pairs with '&'. The result is suffixed
 * with ':' and a fixed secret and then hashed as UTF-8.
 */
package news.util;

import app.news.util.Md5Util;
import app.news.util.ReaderTextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

public class SignUtil {

    public static void signParams(Map<String, String> params) {
        // A map that already holds "sign" is left untouched, so "t" is not refreshed and signing
        // twice changes nothing.
        if (params.containsKey("sign")) {
            return;
        }

        params.put("t", String.valueOf(System.currentTimeMillis()));

        List<Map.Entry<String, String>> list = new ArrayList<>(params.entrySet());

        Collections.sort(list, new Comparator<Map.Entry<String, String>>() {
            @Override
            public int compare(Map.Entry<String, String> entry0, Map.Entry<String, String> entry1) {
                return entry0.getKey().compareTo(entry1.getKey());
            }
        });

        StringBuilder builder = new StringBuilder();
        for (Map.Entry<String, String> entry : list) {
            String key = ReaderTextUtils.nullToEmpty(entry.getKey());
            String val = ReaderTextUtils.nullToEmpty(entry.getValue());
            if (builder.length() > 0) {
                builder.append('&');
            }
            // For {b=2, a=1} with t=5, this builds "a=1&b=2&t=5". Null keys or values become empty
            // text.
            builder.append(key).append('=').append(val);
        }

        final String SECRET = "YOUR_SIGN_SECRET";
        final String SIGN = Md5Util.md5(builder.toString() + ":" + SECRET, "utf-8");

        params.put("sign", SIGN);
    }

}

package json;

import com.google.gson.GsonBuilder;

import news.util.NewsLog;

/** Parses a news server reply into its response class, and describes values for the log. */
public final class JsonUtil {

    private JsonUtil() {
    }

    /** The reply as an object of the given class, or null when it is null, empty or not that JSON. */
    public static Object parse(String json, Class<?> type) {
        if (json == null || json.isEmpty()) {
            NewsLog.w("JsonUtil", "parse: empty reply for %s", type.getSimpleName());
            return null;
        }
        Object value = JsonUtils.fromJson(json, type);
        if (value == null) {
            NewsLog.w("JsonUtil", "parse: not a %s: %s", type.getSimpleName(), json);
        }
        return value;
    }

    public static String describe(Object value, boolean pretty) {
        GsonBuilder builder = new GsonBuilder();
        if (pretty) {
            builder.setPrettyPrinting();
        }
        return builder.create().toJson(value);
    }
}

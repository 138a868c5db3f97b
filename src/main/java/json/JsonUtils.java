package json;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

import format.JsonFormat;

import java.util.List;

/** JSON text to and from the news SDK's beans (Gson); null in, null out. */
public final class JsonUtils {

    private static final Gson GSON = new Gson();
    private static final Gson PRETTY = new GsonBuilder().setPrettyPrinting().create();

    private JsonUtils() {
    }

    public static String toJson(Object value) {
        return value == null ? null : GSON.toJson(value);
    }

    public static String toJson(Object value, JsonFormat format) {
        if (value == null) {
            return null;
        }
        return format == JsonFormat.PrettyFormat ? PRETTY.toJson(value) : GSON.toJson(value);
    }

    /** The bean, or null for null or text that is not JSON of that shape. */
    public static <T> T fromJson(String json, Class<T> type) {
        if (json == null) {
            return null;
        }
        try {
            return GSON.fromJson(json, type);
        } catch (JsonParseException e) {
            return null;
        }
    }

    public static <T> List<T> fromJsonList(String json, Class<T> type) {
        if (json == null) {
            return null;
        }
        try {
            return GSON.fromJson(json, com.google.gson.reflect.TypeToken.getParameterized(List.class, type).getType());
        } catch (JsonParseException e) {
            return null;
        }
    }
}

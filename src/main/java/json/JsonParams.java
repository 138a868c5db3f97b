package json;

import com.google.gson.Gson;

import java.util.LinkedHashMap;
import java.util.Map;

/** Collects named values and builds the JSON object text of them. */
public class JsonParams {

    private final Map<String, Object> values = new LinkedHashMap<>();

    public JsonParams put(String name, Object value) {
        values.put(name, value);
        return this;
    }

    public String build() {
        return new Gson().toJson(values);
    }
}

package json;

import com.google.gson.Gson;

import java.util.LinkedHashMap;

/** The parameters of a JSON request body, in the order put; toString gives the JSON object. */
public class ParamMap extends LinkedHashMap<String, Object> {

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}

package keyvalue;

/**
 * A request parameter: one name and its value, both as text. Lists of these keep their order, so
 * GET queries and POST forms are built in the order the pairs were added.
 */
public class KeyValuePair {

    private final String key;
    private final String value;

    public KeyValuePair(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

    @Override
    public String toString() {
        return key + "=" + value;
    }
}

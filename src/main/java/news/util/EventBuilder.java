package news.util;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/** Builds one stats event: its name and its parameters, sealed into a request. */
public final class EventBuilder {

    private EventBuilder() {
    }

    public static Builder create() {
        return new Builder();
    }

    public static final class Builder {
        private String eventName;
        private final Map<String, String> params = new LinkedHashMap<>();

        public Builder setEventName(String eventName) {
            this.eventName = eventName;
            return this;
        }

        /** A null value is sent as "". */
        public Builder addParam(String key, String value) {
            params.put(key, value == null ? "" : value);
            return this;
        }

        /** The fields every event carries: the time it happened, in seconds. */
        public Builder addCommonParams() {
            params.put("event_time", String.valueOf(System.currentTimeMillis() / 1000));
            return this;
        }

        public EventRequest seal() {
            return new EventRequest(eventName, params);
        }
    }

    public static final class EventRequest {
        private final String eventName;
        private final Map<String, String> params;

        EventRequest(String eventName, Map<String, String> params) {
            this.eventName = eventName;
            this.params = Collections.unmodifiableMap(new LinkedHashMap<>(params));
        }

        /** The event as the report sends it: its name mapped to its parameters. */
        public Map<String, Map<String, String>> toMap() {
            Map<String, Map<String, String>> map = new LinkedHashMap<>();
            map.put(eventName, params);
            return map;
        }
    }
}

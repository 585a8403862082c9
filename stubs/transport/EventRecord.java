// Stand-in for the transport library's event with its metadata.
package transport;

import java.util.HashMap;
import java.util.Map;

public final class EventRecord {
    public final String transportName;
    public final long timestampMs, uptimeMs;
    public final p3.a_2 encoding;
    public final byte[] payload;
    public final Integer code;
    public final Map<String, String> metadata;

    public EventRecord(String transportName, long timestampMs, long uptimeMs, p3.a_2 encoding, byte[] payload, Integer code, Map<String, String> metadata) {
        this.transportName = transportName;
        this.timestampMs = timestampMs;
        this.uptimeMs = uptimeMs;
        this.encoding = encoding;
        this.payload = payload;
        this.code = code;
        this.metadata = metadata;
    }

    public Builder toBuilder() { return new Builder(this); }

    public static final class Builder {
        private final EventRecord event;
        private final Map<String, String> metadata;

        Builder(EventRecord event) {
            this.event = event;
            this.metadata = new HashMap<>(event.metadata);
        }

        public Builder addMetadata(String name, String value) {
            metadata.put(name, value);
            return this;
        }

        public EventRecord build() {
            return new EventRecord(event.transportName, event.timestampMs, event.uptimeMs, event.encoding, event.payload, event.code, metadata);
        }
    }
}

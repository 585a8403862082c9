// Stand-in for transport: event.
package transport;

import java.util.HashMap;
import java.util.Map;

public record EventRecord(String transportName, long timestampMs, Encoding encoding, byte[] payload, Map<String, String> metadata) {
    public Builder toBuilder() {
        return new Builder(this);
    }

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
            return new EventRecord(event.transportName, event.timestampMs, event.encoding, event.payload, metadata);
        }
    }
}

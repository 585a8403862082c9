// Stand-in for proto-lite message and builder.
package protolite;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public abstract class LiteMessage implements Serializable {
    public static Builder newBuilder(LiteMessage message) { return new Builder(message); }

    /**
     * Serializes with Java object streams here, not protobuf-lite's wire format, so these bytes
     * read back through parseFrom below, not a protobuf parser.
     */
    public byte[] toByteArray() {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(this);
        } catch (IOException e) { throw new IllegalStateException(e); }
        return bytes.toByteArray();
    }

    public static LiteMessage parseFrom(byte[] bytes) throws IOException, ClassNotFoundException {
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes))) {
            return (LiteMessage) in.readObject();
        }
    }

    public static final class Builder {
        public LiteMessage message;
        private boolean shared = true;

        Builder(LiteMessage message) { this.message = message; }

        /** Copies a message that others may hold before the first write to it. */
        public void beginWrite() {
            if (shared) {
                try {
                    message = parseFrom(message.toByteArray());
                } catch (IOException | ClassNotFoundException e) { throw new IllegalStateException(e); }
                shared = false;
            }
        }

        public LiteMessage build() {
            shared = true;
            return message;
        }
    }
}

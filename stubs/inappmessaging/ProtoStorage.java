// Stand-in for the messaging library's proto file storage: writes a message to its file when the returned completion runs.
package inappmessaging;

import java.io.File;
import java.nio.file.Files;

import io.reactivex.Maybe;
import pipeline.Pipeline;
import protolite.LiteMessage;

public final class ProtoStorage {
    private final File file;

    public ProtoStorage(File file) { this.file = file; }

    public Pipeline<Object> write(LiteMessage message) {
        return new Pipeline<>(Maybe.fromAction(() -> Files.write(file.toPath(), message.toByteArray())));
    }
}

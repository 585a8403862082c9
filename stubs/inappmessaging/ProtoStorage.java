// Stand-in for messaging: writes a message to its file when the completion runs.
package inappmessaging;

import java.io.File;
import java.nio.file.Files;

import io.reactivex.Maybe;
import pipeline.Pipeline;
import protolite.LiteMessage;

public record ProtoStorage(File file) {
    public Pipeline<Object> write(LiteMessage message) {
        return new Pipeline<>(Maybe.fromAction(() -> Files.write(file.toPath(), message.toByteArray())));
    }
}

// Stand-in for messaging: writes a message to its file when the completion runs.
package inappmessaging;

import java.io.File;
import java.nio.file.Files;

import io.reactivex.Completable;
import protolite.LiteMessage;

public record ProtoStorage(File file) {
    public Completable write(LiteMessage message) {
        return Completable.fromAction(() -> Files.write(file.toPath(), message.toByteArray()));
    }
}

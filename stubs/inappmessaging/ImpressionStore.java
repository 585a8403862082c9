// Stand-in for messaging: impression store.
package inappmessaging;

import campaigns.ImpressionList;
import io.reactivex.Maybe;

public final class ImpressionStore {
    public final ProtoStorage storage;
    public Maybe<ImpressionList> cached;

    public ImpressionStore(ProtoStorage storage) { this.storage = storage; }

    public void write(ImpressionList list) { cached = Maybe.just(list); }
}

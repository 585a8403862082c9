// Stand-in for messaging: impression store.
package inappmessaging;

import campaigns.ImpressionList;
import pipeline.Pipeline;
import pipelineops.JustPipeline;

public final class ImpressionStore {
    public static final ImpressionList EMPTY = new ImpressionList();
    public final ProtoStorage storage;
    public Pipeline<ImpressionList> cached;

    public ImpressionStore(ProtoStorage storage) { this.storage = storage; }

    public void write(ImpressionList list) { cached = new JustPipeline<>(list); }
}

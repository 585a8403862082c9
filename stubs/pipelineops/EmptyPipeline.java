// Stand-in for reactive library: empty.
package pipelineops;

import io.reactivex.Maybe;
import pipeline.Pipeline;

public final class EmptyPipeline extends Pipeline<Object> {
    public static final EmptyPipeline INSTANCE = new EmptyPipeline();

    private EmptyPipeline() { super(Maybe.empty()); }
}

// Stand-in for reactive library: side step.
package valuesteps;

import pipeline.Pipeline;
import streamfunctions.StreamConsumer;

public final class PeekStep<T> extends Pipeline<T> {
    public PeekStep(Pipeline<T> source, StreamConsumer step) { super(source.maybe.doOnSuccess(step::accept)); }
}

// Stand-in for reactive library: value to completion.
package valuesteps;

import pipeline.Pipeline;
import streamfunctions.StreamFunction;

public final class CompletableStep<T> extends Pipeline<T> {
    public CompletableStep(Pipeline<?> source, StreamFunction function, boolean delayErrors) {
        super(source.maybe.flatMapCompletable(value -> ((Pipeline<?>) function.apply(value)).maybe.ignoreElement()).toMaybe());
    }
}

// Stand-in for reactive library: one value.
package pipelineops;

import io.reactivex.Maybe;
import pipeline.Pipeline;

public final class JustPipeline<T> extends Pipeline<T> {
    public JustPipeline(T value) { super(Maybe.just(value)); }
}

// Stand-in for the reactive library's single-value step (RxJava 2 underneath).
package pipelineops;

import io.reactivex.Maybe;
import pipeline.Pipeline;

public final class JustPipeline<T> extends Pipeline<T> {
    public JustPipeline(T value) { super(Maybe.just(value)); }
}

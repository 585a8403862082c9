// Stand-in for reactive library: resume on error.
package valuesteps;

import pipeline.Pipeline;

public final class ResumeStep<T> extends Pipeline<T> {
    public ResumeStep(Pipeline<T> source, Pipeline<T> next) { super(source.maybe.onErrorResumeNext(next.maybe)); }
}

// Stand-in for the reactive library's resume-on-error step (RxJava 2 underneath).
package valuesteps;

import pipeline.Pipeline;

public final class ResumeStep<T> extends Pipeline<T> {
    public ResumeStep(Pipeline<T> source, Pipeline<T> next) { super(source.maybe.onErrorResumeNext(next.maybe)); }
}

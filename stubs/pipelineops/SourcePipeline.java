// Stand-in for the reactive library's filter step (RxJava 2 underneath).
package pipelineops;

import pipeline.Pipeline;

public final class SourcePipeline<T> extends Pipeline<T> {
    public SourcePipeline(Pipeline<T> source, a9.d_2 filter) { super(source.maybe.filter(filter::d)); }
}

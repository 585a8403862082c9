// Stand-in for reactive library: filter.
package pipelineops;

import pipeline.Pipeline;

public final class SourcePipeline<T> extends Pipeline<T> {
    public SourcePipeline(Pipeline<T> source, a9.d_2 filter) { super(source.maybe.filter(filter::d)); }
}

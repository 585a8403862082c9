// Stand-in for reactive library: map.
package pipelineops;

import pipeline.Pipeline;
import streamfunctions.StreamFunction;

public final class MappedPipeline<T> extends Pipeline<T> {
    public MappedPipeline(Pipeline<?> source, StreamFunction function) {
        super(source.maybe.map(value -> (T) function.apply(value)));
    }
}

// Stand-in for reactive library: map.
package valuesteps;

import pipeline.Pipeline;
import streamfunctions.StreamFunction;

public final class MapStep<T> extends Pipeline<T> {
    public MapStep(Pipeline<?> source, StreamFunction function) {
        super(source.maybe.map(value -> (T) function.apply(value)));
    }
}

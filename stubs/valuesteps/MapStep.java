// Stand-in for the reactive library's map step on a value (RxJava 2 underneath).
package valuesteps;

import pipeline.Pipeline;
import streamfunctions.StreamFunction;

public final class MapStep<T> extends Pipeline<T> {
    public MapStep(Pipeline<?> source, StreamFunction function) {
        super(source.maybe.map(value -> (T) function.apply(value)));
    }
}

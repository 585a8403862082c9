// Stand-in for reactive library: one value.
package valuesteps;

import io.reactivex.Maybe;
import pipeline.Pipeline;

public final class ValueStep<T> extends Pipeline<T> {
    public ValueStep(T value) { super(Maybe.just(value)); }
}

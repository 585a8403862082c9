// Stand-in for the reactive library's value step (RxJava 2 underneath).
package valuesteps;

import io.reactivex.Maybe;
import pipeline.Pipeline;

public final class ValueStep<T> extends Pipeline<T> {
    public ValueStep(T value) { super(Maybe.just(value)); }
}

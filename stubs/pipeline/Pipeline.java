// Stand-in for reactive library: a lazy step, on RxJava 2.
package pipeline;

import io.reactivex.Maybe;
import streamfunctions.StreamAction;
import streamfunctions.StreamConsumer;

public class Pipeline<T> {
    public final Maybe<T> maybe;

    public Pipeline(Maybe<T> maybe) { this.maybe = maybe; }

    public Pipeline<T> orElse(Pipeline<T> other) { return new Pipeline<>(maybe.switchIfEmpty(other.maybe)); }

    public Pipeline<T> then(StreamConsumer step) { return new Pipeline<>(maybe.doOnSuccess(step::accept)); }

    public Pipeline<T> recover(StreamConsumer step) { return new Pipeline<>(maybe.doOnError(step::accept)); }

    public Pipeline<T> withFallback(Pipeline<T> other) { return new Pipeline<>(maybe.onErrorResumeNext(other.maybe)); }

    public Pipeline<T> d(StreamAction action) { return new Pipeline<>(maybe.doOnComplete(action::run)); }

    public T get() { return maybe.blockingGet(); }
}

// Stand-in for the small reactive library the handlers call: a lazy value step, handed on to RxJava 2's Maybe.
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

    /** Runs the action once this step completes without a value (a finished write). */
    public Pipeline<T> d(StreamAction action) { return new Pipeline<>(maybe.doOnComplete(action::run)); }

    /** Runs the chain and returns its value, or null when it ends empty. */
    public T get() { return maybe.blockingGet(); }
}

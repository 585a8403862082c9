// Stand-in for Play review task.
package reviewtasks;

import java.util.ArrayList;
import java.util.List;

public final class ReviewTask<T> {
    private final List<ReviewTaskListener> listeners = new ArrayList<>();
    private boolean done;
    private T result;
    private Exception exception;

    public boolean isSuccessful() { return done && exception == null; }

    /**
     * Gives null before completion or after a failure here, where a Play Core task's getResult
     * throws instead.
     */
    public T getResult() { return result; }

    public void setResult(T result) {
        this.result = result;
        complete();
    }

    public void setException(Exception exception) {
        this.exception = exception;
        complete();
    }

    public void addListener(ReviewTaskListener listener) {
        if (done) {
            listener.onComplete(this);
        } else {
            listeners.add(listener);
        }
    }

    private void complete() {
        done = true;
        for (ReviewTaskListener listener : listeners) {
            listener.onComplete(this);
        }
    }
}

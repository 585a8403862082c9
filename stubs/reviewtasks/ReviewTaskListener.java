// Stand-in for Play review task listener.
package reviewtasks;

public interface ReviewTaskListener {
    void onComplete(ReviewTask task);
}

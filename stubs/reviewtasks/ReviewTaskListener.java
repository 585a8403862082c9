// Stand-in for the store's review task listener.
package reviewtasks;

public interface ReviewTaskListener {
    void onComplete(ReviewTask task);
}

// Stand-in for the store's review task source.
package reviewtasks;

public final class ReviewTaskSource {
    public final ReviewTask task = new ReviewTask<>();
}

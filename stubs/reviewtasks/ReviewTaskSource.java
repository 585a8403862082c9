// Stand-in for Play review task source.
package reviewtasks;

public final class ReviewTaskSource {
    public final ReviewTask task = new ReviewTask<>();
}

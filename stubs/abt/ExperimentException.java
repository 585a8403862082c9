// Stand-in for the A/B testing library's error.
package abt;

public final class ExperimentException extends Exception {
    public ExperimentException(String message) { super(message); }
}

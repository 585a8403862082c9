// Stand-in for A/B testing error.
package abt;

public final class ExperimentException extends Exception {
    public ExperimentException(String message) { super(message); }
}

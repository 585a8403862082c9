// Stand-in for reactive library: consumer, the step then() takes.
package streamfunctions;

public interface StreamConsumer {
    void accept(Object value) throws Exception;
}

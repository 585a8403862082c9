// Stand-in for the reactive library's consumer interface, the step that Pipeline.then takes.
package streamfunctions;

public interface StreamConsumer {
    void accept(Object value) throws Exception;
}

// Stand-in for the reactive library's function interface.
package streamfunctions;

public interface StreamFunction {
    Object apply(Object input);
}

// Stand-in for reactive library: function.
package streamfunctions;

public interface StreamFunction {
    Object apply(Object input);
}

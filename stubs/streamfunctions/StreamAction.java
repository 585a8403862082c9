// Stand-in for reactive library: action.
package streamfunctions;

public interface StreamAction {
    void run();
}

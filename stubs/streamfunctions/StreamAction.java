// Stand-in for the reactive library's action interface.
package streamfunctions;

public interface StreamAction {
    void run();
}

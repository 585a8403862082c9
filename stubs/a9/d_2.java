// Stand-in for the reactive library's predicate interface.
package a9;

public interface d_2 {
    boolean d(Object value);
}

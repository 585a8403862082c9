// Stand-in for reactive library: predicate.
package a9;

public interface d_2 {
    boolean d(Object value);
}

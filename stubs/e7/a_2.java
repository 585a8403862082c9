// Stand-in for component runtime: deferred value; a_3 gets the provider.
package e7;

public interface a_2 {
    interface a_3 {
        void b(b_2 provider);
    }
}

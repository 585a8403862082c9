// Stand-in for the component runtime's deferred value: a_3 is told when the provider arrives.
package e7;

public interface a_2 {
    interface a_3 {
        void b(b_2 provider);
    }
}

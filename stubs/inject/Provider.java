// Stand-in for component runtime: provider.
package inject;

public interface Provider {
    Object get();
}

// Stand-in for component runtime: deferred value; its handler gets the provider.
package inject;

public interface Deferred {
    interface DeferredHandler {
        void handle(Provider provider);
    }
}

// Stand-in for the transport library's synchronization guard: a Section is run inside it.
package synchronization;

public interface SyncGuard {
    interface Section {
        Object execute();
    }
}

// Stand-in for transport: guarded section.
package synchronization;

public interface SyncGuard {
    interface Section {
        Object execute();
    }
}

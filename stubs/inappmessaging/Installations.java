// Stand-in for the installations service: hands out this installation's id.
package inappmessaging;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class Installations {
    private final String id;

    public Installations(String id) { this.id = id; }

    public Task<String> getId() { return Tasks.forResult(id); }
}

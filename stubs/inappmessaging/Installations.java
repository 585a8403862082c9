// Stand-in for the installations service: this installation's id.
package inappmessaging;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public record Installations(String id) {
    public Task<String> getId() { return Tasks.forResult(id); }
}

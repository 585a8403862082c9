// Stand-in for the store's update manager (no Play Store here): answers "no update" unless a test sets info, and
// records the update flow it is asked to start.
package g5;

import android.app.Activity;
import android.content.IntentSender;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class AppUpdateManager {
    public a_2 info = new a_2(1);
    public int startedType = -1, startedRequestCode = -1;

    public Task<a_2> getAppUpdateInfo() { return Tasks.forResult(info); }

    public void d(a_2 updateInfo, int type, Activity activity, int requestCode) throws IntentSender.SendIntentException {
        startedType = type;
        startedRequestCode = requestCode;
    }
}

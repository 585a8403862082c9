// Stand-in for Play updates (no Play Store here): "no update" unless a test sets info.
package g5;

import android.app.Activity;
import android.content.IntentSender;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class AppUpdateManager {
    public a_2 info = new a_2(1, -1);
    public int startedRequestCode = -1;

    public Task<a_2> getAppUpdateInfo() { return Tasks.forResult(info); }

    public void d(a_2 updateInfo, int type, Activity activity, int requestCode) throws IntentSender.SendIntentException {
        startedRequestCode = requestCode;
    }
}

// Stand-in for Play updates (no Play Store here): "no update" unless a test sets info.
package com.google.android.play.core.appupdate;

import android.app.Activity;
import android.content.IntentSender;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class AppUpdateManager {
    /**
     * Availability 1 means no update available, and -1 matches no update type.
     */
    public AppUpdateInfo info = new AppUpdateInfo(1, -1);
    public int startedRequestCode = -1;

    public Task<AppUpdateInfo> getAppUpdateInfo() { return Tasks.forResult(info); }

    public void startUpdateFlowForResult(AppUpdateInfo updateInfo, int type, Activity activity, int requestCode) throws IntentSender.SendIntentException {
        // Only the request code is recorded; no update flow is started.
        startedRequestCode = requestCode;
    }
}

// Stand-in for messaging: log.
package logging;

import android.util.Log;

public final class Logging {
    public static void logInfo(String message) { Log.i("FIAM.Headless", message); }

    public static void logDebug(String message) { Log.d("FIAM.Headless", message); }
}

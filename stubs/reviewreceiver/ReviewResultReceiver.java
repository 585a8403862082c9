// Stand-in for Play review result receiver.
package reviewreceiver;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

import reviewtasks.ReviewTaskSource;

public final class ReviewResultReceiver extends ResultReceiver {
    private final ReviewTaskSource source;

    public ReviewResultReceiver(Handler handler, ReviewTaskSource source) {
        super(handler);
        this.source = source;
    }

    @Override
    protected void onReceiveResult(int resultCode, Bundle resultData) { source.task.setResult(null); }
}

// Stand-in for Play review dialog (no Play Store here): reports done.
package com.google.android.play.core.common;

import android.app.Activity;
import android.os.Bundle;
import android.os.ResultReceiver;

public final class PlayCoreDialogWrapperActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ResultReceiver receiver = getIntent().getParcelableExtra("result_receiver");
        // Reports success at once without showing a review dialog; a missing receiver extra throws
        // NullPointerException here.
        receiver.send(RESULT_OK, new Bundle());
        finish();
    }
}

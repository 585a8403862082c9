/*
 * Home screen whose buttons start the text, image and history screens. The rate button builds a
 * fresh client on every click and routes the flow's completion to ActionRouter kind 0. The update
 * check runs once in onCreate, and its info goes to MultiCallback kind 0; the tests drive that to
 * start an update with request code 999.
 */
package all.language.translator.hub.englishtosindhitranslator;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.google.android.play.core.appupdate.AppUpdateManager;

import app.handlers.ActionRouter;
import app.handlers.MultiCallback;
import reviewclient.ReviewClient;

public class MainActivity extends Activity {
    public AppUpdateManager appUpdateManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        findViewById(R.id.text_button).setOnClickListener(v -> startActivity(new Intent(this, TextTranslateActivity.class)));
        findViewById(R.id.image_button).setOnClickListener(v -> startActivity(new Intent(this, ImageTranslateActivity.class)));
        findViewById(R.id.history_button).setOnClickListener(v -> startActivity(new Intent(this, TextHistoryListActivity.class)));
        findViewById(R.id.rate_button).setOnClickListener(v -> {
            ReviewClient client = new ReviewClient(this);
            client.requestReviewFlow().addListener(new ActionRouter(this, client, 0));
        });
        appUpdateManager = new AppUpdateManager();
        appUpdateManager.getAppUpdateInfo().addOnSuccessListener(new MultiCallback(this, 0));
    }

    /** Opens the app's store page instead. */
    public void onReviewUnavailable() {
        // Built from the running package name, so the store page always matches the installed app
        // id.
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
    }
}

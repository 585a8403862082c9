/*
 * Handles three buttons of the text translation screen, chosen by kind: translate the trimmed
 * input, clear both fields, or share the output through a chooser. Each branch ends with
 * onActionFinished.
 */
package app.handlers;

import all.language.translator.hub.englishtosindhitranslator.R;
import all.language.translator.hub.englishtosindhitranslator.TextTranslateActivity;

import android.content.Intent;
import android.view.View;

import com.google.android.material.snackbar.Snackbar;

import network.NetworkState;

import java.util.Objects;

public final class TextTranslateClickListener implements View.OnClickListener {
    public final int kind;
    public final TextTranslateActivity activity;

    public TextTranslateClickListener(TextTranslateActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                // Input that is blank after trimming shows the enter-text Snackbar, and a missing
                // connection shows the check-internet one; -1 is Snackbar's short duration.
                if (activity.inputEdit.getText().toString().trim().length() > 0) {
                    if (NetworkState.isConnected(activity.getApplicationContext())) {
                        activity.translate(activity.inputEdit.getText().toString().trim());
                    } else {
                        Snackbar.make(view, activity.getString(R.string.check_internet), -1).show();
                    }
                } else {
                    Snackbar.make(view, activity.getString(R.string.enter_text), -1).show();
                }
                activity.onActionFinished();
                break;
            case 1:
                // Clears the output as well as the input, so no old translation remains once the
                // input is emptied.
                activity.inputEdit.setText("");
                activity.outputText.setText("");
                activity.onActionFinished();
                break;
            default:
                Objects.requireNonNull(activity);
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_SUBJECT, activity.getResources().getString(R.string.share_transllate));
                // The output is shared as plain text even when it is empty, with the app name as
                // the chooser title.
                intent.putExtra(Intent.EXTRA_TEXT, activity.outputText.getText().toString());
                activity.startActivity(Intent.createChooser(intent, activity.getResources().getString(R.string.app_name)));
                activity.onActionFinished();
                break;
        }
    }
}

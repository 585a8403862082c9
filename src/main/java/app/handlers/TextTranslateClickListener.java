package app.handlers;

import all.language.translator.hub.englishtosindhitranslator.R;
import all.language.translator.hub.englishtosindhitranslator.TextTranslateActivity;

import android.content.Intent;
import android.view.View;

import com.google.android.material.snackbar.Snackbar;

import network.NetworkState;

import java.util.Objects;

/**
 * kind 0 translates, kind 1 clears both fields, and any other value shares the output text.
 */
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
                TextTranslateActivity textTranslateActivity = activity;
                String str = "";
                // The text is trimmed, so input made only of spaces shows the enter-text prompt
                // instead of being translated.
                if (textTranslateActivity.inputEdit.getText().toString().trim().length() > 0) {
                    if (NetworkState.isConnected(textTranslateActivity.getApplicationContext())) {
                        // Unlike the image screen, translate is called directly on the click
                        // thread here.
                        textTranslateActivity.translate(textTranslateActivity.inputEdit.getText().toString().trim());
                    } else {
                        str = textTranslateActivity.getString(R.string.check_internet);
                        Snackbar.make(view, str, -1).show();
                    }
                } else {
                    str = textTranslateActivity.getString(R.string.enter_text);
                    Snackbar.make(view, str, -1).show();
                }
                // This runs whether or not a translation started.
                textTranslateActivity.onActionFinished();
                break;
            case 1:
                TextTranslateActivity textTranslateActivity2 = activity;
                textTranslateActivity2.inputEdit.setText("");
                textTranslateActivity2.outputText.setText("");
                textTranslateActivity2.onActionFinished();
                break;
            default:
                TextTranslateActivity textTranslateActivity3 = activity;
                Objects.requireNonNull(textTranslateActivity3);
                Intent intent = new Intent("android.intent.action.SEND");
                intent.setType("text/plain");
                intent.putExtra("android.intent.extra.SUBJECT", textTranslateActivity3.getResources().getString(R.string.share_transllate));
                // The output is shared as is, even when it is empty.
                intent.putExtra("android.intent.extra.TEXT", textTranslateActivity3.outputText.getText().toString());
                // The chooser is titled with the app name, while the subject carries the share
                // text.
                textTranslateActivity3.startActivity(Intent.createChooser(intent, textTranslateActivity3.getResources().getString(R.string.app_name)));
                textTranslateActivity3.onActionFinished();
                break;
        }
    }
}

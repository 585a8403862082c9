package app.handlers;

import all.language.translator.hub.englishtosindhitranslator.ImageTranslateActivity;
import all.language.translator.hub.englishtosindhitranslator.R;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.view.View;

import com.google.android.material.snackbar.Snackbar;

import network.NetworkState;

/**
 * kind 0 translates, kind 1 copies the output, and any other value clears the input and moves on
 * through the ad.
 */
public final class ImageTranslateClickListener implements View.OnClickListener {
    public final int kind;
    public final ImageTranslateActivity activity;

    public ImageTranslateClickListener(ImageTranslateActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                ImageTranslateActivity imageTranslateActivity = activity;
                String str = "";
                // Whitespace-only input counts as empty and only shows the prompt.
                if (imageTranslateActivity.inputText.getText().toString().trim().length() > 0) {
                    if (NetworkState.isConnected(imageTranslateActivity.getApplicationContext())) {
                        String trim = imageTranslateActivity.inputText.getText().toString().trim();
                        // The progress view is shown before the worker thread starts, so it is
                        // visible while the translation runs off the UI thread.
                        imageTranslateActivity.progressView.setVisibility(View.VISIBLE);
                        new Thread(new AsyncWorkTask(imageTranslateActivity, trim, 0)).start();
                    } else {
                        str = imageTranslateActivity.getString(R.string.check_internet);
                        Snackbar.make(view, str, -1).show();
                    }
                } else {
                    str = imageTranslateActivity.getString(R.string.enter_text);
                    Snackbar.make(view, str, -1).show();
                }
                // This runs on every path, including the empty-input and offline prompts.
                imageTranslateActivity.onActionDone();
                break;
            case 1:
                ImageTranslateActivity imageTranslateActivity2 = activity;
                String str2;
                // Only a truly empty output is refused, so whitespace-only output is still copied.
                if (!imageTranslateActivity2.outputText.getText().toString().isEmpty()) {
                    ((ClipboardManager) imageTranslateActivity2.getSystemService("clipboard")).setPrimaryClip(ClipData.newPlainText("key", imageTranslateActivity2.outputText.getText().toString()));
                    str2 = imageTranslateActivity2.getString(R.string.text_copied);
                } else {
                    str2 = imageTranslateActivity2.getResources().getString(R.string.no_text_copy);
                }
                Snackbar.make(view, str2, -1).show();
                imageTranslateActivity2.onActionDone();
                break;
            default:
                ImageTranslateActivity imageTranslateActivity3 = activity;
                // The input is cleared before the ad decision, so it is empty on both paths.
                imageTranslateActivity3.inputText.setText("");
                if (imageTranslateActivity3.interstitialAd != null) {
                    imageTranslateActivity3.interstitialAd.show(imageTranslateActivity3);
                } else {
                    // Without a loaded ad the flow goes straight on instead of waiting for one.
                    imageTranslateActivity3.continueAfterAd();
                }
                break;
        }
    }
}

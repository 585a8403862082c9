/*
 * Handles three buttons of the image translation screen, chosen by kind. It either translates the
 * input text on a new thread, copies the output to the clipboard, or clears the input and shows an
 * interstitial if one is loaded before continuing. Every branch ends by calling back into the
 * activity.
 */
package app.handlers;

import all.language.translator.hub.englishtosindhitranslator.ImageTranslateActivity;
import all.language.translator.hub.englishtosindhitranslator.R;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import com.google.android.material.snackbar.Snackbar;

import network.NetworkState;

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
                // Whitespace-only input counts as empty. Both error paths show a short Snackbar
                // (-1 is LENGTH_SHORT), and onActionDone runs on every path.
                if (activity.inputText.getText().toString().trim().length() > 0) {
                    if (NetworkState.isConnected(activity.getApplicationContext())) {
                        String text = activity.inputText.getText().toString().trim();
                        // The progress view is shown before the worker thread starts, and the
                        // trimmed text is handed to AsyncWorkTask with kind 0.
                        activity.progressView.setVisibility(View.VISIBLE);
                        new Thread(new AsyncWorkTask(activity, text, 0)).start();
                    } else {
                        Snackbar.make(view, activity.getString(R.string.check_internet), -1).show();
                    }
                } else {
                    Snackbar.make(view, activity.getString(R.string.enter_text), -1).show();
                }
                activity.onActionDone();
                break;
            case 1:
                String str;
                // Unlike the input check, this test does not trim, so whitespace-only output is
                // still copied.
                if (!activity.outputText.getText().toString().isEmpty()) {
                    ((ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("key", activity.outputText.getText().toString()));
                    str = activity.getString(R.string.text_copied);
                } else {
                    str = activity.getResources().getString(R.string.no_text_copy);
                }
                Snackbar.make(view, str, -1).show();
                activity.onActionDone();
                break;
            default:
                activity.inputText.setText("");
                // With no loaded interstitial, continueAfterAd is called directly so the flow
                // still proceeds.
                if (activity.interstitialAd != null) {
                    activity.interstitialAd.show(activity);
                } else {
                    activity.continueAfterAd();
                }
                break;
        }
    }
}

/*
 * Handles two clipboard buttons of the text translation screen. Kind 0 pastes clipboard text into
 * the input and translates it when a network is available, and any other kind copies the output
 * text to the clipboard. Each outcome is reported with a short Snackbar, and both paths end by
 * calling the activity's onActionFinished.
 */
package app.handlers;

import all.language.translator.hub.englishtosindhitranslator.R;
import all.language.translator.hub.englishtosindhitranslator.TextTranslateActivity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import com.google.android.material.snackbar.Snackbar;

import network.NetworkState;

public final class ClipboardClickListener implements View.OnClickListener {
    public final int kind;
    public final TextTranslateActivity textTranslateActivity;

    public ClipboardClickListener(TextTranslateActivity textTranslateActivity, int kind) {
        this.kind = kind;
        this.textTranslateActivity = textTranslateActivity;
    }

    @Override
    public final void onClick(final View view) {
        switch(this.kind){
            case 0:
                // Paste the clipboard text into the input and translate it.
                try {
                    // Only the first item of the primary clip is read; if there is no clip or the
                    // item has no text, the exception is caught below and the user is asked to
                    // copy text.
                    ClipData.Item item = ((ClipboardManager) textTranslateActivity.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0);
                    textTranslateActivity.inputEdit.setText(item.getText().toString());
                    // Whitespace-only text is prompted for like empty text.
                    if (textTranslateActivity.inputEdit.getText().toString().trim().length() > 0) {
                        if (NetworkState.isConnected(textTranslateActivity.getApplicationContext())) {
                            try {
                                // The trimmed text is translated; a failure here is only printed
                                // and does not reach the outer catch.
                                textTranslateActivity.translate(textTranslateActivity.inputEdit.getText().toString().trim());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            Snackbar.make(view, textTranslateActivity.getString(R.string.check_internet), -1).show();
                        }

                    } else {
                        Snackbar.make(view, textTranslateActivity.getString(R.string.enter_text), -1).show();
                    }
                } catch (Exception e2) {
                    Snackbar.make(view, textTranslateActivity.getString(R.string.please_copy_text), -1).show();
                }

                // Called on every path of the paste branch, including after errors.
                textTranslateActivity.onActionFinished();

                break;
            default:
                // Copy the translated text to the clipboard.
                String str;
                // The output is copied under the label "key"; empty output leaves the clipboard
                // unchanged and shows the no-text message instead.
                if(!textTranslateActivity.outputText.getText().toString().isEmpty()){
                    ((ClipboardManager) textTranslateActivity.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("key", textTranslateActivity.outputText.getText().toString()));
                    str = textTranslateActivity.getString(R.string.text_copied);
                }
                else {
                    str = textTranslateActivity.getResources().getString(R.string.no_text_copy);
                }
                // -1 is Snackbar.LENGTH_SHORT.
                Snackbar.make(view, str, -1).show();
                textTranslateActivity.onActionFinished();
                break;
        }
    }
}

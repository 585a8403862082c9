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

    /**
     * Kind 0 pastes the clipboard and translates it; any other kind copies the translation.
     */
    public ClipboardClickListener(TextTranslateActivity textTranslateActivity,int kind) {
        this.kind = kind;
        this.textTranslateActivity = textTranslateActivity;
    }

    @Override
    public final void onClick(final View view) {
        switch(this.kind){
            case 0:
                // Paste the clipboard text into the input and translate it.
                final TextTranslateActivity textTranslateActivity=(TextTranslateActivity)this.textTranslateActivity;
                try {
                    // A missing clip, an empty clip or an item without text throws here, and the
                    // outer catch shows please_copy_text.
                    ClipData.Item itemAt =  ((ClipboardManager) textTranslateActivity.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0);
                    textTranslateActivity.inputEdit.setText(itemAt.getText().toString());
                    // Whitespace-only text is prompted for like empty text.
                    if (textTranslateActivity.inputEdit.getText().toString().trim().length() > 0) {
                        if (NetworkState.isConnected(textTranslateActivity.getApplicationContext())) {
                            // Translation errors are caught here so they don't show the clipboard
                            // message.
                            try {
                                textTranslateActivity.translate(textTranslateActivity.inputEdit.getText().toString().trim());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            final String string = textTranslateActivity.getString(R.string.check_internet);
                            // -1 is Snackbar.LENGTH_SHORT.
                            final Snackbar snackbar = Snackbar.make(view, string, -1);
                            snackbar.show();
                        }

                    } else {
                        final String string2 = textTranslateActivity.getString(R.string.enter_text);
                        final Snackbar snackbar = Snackbar.make(view, string2, -1);
                        snackbar.show();
                    }
                } catch (Exception e2) {
                    final String string3 = textTranslateActivity.getString(R.string.please_copy_text);
                    final Snackbar snackbar = Snackbar.make(view, string3, -1);
                    snackbar.show();
                }

                // Runs after every outcome, including the caught failures.
                textTranslateActivity.onActionFinished();

                break;
            default:
                // Copy the translated text to the clipboard.
                TextTranslateActivity textTranslateActivity3=(TextTranslateActivity)this.textTranslateActivity;
                String str = "";
                // An empty translation leaves the clipboard unchanged and only shows no_text_copy.
                if(!textTranslateActivity3.outputText.getText().toString().isEmpty()){
                    ((ClipboardManager) textTranslateActivity3.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("key", textTranslateActivity3.outputText.getText().toString()));
                    str = textTranslateActivity3.getString(R.string.text_copied);
                }
                else {
                    str = textTranslateActivity3.getResources().getString(R.string.no_text_copy);
                }
                Snackbar.make(view, str, -1).show();
                textTranslateActivity3.onActionFinished();
                break;
        }
    }
}

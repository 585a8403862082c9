package app.handlers;

import all.language.translator.hub.englishtosindhitranslator.R;
import all.language.translator.hub.englishtosindhitranslator.TextTranslateActivity;

import android.speech.tts.TextToSpeech;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.google.android.material.snackbar.Snackbar;

import languages.LanguageState;
import network.NetworkState;

public final class SpeechClickListener implements View.OnClickListener {
    public final int kind;
    public final TextTranslateActivity textTranslateActivity;

    /**
     * Kind 0 prepares speech for the input, kind 1 for the translation, and any other kind swaps
     * the two languages.
     */
    public SpeechClickListener(TextTranslateActivity textTranslateActivity,int i ) {
        this.kind = i;
        this.textTranslateActivity = textTranslateActivity;
    }

    @Override
    public final void onClick(final View view) {
        switch(this.kind){
            case 0:
                final TextTranslateActivity textTranslateActivity=(TextTranslateActivity)this.textTranslateActivity;

                // Each click creates a new TextToSpeech and replaces the previous one in the
                // field; the listener gets the view for its follow-up.
                textTranslateActivity.inputSpeech = new TextToSpeech(textTranslateActivity,
                        new SpeechInitListener(textTranslateActivity,view,2));
                break;

            case 1:
                final TextTranslateActivity textTranslateActivity2 = (TextTranslateActivity)this.textTranslateActivity;

                    textTranslateActivity2.outputSpeech = new TextToSpeech(textTranslateActivity2, new SpeechInitListener(textTranslateActivity2, view,1));
                break;


            default:

                final TextTranslateActivity textTranslateActivity3 = (TextTranslateActivity)this.textTranslateActivity;

                final Animation loadAnimation = AnimationUtils.loadAnimation(textTranslateActivity3.getApplicationContext(), R.anim.rotate);
                textTranslateActivity3.swapButton.startAnimation(loadAnimation);

                // Each pair is swapped through the concatenation, without a temporary.
                final String string = LanguageState.sourceName + LanguageState.targetName;
                LanguageState.sourceName = string;
                LanguageState.targetName = string.substring(0, string.length() - LanguageState.targetName.length());
                LanguageState.sourceName = LanguageState.sourceName.substring(LanguageState.targetName.length());

                textTranslateActivity3.sourceLanguageText.setText(LanguageState.sourceName);
                textTranslateActivity3.targetLanguageText.setText(LanguageState.targetName);

                // Codes and tags are swapped the same way, so name, code and tag stay paired on
                // each side.
                final String string2 = LanguageState.sourceCode + LanguageState.targetCode;
                LanguageState.sourceCode = string2;
                LanguageState.targetCode = string2.substring(0, string2.length() - LanguageState.targetCode.length());
                LanguageState.sourceCode = LanguageState.sourceCode.substring(LanguageState.targetCode.length());

                final String string3 = LanguageState.sourceTag + LanguageState.targetTag;
                LanguageState.sourceTag = string3;
                LanguageState.targetTag = string3.substring(0, string3.length() - LanguageState.targetTag.length());
                LanguageState.sourceTag = LanguageState.sourceTag.substring(LanguageState.targetTag.length());

                // Text already entered is translated again in the new direction.
                if (textTranslateActivity3.inputEdit.getText().toString().length() > 0) {
                    if (NetworkState.isConnected(textTranslateActivity3.getApplicationContext())) {
                        textTranslateActivity3.translate(textTranslateActivity3.inputEdit.getText().toString().trim());
                    } else {
                        Snackbar.make(view, textTranslateActivity3.getString(R.string.check_internet), -1).show();
                    }
                } else {
                    Snackbar.make(view, textTranslateActivity3.getString(R.string.enter_text), -1).show();
                }
                textTranslateActivity3.onActionFinished();
                break;
        }
    }


}

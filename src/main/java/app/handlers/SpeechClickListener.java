/*
 * Handles three buttons of the text translation screen. Kinds 0 and 1 create the input and output
 * TextToSpeech engines, each with a SpeechInitListener that receives the clicked view. Any other
 * kind swaps the source and target languages and translates again. Language names, codes and tags
 * are static fields of LanguageState, so the swap changes them for all code that reads them.
 */
package app.handlers;

import all.language.translator.hub.englishtosindhitranslator.R;
import all.language.translator.hub.englishtosindhitranslator.TextTranslateActivity;

import android.speech.tts.TextToSpeech;
import android.view.View;
import android.view.animation.AnimationUtils;

import com.google.android.material.snackbar.Snackbar;

import languages.LanguageState;
import network.NetworkState;

public final class SpeechClickListener implements View.OnClickListener {
    public final int kind;
    public final TextTranslateActivity textTranslateActivity;

    public SpeechClickListener(TextTranslateActivity textTranslateActivity, int kind) {
        this.kind = kind;
        this.textTranslateActivity = textTranslateActivity;
    }

    @Override
    public final void onClick(final View view) {
        switch(this.kind){
            case 0:
                // The engine is stored on the activity right away; the input engine uses listener
                // kind 2 and the output engine kind 1.
                textTranslateActivity.inputSpeech = new TextToSpeech(textTranslateActivity,
                        new SpeechInitListener(textTranslateActivity,view,2));
                break;

            case 1:
                    textTranslateActivity.outputSpeech = new TextToSpeech(textTranslateActivity, new SpeechInitListener(textTranslateActivity, view,1));
                break;


            default:

                // The swap button's rotate animation starts before the swap itself.
                textTranslateActivity.swapButton.startAnimation(AnimationUtils.loadAnimation(textTranslateActivity.getApplicationContext(), R.anim.rotate));

                // Each pair is swapped through the concatenation, without a temporary.
                final String string = LanguageState.sourceName + LanguageState.targetName;
                // Example: source "AB" and target "CDE" give "ABCDE"; target becomes its first 5 -
                // 3 = 2 characters, "AB", and source the rest from index 2, "CDE". The old target
                // length is read before target is reassigned.
                LanguageState.sourceName = string;
                LanguageState.targetName = string.substring(0, string.length() - LanguageState.targetName.length());
                LanguageState.sourceName = LanguageState.sourceName.substring(LanguageState.targetName.length());

                // The labels take the swapped names before codes and tags are swapped.
                textTranslateActivity.sourceLanguageText.setText(LanguageState.sourceName);
                textTranslateActivity.targetLanguageText.setText(LanguageState.targetName);

                // Codes and then tags are swapped the same way.
                final String string2 = LanguageState.sourceCode + LanguageState.targetCode;
                LanguageState.sourceCode = string2;
                LanguageState.targetCode = string2.substring(0, string2.length() - LanguageState.targetCode.length());
                LanguageState.sourceCode = LanguageState.sourceCode.substring(LanguageState.targetCode.length());

                final String string3 = LanguageState.sourceTag + LanguageState.targetTag;
                LanguageState.sourceTag = string3;
                LanguageState.targetTag = string3.substring(0, string3.length() - LanguageState.targetTag.length());
                LanguageState.sourceTag = LanguageState.sourceTag.substring(LanguageState.targetTag.length());

                // Any non-empty input, even whitespace only, is translated again in the new
                // direction; with no network, only a message is shown.
                if (textTranslateActivity.inputEdit.getText().toString().length() > 0) {
                    if (NetworkState.isConnected(textTranslateActivity.getApplicationContext())) {
                        textTranslateActivity.translate(textTranslateActivity.inputEdit.getText().toString().trim());
                    } else {
                        Snackbar.make(view, textTranslateActivity.getString(R.string.check_internet), -1).show();
                    }
                } else {
                    Snackbar.make(view, textTranslateActivity.getString(R.string.enter_text), -1).show();
                }
                // Runs whatever the input and network state.
                textTranslateActivity.onActionFinished();
                break;
        }
    }


}

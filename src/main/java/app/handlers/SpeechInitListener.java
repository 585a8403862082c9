/*
 * Runs once a TextToSpeech engine finishes starting and speaks one of the screen's two texts. kind
 * picks the engine, the text view and the language tag together, so any kind other than 2 means
 * the output side. A failed start or blank text shows a Snackbar on the given view instead of
 * speaking.
 */
package app.handlers;

import all.language.translator.hub.englishtosindhitranslator.R;
import all.language.translator.hub.englishtosindhitranslator.TextTranslateActivity;

import android.speech.tts.TextToSpeech;
import android.view.View;

import com.google.android.material.snackbar.Snackbar;

import java.util.Locale;

import languages.LanguageState;

/**
 * Kind 2 speaks the input in the source language, kind 1 the translation in the target language.
 */
public final class SpeechInitListener implements TextToSpeech.OnInitListener {
    public final TextTranslateActivity activity;
    public final View view;
    public final int kind;

    public SpeechInitListener(TextTranslateActivity activity, View view, int kind) {
        this.activity = activity;
        this.view = view;
        this.kind = kind;
    }

    @Override
    public void onInit(int status) {
        TextToSpeech speech = kind == 2 ? activity.inputSpeech : activity.outputSpeech;
        // Trimmed, so text of only spaces counts as empty.
        String text = (kind == 2 ? activity.inputEdit : activity.outputText).getText().toString().trim();
        // Engine status is checked first, so a failed start wins over blank text.
        if (status != TextToSpeech.SUCCESS) {
            Snackbar.make(view, activity.getString(R.string.speech_unavailable), -1).show();
        } else if (text.isEmpty()) {
            Snackbar.make(view, activity.getString(R.string.enter_text), -1).show();
        } else {
            speech.setLanguage(Locale.forLanguageTag(kind == 2 ? LanguageState.sourceTag : LanguageState.targetTag));
            // QUEUE_FLUSH drops anything still queued on this engine, so a second press restarts
            // speech instead of waiting.
            speech.speak(text, TextToSpeech.QUEUE_FLUSH, null, "speech");
        }
    }
}

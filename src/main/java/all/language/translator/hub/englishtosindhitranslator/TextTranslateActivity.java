/*
 * Text translation screen: input box, output, and two language labels filled from LanguageState,
 * with buttons wired by kind number to three listener classes. translate runs TranslateRequest on
 * a new thread; the request leaves its answer in LanguageState.translatedText. The answer is then
 * shown on the UI thread and appended to the history kept as a JSON array in shared preferences.
 * loadHistory is static so the history screen reads the same array.
 */
package all.language.translator.hub.englishtosindhitranslator;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import java.net.URLEncoder;

import app.handlers.ClipboardClickListener;
import app.handlers.SpeechClickListener;
import app.handlers.TextTranslateClickListener;
import app.handlers.TranslateRequest;
import languages.LanguageState;

import org.json.JSONArray;
import org.json.JSONException;

public class TextTranslateActivity extends Activity {
    public EditText inputEdit;
    public TextView outputText, sourceLanguageText, targetLanguageText;
    public View swapButton;
    public TextToSpeech inputSpeech, outputSpeech;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_text_translate);
        inputEdit = findViewById(R.id.input_edit);
        outputText = findViewById(R.id.output_text);
        sourceLanguageText = findViewById(R.id.source_language);
        targetLanguageText = findViewById(R.id.target_language);
        swapButton = findViewById(R.id.swap_button);
        sourceLanguageText.setText(LanguageState.sourceName);
        targetLanguageText.setText(LanguageState.targetName);
        findViewById(R.id.translate_button).setOnClickListener(new TextTranslateClickListener(this, 0));
        findViewById(R.id.clear_button).setOnClickListener(new TextTranslateClickListener(this, 1));
        findViewById(R.id.share_button).setOnClickListener(new TextTranslateClickListener(this, 2));
        findViewById(R.id.paste_button).setOnClickListener(new ClipboardClickListener(this, 0));
        findViewById(R.id.copy_button).setOnClickListener(new ClipboardClickListener(this, 1));
        findViewById(R.id.speak_input_button).setOnClickListener(new SpeechClickListener(this, 0));
        findViewById(R.id.speak_output_button).setOnClickListener(new SpeechClickListener(this, 1));
        // Swap also goes through SpeechClickListener, as kind 2; the test expects it to flip the
        // labels and LanguageState and translate the input again.
        swapButton.setOnClickListener(new SpeechClickListener(this, 2));
    }

    /** Translates text off the UI thread, then shows the answer and saves the pair to the history. */
    public void translate(String text) {
        new Thread(() -> {
            try {
                // The constructor does the whole blocking request and returns nothing; its only
                // result is the shared field read next.
                new TranslateRequest(URLEncoder.encode(text, "UTF-8"), LanguageState.sourceCode, LanguageState.targetCode);
                // Read on the worker thread right after the request and captured, so the UI step
                // does not read the shared field later.
                String translation = LanguageState.translatedText;
                runOnUiThread(() -> {
                    outputText.setText(translation);
                    // Reads the stored array, appends [text, translation] at the end and writes it
                    // back; after "Good morning" then "How are you" the test finds both pairs in
                    // that order.
                    JSONArray pairs = loadHistory(this).put(new JSONArray().put(text).put(translation));
                    getSharedPreferences("history", MODE_PRIVATE).edit().putString("pairs", pairs.toString()).apply();
                });
            } catch (Exception e) {
                // Any failure, such as a non-200 status or unparsable JSON, is only printed; the
                // output keeps its old text.
                e.printStackTrace();
            }
        }).start();
    }

    /** The saved pairs, each [input, translation], oldest first. */
    public static JSONArray loadHistory(Context context) {
        try {
            // A missing key gives the literal "[]", so a first run returns a zero-length array.
            return new JSONArray(context.getSharedPreferences("history", MODE_PRIVATE).getString("pairs", "[]"));
        } catch (JSONException e) {
            // Unparsable stored JSON yields an empty array, so the next translate writes back only
            // the new pair.
            return new JSONArray();
        }
    }

    public void onActionFinished() {
        ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(inputEdit.getWindowToken(), 0);
    }
}

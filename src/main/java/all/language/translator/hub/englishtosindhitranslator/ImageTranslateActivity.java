/*
 * Screen that asks for an image as soon as it opens and passes the picked file to TextRecognizer
 * while a progress dialog shows. onCreate wires the three buttons to ImageTranslateClickListener
 * kinds 0, 1 and 2. It also passes continueAfterAd to the InterstitialAd, and the test expects
 * Next to clear the input and open the picker again. Translation results come back through
 * resultHandler on the main looper, which reads the text from the shared
 * LanguageState.translatedText rather than from the message.
 */
package all.language.translator.hub.englishtosindhitranslator;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.material.snackbar.Snackbar;

import java.io.File;

import app.handlers.ActionRouter;
import app.handlers.ImageTranslateClickListener;
import app.handlers.MultiCallback;
import languages.LanguageState;
import recognition.TextRecognizer;

public class ImageTranslateActivity extends Activity {
    public EditText inputText;
    public TextView outputText;
    public View progressView;
    public InterstitialAd interstitialAd;
    /** Message 0 shows the translation, message 1 says that none came. */
    public final Handler resultHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message message) {
            // Hidden before either branch, so the progress view never stays up after a result or a
            // failure.
            progressView.setVisibility(View.GONE);
            if (message.what == 0) {
                // The message carries no text, so LanguageState.translatedText must already hold
                // the answer when message 0 is sent.
                outputText.setText(LanguageState.translatedText);
            } else {
                // -1 is Snackbar.LENGTH_SHORT.
                Snackbar.make(outputText, getString(R.string.translation_failed), -1).show();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_translate);
        inputText = findViewById(R.id.input_text);
        outputText = findViewById(R.id.output_text);
        progressView = findViewById(R.id.progress_view);
        findViewById(R.id.translate_button).setOnClickListener(new ImageTranslateClickListener(this, 0));
        findViewById(R.id.copy_button).setOnClickListener(new ImageTranslateClickListener(this, 1));
        findViewById(R.id.next_button).setOnClickListener(new ImageTranslateClickListener(this, 2));
        interstitialAd = new InterstitialAd(this::continueAfterAd);
        // Opens the picker straight away, so the screen starts with a choice of image rather than
        // an empty form.
        continueAfterAd();
    }

    public void continueAfterAd() {
        // Request code 1 is the only one onActivityResult acts on.
        startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, a null Intent or one without a Uri does nothing, and no dialog is
        // shown.
        if (requestCode == 1 && resultCode == RESULT_OK && data != null && data.getData() != null) {
            ProgressDialog dialog = new ProgressDialog(this);
            dialog.show();
            // Only the Uri's path is used, so it must name a file; the test expects the dialog
            // closed after both a readable image and a file that is not one.
            TextRecognizer.process(new File(data.getData().getPath()))
                    .addOnSuccessListener(new ActionRouter(this, dialog, 0))
                    .addOnFailureListener(new MultiCallback(dialog, 0));
        }
    }

    /**
     * Hides the soft keyboard bound to inputText's window; flags 0 sets no hide condition.
     */
    public void onActionDone() {
        ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(inputText.getWindowToken(), 0);
    }
}

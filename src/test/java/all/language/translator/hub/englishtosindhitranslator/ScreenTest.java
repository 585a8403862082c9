/*
 * Robolectric tests that drive each screen by clicking its views and then check started Intents,
 * toasts, the clipboard, speech engines, dialogs and the saved history. serve runs once before the
 * class; unless translate.url is already set, it starts a local TranslationServer on a free port
 * and points the property at it. Translation runs on background threads, so tests poll with await,
 * which also drains the main looper. Tests that change LanguageState or translate.url put them
 * back themselves.
 */
package all.language.translator.hub.englishtosindhitranslator;

import static org.junit.Assert.*;
import static org.robolectric.Robolectric.setupActivity;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.*;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.view.*;
import android.widget.*;

import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.common.PlayCoreDialogWrapperActivity;
import com.google.android.play.core.review.ReviewInfo;

import java.awt.Font;
import java.awt.image.BufferedImage;
import java.io.File;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import app.handlers.ActionRouter;
import app.handlers.MultiCallback;
import languages.LanguageState;
import reviewtasks.ReviewTask;
import translation.TranslationServer;

import org.junit.*;
import org.junit.runner.*;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class ScreenTest {
    /** The start: the translation stand-in on this machine, then MainActivity, whose texts are printed. */
    public static void main(String[] args) throws Exception {
        serve();
        // Runs only the main-screen test, which prints the home screen's texts, and maps its
        // outcome to exit status 0 or 1.
        System.exit(new JUnitCore().run(Request.method(ScreenTest.class, "mainScreenButtonsOpenTheScreens")).wasSuccessful() ? 0 : 1);
    }

    @BeforeClass
    public static void serve() throws Exception {
        // An address already set is kept, so no second server starts on a repeated call.
        if (System.getProperty("translate.url") == null) {
            int port;
            // Binding port 0 asks the system for a free port; the socket closes at once so the
            // server can bind that number.
            try (ServerSocket socket = new ServerSocket(0)) {
                port = socket.getLocalPort();
            }
            TranslationServer.main(new String[]{"" + port});
            System.setProperty("translate.url", "http://localhost:" + port + "/translate");
        }
    }

    /**
     * Prints every TextView's text depth-first, parents before children; buttons extend TextView,
     * so their labels print too.
     */
    static void print(View view) {
        if (view instanceof TextView) {
            System.out.println(((TextView) view).getText());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            print(((ViewGroup) view).getChildAt(i));
        }
    }

    /**
     * Polls up to 1000 rounds of idling the main looper and sleeping 10 ms, so a condition has
     * about ten seconds; the final assert fails the test if it never holds.
     */
    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            // Idling runs the runOnUiThread and Handler work that background threads queued, which
            // the paused main looper does not run by itself.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
    }

    /**
     * Only the latest toast counts, so an older matching one cannot pass the check.
     */
    static void toast(Activity a, int message) {
        assertEquals(a.getString(message), ShadowToast.getTextOfLatestToast());
    }

    static void prompt(Activity a, int button, int message) {
        click(a, button);
        toast(a, message);
    }

    /**
     * Fires the engine's recorded init listener by hand, so the test chooses success or error.
     */
    static void speak(TextToSpeech speech, int status) {
        shadowOf(speech).getOnInitListener().onInit(status);
    }

    static String clip(Activity a) {
        return a.getSystemService(ClipboardManager.class).getPrimaryClip().getItemAt(0).getText().toString();
    }

    /**
     * Clearing the active network makes NetworkState.isConnected return false.
     */
    static void offline(Activity a) {
        shadowOf(a.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
    }

    /**
     * The output is cleared first so await waits for this request's answer instead of seeing the
     * previous one.
     */
    static void translate(TextTranslateActivity a, String text) throws InterruptedException {
        a.inputEdit.setText(text);
        a.outputText.setText("");
        click(a, R.id.translate_button);
        await(() -> a.outputText.length() > 0);
    }

    @Test
    public void mainScreenButtonsOpenTheScreens() {
        MainActivity a = setupActivity(MainActivity.class);
        print(a.getWindow().getDecorView());
        // Each click is matched to the next started activity, in array order.
        int[] buttons = {R.id.text_button, R.id.image_button, R.id.history_button};
        Class<?>[] screens = {TextTranslateActivity.class, ImageTranslateActivity.class, TextHistoryListActivity.class};
        for (int i = 0; i < 3; i++) {
            click(a, buttons[i]);
            assertEquals(screens[i].getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void reviewRunsInTheWrapperActivityOrEndsAtOnce() {
        MainActivity a = setupActivity(MainActivity.class);
        click(a, R.id.rate_button);
        Intent wrapper = shadowOf(a).getNextStartedActivity();
        // The rate click is expected to start the wrapper activity carrying both extras.
        assertTrue(wrapper.hasExtra("confirmation_intent") && wrapper.hasExtra("window_flags"));
        Robolectric.buildActivity(PlayCoreDialogWrapperActivity.class, wrapper).create();
        shadowOf(Looper.getMainLooper()).idle();
        // Running the wrapper is expected to produce exactly one log line under the shared
        // listener's tag.
        assertEquals(1, ShadowLog.getLogsForTag("Review").size());
        ReviewTask<ReviewInfo> noUi = new ReviewTask<>();
        noUi.setResult(new ReviewInfo(null, true));
        // Completing a successful task through ActionRouter kind 0 must add a second log line and
        // start no activity, not even the store page.
        new ActionRouter(a, null, 0).onComplete(noUi);
        assertTrue(ShadowLog.getLogsForTag("Review").size() == 2 && shadowOf(a).getNextStartedActivity() == null);
    }

    @Test
    public void availableFlexibleUpdateStartsTheUpdateFlow() {
        MainActivity a = setupActivity(MainActivity.class);
        new MultiCallback(a, 0).onSuccess(new AppUpdateInfo(2, 1));
        // -1 means no update flow started: AppUpdateInfo(2, 1) must start none, while (2, 0)
        // starts one with request code 999.
        assertEquals(-1, a.appUpdateManager.startedRequestCode);
        new MultiCallback(a, 0).onSuccess(new AppUpdateInfo(2, 0));
        assertEquals(999, a.appUpdateManager.startedRequestCode);
    }

    @Test
    public void unavailableReviewOpensTheStorePageAndNoUpdateStartsNothing() {
        MainActivity a = setupActivity(MainActivity.class);
        // Idles first so any work onCreate posted, such as the update check, has run before the
        // assertions.
        shadowOf(Looper.getMainLooper()).idle();
        ReviewTask<ReviewInfo> failed = new ReviewTask<>();
        failed.setException(new Exception("unavailable"));
        // A failed task routed through ActionRouter kind 0 must open the store page for this
        // package.
        new ActionRouter(a, null, 0).onComplete(failed);
        assertEquals("market://details?id=" + a.getPackageName(), shadowOf(a).getNextStartedActivity().getDataString());
        assertEquals(-1, a.appUpdateManager.startedRequestCode);
    }

    @Test
    public void historyListsThePairsEachWithOneAd() {
        TextHistoryListActivity a = setupActivity(TextHistoryListActivity.class);
        assertEquals(0, ((ListView) a.findViewById(R.id.history_list)).getCount());
        // commit writes synchronously; the activity created next reads the pairs in its onCreate.
        a.getSharedPreferences("history", 0).edit().putString("pairs", "[[\"Hi\",\"[sd] Hi\"],[\"Bye\",\"[sd] Bye\"]]").commit();
        a = setupActivity(TextHistoryListActivity.class);
        assertEquals("Ad", text(a.findViewById(R.id.ad_headline)));
        ListView list = a.findViewById(R.id.history_list);
        // Row 1's view is passed back as the recycled row for position 0, so it must show row 0's
        // texts and still hold one ad view.
        View row = list.getAdapter().getView(0, list.getAdapter().getView(1, null, list), list);
        ViewGroup ad = row.findViewById(R.id.fl_adplaceholder);
        assertEquals("Hi [sd] Hi Ad 1", text(row.findViewById(R.id.row_input)) + " " + text(row.findViewById(R.id.row_output)) + " " + text(ad.findViewById(R.id.ad_headline)) + " " + ad.getChildCount());
    }

    @Test
    public void translateShowsTheAnswerAndSavesEachPair() throws Exception {
        TextTranslateActivity a = setupActivity(TextTranslateActivity.class);
        translate(a, "Good morning");
        assertEquals("[sd] Good morning", text(a.outputText));
        // The second translate must append rather than replace, leaving both pairs oldest first.
        translate(a, "How are you");
        assertEquals("[[\"Good morning\",\"[sd] Good morning\"],[\"How are you\",\"[sd] How are you\"]]", TextTranslateActivity.loadHistory(a).toString());
    }

    @Test
    public void textScreenPrompts() {
        TextTranslateActivity a = setupActivity(TextTranslateActivity.class);
        // Spaces only, so the buttons see blank input, and copy finds the output empty.
        a.inputEdit.setText("  ");
        prompt(a, R.id.translate_button, R.string.enter_text);
        prompt(a, R.id.paste_button, R.string.please_copy_text);
        prompt(a, R.id.copy_button, R.string.no_text_copy);
        // An empty output with a working engine still prompts for text, while a failed engine
        // start prompts about speech even though the input is blank too.
        click(a, R.id.speak_output_button);
        speak(a.outputSpeech, TextToSpeech.SUCCESS);
        toast(a, R.string.enter_text);
        click(a, R.id.speak_input_button);
        speak(a.inputSpeech, TextToSpeech.ERROR);
        toast(a, R.string.speech_unavailable);
        a.inputEdit.setText("Hi");
        // With text present but no network, translate must prompt about the connection instead of
        // sending.
        offline(a);
        prompt(a, R.id.translate_button, R.string.check_internet);
    }

    @Test
    public void shareSendsTheTranslationAndClearEmptiesBothFields() {
        TextTranslateActivity a = setupActivity(TextTranslateActivity.class);
        a.inputEdit.setText("Hi");
        a.outputText.setText("[sd] Hi");
        click(a, R.id.share_button);
        // Title, subject and text are joined so one assert checks the chooser and the wrapped SEND
        // Intent together.
        Intent chooser = shadowOf(a).getNextStartedActivity(), send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("English to Sindhi Translator: Share translation: [sd] Hi", chooser.getCharSequenceExtra(Intent.EXTRA_TITLE) + ": " + send.getStringExtra(Intent.EXTRA_SUBJECT) + ": " + send.getStringExtra(Intent.EXTRA_TEXT));
        click(a, R.id.clear_button);
        assertEquals("", text(a.inputEdit) + text(a.outputText));
    }

    @Test
    public void pasteTranslatesTheClipboardAndCopyFillsIt() throws Exception {
        TextTranslateActivity a = setupActivity(TextTranslateActivity.class);
        a.getSystemService(ClipboardManager.class).setPrimaryClip(ClipData.newPlainText("", "Hello world"));
        // Paste fills the input from the clipboard and translates it, so the output is awaited.
        click(a, R.id.paste_button);
        await(() -> a.outputText.length() > 0);
        assertEquals("Hello world: [sd] Hello world", text(a.inputEdit) + ": " + text(a.outputText));
        // A known value replaces the answer so the copy check does not depend on the server.
        a.outputText.setText("done");
        prompt(a, R.id.copy_button, R.string.text_copied);
        assertEquals("done", clip(a));
    }

    @Test
    public void speakSaysInputAndTranslationInTheirLanguages() {
        TextTranslateActivity a = setupActivity(TextTranslateActivity.class);
        a.inputEdit.setText("Hello");
        a.outputText.setText("[sd] Hello");
        click(a, R.id.speak_input_button);
        click(a, R.id.speak_output_button);
        // The clicks create the engines; nothing is spoken until each init listener is fired here.
        speak(a.inputSpeech, TextToSpeech.SUCCESS);
        speak(a.outputSpeech, TextToSpeech.SUCCESS);
        ShadowTextToSpeech input = shadowOf(a.inputSpeech), output = shadowOf(a.outputSpeech);
        // Each engine must speak its own text in its side's tag from LanguageState.
        assertEquals("Hello en-US", input.getLastSpokenText() + " " + input.getCurrentLanguage().toLanguageTag());
        assertEquals("[sd] Hello sd-PK", output.getLastSpokenText() + " " + output.getCurrentLanguage().toLanguageTag());
    }

    @Test
    public void swapTurnsTheDirectionRoundAndTranslatesAgain() throws Exception {
        TextTranslateActivity a = setupActivity(TextTranslateActivity.class);
        a.inputEdit.setText("Hello");
        click(a, R.id.swap_button);
        assertNotNull(a.swapButton.getAnimation());
        await(() -> a.outputText.length() > 0);
        // After one swap the labels, tags and new translation all follow the reversed direction.
        assertEquals("Sindhi English [en] Hello sd-PK en-US", text(a.sourceLanguageText) + " " + text(a.targetLanguageText) + " " + text(a.outputText) + " " + LanguageState.sourceTag + " " + LanguageState.targetTag);
        a.inputEdit.setText("");
        // A second swap with empty input must prompt for text yet still restore the original
        // direction, which the next assert checks.
        prompt(a, R.id.swap_button, R.string.enter_text);
        assertEquals("English Sindhi en", text(a.sourceLanguageText) + " " + text(a.targetLanguageText) + " " + LanguageState.sourceCode);
    }

    /**
     * Answers the picker request started in onCreate with a file Uri and expects the progress
     * dialog shown at once and closed when recognition ends either way.
     */
    static void pick(ImageTranslateActivity a, File file) throws InterruptedException {
        Intent picker = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        shadowOf(a).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        // Checked before any looper idling, so onActivityResult must show the dialog
        // synchronously.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        await(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void pickedImageIsReadIntoTheInput() throws Exception {
        ImageTranslateActivity a = setupActivity(ImageTranslateActivity.class);
        // Fills the image, then draws two lines in black at 32 points, 60 pixels apart, for the
        // recognizer to read.
        BufferedImage image = new BufferedImage(500, 160, BufferedImage.TYPE_BYTE_GRAY);
        java.awt.Graphics graphics = image.getGraphics();
        graphics.fillRect(0, 0, 500, 160);
        graphics.setColor(java.awt.Color.BLACK);
        graphics.setFont(new Font(Font.SANS_SERIF, Font.PLAIN, 32));
        graphics.drawString("Good morning", 20, 60);
        graphics.drawString("How are you", 20, 120);
        File png = new File(a.getCacheDir(), "page.png");
        ImageIO.write(image, "png", png);
        pick(a, png);
        // The two drawn lines come back separated by one blank line.
        assertEquals("Good morning\n\nHow are you", text(a.inputText));
    }

    @Test
    public void imageTranslateShowsProgressThenTheAnswerToCopy() throws Exception {
        ImageTranslateActivity a = setupActivity(ImageTranslateActivity.class);
        a.inputText.setText("Hello World");
        click(a, R.id.translate_button);
        // The progress view shows at once on click and must be hidden again once the answer
        // arrives.
        assertEquals(View.VISIBLE, a.progressView.getVisibility());
        await(() -> a.outputText.length() > 0);
        assertEquals("[sd] hello World", text(a.outputText));
        assertEquals(View.GONE, a.progressView.getVisibility());
        prompt(a, R.id.copy_button, R.string.text_copied);
        assertEquals("[sd] hello World", clip(a));
    }

    @Test
    public void imageScreenFailuresAndPrompts() throws Exception {
        ImageTranslateActivity a = setupActivity(ImageTranslateActivity.class);
        File notImage = new File(a.getCacheDir(), "note.txt");
        Files.writeString(notImage.toPath(), "not an image");
        // A file that is not an image must close the dialog and leave the input empty.
        pick(a, notImage);
        assertEquals("", text(a.inputText));
        String url = System.getProperty("translate.url");
        // Port 1 is expected to refuse the connection so the translation fails; finally restores
        // the real address even if await fails.
        System.setProperty("translate.url", "http://localhost:1/translate");
        a.inputText.setText("Hello");
        try {
            click(a, R.id.translate_button);
            await(() -> a.getString(R.string.translation_failed).equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            System.setProperty("translate.url", url);
        }
        // The output stayed empty after the failure, so copy has nothing to copy.
        prompt(a, R.id.copy_button, R.string.no_text_copy);
        offline(a);
        prompt(a, R.id.translate_button, R.string.check_internet);
        a.inputText.setText(" ");
        // Still offline, blank input must prompt for text, so the blank check comes before the
        // network check.
        prompt(a, R.id.translate_button, R.string.enter_text);
    }

    @Test
    public void nextClearsTheInputAndPicksAgainAfterTheAd() {
        ImageTranslateActivity a = setupActivity(ImageTranslateActivity.class);
        // Takes the picker started by onCreate so the next assert sees only the one Next starts.
        shadowOf(a).getNextStartedActivityForResult();
        a.inputText.setText("old");
        click(a, R.id.next_button);
        assertEquals("", text(a.inputText));
        assertNotNull(shadowOf(a).getNextStartedActivityForResult());
        // With no ad object, Next must still open the picker.
        a.interstitialAd = null;
        click(a, R.id.next_button);
        assertNotNull(shadowOf(a).getNextStartedActivityForResult());
    }
}

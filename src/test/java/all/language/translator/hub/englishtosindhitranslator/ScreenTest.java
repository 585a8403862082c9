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

import com.google.android.play.core.common.PlayCoreDialogWrapperActivity;
import com.google.android.play.core.review.ReviewInfo;

import java.awt.Font;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import app.handlers.ActionRouter;
import app.handlers.MultiCallback;
import languages.LanguageState;
import reviewtasks.ReviewTask;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class ScreenTest {
    @BeforeClass
    public static void serve() throws Exception {
        Start.serve();
    }

    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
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

    static void prompt(Activity a, int button, int message) {
        click(a, button);
        assertEquals(a.getString(message), ShadowToast.getTextOfLatestToast());
    }

    static String clip(Activity a) {
        return a.getSystemService(ClipboardManager.class).getPrimaryClip().getItemAt(0).getText().toString();
    }

    static void offline(Activity a) {
        shadowOf(a.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
    }

    static void translate(TextTranslateActivity a, String text) throws InterruptedException {
        a.inputEdit.setText(text);
        a.outputText.setText("");
        click(a, R.id.translate_button);
        await(() -> a.outputText.length() > 0);
    }

    @Test
    public void mainScreenButtonsOpenTheScreens() {
        MainActivity a = setupActivity(MainActivity.class);
        assertEquals("Rate us", text(a.findViewById(R.id.rate_button)));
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
        assertTrue(wrapper.hasExtra("confirmation_intent") && wrapper.hasExtra("window_flags"));
        Robolectric.buildActivity(PlayCoreDialogWrapperActivity.class, wrapper).create();
        shadowOf(Looper.getMainLooper()).idle();
        ReviewTask<ReviewInfo> noUi = new ReviewTask<>();
        noUi.setResult(new ReviewInfo(null, true));
        new ActionRouter(a, null, 0).onComplete(noUi);
        assertNull(shadowOf(a).getNextStartedActivity());
        assertEquals(2, ShadowLog.getLogsForTag("Review").size());
    }

    @Test
    public void availableFlexibleUpdateStartsTheUpdateFlow() {
        MainActivity a = setupActivity(MainActivity.class);
        new MultiCallback(a, 0).onSuccess(new g5.a_2(2, 1));
        assertEquals(-1, a.appUpdateManager.startedRequestCode);
        new MultiCallback(a, 0).onSuccess(new g5.a_2(2, 0));
        assertEquals(999, a.appUpdateManager.startedRequestCode);
    }

    @Test
    public void unavailableReviewOpensTheStorePageAndNoUpdateStartsNothing() {
        MainActivity a = setupActivity(MainActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        ReviewTask<ReviewInfo> failed = new ReviewTask<>();
        failed.setException(new Exception("unavailable"));
        new ActionRouter(a, null, 0).onComplete(failed);
        assertEquals("market://details?id=" + a.getPackageName(), shadowOf(a).getNextStartedActivity().getDataString());
        assertEquals(-1, a.appUpdateManager.startedRequestCode);
    }

    @Test
    public void historyListsThePairsEachWithOneAd() {
        TextHistoryListActivity a = setupActivity(TextHistoryListActivity.class);
        assertEquals(0, ((ListView) a.findViewById(R.id.history_list)).getCount());
        a.getSharedPreferences("history", 0).edit().putString("pairs", "[[\"Hi\",\"[sd] Hi\"],[\"Bye\",\"[sd] Bye\"]]").commit();
        a = setupActivity(TextHistoryListActivity.class);
        assertEquals("Ad", text(a.findViewById(R.id.ad_headline)));
        ListView list = a.findViewById(R.id.history_list);
        View row = list.getAdapter().getView(1, null, list);
        assertEquals("[sd] Bye", text(row.findViewById(R.id.row_output)));
        list.getAdapter().getView(0, row, list);
        assertEquals("Hi", text(row.findViewById(R.id.row_input)));
        assertEquals(1, ((ViewGroup) row.findViewById(R.id.fl_adplaceholder)).getChildCount());
        assertEquals("Ad", text(row.findViewById(R.id.ad_headline)));
    }

    @Test
    public void translateShowsTheAnswerAndSavesEachPair() throws Exception {
        TextTranslateActivity a = setupActivity(TextTranslateActivity.class);
        translate(a, "Good morning");
        assertEquals("[sd] Good morning", text(a.outputText));
        translate(a, "How are you");
        assertEquals("[[\"Good morning\",\"[sd] Good morning\"],[\"How are you\",\"[sd] How are you\"]]", TextTranslateActivity.loadHistory(a).toString());
    }

    @Test
    public void textScreenPrompts() {
        TextTranslateActivity a = setupActivity(TextTranslateActivity.class);
        a.inputEdit.setText("  ");
        prompt(a, R.id.translate_button, R.string.enter_text);
        prompt(a, R.id.paste_button, R.string.please_copy_text);
        prompt(a, R.id.copy_button, R.string.no_text_copy);
        click(a, R.id.speak_input_button);
        shadowOf(a.inputSpeech).getOnInitListener().onInit(TextToSpeech.ERROR);
        assertEquals(a.getString(R.string.speech_unavailable), ShadowToast.getTextOfLatestToast());
        a.inputEdit.setText("Hi");
        offline(a);
        prompt(a, R.id.translate_button, R.string.check_internet);
    }

    @Test
    public void shareSendsTheTranslationAndClearEmptiesBothFields() {
        TextTranslateActivity a = setupActivity(TextTranslateActivity.class);
        a.inputEdit.setText("Hi");
        a.outputText.setText("[sd] Hi");
        click(a, R.id.share_button);
        Intent chooser = shadowOf(a).getNextStartedActivity(), send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(a.getString(R.string.app_name), chooser.getCharSequenceExtra(Intent.EXTRA_TITLE).toString());
        assertEquals(a.getString(R.string.share_transllate), send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("[sd] Hi", send.getStringExtra(Intent.EXTRA_TEXT));
        click(a, R.id.clear_button);
        assertEquals("", text(a.inputEdit) + text(a.outputText));
    }

    @Test
    public void pasteTranslatesTheClipboardAndCopyFillsIt() throws Exception {
        TextTranslateActivity a = setupActivity(TextTranslateActivity.class);
        a.getSystemService(ClipboardManager.class).setPrimaryClip(ClipData.newPlainText("", "Hello world"));
        click(a, R.id.paste_button);
        await(() -> a.outputText.length() > 0);
        assertEquals("Hello world: [sd] Hello world", text(a.inputEdit) + ": " + text(a.outputText));
        a.outputText.setText("done");
        prompt(a, R.id.copy_button, R.string.text_copied);
        assertEquals("done", clip(a));
    }

    @Test
    public void speakSaysInputAndTranslationInTheirLanguages() {
        TextTranslateActivity a = setupActivity(TextTranslateActivity.class);
        a.inputEdit.setText("Hello");
        click(a, R.id.speak_input_button);
        click(a, R.id.speak_output_button);
        shadowOf(a.inputSpeech).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        shadowOf(a.outputSpeech).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        assertEquals(a.getString(R.string.enter_text), ShadowToast.getTextOfLatestToast());
        assertEquals("Hello en-US", shadowOf(a.inputSpeech).getLastSpokenText() + " " + shadowOf(a.inputSpeech).getCurrentLanguage().toLanguageTag());
        a.outputText.setText("[sd] Hello");
        click(a, R.id.speak_output_button);
        shadowOf(a.outputSpeech).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        assertEquals("[sd] Hello sd-PK", shadowOf(a.outputSpeech).getLastSpokenText() + " " + shadowOf(a.outputSpeech).getCurrentLanguage().toLanguageTag());
    }

    @Test
    public void swapTurnsTheDirectionRoundAndTranslatesAgain() throws Exception {
        TextTranslateActivity a = setupActivity(TextTranslateActivity.class);
        a.inputEdit.setText("Hello");
        click(a, R.id.swap_button);
        assertNotNull(a.swapButton.getAnimation());
        await(() -> a.outputText.length() > 0);
        assertEquals("Sindhi English [en] Hello", text(a.sourceLanguageText) + " " + text(a.targetLanguageText) + " " + text(a.outputText));
        assertEquals("sd en sd-PK en-US", String.join(" ", LanguageState.sourceCode, LanguageState.targetCode, LanguageState.sourceTag, LanguageState.targetTag));
        a.inputEdit.setText("");
        prompt(a, R.id.swap_button, R.string.enter_text);
        assertEquals("English Sindhi en", text(a.sourceLanguageText) + " " + text(a.targetLanguageText) + " " + LanguageState.sourceCode);
    }

    static void pick(ImageTranslateActivity a, File file) throws InterruptedException {
        Intent picker = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        shadowOf(a).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        await(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void pickedImageIsReadIntoTheInput() throws Exception {
        ImageTranslateActivity a = setupActivity(ImageTranslateActivity.class);
        BufferedImage image = new BufferedImage(500, 160, BufferedImage.TYPE_BYTE_GRAY);
        java.awt.Graphics2D graphics = image.createGraphics();
        graphics.fillRect(0, 0, 500, 160);
        graphics.setColor(java.awt.Color.BLACK);
        graphics.setFont(new Font(Font.SANS_SERIF, Font.PLAIN, 32));
        graphics.drawString("Good morning", 20, 60);
        graphics.drawString("How are you", 20, 120);
        File png = new File(a.getCacheDir(), "page.png");
        ImageIO.write(image, "png", png);
        pick(a, png);
        assertEquals("Good morning\n\nHow are you", text(a.inputText));
    }

    @Test
    public void imageTranslateShowsProgressThenTheAnswerToCopy() throws Exception {
        ImageTranslateActivity a = setupActivity(ImageTranslateActivity.class);
        a.inputText.setText("Hello World");
        click(a, R.id.translate_button);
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
        pick(a, notImage);
        assertEquals("", text(a.inputText));
        String url = System.getProperty("translate.url");
        System.setProperty("translate.url", "http://localhost:1/translate");
        a.inputText.setText("Hello");
        try {
            click(a, R.id.translate_button);
            await(() -> a.getString(R.string.translation_failed).equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            System.setProperty("translate.url", url);
        }
        prompt(a, R.id.copy_button, R.string.no_text_copy);
        offline(a);
        prompt(a, R.id.translate_button, R.string.check_internet);
        a.inputText.setText(" ");
        prompt(a, R.id.translate_button, R.string.enter_text);
    }

    @Test
    public void nextClearsTheInputAndPicksAgainAfterTheAd() {
        ImageTranslateActivity a = setupActivity(ImageTranslateActivity.class);
        shadowOf(a).getNextStartedActivityForResult();
        a.inputText.setText("old");
        click(a, R.id.next_button);
        assertEquals("", text(a.inputText));
        assertNotNull(shadowOf(a).getNextStartedActivityForResult());
        a.interstitialAd = null;
        click(a, R.id.next_button);
        assertNotNull(shadowOf(a).getNextStartedActivityForResult());
    }
}

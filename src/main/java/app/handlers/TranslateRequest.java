/*
 * Performs one blocking GET in its constructor, so it must run off the main thread, as
 * TextTranslateActivity.translate does. The base address comes from the translate.url system
 * property, which the tests point at a local server. The query joins the source code, the target
 * code and the text the caller has already URL-encoded. Any status other than 200 throws.
 */
package app.handlers;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import languages.LanguageState;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Asks the service at translate.url for URL-encoded text; the answer goes to LanguageState.translatedText.
 */
public final class TranslateRequest {
    public TranslateRequest(String text, String sourceCode, String targetCode) throws IOException, JSONException {
        URL url = new URL(System.getProperty("translate.url", "http://localhost:8765/translate") + "?sl=" + sourceCode + "&tl=" + targetCode + "&q=" + text);
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
            throw new IOException("Translation service answered " + connection.getResponseCode());
        }
        String body;
        try (InputStream in = connection.getInputStream()) {
            body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        // The answer is [[[translation, original], ...], ...]: one segment per piece of the text.
        JSONArray segments = new JSONArray(body).getJSONArray(0);
        StringBuilder translation = new StringBuilder();
        for (int i = 0; i < segments.length(); i++) {
            // Only element 0 of each segment is kept; for [[["a ","x"],["b","y"]]] the result is
            // "a b".
            translation.append(segments.getJSONArray(i).getString(0));
        }
        LanguageState.translatedText = translation.toString();
    }
}

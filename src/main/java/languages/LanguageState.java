/*
 * Static fields shared by every screen and thread; the test expects a swap to exchange names,
 * codes and tags together.
 */
package languages;

/**
 * Language names, service codes and speech tags of each side, and the last translation.
 */
public final class LanguageState {
    public static String sourceName = "English", targetName = "Sindhi";
    public static String sourceCode = "en", targetCode = "sd";
    public static String sourceTag = "en-US", targetTag = "sd-PK";
    public static String translatedText = "";
}

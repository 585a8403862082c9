package languages;

/**
 * The chosen direction: names shown on screen, the translation service's codes and the speech
 * locale tags, and the last translation the service gave.
 */
public final class LanguageState {
    public static String sourceName = "English", targetName = "Sindhi";
    public static String sourceCode = "en", targetCode = "sd";
    public static String sourceTag = "en-US", targetTag = "sd-PK";
    public static String translatedText = "";
}

// Stand-in for text recognition (not served): Debian's tesseract.
package recognition;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public final class TextRecognizer {
    public static Task<RecognizedText> process(File image) {
        TaskCompletionSource<RecognizedText> source = new TaskCompletionSource<>();
        new Thread(() -> {
            try {
                // Runs the external tesseract program on the image file, unlike ML Kit, which
                // reads text with its own on-device model.
                Process tesseract = new ProcessBuilder("tesseract", image.getPath(), "stdout").redirectError(ProcessBuilder.Redirect.DISCARD).start();
                String text = new String(tesseract.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
                if (tesseract.waitFor() != 0) {
                    throw new IOException("No text could be read from " + image);
                }
                List<RecognizedText.Block> blocks = new ArrayList<>();
                for (String paragraph : text.trim().split("\\n\\s*\\n")) {
                    List<RecognizedText.Line> lines = new ArrayList<>();
                    for (String line : paragraph.split("\\n")) {
                        lines.add(new RecognizedText.Line(line.trim()));
                    }
                    blocks.add(new RecognizedText.Block(lines));
                }
                source.setResult(new RecognizedText(blocks));
            } catch (Exception e) { source.setException(e); }
        }).start();
        return source.getTask();
    }
}

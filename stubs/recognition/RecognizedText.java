// Stand-in for text recognition result.
package recognition;

import java.util.List;

public final class RecognizedText {
    public final List<Block> blocks;

    public RecognizedText(List<Block> blocks) { this.blocks = blocks; }

    public static final class Block {
        public final List<Line> lines;

        public Block(List<Line> lines) { this.lines = lines; }
    }

    public static final class Line {
        public final String text;

        public Line(String text) { this.text = text; }
    }
}

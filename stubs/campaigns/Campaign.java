// Stand-in for messaging: campaign; kind 1 vanilla, 2 experimental.
package campaigns;

import protolite.LiteMessage;

public final class Campaign extends LiteMessage {
    private final int kind;
    private final long start, end;

    public Campaign(int kind, long start, long end) {
        this.kind = kind;
        this.start = start;
        this.end = end;
    }

    public int kind() { return kind; }

    /** The vanilla payload; this stand-in keeps one window for either kind. */
    public Campaign vanilla() { return this; }

    /** The experimental payload. */
    public Campaign experimental() { return this; }

    public long startTime() { return start; }

    public long endTime() { return end; }
}

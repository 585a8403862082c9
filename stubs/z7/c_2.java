// Stand-in for messaging: campaign; kind 1 vanilla, 2 experimental.
package z7;

import protolite.LiteMessage;

public final class c_2 extends LiteMessage {
    private final int kind;
    private final long start, end;

    public c_2(int kind, long start, long end) {
        this.kind = kind;
        this.start = start;
        this.end = end;
    }

    public int A() { return kind; }

    /** The vanilla payload; this stand-in keeps one window for either kind. */
    public c_2 D() { return this; }

    /** The experimental payload. */
    public c_2 y() { return this; }

    public long z() { return start; }

    public long w() { return end; }
}

// Stand-in for generated enum compare.
package s;

public final class f {
    public static boolean b(int kind, int expected) { return kind == expected; }
}

// Stand-in for the generated enum-compare helper.
package s;

public final class f {
    public static boolean b(int kind, int expected) { return kind == expected; }
}

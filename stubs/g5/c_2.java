// Stand-in for the store's update options: the update type (0 flexible, 1 immediate).
package g5;

public final class c_2 {
    public final int type;

    private c_2(int type) { this.type = type; }

    public static c_2 c(int type) { return new c_2(type); }
}

// Stand-in for Play update options: 0 flexible, 1 immediate.
package g5;

public record c_2(int type) {
    public static c_2 c(int type) { return new c_2(type); }
}

// Stand-in for Play update info: a is availability (2 available), a(options) non-null for the allowed type.
package g5;

public final class a_2 {
    public final int a;
    private final int allowedType;

    public a_2(int availability, int allowedType) {
        this.a = availability;
        this.allowedType = allowedType;
    }

    public Object a(c_2 options) { return options.type() == allowedType ? options : null; }
}

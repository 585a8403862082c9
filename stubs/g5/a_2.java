// Stand-in for the store's update info (no Play Store here): a is the availability (2 available), a(options) is
// non-null when that update type is allowed.
package g5;

public final class a_2 {
    public final int a;
    private final int[] allowedTypes;

    public a_2(int availability, int... allowedTypes) {
        this.a = availability;
        this.allowedTypes = allowedTypes;
    }

    public Object a(c_2 options) {
        for (int type : allowedTypes) {
            if (type == options.type) {
                return options;
            }
        }
        return null;
    }
}

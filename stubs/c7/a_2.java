// Stand-in for messaging: clock.
package c7;

public class a_2 {
    public long a() { return System.currentTimeMillis(); }
}

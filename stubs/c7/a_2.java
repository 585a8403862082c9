// Stand-in for the messaging library's clock.
package c7;

public class a_2 {
    public long a() { return System.currentTimeMillis(); }
}

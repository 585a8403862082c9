// Stand-in for messaging: clock.
package inappmessaging;

public class Clock {
    public long now() { return System.currentTimeMillis(); }
}

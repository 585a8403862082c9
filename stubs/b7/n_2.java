// Stand-in for messaging: event subscriber holder.
package b7;

public final class n_2 {
    public Object a;
}

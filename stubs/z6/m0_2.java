// Stand-in for messaging: provided value holder.
package z6;

public final class m0_2 {
    public Object a;
}

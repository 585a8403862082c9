// Stand-in for the messaging library's holder of a provided value.
package z6;

public final class m0_2 {
    public Object a;
}

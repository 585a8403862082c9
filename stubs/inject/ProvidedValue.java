// Stand-in for messaging: provided value holder.
package inject;

public final class ProvidedValue {
    public Object value;
}

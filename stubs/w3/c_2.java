// Stand-in for transport: client metrics; a_2 is why events dropped.
package w3;

public final class c_2 {
    public enum a_2 {
        INVALID_PAYLOD, MAX_RETRIES_REACHED
    }
}

// Stand-in for transport: why events were dropped.
package transport;

public enum DropReason {
    INVALID_PAYLOD, MAX_RETRIES_REACHED
}

// Stand-in for transport: event backend.
package transport;

public record EventContext(String name) {
}

// Stand-in for transport: payload encoding.
package transport;

public record Encoding(String name) {
}

// Stand-in for transport: payload encoding.
package p3;

public record a_2(String name) {
}

// Stand-in for the messaging library's message action.
package d7;

public final class a_2 {
}

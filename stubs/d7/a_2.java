// Stand-in for messaging: message action.
package d7;

public final class a_2 {
}

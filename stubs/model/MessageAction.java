// Stand-in for messaging: message action.
package model;

public final class MessageAction {
}

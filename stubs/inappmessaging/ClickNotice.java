// Stand-in for messaging: click notice to one listener.
package inappmessaging;

import model.InAppMessage;
import model.MessageAction;

public record ClickNotice(ListenerManager.ListenerEntry entry, InAppMessage message, MessageAction action) implements Runnable {
    @Override
    public void run() { entry.clicked(message, action); }
}

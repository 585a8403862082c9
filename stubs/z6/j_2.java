// Stand-in for messaging: click notice to one listener.
package z6;

import inappmessaging.ListenerManager;
import model.InAppMessage;

public record j_2(ListenerManager.ListenerEntry entry, InAppMessage message, d7.a_2 action) implements Runnable {
    @Override
    public void run() { entry.clicked(message, action); }
}

// Stand-in for the messaging library's click notification of one listener.
package z6;

import inappmessaging.ListenerManager;
import model.InAppMessage;

public final class j_2 implements Runnable {
    private final ListenerManager.ListenerEntry entry;
    private final InAppMessage message;
    private final d7.a_2 action;

    public j_2(ListenerManager.ListenerEntry entry, InAppMessage message, d7.a_2 action) {
        this.entry = entry;
        this.message = message;
        this.action = action;
    }

    @Override
    public void run() { entry.clicked(message, action); }
}

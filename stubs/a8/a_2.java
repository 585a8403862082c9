// Stand-in for the messaging library's campaign impression.
package a8;

import protolite.LiteMessage;

public final class a_2 extends LiteMessage {
}

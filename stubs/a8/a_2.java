// Stand-in for messaging: campaign impression.
package a8;

import protolite.LiteMessage;

public final class a_2 extends LiteMessage {
}

// Stand-in for messaging: campaign impression.
package campaigns;

import protolite.LiteMessage;

public final class Impression extends LiteMessage {
}

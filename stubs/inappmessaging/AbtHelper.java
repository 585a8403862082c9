// Stand-in for messaging: A/B testing helper.
package inappmessaging;

import abt.AbtClient;

public final class AbtHelper {
    public final AbtClient abtClient;

    public AbtHelper(AbtClient abtClient) { this.abtClient = abtClient; }
}

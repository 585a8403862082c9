// Stand-in for messaging: stored impressions.
package campaigns;

import java.util.ArrayList;
import java.util.List;

import protolite.LiteMessage;

public final class ImpressionList extends LiteMessage {
    public final List<Impression> impressions = new ArrayList<>();

    public static void addImpression(ImpressionList list, Impression impression) { list.impressions.add(impression); }
}

// Stand-in for messaging: last fetch answer.
package inappmessaging;

import android.content.Context;

import campaigns.FetchResponse;

public final class CampaignCache {
    public final Context application;
    public final Clock clock;
    public FetchResponse cachedResponse;

    public CampaignCache(Context application, Clock clock) {
        this.application = application;
        this.clock = clock;
    }
}

// Stand-in for messaging: last fetch answer.
package inappmessaging;

import android.content.Context;

import campaigns.FetchResponse;

public final class CampaignCache {
    public final Context application;
    public final c7.a_2 clock;
    public FetchResponse cachedResponse;

    public CampaignCache(Context application, c7.a_2 clock) {
        this.application = application;
        this.clock = clock;
    }
}

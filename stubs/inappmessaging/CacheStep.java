// Stand-in for the messaging library's cache step: writes the answer to the cache file, then keeps it in memory.
package inappmessaging;

import java.io.File;

import app.handlers.ActionRouter;
import campaigns.FetchResponse;
import streamfunctions.StreamConsumer;

public final class CacheStep implements StreamConsumer {
    private final CampaignCache cache;

    public CacheStep(CampaignCache cache, int kind) { this.cache = cache; }

    @Override
    public void accept(Object response) {
        File file = new File(cache.application.getFilesDir(), "fiam_eligible_campaigns_cache_file");
        new ProtoStorage(file).write((FetchResponse) response).d(new ActionRouter(cache, response, 6)).get();
    }
}

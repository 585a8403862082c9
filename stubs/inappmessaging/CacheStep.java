// Stand-in for messaging: writes the answer to the cache file, then keeps it.
package inappmessaging;

import java.io.File;

import app.handlers.ActionRouter;
import campaigns.FetchResponse;
import streamfunctions.StreamConsumer;

public record CacheStep(CampaignCache cache, int kind) implements StreamConsumer {
    @Override
    public void accept(Object response) {
        File file = new File(cache.application.getFilesDir(), "fiam_eligible_campaigns_cache_file");
        new ProtoStorage(file).write((FetchResponse) response).d(new ActionRouter(cache, response, 6)).get();
    }
}

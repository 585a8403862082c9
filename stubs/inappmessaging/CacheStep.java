// Stand-in for messaging: writes the answer to the cache file, then keeps it.
package inappmessaging;

import java.io.File;

import app.handlers.ActionRouter;
import campaigns.FetchResponse;
import io.reactivex.functions.Consumer;

public record CacheStep(CampaignCache cache, int kind) implements Consumer {
    @Override
    public void accept(Object response) {
        File file = new File(cache.application.getFilesDir(), "fiam_eligible_campaigns_cache_file");
        new ProtoStorage(file).write((FetchResponse) response).doOnComplete(new ActionRouter(cache, response, 6)).blockingAwait();
    }
}

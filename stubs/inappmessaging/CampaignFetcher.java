// Stand-in for messaging: campaign fetcher; service is the backend client handed in.
package inappmessaging;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;
import java.util.function.BiFunction;

import campaigns.FetchResponse;
import campaigns.ImpressionList;

public final class CampaignFetcher {
    public DataCollection dataCollection = () -> true;
    public final ResponseRecorder responseRecorder = new ResponseRecorder();
    public final CampaignCache responseCache;
    public final Clock clock;
    public final BiFunction<String, ImpressionList, FetchResponse> service;

    public CampaignFetcher(CampaignCache responseCache, Clock clock, BiFunction<String, ImpressionList, FetchResponse> service) {
        this.responseCache = responseCache;
        this.clock = clock;
        this.service = service;
    }

    public static FetchResponse emptyResponse() {
        return new FetchResponse(new ArrayList<>(), System.currentTimeMillis() + TimeUnit.DAYS.toMillis(1));
    }

    public interface DataCollection {
        boolean isEnabled();
    }

    public static final class ResponseRecorder {
        public boolean testMode;
        public FetchResponse lastResponse;

        public void record(FetchResponse response) { lastResponse = response; }
    }
}

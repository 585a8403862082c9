// Stand-in for messaging: fetch answer check.
package inappmessaging;

import campaigns.FetchResponse;
import io.reactivex.functions.Consumer;

public final class FetchSteps {
    public static final Consumer validateResponse = response -> {
        if (((FetchResponse) response).getExpiration() == 0) {
            throw new IllegalStateException("Fetch response has no expiration");
        }
    };
}
